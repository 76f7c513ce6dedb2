/*
 * Supplies the config pages to show for a given widget and context.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public interface WidgetItemsProvider {
    WidgetPage[] getItems(Context context, AppWidget appWidget);
}
