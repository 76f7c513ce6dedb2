/*
 * Lets music widgets control playback in other apps through their media sessions, and redraws them
 * when those sessions change. Because the class is a notification listener, its ComponentName is
 * what getActiveSessions accepts. onCreate stores that name and the MediaSessionManager in static
 * fields, which findController reads. A widget press calls sendMusicAction, which starts the
 * service with the target package, an action code and the widget. onStartCommand then finds that
 * package's controller, or launches the app if no session is active, and sends the transport
 * command; findController also attaches a WidgetCallback so playback changes redraw the widget.
 */
package com.example.raccoon.dialogwidget.widget.service.widget;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WidgetType;

@SuppressLint("OverrideAbstract")
public class MusicListenerService extends NotificationListenerService implements MediaSessionManager.OnActiveSessionsChangedListener {

    // 监听媒体应用并返回MediaController信息

    public static MediaSessionManager sessionManager;
    /**
     * getActiveSessions needs this to name an enabled notification listener; otherwise the
     * platform throws SecurityException.
     */
    public static ComponentName componentName;

    /**
     * Keyed by app widget id and holding at most one callback per widget, so the previous callback
     * can be unregistered before a new one is added.
     */
    private static final Map<Integer, WidgetCallback> registeredCallbacks = new HashMap<>();

    /**
     * onStartCommand handles these action codes: 0 skips to the previous track, 1 toggles play and
     * pause, 2 skips to the next track. Any other value does nothing once a controller is found.
     */
    public static void sendMusicAction(String pkg, int action, AppWidget widget) {
        App.appContext.startService(new Intent(App.appContext, MusicListenerService.class)
                .putExtra("pkg", pkg)
                .putExtra("action", action)
                .putExtra("AW_PROVIDER_WIDGET_DATA", widget));
    }

    /**
     * Returns null until onCreate has set sessionManager, or when no active session belongs to
     * pkg. Every match registers a new callback bound to this widget, replacing the one
     * registered earlier for the same widget.
     */
    public static MediaController findController(String pkg, AppWidget widget) {
        if (sessionManager == null) {
            return null;
        }
        // The first controller whose package equals pkg is used, so two sessions from the same
        // player yield only the first one in the returned list.
        List<MediaController> controlers = sessionManager.getActiveSessions(componentName);
        MediaController c = null;
        for (MediaController cs : controlers) {
            if (cs.getPackageName().equals(pkg)) {
                c = cs;
                // The old callback is removed and unregistered before the new one is added, so
                // repeated presses never leave two callbacks redrawing one widget.
                WidgetCallback old = registeredCallbacks.remove(widget.getAppWidgetId());
                if (old != null && old.controller != null) {
                    try {
                        old.controller.unregisterCallback(old);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WidgetCallback callback = new WidgetCallback(widget);
                callback.controller = cs;
                try {
                    cs.registerCallback(callback);
                    // The callback is recorded only after registration succeeds, so the map never
                    // holds a callback that was not attached.
                    registeredCallbacks.put(widget.getAppWidgetId(), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return c;
    }

    public static class WidgetCallback extends MediaController.Callback{

        public AppWidget widget;

        /**
         * Set by findController to the controller this callback is registered on, so that it can
         * be unregistered later.
         */
        MediaController controller;

        public WidgetCallback(AppWidget widget){
            this.widget = widget;
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            // Null metadata is ignored, while every playback state change redraws, including a
            // null state.
            if (metadata != null){
                FrameWorkWidget.sendRemoteViewUpdate(widget);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            FrameWorkWidget.sendRemoteViewUpdate(widget);
        }

        @Override
        public void onQueueChanged(@Nullable List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
        }

        @Override
        public void onQueueTitleChanged(@Nullable CharSequence title) {
            super.onQueueTitleChanged(title);
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onSessionEvent(String event, @Nullable Bundle extras) {
            super.onSessionEvent(event, extras);
        }
    }


    @Override
    public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
        WidgetType widgetType = WidgetType.MUSIC;
        // Requests an update for type 42 on any change to the active session list, whichever
        // package changed.
        FrameWorkWidget.sendUpdateByType(42);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        componentName = new ComponentName(getPackageName(), getClass().getName());
        sessionManager.addOnActiveSessionsChangedListener(this, componentName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionManager.removeOnActiveSessionsChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and a start without pkg carries no command; in
        // both cases the service just keeps running.
        if (intent == null) {
            return START_STICKY;
        }
        String pkg = intent.getStringExtra("pkg");
        int action = intent.getIntExtra("action", -1);
        if (TextUtils.isEmpty(pkg)) {
            return START_STICKY;
        }
        AppWidget widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        MediaController controller = findController(pkg, widget);
        if (controller == null) {
            if (!TextUtils.isEmpty(pkg)) {
                try {
                    // With no active session for pkg, the app is opened instead.
                    // getLaunchIntentForPackage returns null for a package without a launcher
                    // activity; the exception that follows is caught and ends in the toast.
                    Intent iput = App.appContext.getPackageManager().getLaunchIntentForPackage(pkg);
                    iput.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(iput);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.sendToast("未找到媒体播放器，正在尝试启动");
                }
            }
            return START_STICKY;
        }
        switch (action) {
            case 0:
                controller.getTransportControls().skipToPrevious();
                break;
            case 1:
                // A player that has not reported a state gets no command. If it is playing it is
                // paused; in any other state, such as paused, stopped or buffering, it is sent
                // play.
                PlaybackState r = controller.getPlaybackState();
                if (r == null) {
                    return START_STICKY;
                }
                if (r.getState() == PlaybackState.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                } else {
                    controller.getTransportControls().play();
                }
                break;
            case 2:
                controller.getTransportControls().skipToNext();
                break;
        }
        return START_STICKY;
    }

}
