package start;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.robolectric.RuntimeEnvironment;

import unnamed.WidgetType;

/** The launcher's part under Robolectric: a widget id bound to its provider, as a launcher binds it. */
public final class HomeScreen {

    public static void bind(Class<? extends AppWidgetProvider> provider, int id) {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(id, info);
    }

    /** Bound to FrameWorkWidget, with its row stored as the kind picker stores the kind. */
    public static AppWidget place(int id, WidgetType kind) {
        bind(FrameWorkWidget.class, id);
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(id);
        widget.setAppWidgetType(kind.index);
        widget.save();
        return widget;
    }

    private HomeScreen() {
    }
}
