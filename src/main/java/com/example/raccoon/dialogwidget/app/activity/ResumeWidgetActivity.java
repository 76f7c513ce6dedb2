/*
 * Lists stored widget configurations whose widget id is no longer present on the host, so the user
 * can restore them. The widget record arrives as a parcelable extra. Each onResume first checks
 * that this widget still exists; if not, it shows a notice dialog and stops, otherwise it reloads
 * the list. Loading runs in a CallbackTask: the background step reads every AppWidget row through
 * LitePal, skips rows still bound to a live widget and deletes rows whose type is 0. The finish
 * step then builds the vertical list from the rows that remain.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AlertDialogBuilderHolder;
import unnamed.ActivityDialog;
import unnamed.CallbackTask;
import unnamed.FinishActivityClickListener;
import unnamed.PreviewViewPool;
import unnamed.ResumeWidgetConfig;
import unnamed.WidgetType;
import unnamed.WidgetTypeAdapter;

public class ResumeWidgetActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {

    public RecyclerView recyclerView;

    public AppWidget widget;

    public static final int defaultIndex = 0;

    public static void startResumeWidget(AppWidget appWidget) {
        // The start uses the application context, which is not an activity, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to launch from it.
        App.appContext.startActivity(
                new Intent(App.appContext, ResumeWidgetActivity.class)
                        .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_resume_widget;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public void initViews() {
        toolbar.setOnMenuItemClickListener(this);
        recyclerView = findViewById(R.id.activity_resume_widget_recycler_view);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // May be null when the extra is absent; onResume checks for that case.
        widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every toolbar item opens this help dialog, since the item id is not checked.
        AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(this);
        AlertController.AlertParams params = dialog.params;
        params.mTitle = "\u5e2e\u52a9";
        params.mMessage = "\u5f53\u5c0f\u90e8\u4ef6\u610f\u5916\u6d88\u5931\u6216\u8005\u4e0d\u614e\u88ab\u79fb\u9664\u65f6\uff0c\u53ef\u4ee5\u5728\u8fd9\u91cc\u6062\u590d\u5c0f\u90e8\u4ef6\u7684\u914d\u7f6e\u6570\u636e\u3002\n\n\u5f53\u524d\u754c\u9762\u663e\u793a\u672c\u673a\u672a\u4f7f\u7528\u7684\u5c0f\u90e8\u4ef6\u914d\u7f6e\u6570\u636e\uff0c\u4f1a\u8bdd\u5fae\u4ef6\u5378\u8f7d\u540e\u8fd9\u91cc\u7684\u6570\u636e\u4e5f\u4f1a\u88ab\u6e05\u9664\u3002";
        params.mPositiveButtonText = "\u4e86\u89e3";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        dialog.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back after the widget was removed shows the notice
        // instead of loading the list.
        if (widget == null || !FrameWorkWidget.hasAppWidget(widget.getAppWidgetId())) {
            ActivityDialog dialog = new ActivityDialog(this);
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "\u63d0\u793a";
            params.mMessage = "\u8be5\u5c0f\u90e8\u4ef6\u5df2\u4e0d\u5b58\u5728";
            params.mPositiveButtonText = "\u9000\u51fa";
            params.mPositiveButtonListener = new FinishActivityClickListener(dialog);
            dialog.show();
            return;
        }
        // Runs on every resume, so the list is rebuilt each time the activity comes to the
        // foreground.
        loadWidgets();
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    public final void loadWidgets() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("\u52a0\u8f7d\u6570\u636e\u4e2d");
        CallbackTask<Void, Void, List<AppWidget>> callbackTask = new CallbackTask<>(new CallbackTask.Callback2() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public Object loadInBackground(Object[] objects) {
                List<Integer> allWidgetIds = FrameWorkWidget.getAllWidgetIds();
                // The true argument asks LitePal for an eager load, so associated records are
                // loaded with each row.
                List<AppWidget> allWidgets = LitePal.findAll(AppWidget.class, true);
                List<AppWidget> appWidgets = new ArrayList<>();
                for (AppWidget widget : allWidgets) {
                    Integer appWidgetId = widget.getAppWidgetId();
                    // Rows whose id the host still reports are in use and are not offered; for
                    // example, host ids [5] with rows 5, 7 and a type-0 row 9 yields only row 7,
                    // and row 9 is removed from the database.
                    if (allWidgetIds.contains(appWidgetId)) {
                        continue;
                    }
                    int appWidgetType = widget.getAppWidgetType();
                    WidgetType nullType = WidgetType.NULL;
                    if (appWidgetType == 0) {
                        // The delete runs on the background thread before the continue, so these
                        // rows leave storage and never reach the list.
                        widget.delete();
                        continue;
                    }
                    appWidgets.add(widget);
                }
                return appWidgets;
            }

            @Override
            public void onError(Exception e) {
                // Only the progress dialog is closed on failure; the recycler keeps whatever
                // adapter it already had, which is none on the first load.
                dialog.dismiss();
            }

            @Override
            public void onFinish(Object data) {
                List<AppWidget> appWidgets = (List<AppWidget>) data;
                dialog.dismiss();
                LinearLayoutManager manager = new LinearLayoutManager(ResumeWidgetActivity.this);
                manager.setOrientation(RecyclerView.VERTICAL);
                // A new layout manager and adapter are created on each load, so a reload replaces
                // the previous list entirely.
                recyclerView.setLayoutManager(manager);
                PreviewViewPool viewPool = new PreviewViewPool(3, recyclerView, manager, appWidgets);
                recyclerView.setAdapter(new WidgetTypeAdapter(new ResumeWidgetConfig(ResumeWidgetActivity.this, appWidgets), viewPool));
            }
        });
        callbackTask.execute();
    }
}
