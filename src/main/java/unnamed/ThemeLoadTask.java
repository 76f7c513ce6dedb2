/*
 * A task callback that applies the saved theme preferences to the activity's widget style and
 * builds a preview view from it. onStart shows the progress bar, and loadInBackground does the
 * work. Either onError or onFinish hides the bar again, and onFinish also puts the view into
 * rootLayout.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ThemeLoadTask implements CallbackTask.Callback2 {

    public final ThemeActivity activity;

    public ThemeLoadTask(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.show();
    }

    @Override
    public Object loadInBackground(Object[] params) {
        // Missing keys fall back to the defaults below, for example a radius of "4dp" when
        // theme_r_btn was never saved.
        SharedPreferences sp = activity.getSharedPreferences("theme", 0);
        WidgetStyle style = activity.appWidget.getWidgetStyle();
        style.setBubbleColor(sp.getString("theme_color_btn", "#e0f2f1"));
        style.setFontColor(sp.getString("theme_font_color_btn", "#607d8b"));
        final int r = ThemeActivity.parseDp(sp.getString("theme_r_btn", "4dp"));
        style.setRoundRadius(r);
        View view;
        // If building the stored widget view throws, the activity's live framework view is built
        // instead.
        try {
            view = PayResultActivity.Helpers.createStoredWidgetView(activity.appWidget);
        } catch (Exception e) {
            e.printStackTrace();
            view = FrameWorkWidget.createActiveView(activity, activity.appWidget).apply(activity, null);
        }
        return view;
    }

    @Override
    public void onError(Exception e) {
        activity.progressBar.hide();
    }

    @Override
    public void onFinish(Object data) {
        View view = (View) data;
        activity.progressBar.hide();
        // Clearing first leaves the new preview as the only child.
        activity.rootLayout.removeAllViews();
        activity.rootLayout.addView(view);
    }
}
