/*
 * Fills a grid with the default swatch colors and asks, on each tap, whether the tapped color goes
 * to the left or the right bubble. The tapped view's tag carries the color string. Each dialog
 * button gets its own listener built from this page and that color.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * 气泡颜色设置
 */
public class FontColorSwatchPage extends BaseConfigPage {

    public FontColorSwatchPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        ColorSwatchPanel panel = new ColorSwatchPanel();
        panel.addDefaultColors();
        panel.itemClickListener = new BubbleColorListener();
        panel.fillContainer(rootView, R.id.multiple_color_container);
    }


    @Override
    public int getLayoutId() {
        return R.layout.multiple_color_holder_big;
    }

    /**
     * Builds a fresh two-button dialog on every tap, so no dialog state is shared between taps.
     */
    public class BubbleColorListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each swatch view must carry a non-null tag, or toString throws here.
            String color = view.getTag().toString();
            AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
            AlertController.AlertParams params = dialog.params;
            params.mMessage = "将该颜色应用到？";
            params.mNegativeButtonText = "左侧气泡";
            // The negative button is labeled for the left bubble and the positive button for the
            // right bubble, each with the same tapped color.
            params.mNegativeButtonListener = new FontColorListener(FontColorSwatchPage.this, color);
            params.mPositiveButtonText = "右侧气泡";
            params.mPositiveButtonListener = new FontColorClickListener(FontColorSwatchPage.this, color);
            dialog.show();
        }
    }
}
