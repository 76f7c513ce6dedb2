package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class ShowEditDialogOnClick implements View.OnClickListener {
    public final TargetActionActivity activity;

    public ShowEditDialogOnClick(TargetActionActivity targetActionActivity) {
        this.activity = targetActionActivity;
    }

    @Override
    public void onClick(View view) {
        // Swaps dialogs: the edit dialog opens and the operation dialog closes.
        this.activity.editDialog.show();
        this.activity.operationDialog.dismiss();
    }
}
