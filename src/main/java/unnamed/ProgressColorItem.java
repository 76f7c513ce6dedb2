/*
 * Config row for the progress bar color. bindView checks the toggle button whose tag matches the
 * stored ThemeColor index. onButtonChecked saves a newly checked button's tag as the new color
 * index, persists it and sends an update, but only when
 * PayResultActivity.Helpers.checkLoginAndEnableViews returns true.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ProgressColorItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ProgressColorItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_progress_color;
    }

    @Override
    public void bindView(View view) {
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        //获取进度条颜色
        int progressColor = widgetStyle.getProgressBarColor();
        // TEAL is the fallback when the stored value matches no ThemeColor index.
        TargetWidgetBuilder.ThemeColor colorEnum = TargetWidgetBuilder.ThemeColor.TEAL;
        for (TargetWidgetBuilder.ThemeColor value : TargetWidgetBuilder.ThemeColor.values()) {
            if (value.index == progressColor) {
                colorEnum = value;
                break;
            }
        }
        // Buttons are tagged with the index as a decimal string, so index 2 gives tag "2", the value
        // the widget reads. If no button has that tag, viewEnum is null.
        MaterialButton viewEnum = view.findViewWithTag(colorEnum.index + "");
        viewEnum.setChecked(true);
        ((MaterialButtonToggleGroup) view.findViewById(R.id.progress_color_group)).addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        //没选中
        if (!isChecked) {
            return;
        }
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())) {
            Object value = rootView.findViewById(checkedId).getTag();
            //设置颜色
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            // The tag must be a decimal integer string, as in bindView; any other tag makes
            // parseInt throw NumberFormatException. If the login check fails, the stored color
            // stays as it was.
            widgetStyle.setProgressBarColor(Integer.parseInt(value.toString()));
            widgetStyle.update(widgetStyle.getId());
            sendDataUpdate();
        }
    }

}
