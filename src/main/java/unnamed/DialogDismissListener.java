/*
 * Click listener that dismisses the host panel's dialog, after first checking that the host's
 * holder is a non-null PanelCallbackHolder.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.util.Objects;

public class DialogDismissListener implements View.OnClickListener {
    public final BasePanelView host;

    public DialogDismissListener(BasePanelView basePanelView) {
        this.host = basePanelView;
    }

    @Override
    public void onClick(View view) {
        PanelCallbackHolder callbackHolder = (PanelCallbackHolder) this.host.holder;
        EditText[] inputs = this.host.inputs;
        // A null holder throws here, so the dialog stays open; a holder of another type already
        // fails at the cast above.
        Objects.requireNonNull(callbackHolder);
        this.host.dialog.dismiss();
    }
}
