/*
 * Fills one day cell of a calendar app widget from its CalendarItem and handles taps on it.
 * refreshCell sets the labels, the today highlight and the to-do dot, and attaches a fill-in
 * intent to the cell. onIconClick later receives that intent and opens the day's to-do list.
 * onExtraClick reopens the design screen.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.CalendarTodoActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class CalendarCell extends AppWidgetListItem<CalendarItem> {
    public CalendarCell(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.calendar_item);
    }

    /**
     * Reads data and widget without null checks, so both must be set first; the today branch
     * overwrites the style font colour applied just above.
     */
    public void refreshCell() {
        final WidgetStyle style = widget.getWidgetStyle();
        setTextColor(R.id.day, style.getFontColor());
        setTextColor(R.id.lunar_day, style.getFontColor());
        setTextViewText(R.id.day, data.getDay());
        setTextViewText(R.id.lunar_day, data.getLunarDay());
        // A ShowLunar value of 0 hides the lunar label; any other value shows it.
        if (style.getShowLunar() == 0) {
            setViewVisibility(R.id.lunar_day, View.GONE);
        } else
            setViewVisibility(R.id.lunar_day, View.VISIBLE);
        // Only a day inside the current month that is also today gets the highlight; days from
        // neighbouring months never do.
        if (data.isCurrentMonth() && DateUtils.isToday(data.getTime())) {
            setColorWithFallback(R.id.day_bg, "#FFFFFF");
            /*
             * 获取文字颜色的原则 * 如果背景色是黑的，就用白色的字，如果背景是 白的就用灰色的字 * */
            int bgColor = Color.WHITE;
            // With the fixed white background, 255*0.299=76.245, 255*0.587=149.685 and
            // 255*0.114=29.07 sum to 255.0, so lightness is 1.0 and the text turns gray.
            double red = Color.red(bgColor) * 0.299;
            double green = Color.green(bgColor) * 0.587;
            double blue = Color.blue(bgColor) * 0.114;
            // 计算颜色亮度和 >0.5就是浅色
            double lightnessSum = red + green + blue;
            double lightness = lightnessSum / 255.0;
            int fontColor = lightness > 0.5 ? Color.GRAY : Color.WHITE;
            setTextColor(R.id.day, fontColor);
            setTextColor(R.id.lunar_day, fontColor);
        } else {
            setColorWithFallback(R.id.day_bg, "#00FFFFFF");
        }
        if (data.getTodoCount() == 0) setViewVisibility(R.id.todo_point, View.GONE);
        else setViewVisibility(R.id.todo_point, View.VISIBLE);
        final Intent item = new Intent();
        // Cells outside the current month get a null action, so onIconClick returns early for
        // them.
        if (data.isCurrentMonth()) item.setAction("ENTRY_TODO_LIST");
        else item.setAction(null);
        item.putExtra("CALENDAR_DAY_INTENT", data.getTime());
        fillClickIntent(R.id.cell_content, item);
    }

    /**
     * Opens the to-do list of the clicked day when the cell belongs to the current month.
     */
    @Override
    public void onIconClick(int appWidgetId, Intent what) {
        if (what == null) return;
        String action = what.getAction();
        if (action == null || widget == null) return;

        // Only ENTRY_TODO_LIST is handled. The received intent itself is retargeted and started,
        // so the CALENDAR_DAY_INTENT extra set in refreshCell reaches CalendarTodoActivity.
        switch (action) {
            case "ENTRY_TODO_LIST":
                int defaultValue = CalendarTodoActivity.defaultValue;
                what.setClassName(
                        App.appContext,
                        CalendarTodoActivity.class.getName()
                );
                what.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(what);
                break;
        }
    }

    @Override
    public void onTitleClick(int appWidgetId, Intent fillInIntent) {
    }

    @Override
    public void onExtraClick(int appWidgetId, Intent fillInIntent) {
        if (fillInIntent != null) {
            try {
                // Closes any WidgetDesignActivity by name first, so one fresh screen opens with
                // this widget as its extra; any failure is only printed.
                ActivityStack.finishActivityByName(WidgetDesignActivity.class.getName());
                Intent intent = new Intent().setClassName(context, WidgetDesignActivity.class.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
