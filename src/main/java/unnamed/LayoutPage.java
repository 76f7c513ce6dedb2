/*
 * Config page that keeps TextSettingClickListener's view binding unchanged and only supplies its
 * own layout.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

public class LayoutPage extends TextSettingClickListener {
    public LayoutPage(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View tab) {
        super.bindView(tab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_opt_status_detail;
    }
}
