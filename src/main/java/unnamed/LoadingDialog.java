/*
 * Builds a small dialog in code, with no layout resource: a spinner and a text line side by side,
 * with no title. Callers set the text through messageView before or after showing it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Progress dialog shown while a {@link DialogHolder} task runs: a spinner and a message line.
 */
public class LoadingDialog extends AppCompatDialog {
    public final TextView messageView;

    /**
     * The title feature must be requested before setContentView. pad is 24 dp in pixels, for
     * example 48 at density 2.0.
     */
    public LoadingDialog(Context context) {
        super(context);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        root.addView(messageView);
        setContentView(root);
    }
}
