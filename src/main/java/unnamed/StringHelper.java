/*
 * Static helpers for appending to builders and concatenating strings and values, plus list-adding
 * shortcuts and a linear mapping. Methods that take a StringBuilder change it in place. Those that
 * return a String return the builder's whole content, not just the appended part.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.bean.MDColor;

import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

// 字符串操作辅助类
// 简化 StringBuilder 的使用
public class StringHelper {
    /**
     * Milliseconds since the Unix epoch, on the same clock as System.currentTimeMillis.
     */
    public static long currentTime() {
        return new Date().getTime();
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Shifts f by start, scales by mul, then adds add. For example, f=5, start=2, mul=3, add=1
     * gives (5-2)*3+1 = 10.
     */
    public static float lerp(float f, float start, float mul, float add) {
        return (f - start) * mul + add;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilder2(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder newBuilder3(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    /**
     * list is a raw List, so any list accepts the entry with no compile-time type check; the same
     * holds for addColor.
     */
    public static void addItem(int icon, int text, String key, List list) {
        list.add(new ModuleCatalog.ModuleEntry(icon, text, key));
    }

    public static void addColor(String sl, String cl, String in, String hint, List list) {
        list.add(new MDColor(sl, cl, in, hint));
    }

    /**
     * Uses the throwable's toString, which is usually the class name and message. A null error
     * appends the text "null".
     */
    public static String appendError(String str, Throwable error) {
        return str + error;
    }

    /**
     * The fragment is appended through its toString, and the whole builder is logged at debug
     * level under tag.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static void appendSeparated(StringBuilder builder, String str1, char c, String str2) {
        builder.append(str1);
        builder.append(c);
        builder.append(str2);
    }

    /**
     * start must come from System.currentTimeMillis. For example, start 1000 with a current time
     * of 1250 appends 250.
     */
    public static String appendElapsedTime(long start, StringBuilder builder) {
        builder.append(System.currentTimeMillis() - start);
        return builder.toString();
    }

    public static String appendExceptionLabel(RecyclerView obj, StringBuilder builder) {
        // RecyclerView's own exceptionLabel() is package-private; this is the label it builds.
        builder.append(" ").append(obj).append(", adapter:").append(obj.getAdapter())
                .append(", layout:").append(obj.getLayoutManager()).append(", context:").append(obj.getContext());
        return builder.toString();
    }

    /**
     * Java string concatenation turns num into decimal text, so "id" and 7 give "id7".
     */
    public static String concatInt(String str, int num) {
        return str + num;
    }

    public static String concatLong(String str, long num) {
        return str + num;
    }

    public static String concatFragment(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    public static String concat2(String str1, String str2) {
        return str1 + str2;
    }

    public static String concat3(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
