package unnamed;

import android.app.AlertDialog;
import android.os.Handler;

/** A shown platform dialog and the handler whose what-1 messages belong to it; DismissDialogTask closes both. */
public class DialogHost {
    public AlertDialog dialog;
    public Handler handler;
}
