/*
 * Checks WidgetDesignActivity against widgets placed with HomeScreen.place; each test passes the
 * stored AppWidget row for the placed id in the AW_PROVIDER_WIDGET_DATA extra. The first test
 * reads the tab titles, picks a direction on the layout page and then checks three things: the
 * stored style, the views applied on the home screen and the designer's own preview. The other
 * tests rebuild the designer after recreation and open every page for each kind that has a
 * settings class. Each test uses its own widget ids and ends by destroying its controller.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WidgetType;

import start.HomeScreen;

/**
 * The designer of a placed widget: the tabs of its kind's settings class, and a changed style
 * stored and drawn on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetDesignActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void designerShowsTheKindsTabsAndSavesAChangedStyle() throws InterruptedException {
        // Robolectric's shadow of this manager later returns the views last applied to widget 31.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Places a TEXT widget under id 31 so that findByAppWidgetId(31, true) returns its stored
        // row.
        HomeScreen.place(31, WidgetType.TEXT);

        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class)
                        .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(31, true))).setup();
        WidgetDesignActivity designer = controller.get();
        // Runs the work posted during setup before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The text bubble's settings (WidgetTabsFactory): colour, font, avatar, layout, event.
        TabLayout tabs = designer.findViewById(R.id.widget_design_tabs);
        // The expected titles, in tab order; the count check fails first if the settings class
        // adds or drops a tab.
        String[] titles = {"颜色", "字体", "头像", "排版", "事件"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab uses a custom view, so its title is read from tab_layout_title rather than
            // from the tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_layout_title);
            assertEquals(titles[i], title.getText().toString());
        }

        // The layout tab: the bubble's avatar moves to the right.
        ((ViewPager) designer.findViewById(R.id.widget_design_viewpager)).setCurrentItem(3, false);
        // Page 3 is the layout tab in the list above; switching to it without animation and idling
        // builds its views, so direction_right can be found.
        shadowOf(Looper.getMainLooper()).idle();
        designer.findViewById(R.id.direction_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The right-hand direction is stored as 2 in the widget's style, read back from the
        // database.
        assertEquals(2, AppWidget.findByAppWidgetId(31, true).getWidgetStyle().getDirection());
        ViewGroup shown = (ViewGroup) shadowOf(manager).getViewFor(31);
        // In the views applied on the home screen, the avatar image must now be the last child of
        // the root.
        assertEquals(R.id.widget_chat_iv, shown.getChildAt(shown.getChildCount() - 1).getId());

        // The designer's preview, drawn in the background once the widget is redrawn, follows.
        ViewGroup preview = null;
        // Polls at most 200 times with 25 ms sleeps, about 5 s in all, and idles the main looper
        // each round so the background-drawn preview can be attached.
        for (int i = 0; i < 200 && preview == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // The preview counts only when it is contentLayout's single child and its last child
            // is the avatar, which shows the new direction.
            ViewGroup root = designer.contentLayout.getChildCount() == 1 ? (ViewGroup) designer.contentLayout.getChildAt(0) : null;
            if (root != null && root.getChildAt(root.getChildCount() - 1).getId() == R.id.widget_chat_iv) {
                preview = root;
            }
        }
        assertNotNull("preview with the avatar on the right", preview);
        // Its receiver leaves the app-wide LocalBroadcaster, which outlives this test.
        controller.pause().stop().destroy();
    }

    /** Re-created as on rotation, the designer comes back with its pages' rows. */
    @Test
    public void recreatedDesignerStillShowsItsPagesRows() {
        // Id 35 keeps this widget apart from those placed in the other tests.
        HomeScreen.place(35, WidgetType.TEXT);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class)
                        .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(35, true))).setup();
        ((ViewPager) controller.get().findViewById(R.id.widget_design_viewpager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds a new one from its saved state, as a
        // configuration change does; controller.get() then returns the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WidgetDesignActivity designer = controller.get();
        // The layout tab, open before, still offers its direction rows.
        ((ViewPager) designer.findViewById(R.id.widget_design_viewpager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("direction rows of the layout tab", designer.findViewById(R.id.direction_right));
        controller.pause().stop().destroy();
    }

    /** Each kind's settings class builds its pages in the designer without an error. */
    @Test
    public void everyKindsDesignerBuildsItsTabs() {
        // The pre-increment gives the first kind id 41 and each later kind the next id, so every
        // placed widget has its own row.
        int id = 40;
        for (WidgetType type : WidgetType.values()) {
            // Kinds without a settings class, and the NULL and END markers, are skipped because no
            // designer is built for them.
            if (type.settingsClass == null || type == WidgetType.NULL || type == WidgetType.END) continue;
            HomeScreen.place(++id, type);
            ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class,
                    new Intent(app, WidgetDesignActivity.class)
                            .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(id, true))).setup();
            ViewPager pager = controller.get().findViewById(R.id.widget_design_viewpager);
            // Visits every page so that each page's views get built; an exception thrown here
            // fails the test for that kind.
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TabLayout tabs = controller.get().findViewById(R.id.widget_design_tabs);
            assertTrue(type + " has tabs", tabs.getTabCount() > 0);
            // Each designer is destroyed before the next kind is placed.
            controller.pause().stop().destroy();
        }
    }
}
