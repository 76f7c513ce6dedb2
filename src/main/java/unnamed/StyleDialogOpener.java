/*
 * Config page for picking the widget's font color from a swatch panel. bindView fills the style
 * container with the default colors. A tap on a swatch saves that swatch's tag as the font color
 * and refreshes the preview.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class StyleDialogOpener extends BaseConfigPage {

    public StyleDialogOpener(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_widget_config_style;
    }

    @Override
    public void bindView(View view) {
        ColorSwatchPanel panel = new ColorSwatchPanel();
        panel.addDefaultColors();
        panel.itemClickListener = new FontColorClickListener();
        panel.fillContainer(view, R.id.style_container);
    }

    public class FontColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The swatch's tag carries the color string, so a swatch with no tag makes toString
            // throw here.
            String color = v.getTag().toString();
            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            style.setFontColor(color);
            style.update(style.getId());
            sendRemoteViewUpdate();
        }
    }

}
