package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class FinishOnDismissListener2 implements DialogInterface.OnDismissListener
{

    public final TargetActionActivity activity;

    public FinishOnDismissListener2(TargetActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }

}
