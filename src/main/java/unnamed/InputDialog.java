/*
 * Shows a dialog with two text fields and forwards its three buttons and its dismissal to an
 * OnInputActionListener. The constructor inflates the layout, keeps both fields and sets the view
 * on params. show then builds the dialog, shows it, looks up the buttons and attaches click
 * handlers that pass the dialog and both fields to the listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;

public class InputDialog extends AlertDialogBuilderHolder.BaseDialog {

    public EditText confirmEdit;
    public EditText inputEdit;
    /**
     * Must be set before show and stay non-null, since every button handler and the dismiss
     * handler call it.
     */
    public OnInputActionListener listener;
    public AlertDialogBuilderHolder dialog;
    public Button neutralButton, positiveButton, negativeButton;

    public InputDialog(Context context) {
        super(context);
        View v =
                View.inflate(context, R.layout.layout_input_dialog, null);

        confirmEdit = v.findViewById(R.id.config_confirm_password);
        inputEdit = v.findViewById(R.id.config_new_password);


        params.mForceInverseBackground = true;
        params.mView = v;
    }

    public void show() {
        dialog = createDialog();
        dialog.show();

        // The buttons are looked up only after show has run, so the dialog exists when the
        // handlers are attached.
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositive(dialog, confirmEdit, inputEdit);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegative(dialog, confirmEdit, inputEdit);
            }
        });
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNeutral(dialog, confirmEdit, inputEdit);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss(dialog);
            }
        });
    }

    public interface OnInputActionListener {
        /**
         * In every button callback confirmEdit comes before inputEdit, so an implementation must
         * not swap them.
         */
        void onPositive(AlertDialogBuilderHolder dialog, EditText confirmEdit, EditText inputEdit);

        void onNegative(AlertDialogBuilderHolder dialog, EditText confirmEdit, EditText inputEdit);

        void onNeutral(AlertDialogBuilderHolder dialog, EditText confirmEdit, EditText inputEdit);

        void onDismiss(DialogInterface dialog);
    }
}
