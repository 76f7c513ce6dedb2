/*
 * Renders one row of an app-usage list widget from an AppUsageInfo item, styled by the widget's
 * WidgetStyle, and handles clicks on it. bindData fills the row and attaches click intents, and
 * onIconClick later dispatches on the clicked view id: the launch id opens the app named by the
 * packageName extra, and the hint id refreshes the widget or asks for usage access.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 应用使用情况列表项
 */
public class ListItemWidgetViews extends AppWidgetListItem<AppUsageInfo> {

    public ListItemWidgetViews(Context context, AppWidget widget) {
        super(context, widget, R.layout.app_widget_item_g);
    }

    public void bindData() {
        WidgetStyle widgetDesign = widget.getWidgetStyle();

        // Badge shape, bubble color and both text colors come from the same WidgetStyle, so one
        // style change restyles the whole row.
        setStatusBadge(widgetDesign.getBubbleColor(), widgetDesign.getRoundRadius());
        setTextColor(R.id.app_name, widgetDesign.getFontColor());
        setTextColor(R.id.app_use_time, widgetDesign.getFontColor());

        // A null bitmap falls back to the default app icon mipmap.
        setImageFromBitmap(R.id.app_icon, data.getBitmap(), R.mipmap.ic_app_icon_default);
        setTextViewText(R.id.app_name, data.getAppName());

        // 设置时间
        if(data.getTime() != -1L) {
            // A time of -1 marks missing data and shows the placeholder text; any other value is
            // formatted by formatDuration.
            setTextViewText(R.id.app_use_time,
                    PayResultActivity.Helpers.formatDuration(data.getTime()));
        } else {
            setTextViewText(R.id.app_use_time, "(无数据)");
        }

        Intent intent = new Intent();
        // The packageName extra is what the R.id.app_item_launch case of onIconClick reads back.
        intent.putExtra("packageName", data.getPkg());
        fillClickIntent(R.id.app_item_launch, intent);
        // An empty intent still gives the hint view a click intent, so its click can reach the
        // R.id.hint case.
        fillClickIntent(R.id.hint, new Intent());
    }

    @Override
    public void onTitleClick(int objectId, Intent intent) {

    }

    @Override
    public void onIconClick(int objectId, Intent intent) {
        // objectId is the id of the clicked view; ids other than the two cases are ignored.
        switch (objectId) {
            case R.id.app_item_launch: {
                DrawboardActivity.launchApp(intent.getStringExtra("packageName"));
                break;
            }
            case R.id.hint: {
                // 手动读取数据
                if(PayResultActivity.Helpers.hasUsageAccess()) {
                    // With usage access granted, this asks FrameWorkWidget to update the widget so
                    // the data is read again.
                    FrameWorkWidget.sendRemoteViewUpdate(widget);
                    FrameWorkWidget.sendToast("正在重新获取数据");
                } else {
                    PayResultActivity.Helpers.openUsageAccessSettings(App.appContext);
                    FrameWorkWidget.sendToast("请允许会话微件获取【使用情况访问权限】");
                }
                break;
            }
        }
    }

    @Override
    public void onExtraClick(int objectId, Intent intent) {
        openDesigner(widget);
    }
}
