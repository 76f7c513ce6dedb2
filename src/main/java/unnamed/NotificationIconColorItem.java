/*
 * Row of preset color swatches for the notification icon. Tapping a swatch reads its color from
 * the view tag and saves it to the widget style. It then syncs the alpha seek bar and refreshes
 * the widget.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class NotificationIconColorItem extends BaseConfigPage {

    public class ColorTagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each swatch's tag holds its color string; a swatch with a null tag would throw here
            // on toString.
            String str = view.getTag().toString();
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setNotificationIconColor(str);
            // Choosing a color also clears the stored background image path.
            widgetStyle.setImgBgPath("");
            widgetStyle.update(widgetStyle.getId());
            setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(str));
            sendRemoteViewUpdate();
        }
    }

    public NotificationIconColorItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        ColorSwatchPanel swatchPanel = new ColorSwatchPanel();
        swatchPanel.addDefaultColors();
        swatchPanel.itemClickListener = new ColorTagClickListener();
        swatchPanel.fillContainer(view, R.id.flow_root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notification_icon_color_picker;
    }
}
