package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;

public class DismissClickListener2 implements DialogInterface.OnClickListener {

    /**
     * owner is ignored; a click only dismisses the dialog it came from.
     */
    public DismissClickListener2(AppListActivity owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
