/*
 * Drives one placed CLIPBOARD widget through a single ordered sequence. Two entries are added
 * through the add screen and read back from ClipboardService's list factory. The newest entry's
 * icon copies its text to the system clipboard, and its title opens the edit screen twice: once to
 * rename the entry and once to delete it with the neutral button. Every step reads the database
 * state the step before it left, and the copy and edit steps reuse the row id looked up after the
 * adds, so the steps cannot be reordered or run on their own.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.answer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ClipboardAddActivity;
import com.example.raccoon.dialogwidget.app.activity.ClipboardEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ClipboardItemWidget;
import unnamed.WidgetType;

/** B19: the CLIPBOARD widget's entries through its add and edit screens, and the copy icon. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardWidgetTest {

    @Test
    public void entriesAreAddedCopiedEditedAndDeleted() throws Exception {
        AppWidget widget = place(WidgetType.CLIPBOARD);
        // Each pass taps the add button, opens the add screen that tap started, types the entry
        // into the one-field dialog and confirms.
        for (String text : new String[]{"取件码 1234", "会议室 B2"}) {
            // The click intent carries the widget's database id, which the add screen needs in
            // order to store the entry under this widget.
            new ClipboardView(app(), widget).bindViewClick(R.id.clipboard_base_img_top_add,
                    new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
            open(ClipboardAddActivity.class);
            answer(DialogInterface.BUTTON_POSITIVE, text);
            // Pauses between the two adds so the entries are not created in the same millisecond;
            // the newest-first check below relies on them being told apart.
            Thread.sleep(2);
        }
        // Newest first.
        assertEquals(Arrays.asList("会议室 B2", "取件码 1234"), texts(ClipboardService.class, widget, R.id.clip_widget_item_title));

        // The entry is found by its title rather than by position, so the copy and edit steps
        // below do not depend on the list order.
        ClipboardItem newest = LitePal.where("title = ?", "会议室 B2").findFirst(ClipboardItem.class);
        // This base intent is copied by each of the three icon clicks below, so the action set on
        // one copy never reaches the next.
        Intent click = new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM_ID", newest.getId()).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // CLICK_ICON is the copy action; it reads the entry by the id in the intent.
        new ClipboardItemWidget(app(), widget).onIconClick(R.id.clip_widget_item_icon, new Intent(click).setAction("CLICK_ICON"));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会议室 B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // CLICK_TITLE on the same entry starts the edit screen instead of copying.
        new ClipboardItemWidget(app(), widget).onIconClick(R.id.clip_widget_item_title, new Intent(click).setAction("CLICK_TITLE"));
        open(ClipboardEditActivity.class);
        answer(DialogInterface.BUTTON_POSITIVE, "会议室 B3");
        // The renamed entry keeps its place at the top rather than being added as a new row.
        assertEquals(Arrays.asList("会议室 B3", "取件码 1234"), texts(ClipboardService.class, widget, R.id.clip_widget_item_title));

        new ClipboardItemWidget(app(), widget).onIconClick(R.id.clip_widget_item_title, new Intent(click).setAction("CLICK_TITLE"));
        open(ClipboardEditActivity.class);
        // The neutral button deletes the entry being edited and needs no text, so only the older
        // entry is left.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Collections.singletonList("取件码 1234"), texts(ClipboardService.class, widget, R.id.clip_widget_item_title));
    }
}
