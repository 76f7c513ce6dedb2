/*
 * Settings list item that inflates the section layout and binds it exactly as its parent class
 * does.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

public class SectionItem extends TextSettingClickListener {

    public SectionItem(WidgetPage.PageContext info) {
        super(info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_item_section;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }
}
