/*
 * Parses and applies a theme shared as text. The positive button takes the content between the
 * first "!@#" and the first "^&*" and decodes it into a ThemeConfig. It checks both colors and
 * that the radius is one of the preset radius values, then writes name, colors and radius through
 * the preferences held by ImportClickListener and refreshes the host. The neutral button copies
 * clipboard text into the field and the negative one closes the dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ImportDialogCallback implements SingleInputDialog.InputDialogListener {
    public final ImportClickListener importListener;

    public ImportDialogCallback(ImportClickListener importClickListener) {
        this.importListener = importClickListener;
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText edt) {
        String input = edt.getText().toString();

        if (TextUtils.isEmpty(input)) {
            FrameWorkWidget.sendToast("请填入主题配置信息");
            return;
        }
        // Text around the markers is ignored, so "share: !@#...^&* thanks" still yields only the
        // part between them.
        int startIdx = input.indexOf("!@#");
        if (startIdx == -1) {

            FrameWorkWidget.sendToast("未检测到主题配置信息");
            return;
        }
        int endIdx = input.indexOf("^&*");

        // Covers both a missing end marker (-1 is below any found start) and an end marker that
        // occurs only before the start marker.
        if (endIdx < startIdx) {
            FrameWorkWidget.sendToast("未检测到主题配置信息");
            return;
        }

        // The three-character start marker is skipped, so the substring begins right after it.
        String configMsg = input.substring(startIdx + "!@#".length(), endIdx);
        //解析配置内容
        ThemeSettingsFragment.ThemeConfig themeConfig = PayResultActivity.Helpers.fromJson(configMsg, ThemeSettingsFragment.ThemeConfig.class);
        if (themeConfig == null) {
            FrameWorkWidget.sendToast("主题配置信息无效");
            return;
        }

        // All three checks must pass before anything is written, so a rejected import leaves every
        // stored value unchanged.
        final boolean isPass = PayResultActivity.Helpers.isValidColor(themeConfig.bubbleColor)
                && PayResultActivity.Helpers.isValidColor(themeConfig.fontColor)
                && ThemeSettingsFragment.presetColors.contains(themeConfig.roundRadius);

        if (!isPass) {
            FrameWorkWidget.sendToast("主题配置数据不合法");
            return;
        }

        importListener.themeNamePref.setSummary(themeConfig.themeName);
        ThemeSettingsFragment.writePref(importListener.fragment, importListener.themeNamePref, themeConfig.themeName);
        importListener.colorPref.setSummary(themeConfig.bubbleColor);
        importListener.colorPref.setIcon(importListener.fragment.makeSwatchDrawable(themeConfig.bubbleColor));
        ThemeSettingsFragment.writePref(importListener.fragment, importListener.colorPref, themeConfig.bubbleColor);
        importListener.fontColorPref.setSummary(themeConfig.fontColor);
        importListener.fontColorPref.setIcon(importListener.fragment.makeSwatchDrawable(themeConfig.fontColor));
        ThemeSettingsFragment.writePref(importListener.fragment, importListener.fontColorPref, themeConfig.fontColor);
        // Alpha has no stored value of its own; its summary is recomputed from the imported bubble
        // color.
        importListener.alphaPref.setSummary(PayResultActivity.Helpers.alphaOf(themeConfig.bubbleColor) + "");
        importListener.radiusPref.setSummary(themeConfig.roundRadius);
        // The radius icon uses the imported color rather than the previously stored one.
        importListener.radiusPref.setIcon(importListener.fragment.makeBubbleDrawable(themeConfig.bubbleColor, themeConfig.roundRadius));
        ThemeSettingsFragment.writePref(importListener.fragment, importListener.radiusPref, themeConfig.roundRadius);
        ((ThemeActivity)importListener.fragment.host).refresh();
        FrameWorkWidget.sendToast("导入成功");
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText edt) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText edt) {
        ClipboardManager manager = (ClipboardManager)App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        // An empty or missing clip leaves the field as it was and keeps the dialog open.
        if (clipData == null || clipData.getItemCount() <= 0) {
            FrameWorkWidget.sendToast("剪贴板没有任何内容");
            return;
        }
        // Only the first clip item is used; an item without text gives null and is skipped.
        CharSequence text = clipData.getItemAt(0).getText();
        if (text != null) {
            edt.setText(text.toString());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
