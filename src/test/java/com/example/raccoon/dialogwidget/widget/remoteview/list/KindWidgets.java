package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppWidgetListItem;
import unnamed.ItemAdapter;
import unnamed.SortItemTouchCallback;
import unnamed.WidgetType;

/** What the tests of the list widget kinds share: a placed widget, its rows, its screens. */
final class KindWidgets {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A widget of this kind on the home screen, stored with its style and feature. */
    static AppWidget place(WidgetType type) {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(shadowOf(AppWidgetManager.getInstance(app())).createWidget(FrameWorkWidget.class, R.layout.appwidget_doraemon));
        widget.setAppWidgetType(type.index);
        widget.save();
        return widget;
    }

    /** The list factory the widget's RemoteViewsService hands the launcher, loaded. */
    static RemoteViewsService.RemoteViewsFactory factory(Class<? extends RemoteViewsService> service, AppWidget widget) {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service).create().get()
                .onGetViewFactory(new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    static View row(RemoteViewsService.RemoteViewsFactory factory, int position) {
        return factory.getViewAt(position).apply(app(), new FrameLayout(app()));
    }

    /** The text of one view in each row the widget lists, in order. */
    static List<String> texts(Class<? extends RemoteViewsService> service, AppWidget widget, int viewId) {
        RemoteViewsService.RemoteViewsFactory factory = factory(service, widget);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            texts.add(((TextView) row(factory, i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /**
     * What each row the widget lists shows (its data), in order: for rows whose colour calls use
     * RemoteViews methods named by hidden strings, which no view can apply.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> rowData(Class<? extends RemoteViewsService> service, AppWidget widget) {
        RemoteViewsService.RemoteViewsFactory factory = factory(service, widget);
        List<T> data = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            data.add(((AppWidgetListItem<T>) factory.getViewAt(i)).data);
        }
        return data;
    }

    /** Opens the screen the app has just started, as the system would. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent started = shadowOf(app()).getNextStartedActivity();
        if (!screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started.getComponent());
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Types into the input dialog on screen (its fields in order) and presses a button. */
    static void answer(int button, String... texts) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] fields = texts.length == 1 ? new int[]{R.id.et_dialog_input}
                : new int[]{R.id.config_confirm_password, R.id.config_new_password};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(texts[i]);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the kind's sort screen for the widget, drags its first row below the second and saves. */
    static void dragFirstDownAndSave(Class<? extends ListSortActivity> screen, AppWidget widget) {
        ListSortActivity sort = Robolectric.buildActivity(screen, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup().get();
        waitFor(() -> sort.sortList != null);
        RecyclerView list = layOut(sort.sortList);
        new SortItemTouchCallback(sort, sort.sortItems, (ItemAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        sort.onMenuItemClick(new RoboMenuItem(R.id.menu_item_save));
        waitFor(sort::isFinishing);
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Waits for work the app does off the main thread. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
