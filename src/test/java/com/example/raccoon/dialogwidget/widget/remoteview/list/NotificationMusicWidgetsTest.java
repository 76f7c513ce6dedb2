/*
 * Exercises two list widgets: a notification box fed by calling its listener service's
 * onNotificationPosted directly, and a music widget that reads a media session controller added to
 * the shadowed MediaSessionManager. Widgets are placed and redrawn through Launcher, whose settle
 * runs the queued updates and started services, and results are read either from the list
 * service's rows through KindWidgets or from the view the shadowed AppWidgetManager holds for the
 * widget id. The music tests keep a fixed order: pick the player in the designer, grant
 * notification access, create MusicListenerService, add the controller, then redraw. Static state
 * that outlives a test is cleared after each one.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.factory;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.row;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designItem;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.install;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.pickApp;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.redraw;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.settle;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.shown;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.ISessionController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.widget.service.widget.NotificationBoxListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.NotificationRemoteViews;
import unnamed.WidgetListFactory;
import unnamed.WidgetType;

/**
 * B12: the notification box lists what is posted to its listener and opens or drops an entry; the
 * music widget follows the picked player's media session and its buttons drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMusicWidgetsTest {

    /**
     * AsyncTask work then runs on the calling thread as soon as it is executed, so a load started
     * by a tap or a redraw has finished before the next assertion.
     */
    @Before
    public void runTasksInOrder() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stop() {
        // Ends the services and designers Launcher started, so an open designer cannot take the
        // next test's widget for its own.
        Launcher.closeAll();
        // The cached item list is static; without clearing it, rows loaded in one test would still
        // be listed in the next.
        WidgetListFactory.cachedItems.clear();
        // These two fields are static and would outlive the test, so the next test's service would
        // meet this test's session manager and component.
        MusicListenerService.sessionManager = null;
        MusicListenerService.componentName = null;
    }

    /**
     * Writes the component as the only entry of the secure setting that lists enabled notification
     * listeners; the first test shows the app asking for access before this call and acting on the
     * tap after it.
     */
    private static void grantNotificationAccess(Class<?> listener) {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app(), listener).flattenToString());
    }

    /**
     * The package is passed as both package and op package, with no tag and this process's uid and
     * user; the notification key the box matches on is built from these fields, so the same
     * arguments always yield the same key.
     */
    private static StatusBarNotification posted(String pkg, int id, String title, CharSequence text, long time, PendingIntent open) {
        Notification notification = new Notification.Builder(app(), "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).setContentIntent(open).build();
        return new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), time);
    }

    /** A controller of com.example.player's session; the player's side of it records the commands its controller hands it. */
    private static MediaController player(List<String> commands) {
        // The proxy implements the session interface: a call named play, pause, next or previous
        // is appended to commands, and every call returns a zero value or null.
        ISessionController session = (ISessionController) Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    if (Arrays.asList("play", "pause", "next", "previous").contains(method.getName())) commands.add(method.getName());
                    Class<?> type = method.getReturnType();
                    // A proxy returning null for a method with a primitive return type throws when
                    // the result is unboxed, so boolean, int and long get false, 0 and 0L.
                    return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
                });
        MediaController player = new MediaController(app(), new MediaSession.Token(Process.myUid(), session));
        // The controller reports the package installed and picked in the designer, so the widget
        // can match this session to its chosen player.
        shadowOf(player).setPackageName("com.example.player");
        return player;
    }

    /**
     * Posted at 1000, 2000 and 3000; the expected lists put the 2000 entry before the 1000 one,
     * and the 3000 one is absent because it carries the app's own package.
     */
    @Test
    public void boxListsPostedNotificationsNewestFirstAndOpensOrDropsOne() {
        AppWidget widget = place(WidgetType.NOTIFICATION_BOX);
        NotificationBoxListenerService listener = Robolectric.buildService(NotificationBoxListenerService.class).create().get();
        PendingIntent order = PendingIntent.getActivity(app(), 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://food.example/order/1")), PendingIntent.FLAG_IMMUTABLE);
        StatusBarNotification food = posted("com.example.food", 1, "外卖", "骑手已取餐", 1000, order);
        listener.onNotificationPosted(food);
        listener.onNotificationPosted(posted("com.example.sms", 2, "短信", "验证码 1234", 2000, null));
        // The app's own notifications are not collected.
        listener.onNotificationPosted(posted(app().getPackageName(), 3, "会话微件", "运行中", 3000, null));
        // Lets the update queued by the posts reach the list service so it reloads before the rows
        // are read.
        settle();
        assertEquals(Arrays.asList("短信", "外卖"), texts(NotificationBoxService.class, widget, R.id.message_box_card_title));
        assertEquals(Arrays.asList("验证码 1234", "骑手已取餐"), texts(NotificationBoxService.class, widget, R.id.message_box_card_content));

        // Without notification access a tap asks for it.
        Intent tap = new Intent().putExtra("notificationKey", food.getKey());
        // The tap carries only the entry's key; with no listener granted, the widget starts the
        // listener settings screen instead of opening the entry.
        new NotificationRemoteViews(app(), widget).onIconClick(R.id.message_box_card_click, tap);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app()).getNextStartedActivity().getAction());

        grantNotificationAccess(NotificationBoxListenerService.class);
        // With access granted the same tap fires the entry's content intent, so the next started
        // activity is the VIEW intent with the order URI.
        new NotificationRemoteViews(app(), widget).onIconClick(R.id.message_box_card_click, tap);
        assertEquals(Uri.parse("https://food.example/order/1"), shadowOf(app()).getNextStartedActivity().getData());
        // The close view drops the entry with that key; after settle only the other entry is
        // listed.
        new NotificationRemoteViews(app(), widget).onIconClick(R.id.message_box_card_close, tap);
        settle();
        assertEquals(Collections.singletonList("短信"), texts(NotificationBoxService.class, widget, R.id.message_box_card_title));
    }

    @Test
    public void musicShowsThePickedPlayersTrackAndItsButtonsDriveThePlayer() {
        install("com.example.player", "播放器");
        AppWidget widget = place(WidgetType.MUSIC);
        // Before any app is picked the message view asks for one.
        assertEquals("请选取音乐APP", text(shown(widget), R.id.music_msg));
        WidgetDesignActivity designer = designer(widget);
        // Clicking the app item makes the designer start the app list for a result, which pickApp
        // finishes by choosing the installed player.
        designItem(designer, R.id.music_app_wrapper).performClick();
        pickApp(designer, "播放器");

        List<String> commands = new ArrayList<>();
        MediaController player = player(commands);
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "晴天")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "周杰伦").build());
        // The state is playing, so the play button sends pause; that is why pause, not play, is
        // the first recorded command.
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        grantNotificationAccess(MusicListenerService.class);
        Robolectric.buildService(MusicListenerService.class).create();
        shadowOf((MediaSessionManager) app().getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        // The redraw makes the widget read the controller that was just added.
        redraw(widget);
        assertEquals("晴天 - 周杰伦", text(shown(widget), R.id.music_msg));

        // Buttons are clicked in play, next, previous order with a settle after each, so the
        // commands are recorded in that same order.
        for (int button : new int[]{R.id.play_music, R.id.next_music, R.id.prev_music}) {
            shown(widget).findViewById(button).performClick();
            settle();
        }
        assertEquals(Arrays.asList("pause", "next", "previous"), commands);
    }

    @Test
    public void boxShowsStyledTextAndKeepsTheRowsItLoadedWhenAnotherArrives() {
        AppWidget widget = place(WidgetType.NOTIFICATION_BOX);
        NotificationBoxListenerService listener = Robolectric.buildService(NotificationBoxListenerService.class).create().get();
        // Styled text, as Notification.Builder keeps it, shows as its characters.
        SpannableStringBuilder styled = new SpannableStringBuilder("快递已到").append("驿站", new StyleSpan(Typeface.BOLD), 0);
        listener.onNotificationPosted(posted("com.example.parcel", 1, "快递", styled, 1000, null));
        settle();
        assertEquals(Collections.singletonList("快递已到驿站"), texts(NotificationBoxService.class, widget, R.id.message_box_card_content));

        // One posted after the list loaded waits for the next load; every loaded row still builds.
        RemoteViewsService.RemoteViewsFactory rows = factory(NotificationBoxService.class, widget);
        listener.onNotificationPosted(posted("com.example.sms", 2, "短信", "验证码 1234", 2000, null));
        // The second post does not reach the factory's loaded list, which keeps one row until the
        // next load.
        assertEquals(1, rows.getCount());
        // Building the last loaded row checks that a post arriving between loads leaves the loaded
        // rows usable.
        row(rows, rows.getCount() - 1);
    }

    @Test
    public void twoMusicWidgetsOnOnePlayerBothFollowItsNextTrack() {
        install("com.example.player", "播放器");
        // Launcher gives each placed widget the next id, so the two widgets are distinct.
        List<AppWidget> widgets = Arrays.asList(place(WidgetType.MUSIC), place(WidgetType.MUSIC));
        for (AppWidget widget : widgets) {
            WidgetDesignActivity designer = designer(widget);
            designItem(designer, R.id.music_app_wrapper).performClick();
            // Each widget gets its own designer and picks the same player.
            pickApp(designer, "播放器");
        }
        MediaController player = player(new ArrayList<>());
        grantNotificationAccess(MusicListenerService.class);
        Robolectric.buildService(MusicListenerService.class).create();
        shadowOf((MediaSessionManager) app().getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        for (AppWidget widget : widgets) redraw(widget);

        // The player moves on to the next track: each widget on it shows the new one.
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "稻香")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "周杰伦").build());
        // Runs the redraws the callback queued, so both widgets have updated before their text is
        // read.
        settle();
        for (AppWidget widget : widgets) assertEquals("稻香 - 周杰伦", text(shown(widget), R.id.music_msg));
    }
}
