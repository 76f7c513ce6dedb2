package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.LocalBroadcaster;
import unnamed.WidgetType;

import start.StartedServices;

import start.HomeScreen;

/**
 * The launcher's and the system's side for the widget tests: a placed widget redrawn as the
 * app asks, the services it starts run in order, its designer, and apps installed to pick from.
 */
public final class Launcher {
    private static final StartedServices services = new StartedServices();
    private static final List<ActivityController<WidgetDesignActivity>> designers = new ArrayList<>();

    private static int lastId = 100;

    /** Bound on the home screen as a launcher binds it, with its kind picked. */
    static AppWidget place(WidgetType type) {
        AppWidget widget = HomeScreen.place(++lastId, type);
        redraw(widget);
        return widget;
    }

    static void redraw(AppWidget widget) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();
    }

    static View shown(AppWidget widget) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widget.getAppWidgetId());
    }

    static String text(View root, int viewId) {
        View view = root.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        return ((TextView) view).getText().toString();
    }

    /** Delivers what is queued and runs the services the app started; an IntentService's work runs here too. */
    static void settle() {
        services.settle(Duration.ofMillis(600));
    }

    /**
     * Ends the services and designers the test started. An open designer stays registered with the
     * app's static LocalBroadcaster and would take the next test's widget of the same database id
     * for its own, so each is destroyed, and the static links to this test's app are dropped.
     */
    static void closeAll() {
        services.destroyAll();
        for (ActivityController<WidgetDesignActivity> designer : designers) {
            designer.pause().stop().destroy();
        }
        designers.clear();
        WidgetDesignActivity.appWidget = null;
        LocalBroadcaster.instance = null;
    }

    static WidgetDesignActivity designer(AppWidget widget) {
        ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app(), WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
        designers.add(designer);
        return designer.get();
    }

    /** The designer on the tab that holds the item, which is returned. */
    public static View designItem(WidgetDesignActivity designer, int itemId) {
        ViewPager pager = designer.findViewById(R.id.widget_design_viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View item = pager.findViewById(itemId);
            if (item != null) return item;
        }
        throw new AssertionError("no designer item " + itemId);
    }

    /** An app with a launcher entry and an icon, as the package manager lists it. */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        packages.setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Picks the app with that label in the app list the designer opened, and confirms. */
    static void pickApp(WidgetDesignActivity designer, String label) {
        ShadowActivity.IntentForResult started = shadowOf(designer).getNextStartedActivityForResult();
        assertTrue(started.intent.getComponent().getClassName().equals(AppListActivity.class.getName()));
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, started.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.app_list_recycler);
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            KindWidgets.layOut(rows);
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (label.equals(text(rows.getChildAt(c), R.id.label))) row = rows.getChildAt(c);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no app " + label, row);
        row.findViewById(R.id.container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        shadowOf(designer).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        settle();
    }

    private Launcher() {
    }
}
