/*
 * Compile-time mirror of appcompat 1.2.0's androidx.appcompat.app.AlertController, declared public so
 * that javac accepts the first commit's `AlertController.AlertParams` (a public nested class of a
 * package-private one). It is compiled only onto javac's boot class path (pom.xml); it is never put
 * in target/classes: at run time appcompat's own class and its public AlertParams are used.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public int mIconId;
        public Drawable mIcon;
        public CharSequence mTitle;
        public View mCustomTitleView;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public boolean mCancelable;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public CharSequence[] mItems;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
        public int mViewLayoutResId;
        public View mView;
        public boolean[] mCheckedItems;
        public boolean mIsMultiChoice;
        public boolean mIsSingleChoice;
        public int mCheckedItem;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        public boolean mForceInverseBackground;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
