/*
 * Text-setting row that adds no behaviour of its own; bindView only defers to
 * TextSettingClickListener.
 */
package unnamed;

import android.view.View;

public class PlainItem extends TextSettingClickListener {
    public PlainItem(WidgetPage.PageContext base) {
        super(base);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }
}
