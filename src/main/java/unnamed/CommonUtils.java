/*
 * Static helpers with no state of their own: argument checks that throw IllegalArgumentException,
 * string normalising, a seeded hash with character lookup, bitmap saving, status bar styling, URL
 * parsing into a jsoup connection, holder-tree traversal and reading tag data from holders.
 * Several helpers swallow failures and return null, false or their input instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;

public final class CommonUtils {
    /**
     * Base64-decodes the UTF-8 bytes of str, passes them through a further byte transform, then
     * trims the text and strips each tab, newline and carriage return; null stays null, and any
     * failure is logged and str is returned unchanged.
     */
    public static String decodeString(String str) {
        byte[] decode;
        if (str == null) {
            return null;
        }
        try {
            decode = com.tencent.wxop.stat.common.f.b(Base64.decode(str.getBytes("UTF-8"), 0));
            return new String(decode, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable e) {
            Log.e("MID", "decode error", e);
        }
        return str;
    }

    public static boolean hasPermission(Context context, String str) {
        try {
            // Compares with 0, PackageManager's granted result; any exception counts as not
            // granted.
            if (context.getPackageManager().checkPermission(str, context.getPackageName()) == 0) {
                return true;
            }
        } catch (Throwable e) {
            Log.e("MID", "checkPermission error", e);
        }
        return false;
    }

    // Depth-first walk that reports each holder on entry and on exit.
    public static void traverse(HolderStateListener listener, Holder holder) {
        Holder holder2 = holder;
        int i = 0;
        while (holder2 != null) {
            listener.onHolderAttached(holder2, i);
            if (holder2.getChildCount() > 0) {
                holder2 = holder2.getChild(0);
                i++;
            } else {
                // Climbs out of finished subtrees, reporting a detach for each, until a node with
                // a next sibling is found or depth is back to 0; stopping at 0 keeps the walk from
                // moving on to the start holder's siblings.
                while (holder2.getNextSibling() == null && i > 0) {
                    listener.onHolderDetached(holder2, i);
                    holder2 = holder2.parent;
                    i--;
                }
                listener.onHolderDetached(holder2, i);
                // Example: a root with one leaf child yields attach(root,0), attach(leaf,1),
                // detach(leaf,1), detach(root,0), and the walk ends here.
                if (holder2 == holder) {
                    break;
                }
                holder2 = holder2.getNextSibling();
            }
        }
    }

    public static File saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat, int i) {
        // Missing parent directories are created first; i is passed on as the compression quality.
        // Returns file on success, or null after printing the error and closing the stream.
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(compressFormat, i, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e3) {
                }
            }
            return null;
        }
    }

    public static long lookupChunk(int i, String[] strArr, long j) {
        // Example: i = 8200 reads strArr[1].charAt(9), since 8200 / 8191 = 1 and 8200 % 8191 = 9;
        // the character is XOR-ed into bits 32 to 47, where mixHash places its result half.
        j = mixHash(j);
        return (((long) strArr[i / 8191].charAt(i % 8191)) << 32) ^ j;
    }

    public static ImageTransformState getOrCreateWrapper(Holder holder) {
        Holder owner = holder.getOwner();
        if (!(owner instanceof HolderTag)) {
            owner = null;
        }
        HolderTag holderTag = (HolderTag) owner;
        // Falls back to a new ImageTransformState around new ImageBounds when the owner is not a
        // HolderTag or has no transform state; that fallback is not assigned to the tag here.
        return (holderTag == null || holderTag.transformState == null) ? new ImageTransformState(new ImageBounds()) : holderTag.transformState;
    }

    public static HolderTag.FormData getFormData(Holder holder) {
        Holder owner = holder.getOwner();
        if (!(owner instanceof HolderTag)) {
            owner = null;
        }
        HolderTag holderTag = (HolderTag) owner;
        // Without a HolderTag owner, the form data comes from a new HolderTag built with an empty
        // string, not from the holder.
        if (holderTag == null) {
            holderTag = new HolderTag("");
        }
        return holderTag.formData;
    }

    public static void requireNonNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void requireNotEmptyWithMessage(String str, String str2) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(str2);
        }
    }

    public static void requireNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static String trimString(String str) {
        // Null becomes an empty string; otherwise text is lower-cased with the English locale and
        // then trimmed, so "  AbC " gives "abc".
        return lowerCaseOrEmpty(str).trim();
    }

    // Scrambles the two low 16-bit halves of the seed.
    public static long mixHash(long j) {
        // Only bits 0 to 31 of j are read. Example j = 0x00010002: low 2, high 1, result 1538,
        // mixed 3, next 16483, returning 0x6020C004063.
        short low = (short) ((int) (j & 65535));
        short high = (short) ((int) ((j >>> 16) & 65535));
        short result = (short) (rotateShort((short) (low + high), 9) + low);
        short mixed = (short) (high ^ low);
        short next = (short) ((short) (rotateShort(low, 13) ^ mixed) ^ mixed << 5);
        return (rotateShort(mixed, 10) | (long) result << 16) << 16 | next;
    }

    public static String lowerCaseOrEmpty(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkTrue(boolean z) {
        if (!z) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void checkFalse(boolean z, String str) {
        if (z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void setLightStatusBar(Window window, boolean z) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Sets or clears bit 8192 (0x2000) of the decor view's system UI visibility; -8193 is
            // that bit's complement, so other flags are kept. Below API 23 nothing changes.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (z) {
                systemUiVisibility |= 8192;
            } else {
                systemUiVisibility &= -8193;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean z) {
        boolean z2 = false;
        if (window != null) {
            Class cls = window.getClass();
            try {
                // Reads a flag value from a vendor LayoutParams class by reflection; setExtraFlags
                // takes a value and a mask, so passing the flag twice sets it and passing 0 clears
                // it. Any reflection failure is swallowed and false returned.
                Class cls2 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int i = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls2);
                Method method = cls.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                if (z) {
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(i);
                    objArr[1] = Integer.valueOf(i);
                    method.invoke(window, objArr);
                    z2 = true;
                } else {
                    method.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(i)});
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return z2;
    }

    public static short rotateShort(short s, int i) {
        // s << i is cut back to 16 bits, while s >>> (32 - i) works on s after promotion to int;
        // the two are OR-ed and truncated to a short.
        return (short) (((short) (s << i)) | (s >>> (32 - i)));
    }

    public static boolean isLongToken(String str) {
        return str != null && str.trim().length() >= 40;
    }

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() != 0;
    }

    public static void putIfNotBlank(JSONObject jSONObject, String str, String str2) throws JSONException {
        // Null or whitespace-only values leave the key absent rather than storing a blank string.
        if (isNotBlank(str2)) {
            jSONObject.put(str, str2);
        }
    }

    public static Connection parseUrl(String str) {
        HttpConnection urlParser = new HttpConnection();
        // The empty check throws before any parsing; a malformed URL is rethrown as
        // IllegalArgumentException with the cause kept.
        requireNotEmptyWithMessage(str, "Must supply a valid URL");
        try {
            Connection.Request target = urlParser.request();
            // jsoup normalizes and encodes the URL itself when the request runs.
            URL url = new URL(str);
            target.url(url);
            return urlParser;
        } catch (MalformedURLException th) {
            throw new IllegalArgumentException(StringHelper.concat2("Malformed URL: ", str), th);
        }
    }

    public static DialogHolder createProgressDialog(Context context) {
        DialogHolder holder = new DialogHolder<>();
        LoadingDialog loadingDialog = new LoadingDialog(context);
        holder.dialog = loadingDialog;
        // The loading dialog is made non-cancelable and stored on the holder; it is not shown
        // here.
        loadingDialog.setCancelable(false);
        return holder;
    }
}
