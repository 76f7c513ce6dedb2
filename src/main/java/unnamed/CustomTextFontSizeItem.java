/*
 * Font size slider for custom text that reuses FontSizeSeekItem's binding and replaces its label
 * and its release handling.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class CustomTextFontSizeItem extends FontSizeSeekItem {
    public CustomTextFontSizeItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // On binding, the label shows the stored font size rather than the seek bar position.
        setChipText(String.format("设置自定义文本字体大小(当前大小:%d)", new Object[]{Integer.valueOf(WidgetDesignActivity.appWidget.getWidgetStyle().getFontSize())}));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // the seek bar starts at font size 10
        int progress = seekBar.getProgress() + 10;
        // For example, progress 6 gives size 16, and that value goes to both the label and the
        // stored style.
        setChipText(String.format("设置自定义文本字体大小(当前大小:%d)", new Object[]{Integer.valueOf(progress)}));
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setFontSize(progress);
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
