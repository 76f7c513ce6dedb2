/*
 * Shows a dialog that collects a title and a target date, then hands both to an OnSaveListener.
 * The constructor inflates the custom layout into the builder params. show() builds and displays
 * the dialog, and only then wires the neutral, positive and negative buttons, because they are
 * read from the shown dialog. The neutral button opens a date picker that stores the chosen day in
 * targetTime, and the positive button validates the input before calling onConfirm. listener must
 * be set before show() is used, since every handler calls it without a null check.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class TargetTimeDialog  extends AlertDialogBuilderHolder.BaseDialog {
    public EditText titleEdit;
    public TextView timeText;

    public Button dateButton;
    public Button confirmButton;
    public Button cancelButton;

    /**
     * Epoch milliseconds of local midnight on the picked day. A value of 0 means nothing has been
     * picked yet, and confirm rejects it.
     */
    public long targetTime;

    public interface OnSaveListener{
        void onCancel(AlertDialogBuilderHolder dialog, EditText title, long targetTime);
        void onConfirm(AlertDialogBuilderHolder dialog, EditText title, long targetTime);
        void onDismiss(DialogInterface dialog);
    }

    public OnSaveListener listener;
    public AlertDialogBuilderHolder dialog;

    public TargetTimeDialog(Context context) {
        super(context);
        //装载自定义布局
        View view = View.inflate(context, R.layout.dialog_target_time, null);
        titleEdit = view.findViewById(R.id.title_edit);
        timeText = view.findViewById(R.id.time_text);
        timeText.setText("目标时间：（未选取）");
        params.mForceInverseBackground = true;
        params.mView = view;
    }

    public void show(){
        dialog = createDialog();
        dialog.show();
        dateButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // These handlers never dismiss the dialog themselves. onConfirm and onCancel receive the
        // dialog so the listener can decide whether to close it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is checked before the title, so when both are missing only the date
                // prompt appears.
                if(targetTime==0) {
                    Toast.makeText(params.mContext,"请选取目标时间",Toast.LENGTH_SHORT).show();
                }
                else if(TextUtils.isEmpty(titleEdit.getText().toString())){
                    Toast.makeText(params.mContext,"请填写标题",Toast.LENGTH_SHORT).show();
                }
                else {
                    listener.onConfirm(dialog, titleEdit, targetTime);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(dialog, titleEdit, targetTime);
            }
        });
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(params.mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar's, so they pass through
                        // unchanged. The time is set to 00:00:00 and the milliseconds are cleared,
                        // because set() keeps the milliseconds of the current instant, which would
                        // make two picks of the same day differ.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        targetTime = calendar.getTime().getTime();
                        timeText.setText("目标时间："+ DateUtils.formatDateTime(params.mContext, targetTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });
    }
}
