/*
 * Builds a dialog with a single text field and routes its three buttons and its dismissal to a
 * listener. The constructor inflates the input layout into the builder params; show then creates
 * and shows the dialog, and only afterwards fetches the buttons and sets their click handlers, so
 * the listener, not the default button behaviour, decides whether the dialog closes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;

public class SingleInputDialog extends AlertDialogBuilderHolder.BaseDialog {

	public EditText input;
	public Button neutralButton;
	public Button positiveButton;
	public Button negativeButton;
	public AlertDialogBuilderHolder dialog;
	public InputDialogListener listener;

	public interface InputDialogListener {

		void onPositiveClick(AlertDialogBuilderHolder dialog, EditText input);

		void onNegativeClick(AlertDialogBuilderHolder dialog, EditText input);

		void onNeutralClick(AlertDialogBuilderHolder dialog, EditText input);

		void onDismiss(DialogInterface dialog);
	}

	public SingleInputDialog(Context context) {
		super(context);

		View view = View.inflate(context, R.layout.dialog_input, null);
		input = view.findViewById(R.id.et_dialog_input);

		params.mForceInverseBackground = true;
		params.mView = view;
	}


	/**
	 * listener must be set before any button is clicked or the dialog is dismissed, since every
	 * handler calls it without a null check.
	 */
	public void show() {
		dialog = createDialog();
		dialog.show();

		// Buttons are fetched only after show, because the dialog's views are created when it is
		// shown.
		neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
		positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPositiveClick(dialog, input);
			}
		});

		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNegativeClick(dialog, input);
			}
		});

		neutralButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onNeutralClick(dialog, input);
			}
		});

		// The listener receives the dismissed dialog interface, not the holder stored in the
		// field.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDismiss(dialog);
			}
		});
	}
}
