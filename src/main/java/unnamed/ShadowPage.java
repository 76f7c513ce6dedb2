/*
 * A FontTypeItem subclass whose constructor and bindView only pass through to the parent, so it
 * behaves like FontTypeItem.
 */
package unnamed;

import android.view.View;

public class ShadowPage extends FontTypeItem {


    public ShadowPage(WidgetPage.PageContext context) {

        super(context);
    }

    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);

    }
}
