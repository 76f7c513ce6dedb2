package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class CancelClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public CancelClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.operationDialog.dismiss();
        activity.finish();
    }
}
