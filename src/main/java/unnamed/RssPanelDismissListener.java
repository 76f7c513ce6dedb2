package unnamed;

import android.content.DialogInterface;

import java.util.Objects;

public class RssPanelDismissListener implements DialogInterface.OnDismissListener {
    public final BasePanelView host;

    public RssPanelDismissListener(BasePanelView host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal only checks that host.holder is a non-null PanelCallbackHolder, and throws
        // otherwise.
        Objects.requireNonNull((PanelCallbackHolder) host.holder);
    }
}
