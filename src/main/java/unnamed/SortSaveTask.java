/*
 * SortSaveTask runs under a DialogHolder: onPreExecute shows the loading dialog, doInBackground
 * writes the order off the main thread, then onFinish refreshes and closes, or onError shows a
 * toast.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * Saves the order shown by a sort screen: each row's position becomes the sort column of its row
 * in the screen's table, then the widgets of that kind redraw and the screen closes.
 */
public class SortSaveTask implements TaskCallback {
    public final ListSortActivity activity;

    public SortSaveTask(ListSortActivity activity) {
        this.activity = activity;
    }

    public void startTask(DialogHolder task) {
        task.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("保存排序");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        // One ContentValues is reused, and put overwrites "sort" each pass, so every update writes
        // only the current index. For rows [A id 7, B id 3], id 7 gets 0 and id 3 gets 1.
        ContentValues values = new ContentValues();
        for (int i = 0; i < activity.sortItems.size(); i++) {
            values.put("sort", i);
            // One update per row, by id, in the sort screen's table.
            LitePal.update(activity.getTargetClass(), values, activity.sortItems.get(i).id);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values) {
    }

    @Override
    public void onError(int code, String title, String message) {
        Toast.makeText(activity, title + "\n" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object result) {
        // The screen's intent must carry this widget extra, or the type lookup throws.
        AppWidget widget = activity.getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        FrameWorkWidget.sendUpdateByType(widget.getAppWidgetType());
        activity.showToast("保存成功");
        activity.finish();
    }
}
