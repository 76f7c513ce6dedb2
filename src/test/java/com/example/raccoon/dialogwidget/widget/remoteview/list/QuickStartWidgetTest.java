/*
 * Tests the quick-start widget through its list service, its shortcut editor and the designer's
 * icon-size bar. The editor is built as a real activity from the intent the designer started for a
 * result, its result is handed back to the designer with receiveResult, and settle lets the widget
 * reload before its rows are read. Each test saves a LoginInfo before building the designer, and
 * Launcher.closeAll ends the designers afterwards.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.factory;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.layOut;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designItem;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.QuickStartEditActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import unnamed.QuickStartRemoteView;
import unnamed.ShortcutAppRegistry;
import unnamed.WidgetType;

/** B14: the quick-start grid holds the shortcuts kept in its editor, in order, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class QuickStartWidgetTest {

    @Before
    public void runTasksInOrder() {
        // AsyncTask work runs on the calling thread as soon as it is executed, so loads finish
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        // Ends the designers this test opened so none of them takes the next test's widget for its
        // own.
        Launcher.closeAll();
    }

    /**
     * The grid is laid out first because findViewHolderForAdapterPosition returns null for a
     * position that has no bound view yet.
     */
    private static void tap(RecyclerView grid, int position) {
        layOut(grid).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void gridHoldsTheShortcutsKeptInTheEditorAndATapOpensOne() {
        AppWidget widget = place(WidgetType.QUICK_START);
        // A new widget offers every shortcut.
        assertEquals(ShortcutAppRegistry.apps.size(), factory(QuickStartService.class, widget).getCount());

        // Saved to the database before the designer is built, so it is there while the designer
        // and the editor run.
        LoginInfo login = new LoginInfo();
        login.setUserId("7");
        login.setVipExpiryDate("0");
        login.save();
        WidgetDesignActivity designer = designer(widget);
        designItem(designer, R.id.quick_start_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(designer).getNextStartedActivityForResult();
        QuickStartEditActivity editor = Robolectric.buildActivity(QuickStartEditActivity.class, started.intent).setup().get();
        // Dropping all but the last kept one, then taking the first dropped one back, puts it last.
        while (editor.selectedItems.size() > 1) {
            // Each tap on the first kept tile moves it out of the kept list, so the loop stops
            // once one tile is left.
            tap(editor.selectedRecycler, 0);
        }
        tap(editor.availableRecycler, 0);
        // Saving through the menu is what sets the editor's result intent, which is read on the
        // next line.
        editor.onMenuItemClick(new RoboMenuItem(R.id.menu_item_save));
        // Delivers the editor's result to the designer as the system would on return.
        shadowOf(designer).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        settle();
        // Two titles are expected: the one tile left kept, then the tile taken back, which went to
        // the end.
        assertEquals(Arrays.asList("支·惠支付", "支·扫一扫"), texts(QuickStartService.class, widget, R.id.item_shortcut_title));

        // The first row is cast to read its data, which is put into the click intent as the
        // widget's own tap would carry it.
        QuickStartRemoteView shortcut = (QuickStartRemoteView) factory(QuickStartService.class, widget).getViewAt(0);
        shortcut.onIconClick(R.id.popup_item_root, new Intent().putExtra("QUICK_START_ITEM_DATA", shortcut.data));
        // The tap opens this activity first, and it then starts the shortcut's own URI, read from
        // its next started activity.
        DrawboardActivity passThrough = KindWidgets.open(DrawboardActivity.class);
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=68687009"), shadowOf(passThrough).getNextStartedActivity().getData());
    }

    @Test
    public void editorTapActsOnTheDraggedTileAndIconSizeLabelFollowsTheBar() {
        AppWidget widget = place(WidgetType.QUICK_START);
        LoginInfo login = new LoginInfo();
        login.setUserId("7");
        login.setVipExpiryDate("0");
        login.save();
        WidgetDesignActivity designer = designer(widget);
        // The icon-size bar runs inverted: moved to 7, it reads size 9 - 7.
        SeekBar sizeBar = (SeekBar) designItem(designer, R.id.appConfigBar);
        sizeBar.setProgress(7);
        // The size label is the text_title view next to the bar inside the bar's parent.
        assertEquals("2", ((TextView) ((View) sizeBar.getParent()).findViewById(R.id.text_title)).getText().toString());

        designItem(designer, R.id.quick_start_edit).performClick();
        QuickStartEditActivity editor = Robolectric.buildActivity(QuickStartEditActivity.class,
                shadowOf(designer).getNextStartedActivityForResult().intent).setup().get();
        // The first kept tile dragged onto the second; a tap on the first place then drops the tile now shown there.
        String second = editor.selectedItems.get(1).title;
        RecyclerView kept = layOut(editor.selectedRecycler);
        QuickStartEditActivity.ItemDragCallback drag = editor.new ItemDragCallback();
        RecyclerView.ViewHolder dragged = kept.findViewHolderForAdapterPosition(0);
        // onMove swaps the tiles at positions 0 and 1, and clearView ends the drag as a drop
        // would.
        drag.onMove(kept, dragged, kept.findViewHolderForAdapterPosition(1));
        drag.clearView(kept, dragged);
        tap(kept, 0);
        // The tapped tile is appended to the end of the available list, so matching the last title
        // shows the tap acted on the tile moved into the first place.
        assertEquals(second, editor.availableItems.get(editor.availableItems.size() - 1).title);
    }
}
