/*
 * Builds one CheckInData per check-in item, combining the item with its stored logs. For each item
 * it adds up check-ins across all its logs, finds this year's log and reads today's mark from it.
 * loadData fills the shared list, and getDataCount and getItemView then read it, so loadData must
 * run first; until then the list is empty. Each row is drawn by a fresh CheckInCard.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class CheckInRepository extends AppWidgetRemoteViewsFactory {
    public List<CheckInData> checkInData = new ArrayList();

    public CheckInRepository(Intent intent) {
        super(intent);
    }

    public static List<CheckInData> queryCheckInData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January selects the first comma-separated segment of
        // the year log.
        int month = calendar.get(Calendar.MONTH);
        // DAY_OF_MONTH runs from 1, and this value is used directly as the character index in the
        // month segment.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        List<CheckInData> checkInDataList = new ArrayList();
        List<CheckInItem> logs = CheckInItem.getList();
        for (CheckInItem checkInItem : logs) {
            CheckInData checkInData = new CheckInData();
            checkInData.setCheckInItem(checkInItem);
            // Fetches every log whose guid column equals this item's uid; there can be one per
            // year.
            List<CheckInLog> checkInLogs = LitePal.where("guid = ?", checkInItem.getUid()).find(CheckInLog.class);
            CheckInLog checkInLogThisYear = null;
            long countDay = 0;
            // countDay totals check-ins over every year's log, not only this year's; if several
            // logs share this year, the last one in query order is kept.
            for (CheckInLog checkInItemLog : checkInLogs) {
                if (checkInItemLog.getYear() == year) {
                    checkInLogThisYear = checkInItemLog;
                }
                long countMonth = PayResultActivity.Helpers.countOnes(checkInItemLog.getLog());
                countDay += countMonth;
            }
            // With no log for this year, checkInToday keeps CheckInData's default and a null log
            // is stored.
            if (checkInLogThisYear != null) {
                String[] log = checkInLogThisYear.getLog().split(",");
                char[] monthLog = log[month].toCharArray();
                boolean checkInToday = monthLog[day] == CheckInLog.CHECK_IN;
                checkInData.setCheckInToday(checkInToday);
            }
            checkInData.setCheckInCountDay(countDay);
            checkInData.setCheckInLog(checkInLogThisYear);
            checkInDataList.add(checkInData);
        }
        return checkInDataList;
    }

    @Override
    public void loadData() {
        widget.getWidgetFeature();
        // Replaces the list wholesale on each load, so rows reflect the database at that moment.
        checkInData =queryCheckInData();
    }



    @Override
    public int getDataCount() {
        return checkInData.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        CheckInCard checkInCard = new CheckInCard(App.appContext, widget);
        checkInCard.data = checkInData.get(position);
        checkInCard.fillViews();
        return checkInCard;
    }


}
