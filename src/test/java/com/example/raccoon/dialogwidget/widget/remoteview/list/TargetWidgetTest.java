/*
 * Follows one target from creation through two progress entries, its log, an edit and its
 * deletion, reopening it from the widget each time. openTarget fires the click the widget's view
 * binds and returns the TargetActionActivity that click opened once its operation dialog exists;
 * the test then presses buttons on that dialog and fills the dialogs they open. After each step
 * the target is reread from the rows TargetService builds, so the assertions check what the widget
 * lists.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.rowData;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import unnamed.TargetWidgetBuilder;
import unnamed.WidgetType;

/** B17: a TARGET is created from the empty widget, progress is added and the widget shows it. */
@RunWith(RobolectricTestRunner.class)
public class TargetWidgetTest {

    /**
     * An item with a null guid takes the empty widget's add-button click; one with a guid takes
     * the list row's click, both carrying the widget and the item.
     */
    private static TargetActionActivity openTarget(AppWidget widget, TargetItem item) {
        Intent intent = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget).putExtra("TARGET_ITEM_DATA", item);
        if (item.getGuid() == null) {
            new TargetView(app(), widget).bindViewClick(R.id.iv_add_target, intent);
        } else {
            new TargetWidgetBuilder(app(), widget).onIconClick(R.id.rv_target_root, intent);
        }
        TargetActionActivity activity = open(TargetActionActivity.class);
        // The operation dialog does not exist yet when the activity first opens, so the helper
        // polls until it is set.
        waitFor(() -> activity.operationDialog != null);
        return activity;
    }

    private static void fill(Dialog dialog, int[] ids, String... texts) {
        // Sets the text at each index on the EditText with the id at the same index, so texts
        // needs at least as many entries as ids; an empty string leaves that field blank.
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(texts[i]);
        // Confirming is what saves; each step of the test ends with this click.
        dialog.findViewById(R.id.btn_target_confirm).performClick();
    }

    @Test
    public void targetIsCreatedAndItsProgressAddsUpOnTheWidget() {
        AppWidget widget = place(WidgetType.TARGET);
        // The empty widget's add button hands over a template target, which only offers "new".
        TargetItem template = new TargetItem();
        TargetActionActivity activity = openTarget(widget, template);
        // The template only offers a new target, so its log entry is hidden.
        assertEquals(View.GONE, activity.operationDialog.findViewById(R.id.target_log_entry).getVisibility());
        // On the template, confirming the operation dialog opens the create dialog filled next.
        activity.operationDialog.findViewById(R.id.btn_target_confirm).performClick();
        fill(activity.createDialog, new int[]{R.id.et_target_title, R.id.et_target_num, R.id.et_target_unit, R.id.et_target_encourage},
                "读完一本书", "300", "页", "");
        List<TargetData> shown = rowData(TargetService.class, widget);
        assertEquals(1, shown.size());
        TargetItem target = shown.get(0).getTargetItem();
        // The encourage field was left blank, so the saved target holds the text shown here in its
        // place, and its current amount starts at 0.
        assertEquals(Arrays.asList("读完一本书", 300L, "页", "加油！", 0L),
                Arrays.asList(target.getTitle(), target.getTargetNum(), target.getUnit(), target.getEncourage(), shown.get(0).getCurrentNum()));
        // The same three fields serve both progress entries, filled with different fields left
        // blank.
        int[] progress = {R.id.et_target_num, R.id.et_target_remark, R.id.et_target_date};
        activity = openTarget(widget, target);
        activity.operationDialog.findViewById(R.id.target_add_progress).performClick();
        assertTrue(activity.addProgressDialog.isShowing());
        // An amount of 30 with a remark and no date brings the current amount from 0 to 30.
        fill(activity.addProgressDialog, progress, "30", "第一章", "");
        activity = openTarget(widget, target);
        activity.operationDialog.findViewById(R.id.target_add_progress).performClick();
        // A new total instead of an amount: 75 read so far adds 45.
        fill(activity.addProgressDialog, progress, "", "", "75");
        shown = rowData(TargetService.class, widget);
        assertEquals(75, shown.get(0).getCurrentNum());
        // 75 of the target of 300 is 25 percent.
        assertEquals(25, shown.get(0).getProgress());

        // The log lists both entries; editing the target to 150 makes it half done.
        activity = openTarget(widget, target);
        activity.operationDialog.findViewById(R.id.target_log_entry).performClick();
        ListView log = (ListView) ((ViewGroup) activity.dialog.findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        // Two progress entries were added, so the log lists two rows.
        assertEquals(2, log.getCount());
        activity = openTarget(widget, target);
        activity.operationDialog.findViewById(R.id.target_update).performClick();
        fill(activity.editDialog, new int[]{R.id.et_target_num}, "150");
        // The current 75 against the new target of 150 is 50 percent.
        assertEquals(50, KindWidgets.<TargetData>rowData(TargetService.class, widget).get(0).getProgress());

        activity = openTarget(widget, target);
        activity.operationDialog.findViewById(R.id.target_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, rowData(TargetService.class, widget).size());
    }
}
