package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

import java.util.List;
import java.util.Objects;

public class ResetConfirmListener implements View.OnClickListener {
    public final WidgetTypeAdapter host;
    public final int position;

    public ResetConfirmListener(WidgetTypeAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WidgetTypeAdapter.Callback callback = host.source;
        int index = position;
        ResumeItemCallback itemCallback = (ResumeItemCallback) callback;
        ResumeWidgetActivity activity = itemCallback.owner.this$0;
        List list = itemCallback.items;
        int state = ResumeWidgetActivity.state;
        Objects.requireNonNull(activity);
        AlertDialogBuilderHolder.Builder builder = new AlertDialogBuilderHolder.Builder(activity);
        AlertController.AlertParams params = builder.params;
        params.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww = "\u786e\u8ba4\u6062\u590d\u8be5\u914d\u7f6e\uff1f";
        CancelRestoreListener cancelListener = new CancelRestoreListener(activity);
        params.Wwwwwwwwwwwwwwwwwwwwwwwwww = "\u53d6\u6d88";
        params.Wwwwwwwwwwwwwwwwwwwwwwwww = cancelListener;
        DeleteConfigListener deleteListener = new DeleteConfigListener(activity, list, index);
        params.Wwwwwwwwwwwwwwwwwwwwwwww = "\u5220\u9664";
        params.Wwwwwwwwwwwwwwwwwwwwwww = deleteListener;
        ConfirmRestoreListener confirmListener = new ConfirmRestoreListener(activity, list, index);
        params.Wwwwwwwwwwwwwwwwwwwwwwwwwwww = "\u786e\u8ba4";
        params.Wwwwwwwwwwwwwwwwwwwwwwwwwww = confirmListener;
        builder.show();
    }
}
