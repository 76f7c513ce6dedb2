/*
 * Creates a view, either without input or for a given widget record.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public interface WidgetViewFactory {

	View createView();

	View createView(AppWidget appWidget);
}
