/*
 * Handles the buttons of the dialog that edits the express item held by ExpressEditActivity:
 * saving its remark and number, copying the number, or deleting the record. Saves and deletes both
 * go through LitePal by the item's id, then ask FrameWorkWidget to refresh widgets of type 39 and
 * close the dialog. Dismissing the dialog finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressEditActivity;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ExpressEditListener implements InputDialog.OnInputActionListener {

	public final ExpressEditActivity activity;

	public ExpressEditListener(ExpressEditActivity act) {
		this.activity = act;
	}

	/**
	 * The first input gets the remark and the second the number, the same order onPositive reads
	 * them back.
	 */
	public void fillInputs(EditText editText2, EditText editText3) {
		editText2.setText(activity.expressItem.getRemark());
		editText3.setText(activity.expressItem.getNum());
	}

	@Override
	public void onPositive(AlertDialogBuilderHolder alertDialog, EditText editText, EditText editText2) {
		final String remark = editText.getText().toString();
		final String num = editText2.getText().toString();
		// An empty number stops here with a toast, leaving the dialog open and the record
		// unchanged; an empty remark is accepted.
		if (TextUtils.isEmpty(num)) {
			activity.showToast(StringDecoder.decodeString(-1491082668337L));
			return;
		}
		// The in-memory item is changed first, then the database row with the same id is updated
		// from it.
		activity.expressItem.setRemark(remark).setNum(num).update(activity.expressItem.getId());
		WidgetType widgetType = WidgetType.EXPRESS_LIST;
		FrameWorkWidget.sendUpdateByType(39);
		alertDialog.dismiss();
	}

	@Override
	public void onNeutral(AlertDialogBuilderHolder dialog, EditText editText, EditText editText2) {
		// The dialog stays open after copying, unlike the save and delete paths.
		PayResultActivity.Helpers.copyToClipboard(activity.expressItem.getNum());
		activity.showToast(StringDecoder.decodeString(-1516852472113L));
	}

	@Override
	public void onNegative(AlertDialogBuilderHolder dialog, EditText editText, EditText editText2) {
		LitePal.delete(ExpressItem.class, activity.expressItem.getId());
		WidgetType widgetType = WidgetType.EXPRESS_LIST;
		FrameWorkWidget.sendUpdateByType(39);
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Ends the host activity when the dialog is dismissed.
		activity.finish();
	}

}
