/*
 * Supplies the rows for a month-grid calendar widget: loadData rebuilds the item list from the
 * widget feature's stored year and month, and getItemView wraps each item in a CalendarCell.
 * buildCalendarItems emits blank padding items so that day 1 lands in its weekday column with
 * Monday first. It then adds one item per day carrying the day number, lunar text, midnight
 * timestamp and the count of to-do rows whose guid and calendartime match.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class CalendarWidgetFactory extends AppWidgetRemoteViewsFactory {

    public List<CalendarItem> items = new ArrayList<>();

    public CalendarWidgetFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadData() {
        items = buildCalendarItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        CalendarCell cell = new CalendarCell(App.appContext, widget);
        cell.data = items.get(position);
        cell.refreshCell();
        return cell;
    }

    public static List<CalendarItem> buildCalendarItems(WidgetFeature widgetFeature) {
        List<CalendarItem> items = new ArrayList<>();
        //重新设置当前的年以及月
        //设置当前的年
        int year = widgetFeature.getCalendarYear();
        //设置当前的月
        int month = widgetFeature.getCalendarMonth();
        //设置当前的年以及当前的月的时间
        Calendar calendar = Calendar.getInstance();
        // Month goes straight into Calendar.set, so the stored value is zero-based (0 = January);
        // seconds and milliseconds are zeroed so each day's timestamp used in the query is an
        // exact midnight.
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //获得当前月份1号开始是星期几
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar reports Sunday as 1, which becomes 0 after the subtraction and is mapped to 7,
        // giving Monday=1..Sunday=7. A month starting on Wednesday gives 3, so the loop below adds
        // two blanks; one starting on Sunday gets six.
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        //将calender的日子锁定到1号
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        //滚动到本月最后一天，得到本月天数
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        // roll changes only the day field without carrying into the month, so rolling day 1 back
        // by one wraps to the month's last day, e.g. 28 for February in a non-leap year.
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        items.clear();
        //月第一天前方应该有的空日期间隔
        for (int j = 1; j < dayOfWeek; j++) {
            items.add(new CalendarItem("", "", 0, 0, false));
        }
        for (int i = 1; i <= dayOfMonth; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            //获取农历
            LunarDate lunarDate = LunarDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, i);
            //查询此日期对应的待办事项数量
            long todoCount = LitePal.where("guid = ? and calendartime = ?", widgetFeature.getTodoId(), String.valueOf(calendar.getTime().getTime())).count(ToDoItem.class);
            String shortLunar = lunarDate.getShortText();
            // The long lunar text replaces the short one when it can be built; if it throws, the
            // short text computed above is kept.
            try {
                //获得一个长的农历字符串
                shortLunar = lunarDate.getLongText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(new CalendarItem(String.valueOf(i), shortLunar, calendar.getTime().getTime(), (int) todoCount, true));
        }
        return items;
    }

}
