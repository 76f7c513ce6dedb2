/*
 * Applies a tapped photo as the widget background. The photo's path is written into the style of
 * the widget being designed, the style row is saved under its id, and the owning adapter's page
 * refreshes the preview.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ImagePathClickListener implements View.OnClickListener {
    public final BackgroundPickerFragment.PhotoAdapter owner;
    public final BackgroundPickerFragment.PhotoFile item;

    public ImagePathClickListener(BackgroundPickerFragment.PhotoAdapter photoAdapter, BackgroundPickerFragment.PhotoFile photoHolder) {
        this.owner = photoAdapter;
        this.item = photoHolder;
    }

    @Override
    public void onClick(View v) {
        // Reads the widget held statically by the design activity, so that widget must already be
        // set when a photo is tapped.
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setImgPath(item.path);
        style.update(style.getId());
        owner.page.sendRemoteViewUpdate();
    }
}
