package unnamed;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

import java.util.List;

/**
 * Widget type listener bound to a resume-widget host and a list.
 */
public class ResumeWidgetConfig implements WidgetTypeAdapter.WidgetTypeListener {

    public final ResumeWidgetActivity activity;
    /**
     * Raw List, so its elements are not type-checked here.
     */
    public final List  widgetIds;

    public ResumeWidgetConfig(ResumeWidgetActivity widgetIds, List mgr) {
        this.activity = widgetIds;
        this.widgetIds = mgr;
    }

}
