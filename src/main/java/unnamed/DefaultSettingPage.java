/*
 * Setting page that adds nothing to its parent click-listener page and hands binding straight to
 * it.
 */
package unnamed;

import android.view.View;

public class DefaultSettingPage extends TextSettingClickListener {

    public DefaultSettingPage(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }
}
