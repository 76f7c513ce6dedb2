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
        if(!TextUtils.isEmpty(key) && !ErrorLogger.ModuleLoader.verifyModule(appContext,key))
            return;
        for (int i=0;i<5;i++) {
            Context context = appContext;
            String first;
            synchronized (PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.class) {
                PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Kkkkkkkkkkkkk("RecordPref", "stat peek");
                first = null;
                if (context != null) {
                    RecordSet records = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwww(context);
                    if (!records.recordMap.isEmpty()) {
                        try {
                            first = (String) ((Map.Entry) records.recordMap.entrySet().iterator()
                                    .next()).getValue();
                        } catch (Throwable e) {
                            PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(e);
                        }
                    }
                }
            }
            if(TextUtils.isEmpty(first)|| !ErrorLogger.ModuleLoader.verifyModule(appContext, first))
                break;
        }
    }
}
