/*
 * Static helpers that forward messages and throwables to the Logger of a LogContext and do nothing
 * when that context is null. Error-level calls turn a throwable into text with
 * Logger.stackTraceOf, and info calls pass an empty first argument. recordStat, appendStat and
 * StatHelper look up a value by key through the logger and store it with
 * PayResultActivity.Helpers.putRecord. recordAndPeek also starts a StatPeekTask thread, and
 * removeRecord deletes a record only after a loader returns a non-null result for it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

public class LogUtils {


    public static void logError(LogContext logContext, String str, String str2, Throwable th, String str3) {
        if (logContext == null) {
            return;
        }
        Logger logger = logContext.logger;
        // The message is str3, then ": ", then the stack trace text.
        logger.error(str, str2, StringHelper.concat3(str3, ": ", Logger.stackTraceOf(th)));
    }

    public static void logStackTrace(LogContext logContext, String str, String str2, Throwable th) {
        if (logContext == null) {
            return;
        }
        Logger logger = logContext.logger;
        logger.error(str, str2, Logger.stackTraceOf(th));
    }

    public static void info(LogContext logContext, String str, String str2, String str3) {
	    if (logContext == null) {
		    return;
	    }
	    Logger logger = logContext.logger;
	    // str2 and str3 are joined into one message with a pipe, so "a" and "b" give "a|b".
	    logger.info("", str, str2 + "|" + str3);
	}

    public static void trackInfo(LogContext logContext, String str, String str2) {
	    if (logContext == null) {
		    return;
	    }
	    logContext.logger.info("", str, str2);
	}
    public static void track(LogContext logContext, String str, String str2, String str3) {
	    if (logContext == null) {
		    return;
	    }
	    // Despite the name, this goes to the error level with all three strings passed unchanged.
	    logContext.logger.error(str, str2, str3);
	}

    public static void logException(LogContext logContext, String str, Throwable th) {
	    if (logContext == null || th.getClass() == null) {
		    return;
	    }
	    Logger logger = logContext.logger;
	    // The throwable's simple class name, for example IllegalStateException, becomes the second
	    // argument.
	    String simpleName = th.getClass().getSimpleName();
	    logger.error(str, simpleName, Logger.stackTraceOf(th));
	}

    public static final class StatHelper {
	    public static void recordAndPeek(Context context, Logger logger, String str, String str2) {
	        Class<StatHelper> cls = StatHelper.class;
	        // Holds the StatHelper class lock for the whole call; the inner block on the same lock
	        // simply re-enters it. A null logger or key returns before anything is stored or
	        // started.
	        synchronized (cls) {
	            if (logger == null || str == null) {
	                return;
	            }
	            String value = logger.getValue(str);
	            synchronized (cls) {
	                if (!TextUtils.isEmpty(value)) {
	                    PayResultActivity.Helpers.putRecord(context, value, str2);
	                }
	                // The peek thread starts whether or not the value was stored, so it may
	                // receive an empty value.
	                new Thread(new StatPeekTask(value, context)).start();
	            }
	        }
	    }

	    public static boolean removeRecord(Context context, String str) {
	        boolean z;
	        synchronized (StatHelper.class) {
	            PayResultActivity.Helpers.logInfo("mspl", "stat sub " + str);
	            // The loader type is chosen on each call from ConfigManager's dynamicEnabled flag.
	            BaseRequest baseRequest = (ConfigManager.getInstance().dynamicEnabled ? new DynamicLoader() : new StaticLoader());
	            z = false;
	            try {
	                // Only a non-null load result removes the record and returns true; a null
	                // result, or any throwable (logged), returns false and keeps the record.
	                if (baseRequest.load(null, context, str) != null) {
	                    PayResultActivity.Helpers.removeRecord(context, str);
	                    z = true;
	                }
	            } catch (Throwable e) {
	                PayResultActivity.Helpers.logWarning(e);
	            }
	        }
	        return z;
	    }
	}

	public static final class Marker {}

	/**
	 * Locks LogUtils and then StatHelper inside recordAndPeek, so these two locks are taken in
	 * that order.
	 */
	public static synchronized void recordStat(Context context, LogContext logContext, String str, String str2) {
        if (context == null || logContext == null) {
            return;
        }
        StatHelper.recordAndPeek(context, logContext.logger, str, str2);
    }

    public static synchronized void appendStat(Context context, LogContext logContext, String str, String str2) {
        if (context == null || logContext == null) {
            return;
        }
        try {
            // Unlike recordStat, this stores whatever the lookup returns, empty included, and
            // starts no thread; failures are logged, not thrown.
            PayResultActivity.Helpers.putRecord(context, logContext.logger.getValue(str), str2);
        } catch (Throwable th) {
            PayResultActivity.Helpers.logWarning(th);
        }
    }

}
