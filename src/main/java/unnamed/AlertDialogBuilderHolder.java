/*
 * Wraps one AlertDialog behind a small facade, while BaseDialog records dialog settings in an
 * AlertController.AlertParams and copies them into a fresh AlertDialog.Builder each time
 * createDialog runs. Setters only record values, so a setter called after createDialog affects
 * only later dialogs. Because params is public, callers can also fill fields no setter covers,
 * such as mItems, mAdapter, mIsSingleChoice, mCheckedItem and mOnClickListener, which createDialog
 * reads.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

/**
 * Holds an AlertDialog built by a {@link BaseDialog} from the AlertParams its callers fill in.
 */
public class AlertDialogBuilderHolder {
    public final AlertDialog dialog;

    public AlertDialogBuilderHolder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Null until show() has run. */
    public Button getButton(int which) {
        return dialog.getButton(which);
    }

    /**
     * Sets the listener on the built dialog itself, replacing one given through
     * BaseDialog.setOnDismissListener.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /**
     * Collects the dialog's title, message, buttons, view, list and listeners in params; each
     * createDialog() builds a new AlertDialog from them.
     */
    public static class BaseDialog {
        public final AlertController.AlertParams params;

        public BaseDialog(Context context) {
            params = new AlertController.AlertParams(context);
            // Dialogs start cancelable; no setter here changes mCancelable, so only a direct write
            // to params does.
            params.mCancelable = true;
        }

        public BaseDialog setTitle(CharSequence title) {
            params.mTitle = title;
            return this;
        }

        public BaseDialog setTitle(int titleId) {
            // The resource text is resolved through the params' context at call time.
            return setTitle(params.mContext.getText(titleId));
        }

        public BaseDialog setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }

        public BaseDialog setMessage(int messageId) {
            return setMessage(params.mContext.getText(messageId));
        }

        public BaseDialog setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        public BaseDialog setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = text;
            params.mNegativeButtonListener = listener;
            return this;
        }

        public BaseDialog setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.mNeutralButtonText = text;
            params.mNeutralButtonListener = listener;
            return this;
        }

        public BaseDialog setView(View view) {
            params.mView = view;
            return this;
        }

        /**
         * Stored with the other params and attached by createDialog to every dialog it builds.
         */
        public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.mOnDismissListener = listener;
            return this;
        }

        /** Builds a new dialog from params without showing it. */
        public AlertDialogBuilderHolder createDialog() {
            AlertController.AlertParams p = params;
            // Unset titles, messages, button texts and listeners are passed on as null.
            AlertDialog.Builder builder = new AlertDialog.Builder(p.mContext)
                    .setTitle(p.mTitle)
                    .setMessage(p.mMessage)
                    .setPositiveButton(p.mPositiveButtonText, p.mPositiveButtonListener)
                    .setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener)
                    .setNeutralButton(p.mNeutralButtonText, p.mNeutralButtonListener)
                    .setCancelable(p.mCancelable)
                    .setOnDismissListener(p.mOnDismissListener);
            // A view is passed on only when one was set.
            if (p.mView != null) {
                builder.setView(p.mView);
            }
            // Only one list source is used: an item array wins over an adapter, and
            // mIsSingleChoice chooses between a radio list with mCheckedItem preselected and a
            // plain clickable list, all sharing mOnClickListener.
            if (p.mItems != null && p.mIsSingleChoice) {
                builder.setSingleChoiceItems(p.mItems, p.mCheckedItem, p.mOnClickListener);
            } else if (p.mItems != null) {
                builder.setItems(p.mItems, p.mOnClickListener);
            } else if (p.mAdapter != null && p.mIsSingleChoice) {
                builder.setSingleChoiceItems(p.mAdapter, p.mCheckedItem, p.mOnClickListener);
            } else if (p.mAdapter != null) {
                builder.setAdapter(p.mAdapter, p.mOnClickListener);
            }
            // create() builds the dialog but does not show it; the holder's show() does.
            return new AlertDialogBuilderHolder(builder.create());
        }

        /**
         * Each call builds a separate dialog, so calling it twice shows two.
         */
        public void show() {
            createDialog().show();
        }
    }
}
