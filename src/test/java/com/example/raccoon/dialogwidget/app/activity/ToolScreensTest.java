/*
 * Exercises the tool screens under Robolectric. Each test either calls a static launcher or builds
 * an activity from a crafted intent. It then reads what the shadowed application recorded: started
 * activities and services, broadcasts, toasts, the clipboard and LitePal rows. openStarted
 * consumes the recorded start, checks its target class and builds that activity from it, so a
 * static start call has to come first. The colour-card tests share the ColorCapture table, and the
 * first one asserts exactly one stored row, so each test deletes the rows it created. The
 * accessibility test sets a static flag on WeChatAccessibilityService and clears it again in a
 * finally block.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.ColorCapture;
import com.example.raccoon.dialogwidget.widget.service.widget.WeChatAccessibilityService;
import com.example.raccoon.dialogwidget.widget.service.widget.WeChatQRService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import unnamed.MdGroups;
import unnamed.QuickStartItem;

/** D1 colour groups, D2 shared colour cards, D3 Drawboard, D5 WeChat's scanner through accessibility, D6 demo edit. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    /**
     * Robolectric's application for the current test; shadowOf(app) exposes the recorded activity
     * starts, service starts and broadcasts that the tests drain one by one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of the first item of the primary clip from App.appContext's clipboard; with
     * no clip set, getPrimaryClip returns null and this throws.
     */
    private static String clipText() {
        ClipboardManager cm = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Opens the screen that the app asked for last. */
    private <T extends android.app.Activity> T openStarted(Class<T> type) {
        // getNextStartedActivity removes the intent it returns from the recorded starts, so each
        // call consumes one start; the class-name check fails early if a different screen was
        // started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist for the
        // clicks that follow.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void colourGroupIsShownAndCodeCopied() {
        // start() only records a start; the screen exists once openStarted builds it from that
        // intent.
        MdColorActivity.start();
        MdColorActivity activity = openStarted(MdColorActivity.class);
        // One group card per entry of MdGroups.groups, so the count shows that no group was
        // skipped or added twice.
        assertEquals(MdGroups.groups.size(), activity.groupContainer.getChildCount());
        // third group card: purple
        activity.groupContainer.getChildAt(2).findViewById(R.id.list_item_group_md_color).performClick();
        // The group click fills listView with that group's colours; populateItems makes the
        // ListView create its row views without a real layout pass.
        ListView list = activity.listView;
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.list_item_md_color_link).performClick();
        // The expected code comes from the same MdGroups entry, so the test follows the data
        // instead of hard-coding a colour.
        String first = MdGroups.groups.get("purple").mdColors.get(0).getValue();
        assertEquals(first, clipText());
        // The toast must show its fixed prefix followed by exactly the copied code.
        assertEquals("已复制颜色代码：" + first, ShadowToast.getTextOfLatestToast());
    }

    private static Intent colourCard(String name) {
        // The JSON is built by string concatenation, so name must not contain quotes or
        // backslashes; Uri.encode keeps the whole payload inside the single data query parameter.
        String json = "{\"data\":{\"name\":\"" + name + "\",\"colors\":[\"#112233\",\"#445566\",\"#778899\",\"#AABBCC\",\"#DDEEFF\"]}}";
        return new Intent(Intent.ACTION_VIEW, Uri.parse("dialogwidget://color?data=" + Uri.encode(json)));
    }

    @Test
    public void sharedColourCardIsStoredOnceAndListed() {
        ColorShareActivity shared = Robolectric.buildActivity(ColorShareActivity.class, colourCard("Sea")).setup().get();
        // The stored rows are read only after waitFor has reported the adapter set.
        assertTrue(SettingsThemeTest.waitFor(() -> shared.colorList.getAdapter() != null));
        // the same card shared again is not stored twice
        ColorShareActivity again = Robolectric.buildActivity(ColorShareActivity.class, colourCard("Sea")).setup().get();
        assertTrue(SettingsThemeTest.waitFor(() -> again.colorList.getAdapter() != null));
        // A single row after two identical shares means the second share of the same card is not
        // stored again; any leftover ColorCapture row would break this count.
        List<ColorCapture> stored = LitePal.findAll(ColorCapture.class);
        assertEquals(1, stored.size());
        assertEquals("Sea", stored.get(0).getName());

        // Built without an intent, the screen lists the cards already stored, here only Sea.
        ColorShareActivity history = Robolectric.buildActivity(ColorShareActivity.class).setup().get();
        assertTrue(SettingsThemeTest.waitFor(() -> history.colorList.getAdapter() != null));
        RecyclerView list = history.colorList;
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ColorShareActivity.ColorItemHolder row = (ColorShareActivity.ColorItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Sea", row.nameView.getText().toString());
        // Swatch index 1 is the second colour of the payload, so a tap on it copies #445566.
        row.swatches.get(1).performClick();
        assertEquals("#445566", clipText());
        // Deletes the stored card so that no row is left for later reads of the table.
        for (ColorCapture c : stored) c.delete();
    }

    @Test
    public void shortOrMissingColourCardLinksOpen() {
        // Three colours instead of the five in colourCard: such a card must still be stored and
        // listed under its name.
        String json = "{\"data\":{\"name\":\"Trio\",\"colors\":[\"#112233\",\"#445566\",\"#778899\"]}}";
        ColorShareActivity shared = Robolectric.buildActivity(ColorShareActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dialogwidget://color?data=" + Uri.encode(json)))).setup().get();
        assertTrue(SettingsThemeTest.waitFor(() -> shared.colorList.getAdapter() != null));
        RecyclerView list = shared.colorList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Trio", ((ColorShareActivity.ColorItemHolder) list.findViewHolderForAdapterPosition(0)).nameView.getText().toString());
        // Clears the table before the case without a data parameter, which passes as long as
        // building the screen throws nothing.
        for (ColorCapture c : LitePal.findAll(ColorCapture.class)) c.delete();

        // a link without its data parameter
        Robolectric.buildActivity(ColorShareActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dialogwidget://color"))).setup();
    }

    @Test
    public void drawboardUrlNoAppHandlesIsToastedAndCloses() {
        // openUrl records a start of DrawboardActivity; the view intent for the URL is fired only
        // once that activity is built.
        DrawboardActivity.openUrl("https://example.org/unhandled");
        shadowOf(app).checkActivities(true);   // a start that no installed app resolves throws
        // With activity checks on, the view intent for a URL that nothing resolves throws inside
        // the board, which catches it and finishes.
        assertTrue(openStarted(DrawboardActivity.class).isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The failure toast is sent as a broadcast carrying its message in INTENT_KEY_TOAST_MSG,
        // so the last recorded broadcast is the one checked.
        assertEquals("无法启动，可能未安装相关程序", sent.get(sent.size() - 1).getStringExtra("INTENT_KEY_TOAST_MSG"));
    }

    @Test
    public void drawboardOpensUrlsAndApps() {
        DrawboardActivity.openUrl("https://example.org/track?n=1");
        DrawboardActivity board = openStarted(DrawboardActivity.class);
        // With activity checks off, an unresolved start is simply recorded, so the view intent
        // comes right after the board's own start.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/track?n=1", view.getDataString());
        assertTrue(board.isFinishing());

        // Registers a main activity with a launcher filter for a made-up package, so the package
        // manager can resolve a launch intent for it.
        ComponentName launcher = new ComponentName("org.example.notes", "org.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        DrawboardActivity.launchApp("org.example.notes");
        openStarted(DrawboardActivity.class);
        // The launch intent must target exactly the registered main activity.
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        // A package without a registered launcher gives a finishing board and a toast broadcast
        // whose message differs from the one for the URL case.
        DrawboardActivity.launchApp("org.example.absent");
        assertTrue(openStarted(DrawboardActivity.class).isFinishing());
        assertFalse(shadowOf(app).getBroadcastIntents().isEmpty());
        Intent toast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("无法启动，可能未安装相关APP", toast.getStringExtra("INTENT_KEY_TOAST_MSG"));
    }

    /**
     * Builds the intent that DrawboardActivity reads for a quick-start tile: extra type 1, plus
     * the QuickStartItem under QUICK_START_ITEM_DATA, whose own type field picks the action.
     */
    private static Intent quickStart(int type, String url) {
        QuickStartItem item = new QuickStartItem(1, "item", url, 0);
        item.type = type;
        return new Intent().putExtra("type", 1).putExtra("QUICK_START_ITEM_DATA", item);
    }

    @Test
    public void drawboardQuickStartItems() {
        // Item type 0 opens the item's URL in a view intent.
        Robolectric.buildActivity(DrawboardActivity.class, quickStart(0, "https://example.org/")).setup();
        assertEquals("https://example.org/", shadowOf(app).getNextStartedActivity().getDataString());
        // Type 1 with a scheme URL must target the fixed package named in the assertion, not
        // whatever app resolves the scheme.
        Robolectric.buildActivity(DrawboardActivity.class, quickStart(1, "alipays://platformapi/startapp")).setup();
        assertEquals("com.eg.android.AlipayGphone", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Type 3 needs no URL: it starts the LauncherUI activity with the scanner-shortcut extra
        // set to true.
        Robolectric.buildActivity(DrawboardActivity.class, quickStart(3, null)).setup();
        Intent scanner = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", scanner.getComponent().getClassName());
        assertTrue(scanner.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        // Type 22 starts no activity. It sends WeChatQRService the OPEN_QQ_QR_ACTION action, so
        // the test reads the recorded service starts.
        Robolectric.buildActivity(DrawboardActivity.class, quickStart(22, null)).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WeChatQRService.class.getName(), service.getComponent().getClassName());
        assertEquals("OPEN_QQ_QR_ACTION", service.getAction());
    }

    @Test
    public void scannerAsksForAccessibilityThenOpensWeChat() throws Exception {
        // Type 4 also goes through WeChatQRService, this time with OPEN_WECHAT_QR_ACTION; the
        // tests then run the service by hand.
        Robolectric.buildActivity(DrawboardActivity.class, quickStart(4, null)).setup();
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals("OPEN_WECHAT_QR_ACTION", request.getAction());

        // accessibility not granted: the explanation screen asks for it
        Robolectric.buildService(WeChatQRService.class, request).create().get().onHandleIntent(request);
        // onHandleIntent, called directly, runs the service's work on the test thread. With no
        // enabled accessibility service, that work starts GetAccessibilityActivity, whose dialog
        // is shown during setup.
        GetAccessibilityActivity ask = openStarted(GetAccessibilityActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must open the system accessibility settings and finish the
        // explanation screen; the idle runs the work posted on the main looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(ask.isFinishing());

        // granted: WeChat opens and the service is told to press its scanner entry; the system
        // reads what the service is sent from its manifest entry's config
        AccessibilityServiceInfo granted = new AccessibilityServiceInfo(app.getPackageManager().resolveService(
                new Intent("android.accessibilityservice.AccessibilityService").setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA), app);
        // The info is built from the app's own accessibility service entry and its meta-data, so
        // these checks hold that config to window-state events, window-content retrieval and the
        // target package.
        assertEquals(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, granted.eventTypes & AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertEquals(AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT,
                granted.getCapabilities() & AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT);
        assertTrue(java.util.Arrays.asList(granted.packageNames).contains("com.tencent.mm"));
        // Listing this info as enabled makes the service's accessibility check pass on its second
        // run.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(granted));
        try {
            Robolectric.buildService(WeChatQRService.class, request).create().get().onHandleIntent(request);
            assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The flag is static and outlives this test, so the finally block clears it even when
            // an assertion above fails.
            assertTrue(WeChatAccessibilityService.wechatMainEnabled);
        } finally {
            WeChatAccessibilityService.wechatMainEnabled = false;
        }
    }

    @Test
    public void demoEditScreenCloses() {
        DemoEditActivity demo = Robolectric.buildActivity(DemoEditActivity.class).setup().get();
        // The close button must exist in the layout and must finish the screen when clicked.
        View close = demo.findViewById(R.id.close_btn);
        assertNotNull(close);
        close.performClick();
        assertTrue(demo.isFinishing());
    }
}
