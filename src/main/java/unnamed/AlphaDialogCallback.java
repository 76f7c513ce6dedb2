/*
 * Applies the number typed into the alpha dialog to the stored bubble color. An empty entry counts
 * as 255, and text that cannot be parsed or falls outside 0 to 255 is refused with a toast.
 * Otherwise the new alpha is merged into the saved color, which is then shown on the color
 * preference and saved through it. The alpha also appears in the clicked preference's summary, the
 * new color redraws the radius preview, and the host screen is refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.preference.Preference;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AlphaDialogCallback implements SingleInputDialog.InputDialogListener {
    /**
     * Supplies the fragment plus the color and radius preferences that are updated on confirm.
     */
    public final AlphaInputListener alphaInputListener;
    /**
     * The alpha preference that was clicked; only its summary is changed here.
     */
    public final Preference preference;

    public AlphaDialogCallback(AlphaInputListener alphaInputListener, Preference preference) {
        this.alphaInputListener = alphaInputListener;
        this.preference = preference;
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText edt) {
        String input = edt.getText().toString();
        if (TextUtils.isEmpty(input)) {
            // A blank field means fully opaque, so confirming an empty input sets alpha to 255.
            input = "255";
        }
        int alpha;
        try {
            alpha = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            // Maps non-numeric text such as "abc" to -1, so the range check below rejects it with
            // the same toast as "300".
            alpha = -1;
        }
        if (alpha < 0 || alpha > 255) {
            FrameWorkWidget.sendToast("透明度值在 0 ～ 255 之间");
            return;
        }
        //读取颜色(本地存储)
        String colorNow = ThemeSettingsFragment.readPref(alphaInputListener.fragment, alphaInputListener.colorPref, "#e0f2f1");
        //设置带透明度的颜色
        String finalColor = PayResultActivity.Helpers.withAlpha(colorNow, alpha);
        GradientDrawable swatchDrawable = alphaInputListener.fragment.makeSwatchDrawable(finalColor);
        alphaInputListener.colorPref.setIcon(swatchDrawable);
        alphaInputListener.colorPref.setSummary(finalColor);
        // Only the color is saved; alpha has no key of its own and is read back out of this color
        // string.
        ThemeSettingsFragment.writePref(alphaInputListener.fragment, alphaInputListener.colorPref, finalColor);
        preference.setSummary("" + alpha);
        // The radius preview is rebuilt with the new color and the stored radius, falling back to
        // 4dp.
        GradientDrawable bubbleDrawable = alphaInputListener.fragment.makeBubbleDrawable(finalColor, ThemeSettingsFragment.readPref(alphaInputListener.fragment, alphaInputListener.radiusPref, ThemeSettingsFragment.readPref(alphaInputListener.fragment, alphaInputListener.radiusPref, "4dp")));
        alphaInputListener.radiusPref.setIcon(bubbleDrawable);
        ((ThemeActivity)alphaInputListener.fragment.host).refresh();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText edt) {

    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText edt) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
