/*
 * Removes the record under the given key, then up to five times takes the first stored record's
 * value and removes the record under that value. If the key is non-empty and its removal fails,
 * the run stops at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

import java.util.Map;

public final class StatPeekTask implements Runnable{
    public final String key;
    public final Context appContext;

    public StatPeekTask(String key, Context appContext) {
        this.key = key;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        if(!TextUtils.isEmpty(key) && !LogUtils.StatHelper.removeRecord(appContext,key))
            return;
        // The loop ends early when no first value is found, the value is empty, or its removal
        // fails.
        for (int i=0;i<5;i++) {
            Context context = appContext;
            String first;
            // Only the load and read of the first record happen under the lock; the removal below
            // runs outside it.
            synchronized (PayResultActivity.Helpers.class) {
                PayResultActivity.Helpers.logInfo("RecordPref", "stat peek");
                first = null;
                if (context != null) {
                    StringPairMap records = PayResultActivity.Helpers.loadRecords(context);
                    if (!records.pairs.isEmpty()) {
                        try {
                            // The map's first entry in iteration order is taken, and its value,
                            // not its key, is removed; a value that is not a String is caught and
                            // logged, leaving first null and ending the loop.
                            first = (String) ((Map.Entry) records.pairs.entrySet().iterator()
                                    .next()).getValue();
                        } catch (Throwable e) {
                            PayResultActivity.Helpers.logWarning(e);
                        }
                    }
                }
            }
            if(TextUtils.isEmpty(first)|| !LogUtils.StatHelper.removeRecord(appContext, first))
                break;
        }
    }
}
