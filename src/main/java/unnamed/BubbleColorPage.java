/*
 * Config page that shows preset colour swatches and applies the tapped one to the bubble of the
 * widget being designed. Each swatch carries its colour string as its view tag. A click writes
 * that colour to the shared WidgetStyle and saves it, then syncs the alpha seek bar and pushes the
 * new look to the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class BubbleColorPage extends BaseConfigPage {
    public class ColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The swatch's tag must be set, since its string form is taken as the colour.
            BubbleColorPage.this.applyBubbleColor(v.getTag().toString());
        }
    }

    public BubbleColorPage(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View page) {
        ColorSwatchPanel panel = new ColorSwatchPanel();
        panel.addDefaultColors();
        panel.itemClickListener = new ColorClickListener();
        panel.fillContainer(page, R.id.color_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_bubble_color;
    }

    public void applyBubbleColor(String color) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setBubbleColor(color);
        // Choosing a colour also empties the background image path in the same saved style row.
        style.setImgBgPath("");
        style.update(style.getId());
        // The seek bar takes the alpha read from the colour string, so it matches the colour just
        // chosen.
        setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(color));
        sendRemoteViewUpdate();
    }
}
