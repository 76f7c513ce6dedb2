/*
 * Runs the real-time chat WebSocket for a RealTimeService's widget. It authenticates on open,
 * applies incoming JSON messages to the widget's stored chat data and redraws the widget. It asks
 * RealTimeService to reconnect when the socket closes or fails, or when the server sends code -2.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.service.widget.RealTimeService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class RealTimeSocketListener extends WebSocketListener {
    public final RealTimeService service;

    public RealTimeSocketListener(RealTimeService service) {
        this.service = service;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // Every open, including one after a reconnect, first sends an action 0 message carrying
        // AuthRequestBuilder.token.
        webSocket.send(new MessageEncoder()
                .encode(new SocketMsg()
                        .setAction(0)
                        .setToken(AuthRequestBuilder.token)));
        final Logger logger = Logger.instance;
        logger.logEvent();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        Logger.instance.logMessage(text);
        // The text is parsed into a SocketMsg. A null result stops here, and codes other than 1,
        // 2, -2 and 0 are ignored.
        SocketMsg socketMsg = PayResultActivity.Helpers.fromJson(text, SocketMsg.class);
        if (socketMsg == null) return;
        switch (socketMsg.getCode()) {
            // Codes 1 and 0 write the other party's chat data, while code 2 writes the widget's
            // own chat fields. Each saves the record by its id and then sends a remote view
            // update.
            case 1: {
                final LeftChatData otherChat = service.appWidget.getWidgetFeature().getOtherChatData();
                otherChat.setContent(socketMsg.getMsg());
                otherChat.setNick(socketMsg.getSender());
                otherChat.update(otherChat.getId());
                FrameWorkWidget.sendRemoteViewUpdate(service.appWidget);
                break;
            }
            case 2: {
                final WidgetFeature feature = service.appWidget.getWidgetFeature();
                feature.setChatContent(socketMsg.getMsg());
                feature.setNick(socketMsg.getSender());
                feature.update(feature.getId());
                FrameWorkWidget.sendRemoteViewUpdate(service.appWidget);
                break;
            }
            // Code -2 forces a reconnect and shows the message text as a toast.
            case -2: {
                RealTimeService.reconnect();
                FrameWorkWidget.sendToast(socketMsg.getMsg());
                break;
            }
            case 0: {
                final LeftChatData otherChat = service.appWidget.getWidgetFeature().getOtherChatData();
                otherChat.setContent(socketMsg.getMsg());
                // Code 0 keeps the message text but uses a fixed nick instead of the sender.
                otherChat.setNick("机器人");
                otherChat.update(otherChat.getId());
                FrameWorkWidget.sendRemoteViewUpdate(service.appWidget);
                break;
            }
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Closing only logs; the reconnect happens in onClosed.
        super.onClosing(webSocket, code, reason);
        final Logger logger = Logger.instance;
        logger.logEvent();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        final Logger logger = Logger.instance;
        logger.logEvent();
        // A normal close and a failure both lead to a reconnect.
        RealTimeService.reconnect();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        final Logger logger = Logger.instance;
        logger.logEvent();
        t.printStackTrace();
        RealTimeService.reconnect();
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are logged but not interpreted.
        super.onMessage(webSocket, bytes);
        final Logger logger = Logger.instance;
        logger.logEvent();
    }
}
