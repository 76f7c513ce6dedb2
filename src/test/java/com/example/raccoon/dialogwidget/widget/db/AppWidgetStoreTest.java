package com.example.raccoon.dialogwidget.widget.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A placed widget's row, stored by AppWidget.save with its style and feature, is found again by the
 * app's own finders; design changes written by update read back, a change back to 0 included.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetStoreTest {

    @Test
    public void savedWidgetIsFoundWithItsStyleAndFeature() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(42);
        widget.setAppWidgetType(3);
        assertTrue(widget.save());

        AppWidget found = AppWidget.findByAppWidgetId(42, true);
        assertEquals(widget.getId(), found.getId());
        assertEquals(3, found.getAppWidgetType());
        // The bubble colour goes to an encrypted column and must read back as set.
        assertEquals("#e0f2f1", found.getWidgetStyle().getBubbleColor());
        assertEquals(Gravity.CENTER_VERTICAL, found.getWidgetStyle().getGravity());
        assertEquals(widget.getWidgetFeature().getTodoId(), found.getWidgetFeature().getTodoId());
        assertNull(AppWidget.findByAppWidgetId(42, false).getWidgetStyle());
        assertTrue(AppWidget.isExistByAppWidgetId(42));

        AppWidget twin = new AppWidget();
        twin.setAppWidgetId(42);
        assertFalse(twin.save());
    }

    @Test
    public void designChangesAreWrittenByUpdate() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(7);
        widget.save();
        WidgetStyle style = widget.getWidgetStyle();
        style.setMarquee(1);
        style.setFontSize(18);
        style.update(style.getId());
        style.setMarquee(0);
        style.update(style.getId());

        WidgetStyle stored = AppWidget.findByAppWidgetId(7, true).getWidgetStyle();
        assertEquals(0, stored.getMarquee());
        assertEquals(18, stored.getFontSize());
    }
}
