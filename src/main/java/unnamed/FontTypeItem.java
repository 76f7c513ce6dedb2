/*
 * Lets the user choose between a Chinese and an English font type with a toggle group. The choice
 * is stored on the widget style as 0 or 1, saved, and then pushed to the page.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class FontTypeItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public FontTypeItem(WidgetPage.PageContext base) {
        super(base);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_item_font_type_menu;
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup toggle = view.findViewById(R.id.widget_design_font_type_container);
        // Only 0 selects the Chinese button. Any other stored value, for example 1 or 5, selects
        // English.
        toggle.check(WidgetDesignActivity.appWidget.getWidgetStyle().getFontType() == 0
                ? R.id.widget_design_font_type_chinese
                : R.id.widget_design_font_type_english
        );
        // The listener is added after check, so the initial selection does not write the style
        // back.
        toggle.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Uncheck events are ignored, and only the newly checked button triggers a save.
        if (!isChecked) {
            return;
        }
        int type = checkedId == R.id.widget_design_font_type_chinese ? 0 : 1;
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setFontType(type);
        style.update(style.getId());
        sendDataUpdate();
    }
}
