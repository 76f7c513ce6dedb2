package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's log, written to logcat under the tag "Logger"; logger, instance, INSTANCE and output
 * are the one shared object. It also holds the night-mode setting (config) and the delegate that
 * App.onCreate picks from it and that every AppBaseActivity tells its class name.
 */
public class Logger {

    public static final String TAG = "Logger";
    public static final Logger logger = new Logger(), instance = logger, INSTANCE = logger, output = logger;
    public static final NightModeConfig config = new NightModeConfig();
    public static NightModeDelegate modeDelegate;

    /** The last message of each key given to the three-part info and error. */
    public final Map<String, String> values = new HashMap<>();

    public static NightModeDelegate onDelegate() {
        return new NightModeDelegate(true);
    }

    public static NightModeDelegate offDelegate() {
        return new NightModeDelegate(false);
    }

    public static String stackTraceOf(Throwable th) {
        return Log.getStackTraceString(th);
    }

    /** Logs the parts joined by spaces; with none, the method that called it. */
    public void log(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(text.length() == 0 ? "" : " ").append(part);
        }
        Log.d(TAG, parts.length == 0 ? caller() : text.toString());
    }

    public void trace() {
        Log.d(TAG, caller());
    }

    /** The frame that called into Logger. */
    public String caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(Logger.class.getName())) {
                return element.toString();
            }
        }
        return "";
    }

    public void write(String text) {
        log(text);
    }

    public void debug(String text) {
        Log.d(TAG, String.valueOf(text));
    }

    public void info(String text) {
        Log.i(TAG, String.valueOf(text));
    }

    public void warn(String text) {
        Log.w(TAG, String.valueOf(text));
    }

    public void error(String text) {
        Log.e(TAG, String.valueOf(text));
    }

    public void error(Throwable th) {
        Log.e(TAG, stackTraceOf(th));
    }

    public void info(String tag, String key, String message) {
        put(key, message);
        Log.i(TAG, tag + "|" + key + "|" + message);
    }

    public void error(String tag, String key, String message) {
        put(key, message);
        Log.e(TAG, tag + "|" + key + "|" + message);
    }

    public synchronized void put(String key, String message) {
        values.put(key, message);
    }

    public synchronized String getValue(String key) {
        return values.get(key);
    }

    public void logRequest() {
        log("request", caller());
    }

    public void logResponse(String text) {
        log("response", text);
    }

    public void logEvent(String... event) {
        log(event.length == 0 ? caller() : event[0]);
    }

    public void logMessage(String text) {
        log("message", text);
    }

    public void logPath(String path) {
        log("path", path);
    }

    public void logViewId(int viewId) {
        log("view", Integer.toHexString(viewId));
    }

    public void recordPackage(String packageName) {
        log("package", packageName);
    }
}
