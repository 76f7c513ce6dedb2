package unnamed;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity.Host;

import java.util.List;

/**
 * Widget type listener bound to a resume-widget host and a list.
 */
public class ResumeWidgetConfig implements WidgetTypeSelector.WidgetTypeListener {

    public final Host activity;
    /**
     * Raw List, so its elements are not type-checked here.
     */
    public final List  widgetIds;

    public ResumeWidgetConfig(Host widgetIds, List mgr) {
        this.activity = widgetIds;
        this.widgetIds = mgr;
    }

}
