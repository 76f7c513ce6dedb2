/*
 * Builds the preview view for the static WidgetDesignActivity.appWidget in the background and
 * places it in the activity's content layout. The progress bar is shown at start and hidden on
 * both the error path and the finish path.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WidgetLoadCallback implements CallbackTask.Callback2
{

    public final WidgetDesignActivity activity;

    public WidgetLoadCallback(WidgetDesignActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
        activity.progressBar.show();
    }

    @Override
    public Object loadInBackground(Object[] params)
    {
        View targetView;
        try
        {
            // If building the stored view throws, the view from createActiveView is applied
            // against the activity instead, and a failure there leaves this method.
            targetView = PayResultActivity.Helpers.createStoredWidgetView(WidgetDesignActivity.appWidget);
        } catch (Exception e)
        {
            e.printStackTrace();
            // 如果还是失败了就换成默认的
            targetView = FrameWorkWidget.createActiveView(activity, WidgetDesignActivity.appWidget).apply(activity, null);
        }
        return targetView;
    }

    @Override
    public void onError(Exception e)
    {
        activity.progressBar.hide();
    }

    @Override
    public void onFinish(Object result)
    {
        View targetView = (View) result;
        activity.progressBar.hide();
        // Clears any earlier preview so only the newly built view remains.
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(targetView);
    }

}
