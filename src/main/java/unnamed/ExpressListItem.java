/*
 * A widget list row for one courier tracking entry. bindData writes the entry's remark and number
 * in the style's font color, tints the edit icon, and stores fill-in intents on the detail and
 * edit views. The click callbacks later receive those intents: the detail icon opens a query page
 * for the number, and the edit icon opens the edit screen with the whole item. Extra clicks open
 * the widget designer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ExpressListItem extends AppWidgetListItem<ExpressItem> {

    public ExpressListItem(Context ctx, AppWidget appWidget) {
        super(ctx, appWidget, R.layout.item_express);
    }

    public void bindData() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.wd_express_item_title, data.getRemark());
        // The number is shown after the label "单号:", which means tracking number.
        setTextViewText(R.id.wd_express_item_num, "单号:" + data.getNum());
        setTextColor(R.id.wd_express_item_title, style.getFontColor());
        setTextColor(R.id.wd_express_item_num, style.getFontColor());

        setTintedDrawable(R.id.wd_express_edit, R.drawable.edit, style.getFontColor());

        // Only the number is carried to the detail click, under the key expressNum, which
        // onIconClick reads back.
        fillClickIntent(R.id.wd_express_get_detail, new Intent().putExtra("expressNum", data.getNum()));
        // The whole item is put under ExpressEditActivity.expressItemKey, so ExpressItem has to be
        // a type that an Intent extra can hold.
        fillClickIntent(R.id.wd_express_edit, new Intent().putExtra(com.example.raccoon.dialogwidget.app.activity.ExpressEditActivity.expressItemKey, data));
    }

    @Override
    public void onTitleClick(int id, Intent fillIntent) {

    }

    @Override
    public void onIconClick(int id, Intent fillIntent) {
        switch (id) {
            case R.id.wd_express_get_detail:
                // %s is replaced by the number read back from the intent under expressNum.
                DrawboardActivity.openUrl(
                        String.format("https://m.kuaidi100.com/app/query/?nu=%s&coname=xxx", fillIntent.getStringExtra("expressNum")));

                break;
            case R.id.wd_express_edit:
                // Reuses the intent filled in bindData. NEW_TASK is required because the activity
                // is started from the application context, not from an activity.
                fillIntent.setClass(App.appContext, ExpressEditActivity.class);
                fillIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(fillIntent);

                break;
            default:
                break;
        }

    }

    @Override
    public void onExtraClick(int id, Intent fillIntent) {
        openDesigner(widget);
    }
}
