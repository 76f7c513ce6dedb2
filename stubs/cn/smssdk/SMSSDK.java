/*
 * Stand-in for Mob's SMS verification SDK, cn.smssdk.SMSSDK (not served here; an SMS sign-in service
 * is not rebuilt). No text message can be sent, so a request for a code is answered with RESULT_ERROR
 * and a message as data, through the registered EventHandlers on a background thread (the callers
 * hand results on to a Handler): they then show that message instead of starting the countdown.
 * Nothing here ever vouches for a phone number.
 */
package cn.smssdk;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Executor eventThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SMSSDK");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void registerEventHandler(EventHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, "短信验证服务不可用，未发送验证码");
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        eventThread.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
