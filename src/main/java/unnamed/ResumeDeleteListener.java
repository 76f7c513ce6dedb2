/*
 * When the dialog button is clicked, deletes the AppWidget at a position fixed at construction. It
 * then closes the dialog and has the activity reload its widget list.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.List;

public class ResumeDeleteListener implements DialogInterface.OnClickListener {

    public final ResumeWidgetActivity activity;
    public final List widgets;
    public final int position;

    public ResumeDeleteListener(ResumeWidgetActivity resumeWidgetActivity, List list, int position) {
        this.activity = resumeWidgetActivity;
        this.widgets = list;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AppWidget) widgets.get(position)).delete();
        dialog.dismiss();
        ResumeWidgetActivity activity = this.activity;
        int i = ResumeWidgetActivity.defaultIndex;
        activity.loadWidgets();
    }
}
