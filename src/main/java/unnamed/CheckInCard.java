/*
 * Renders one check-in entry as a row of a widget list and sends taps on it to the matching
 * screen. fillViews writes the entry's title and count text, shows a done or empty drawable
 * depending on today's check-in, and tints everything with the style's font color. It also
 * attaches a fill-in intent carrying the entry uid to the drawable and to the count text.
 * onIconClick reads that uid back from the bound intent and starts the check-in activity or the
 * detail activity, depending on which view was tapped. A tap on the extra area opens the designer
 * for this widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.CheckInClickActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class CheckInCard extends AppWidgetListItem<CheckInData> {

    public CheckInCard(Context hostContext, AppWidget widget) {
        super(hostContext, widget, R.layout.simple_checkin_card_item);
    }

    public void fillViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        widget.getWidgetFeature();
        // The count line is built from the stored day count, for example 12 gives "打卡：12次".
        setHtmlText(R.id.check_in_title, data.getCheckInItem().getTitle(), widgetStyle.getFontType());
        setHtmlText(R.id.check_in_cumulative_text, "打卡：" + data.getCheckInCountDay() + "次", widgetStyle.getFontType());

        // Both branches set the same view, so a reused row for an entry not yet checked in today
        // gets the empty drawable in place of a stale done icon.
        if (data.isCheckInToday()) {
            setTintedDrawable(R.id.check_in_complete, R.drawable.cloud_done, widgetStyle.getFontColor());
        } else {
            setTintedDrawable(R.id.check_in_complete, R.drawable.fg_none, widgetStyle.getFontColor());
        }
        setTextColor(R.id.check_in_title, widgetStyle.getFontColor());
        setTextColor(R.id.check_in_cumulative_text, widgetStyle.getFontColor());
        // Both targets carry the uid under the same literal key, because both branches of
        // onIconClick read it back with exactly that key.
        fillClickIntent(R.id.check_in_complete, new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", data.getCheckInItem().getUid()));
        fillClickIntent(R.id.check_in_cumulative_text, new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", data.getCheckInItem().getUid()));
    }

    @Override
    public void onIconClick(int id, Intent bindIntent) {
        switch (id) {
            case R.id.check_in_complete: {
                long appWidgetId = widget.getId();
                String clickId = bindIntent.getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID");
                Intent intent = new Intent(App.appContext, CheckInClickActivity.class);
                // The keys here come from StringDecoder.decodeString, unlike the literal keys in the
                // detail branch, so the two activities receive differently named extras.
                intent.putExtra(StringDecoder.decodeString(-2418795604273L), appWidgetId);
                intent.putExtra(StringDecoder.decodeString(-2526169786673L), clickId);
                // The flag is required because the activity is started from the application
                // context, which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
            }
            break;
            case R.id.check_in_cumulative_text: {
                long appWidgetId = widget.getId();
                String clickId = bindIntent.getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID");
                Intent intent = new Intent(App.appContext, CheckInDetailActivity.class);
                intent.putExtra("AW_PROVIDER_WIDGET_DB_ID", appWidgetId);
                intent.putExtra("APPWIDGET_CHECK_IN_ITEM_ID", clickId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onTitleClick(int i, Intent intent) {
    }

    @Override
    public void onExtraClick(int i, Intent intent) {
        openDesigner(this.widget);
    }
}
