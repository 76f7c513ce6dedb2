package com.example.raccoon.dialogwidget.widget.service.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.litepal.LitePal;

import unnamed.ApiUrls;
import unnamed.AuthRequestBuilder;
import unnamed.MessageEncoder;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.RealTimeSocketListener;

/**
 * Keeps the real-time chat's websocket (ApiUrls.chatSocketUrl) open for the CHAT widget. Action 0
 * (ChatView) connects, SEND_CHAT_MESSAGE sends the intent's "msg"; RealTimeSocketListener puts
 * the answers into the widget.
 */
public class RealTimeService extends Service {
    public static final int SEND_CHAT_MESSAGE = 1;
    /**
     * Number of sockets opened so far.
     */
    public static int sequence;
    public static RealTimeService instance;

    public AppWidget appWidget;
    public WebSocket webSocket;

    /**
     * Opens a new socket after a pause of three seconds, while the service runs.
     */
    public static void reconnect() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (instance != null) {
                    instance.connect();
                }
            }
        }, 3000);
    }

    /**
     * The socket needs no request headers: the listener names the user by the session's token,
     * loaded here from the stored login.
     */
    public void connect() {
        sequence++;
        LoginInfo user = LitePal.findFirst(LoginInfo.class);
        if (user != null) {
            AuthRequestBuilder.token = user.getToken();
        }
        webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(ApiUrls.chatSocketUrl).build(),
                new RealTimeSocketListener(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("RealTimeServer", "会话微件·实时聊天通知", NotificationManager.IMPORTANCE_MIN);
        }
        new NotificationHelper(this).createChannel(channel);
        NotificationBuilder builder = new NotificationBuilder(this, "RealTimeServer");
        builder.setContentTitle("会话微件·实时聊天服务正在运行");
        builder.notification.icon = R.drawable.ic_message_box;
        startForeground(457, builder.build());

        instance = this;
        if (intent != null) {
            AppWidget widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            if (widget != null) {
                appWidget = widget;
            }
            if (webSocket == null) {
                connect();
            }
            if (intent.getIntExtra("action", 0) == SEND_CHAT_MESSAGE) {
                webSocket.send(new MessageEncoder().encode(new SocketMsg().setAction(SEND_CHAT_MESSAGE)
                        .setMsg(intent.getStringExtra("msg"))));
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so the listener's reconnect after this close does nothing.
        instance = null;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
