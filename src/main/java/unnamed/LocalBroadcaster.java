/*
 * Keeps receivers and their filters in two parallel lists, where index i of one belongs with index
 * i of the other. The instance methods are synchronized, so register, unregister and send never
 * interleave. A send checks the intent against each filter and posts each match to the main
 * looper, so onReceive runs later and never inside sendBroadcast, even when called on the main
 * thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process broadcasts: receivers registered here get the intents sent here whose action, data and
 * categories their filter matches, delivered on the main thread. Nothing leaves the app.
 */
public class LocalBroadcaster {

    public static LocalBroadcaster instance;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<BroadcastReceiver> receivers = new ArrayList<>();
    public final List<IntentFilter> filters = new ArrayList<>();

    public LocalBroadcaster(Context context) {
        this.context = context;
    }

    /**
     * Stores the application context, not the caller's, so the long-lived instance keeps no
     * activity alive.
     */
    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        // Walks backwards so that removing index i doesn't shift entries not yet checked. A
        // receiver registered twice loses both entries, matched by identity.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        boolean any = false;
        for (int i = 0; i < receivers.size(); i++) {
            // match returns a negative code when the filter rejects the intent; the last argument
            // is only a log tag.
            if (filters.get(i).match(intent.getAction(), intent.resolveTypeIfNeeded(context.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcaster") >= 0) {
                final BroadcastReceiver receiver = receivers.get(i);
                any = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onReceive(context, intent);
                    }
                });
            }
        }
        // True when at least one filter matched, which does not mean any receiver has run yet.
        return any;
    }
}
