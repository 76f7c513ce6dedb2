/*
 * Handles a click on one widget-type choice by storing the type's index on the panel's widget
 * record. A success toast and a widget refresh follow only when the database update reports at
 * least one changed row. Otherwise it shows a failure toast.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WidgetSetClickListener implements View.OnClickListener {
    public final WidgetTypePickerAdapter panel;
    public final WidgetType widgetType;

    public WidgetSetClickListener(WidgetTypePickerAdapter panel, WidgetType widgetType) {

        this.panel = panel;
        this.widgetType = widgetType;
    }

    //选择时 设置入数据库
    @Override
    public void onClick(View v) {
        panel.widget.setAppWidgetType(widgetType.index);//设置选中项目 widgetType
        int result = panel.widget.update(panel.widget.getId());
        if (result > 0) {
            FrameWorkWidget.sendToast(StringHelper.newBuilder("成功设置该小部件功能为")
                    .append(widgetType.title)
                    .append("\n可退出该界面").toString());
            FrameWorkWidget.sendRemoteViewUpdate(panel.widget);
        } else {
            FrameWorkWidget.sendToast("设置失败！");
        }
    }
}
