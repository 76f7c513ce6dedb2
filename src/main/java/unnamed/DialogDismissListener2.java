package unnamed;

import android.content.DialogInterface;

import java.util.Objects;

public class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final DialogController host;

    public DialogDismissListener2(DialogController host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal only checks that host.callback is a non-null DialogCallback, and throws
        // otherwise.
        Objects.requireNonNull((DialogCallback) host.callback);
    }
}
