/*
 * Loads the widget and target handed over in the launching intent while a loading dialog is shown.
 * When loading succeeds, it builds four bottom-sheet dialogs: create, edit, add progress and an
 * operations menu. Only the operations menu is shown at first. The listener classes each receive
 * this activity and reach the dialogs and data through its public fields. A missing extra ends in
 * an error dialog whose only button exits. The inner adapter lists a target's progress log rows.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.TargetItemLog;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ActivityDialog;
import unnamed.CommonUtils;
import unnamed.CustomBottomSheetDialog;
import unnamed.DialogHolder;
import unnamed.FinishActivityClickListener;
import unnamed.CreateDialogFinishListener;
import unnamed.LoadingDialog;
import unnamed.ShowDialogOnClick;
import unnamed.SwitchDialogListener;
import unnamed.TargetDismissClickListener;
import unnamed.DeleteTargetClickListener;
import unnamed.CancelClickListener;
import unnamed.TargetSaveClickListener;
import unnamed.StringHelper;
import unnamed.TaskCallback;
import unnamed.TaskException;
import unnamed.TargetUpdateClickListener;
import unnamed.ActivityFinishListener;
import unnamed.TargetAddListener;
import unnamed.TargetActionDismissListener;
import unnamed.ShowEditDialogOnClick;
import unnamed.ShowProgressDialogOnClick;

public class TargetActionActivity extends AppBaseActivity {

    /**
     * Shared by every log row in TargetLogAdapter; the embedded newline puts the date on one line
     * and the time on the next within a single TextView.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyy/MM/dd" + "\n" + "HH:mm");

    /**
     * Receives the target item and its log list in doInBackground; onFinish later reads its
     * current total for the progress dialog title.
     */
    public TargetData targetData = new TargetData();

    /**
     * These three stay null until doInBackground reads them from the intent, so code that runs
     * before the load finishes must not touch them.
     */
    public AppWidget appWidget;
    public WidgetFeature widgetFeature;
    public TargetItem targetItem;

    /**
     * Each dialog is built only in onFinish, so it stays null if loading fails.
     */
    public CustomBottomSheetDialog createDialog;
    public CustomBottomSheetDialog editDialog;
    public CustomBottomSheetDialog operationDialog;
    public CustomBottomSheetDialog addProgressDialog;
    public CustomBottomSheetDialog dialog;

    /**
     * Checks the fields in a fixed order and stops at the first empty one, showing one toast for
     * it and returning false. An empty encouragement is not an error: it is filled with a default
     * and the form passes. The title, amount and unit are only checked for emptiness, not parsed
     * as numbers.
     */
    public static boolean validateForm(TargetActionActivity activity,
                                       EditText titleEdit,
                                       EditText targetEdit,
                                       EditText unitEdit,
                                       EditText encourageEdit) {
        boolean passCheck = false;
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            activity.showToast("请输入标题");
        } else if (TextUtils.isEmpty(targetEdit.getText().toString())) {
            activity.showToast("请输入目标量");
        } else if (TextUtils.isEmpty(unitEdit.getText().toString())) {
            activity.showToast("请输入目标单位");
        } else if (TextUtils.isEmpty(encourageEdit.getText().toString())) {
            // For example, a title, an amount of 10 and a unit with a blank encouragement field
            // return true, and the field now holds the default text, so callers that read it
            // afterwards get that text.
            encourageEdit.setText("加油！");
            passCheck = true;
        } else {
            passCheck = true;
        }
        return passCheck;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_target_action;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // The progress dialog is driven by the callback below, which is wired in before execute
        // runs it.
        DialogHolder<Void, Void> dialogHolder = CommonUtils.createProgressDialog(this);
        // doInBackground throws when either extra is missing, so only one of onError and onFinish
        // runs for a load. onFinish builds the dialogs.
        TaskCallback<Void, Void> callback = new TaskCallback<Void, Void>() {
            @Override
            public void onPreExecute(LoadingDialog dialog) {
                dialog.messageView.setText("加载数据中");
                dialog.show();
            }

            @Override
            public Void doInBackground(DialogHolder<Void, Void> holder, Void... args) {
                // appWidget is checked first, so if both extras are missing the error comes from
                // this check. widgetFeature is read only after the null check passes.
                appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                if (appWidget == null) {
                    throw new TaskException("");
                }
                widgetFeature = appWidget.getWidgetFeature();

                targetItem = getIntent().getParcelableExtra("TARGET_ITEM_DATA");
                if (targetItem == null) {
                    throw new TaskException("");
                }
                targetData.setTargetItem(targetItem);
                targetData.setTargetItemLogList();
                return null;
            }

            @Override
            public void onError(int code, String error, String errorDetail) {
                // The error dialog has just a positive button with FinishActivityClickListener, so
                // the user's only choice is to leave the activity.
                ActivityDialog errorDialog = new ActivityDialog(TargetActionActivity.this);
                AlertController.AlertParams params = errorDialog.params;
                params.mTitle = "提示";
                params.mMessage = "数据传递过程异常，可尝试重新操作！";
                FinishActivityClickListener exitListener = new FinishActivityClickListener(errorDialog);
                params.mPositiveButtonText = "退出";
                params.mPositiveButtonListener = exitListener;
                errorDialog.show();
            }

            @Override
            public void onFinish(Void result) {
                // Runs after doInBackground has set targetItem, so every read of it below is
                // non-null. The create and edit dialogs inflate the same layout; the edit copy
                // changes its heading and button text and is pre-filled from the item.
                createDialog = new CustomBottomSheetDialog(TargetActionActivity.this);
                View createView = View.inflate(TargetActionActivity.this, R.layout.dialog_target_edit, null);

                EditText titleEdit = createView.findViewById(R.id.et_target_title);
                EditText targetEdit = createView.findViewById(R.id.et_target_num);
                EditText unitEdit = createView.findViewById(R.id.et_target_unit);
                EditText encourageEdit = createView.findViewById(R.id.et_target_encourage);
                Button createBtn = createView.findViewById(R.id.btn_target_confirm);
                createBtn.setOnClickListener(new TargetSaveClickListener(
                        TargetActionActivity.this, titleEdit, targetEdit, unitEdit, encourageEdit));
                createDialog.setContentView(createView);
                createDialog.setOnDismissListener(new CreateDialogFinishListener(TargetActionActivity.this));

                TargetActionActivity activity = TargetActionActivity.this;
                activity.editDialog = new CustomBottomSheetDialog(activity);
                View editView = View.inflate(activity, R.layout.dialog_target_edit, null);
                TextView titleView = editView.findViewById(R.id.target_dialog_title);
                titleView.setText("修改目标");
                EditText editTitleEdit = editView.findViewById(R.id.et_target_title);
                editTitleEdit.setText(targetItem.getTitle());
                EditText targetNumEdit = editView.findViewById(R.id.et_target_num);
                // Appending an empty string turns the number into text, so setText shows the
                // digits instead of treating an int as a string resource id.
                targetNumEdit.setText(targetItem.getTargetNum() + "");
                EditText editUnitEdit = editView.findViewById(R.id.et_target_unit);
                editUnitEdit.setText(targetItem.getUnit());
                EditText editEncourageEdit = editView.findViewById(R.id.et_target_encourage);
                editEncourageEdit.setText(targetItem.getEncourage());
                Button editBtn = editView.findViewById(R.id.btn_target_confirm);
                editBtn.setText("修改");
                editBtn.setOnClickListener(new TargetUpdateClickListener(
                   activity, editTitleEdit, targetNumEdit, editUnitEdit, editEncourageEdit
                ));
                editDialog.setContentView(editView);
                editDialog.setOnDismissListener(new ActivityFinishListener(activity));

                activity.addProgressDialog = new CustomBottomSheetDialog(activity);
                View progressView = View.inflate(activity, R.layout.dialog_target_progress, null);
                TextView progressTitle = progressView.findViewById(R.id.target_dialog_title);
                // With a current total of 3 and a target of 10 this reads "添加进度(3/10)".
                progressTitle.setText(String.format("添加进度(%d/%d)",
                        activity.targetData.getCurrentNum(), activity.targetItem.getTargetNum()));
                EditText remarkEdit = progressView.findViewById(R.id.et_target_remark);
                EditText addNumEdit = progressView.findViewById(R.id.et_target_num);
                EditText addDateEdit = progressView.findViewById(R.id.et_target_date);
                Button addBtn = progressView.findViewById(R.id.btn_target_confirm);
                addBtn.setOnClickListener(new TargetAddListener(
                        activity, remarkEdit, addNumEdit, addDateEdit));
                activity.addProgressDialog.setContentView(progressView);
                activity.addProgressDialog.setOnDismissListener(new TargetActionDismissListener(activity));

                activity.operationDialog = new CustomBottomSheetDialog(activity);
                // This dialog cannot be closed with back or an outside tap, so its close and
                // cancel buttons are the ways out.
                activity.operationDialog.setCancelable(false);
                View targetView = View.inflate(activity, R.layout.dialog_target_detail, null);
                TextView targetTitle = targetView.findViewById(R.id.target_op_title);
                targetTitle.setText(String.format("操作（目标：%s）", activity.targetItem.getTitle()));
                Button closeBtn = targetView.findViewById(R.id.btn_target_confirm);
                closeBtn.setOnClickListener(new SwitchDialogListener(activity));
                TextView updateView = targetView.findViewById(R.id.target_update);
                updateView.setOnClickListener(new ShowEditDialogOnClick(activity));
                TextView changeView = targetView.findViewById(R.id.target_add_progress);
                changeView.setOnClickListener(new ShowDialogOnClick(activity));
                TextView addProgressView = targetView.findViewById(R.id.target_log_entry);
                addProgressView.setOnClickListener(new ShowProgressDialogOnClick(activity));
                TextView finishTarget = targetView.findViewById(R.id.target_finish);
                finishTarget.setOnClickListener(new TargetDismissClickListener(activity));
                TextView deleteTarget = targetView.findViewById(R.id.target_delete);
                deleteTarget.setOnClickListener(new DeleteTargetClickListener(activity));
                Button cancelBtn = targetView.findViewById(R.id.btn_target_cancel);
                cancelBtn.setOnClickListener(new CancelClickListener(activity));
                // A target without a guid hides the item actions
                if (TextUtils.isEmpty(targetItem.getGuid())) {
                    changeView.setVisibility(View.GONE);
                    finishTarget.setVisibility(View.GONE);
                    deleteTarget.setVisibility(View.GONE);
                    addProgressView.setVisibility(View.GONE);
                    updateView.setVisibility(View.GONE);
                }
                // The content is set after the visibility changes, and this is the only dialog
                // shown here. The others open through the click listeners wired above.
                activity.operationDialog.setContentView(targetView);
                activity.operationDialog.show();
            }

            @Override
            public void onProgressUpdate(LoadingDialog dialog, String... values) {

            }
        };
        dialogHolder.callback = callback;
        dialogHolder.execute();
    }

    @Override
    public void onBtnClick(View views) {

    }

    /**
     * An inner class, so its field initializer reads the activity's targetItem when the adapter is
     * constructed. It must be created after the load has set targetItem, or getUid fails. The logs
     * are queried once at that moment, so rows added later appear only in a new adapter.
     */
    public class TargetLogAdapter extends BaseAdapter {
        public List<TargetItemLog> logs = TargetItemLog.queryTargetLogs(targetItem.getUid());

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // There is no separate key, so a row's position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call and convertView is replaced, so no row
            // view is reused.
            convertView = View.inflate(parent.getContext(), R.layout.item_target_progress, null);
            TargetItemLog log = logs.get(position);
            TextView date = convertView.findViewById(R.id.log_date);
            // The log's create time is passed to Date as a long, so it is treated as epoch
            // milliseconds.
            date.setText(dateFormat.format(new Date(log.getCreateTime())));
            TextView remark = convertView.findViewById(R.id.log_remark);
            remark.setText(log.getRemark());
            TextView addNum = convertView.findViewById(R.id.log_add_num);
            // The added amount always gets a plus sign, e.g. an amount of 5 shows as "+5".
            addNum.setText(StringHelper.newBuilder("+").append(log.getAddNum()).toString());
            return convertView;
        }
    }
}
