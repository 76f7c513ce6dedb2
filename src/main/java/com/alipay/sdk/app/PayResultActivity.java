package com.alipay.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import unnamed.StringPairMap;
import unnamed.WidgetType;
import unnamed.WidgetViewFactory;

/**
 * Not the Alipay SDK's pay result screen: nothing starts it. It is the project's holder of shared
 * static helpers, all in the nested class.
 */
public class PayResultActivity {

    public static final class Helpers {

        // ---- widget views and previews

        /** An unsaved widget of the kind whose preview class is that of preview, with a fresh style and feature. */
        public static AppWidget createAppWidgetForView(Object preview) {
            AppWidget widget = new AppWidget();
            for (WidgetType type : WidgetType.values()) {
                if (type.dataClass == preview.getClass()) {
                    widget.setAppWidgetType(type.index);
                    break;
                }
            }
            widget.setWidgetStyle(new WidgetStyle());
            widget.setWidgetFeature(new WidgetFeature());
            return widget;
        }

        /** The widget's remote views, drawn (autoUpdate) as on the home screen and applied to a view. */
        public static View buildWidgetRemoteView(AppWidget widget, boolean autoUpdate) {
            return FrameWorkWidget.createWidgetView(App.appContext, widget).drawIf(autoUpdate).apply(App.appContext, null);
        }

        public static View buildWidgetRemoteViewDefault(AppWidget widget) {
            return buildWidgetRemoteView(widget, true);
        }

        /** The view of a stored widget, built by its kind's preview class. */
        public static View createStoredWidgetView(AppWidget widget) {
            return previewFactory(WidgetType.findByType(widget.getAppWidgetType())).createView(widget);
        }

        /** The sample preview of a widget kind. */
        public static View createWidgetViewForType(WidgetType type) {
            return previewFactory(type).createView();
        }

        private static WidgetViewFactory previewFactory(WidgetType type) {
            try {
                return (WidgetViewFactory) type.dataClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type + " has no usable preview class", e);
            }
        }

        /** Shows the drawable, cut to a circle, in the image view viewId under root. */
        public static void setCircularImage(View root, int viewId, int drawableId) {
            Drawable drawable = ContextCompat.getDrawable(root.getContext(), drawableId);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            ((ImageView) root.findViewById(viewId)).setImageBitmap(toCircleBitmap(bitmap));
        }

        /** One bitmap shown while a preview loads. */
        private static Bitmap placeholder;

        public static Bitmap getPlaceholderBitmap() {
            if (placeholder == null) {
                placeholder = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                placeholder.eraseColor(Color.LTGRAY);
            }
            return placeholder;
        }

        // ---- bitmaps

        /** The largest centred circle of the bitmap; null gives null. */
        public static Bitmap toCircleBitmap(Bitmap src) {
            if (src == null) return null;
            int size = Math.min(src.getWidth(), src.getHeight());
            return clipRound(src, size, size, size / 2f);
        }

        /** The bitmap with its corners rounded by radius pixels; null gives null. */
        public static Bitmap roundCornerBitmap(Bitmap src, float radius) {
            return src == null ? null : clipRound(src, src.getWidth(), src.getHeight(), radius);
        }

        private static Bitmap clipRound(Bitmap src, int width, int height, float radius) {
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(src, (width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f, paint);
            return out;
        }

        /** The bitmap scaled to fill width x height, the overflow cut off evenly on both sides. */
        public static Bitmap centerCropBitmap(Bitmap src, int width, int height) {
            float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.scale(scale, scale, width / 2f, height / 2f);
            canvas.drawBitmap(src, (width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
            return out;
        }

        /** Decodes the image file to fit within maxWidth x maxHeight; null when it does not decode. */
        public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            return scale >= 1f ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        /** Saves the bitmap as PNG to dir/name and returns its path, or null when writing fails. */
        public static String saveBitmapAsPng(Bitmap bitmap, String dir, String name) {
            File file = new File(dir, name);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        // ---- colours ("#RRGGBB" or "#AARRGGBB")

        public static boolean isValidColor(String color) {
            return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
        }

        /** The colour, or the default bubble colour when it is not a valid code. */
        public static String validColorOrDefault(String color) {
            return isValidColor(color) ? color : "#e0f2f1";
        }

        /** The alpha, 0 to 255. */
        public static int alphaOf(String color) {
            return Color.alpha(Color.parseColor(color));
        }

        /** The colour with its alpha replaced. */
        public static String withAlpha(String color, int alpha) {
            return String.format("#%08x", (alpha << 24) | (Color.parseColor(color) & 0xFFFFFF));
        }

        /** Transparency is a member feature: without membership colours are drawn opaque. */
        public static int O0000(int alpha) {
            return 255;
        }

        /** The colour that the view's theme gives the attribute. */
        public static int themeColor(View view, int attr) {
            TypedValue value = new TypedValue();
            view.getContext().getTheme().resolveAttribute(attr, value, true);
            return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
        }

        public static int dpToPx(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public static int statusBarHeight(Context context) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        // ---- account, permissions, settings screens

        /** True when signed in; otherwise asks the user to sign in. */
        public static boolean checkLoginAndEnableViews(Context context) {
            if (LoginInfo.get() != null) return true;
            Toast.makeText(context, "请先登录账户", Toast.LENGTH_SHORT).show();
            LoginActivity.startLoginActivity();
            return false;
        }

        /** Whether the notification listener service has notification access. */
        public static boolean hasNotificationAccess(Context context, Class<?> service) {
            String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            return enabled != null && enabled.contains(new ComponentName(context, service).flattenToString());
        }

        /** Opens the notification access settings. */
        public static void openNotificationAccessSettings(Context context) {
            context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        /** Whether the app has usage access. */
        public static boolean hasUsageAccess() {
            AppOpsManager ops = (AppOpsManager) App.appContext.getSystemService(Context.APP_OPS_SERVICE);
            return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), App.appContext.getPackageName())
                    == AppOpsManager.MODE_ALLOWED;
        }

        /** Opens the usage access settings. */
        public static void openUsageAccessSettings(Context context) {
            context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // ---- installed apps

        /** The launcher activities of the installed apps. */
        public static List<ResolveInfo> queryLauncherApps(Context context) {
            return context.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        }

        public static List<ResolveInfo> getLauncherApps() {
            return queryLauncherApps(App.appContext);
        }

        /** The launcher activities in an ArrayList sorted by label. */
        public static List<ResolveInfo> getLauncherAppsSorted() {
            ArrayList<ResolveInfo> apps = new ArrayList<>(queryLauncherApps(App.appContext));
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(App.appContext.getPackageManager()));
            return apps;
        }

        /** Whether the app is a user app, not part of the system image. */
        public static boolean isUserApp(ApplicationInfo info) {
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        }

        // ---- dates

        /** Midnight, local time, of the day of time. */
        public static long startOfDay(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        /** Today's midnight. */
        public static long startOfToday() {
            return startOfDay(System.currentTimeMillis());
        }

        /** Whole days between today and the day of time, either way. */
        public static long daysUntil(long time) {
            return Math.round(Math.abs(startOfDay(time) - startOfToday()) / 86400000.0);
        }

        /** A cleared UTC calendar. */
        public static Calendar newUtcCalendar() {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.clear();
            return calendar;
        }

        /** The US date-time format of the given DateFormat styles, as Java wrote it before version 9. */
        public static DateFormat usDateTimeFormat(int dateStyle, int timeStyle) {
            String[] dates = {"EEEE, MMMM d, yyyy", "MMMM d, yyyy", "MMM d, yyyy", "M/d/yy"};
            String[] times = {"h:mm:ss a z", "h:mm:ss a z", "h:mm:ss a", "h:mm a"};
            return new SimpleDateFormat(dates[dateStyle] + " " + times[timeStyle], Locale.US);
        }

        /** A duration in milliseconds as hours and minutes, e.g. "1小时5分钟" or "8分钟". */
        public static String formatDuration(long millis) {
            long minutes = millis / 60000;
            return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
        }

        // ---- text

        public static boolean isBlank(String text) {
            return text == null || text.trim().isEmpty();
        }

        public static boolean hasText(String text) {
            return !isBlank(text);
        }

        public static String join(CharSequence delimiter, Iterable<?> parts) {
            return TextUtils.join(delimiter, parts);
        }

        /** How many days a check-in log marks, one '1' each. */
        public static int countOnes(String log) {
            int count = 0;
            for (int i = 0; i < log.length(); i++) {
                if (log.charAt(i) == '1') count++;
            }
            return count;
        }

        /** Parses the JSON into type; null when it is not valid JSON for it. */
        public static <T> T fromJson(String json, Class<T> type) {
            try {
                return new Gson().fromJson(json, type);
            } catch (JsonParseException e) {
                return null;
            }
        }

        /** The MD5 hex digest of the text. */
        public static String md5Hex(String text) {
            return MD5Utils.encryptionMD5(text.getBytes());
        }

        /** The text gzipped, then Base64 encoded. */
        public static String compressToBase64(String text) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(text.getBytes("UTF-8"));
            } catch (IOException e) {
                return null;
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }

        /** An IV of the cipher's block size from the text's bytes, cut or padded with zeros. */
        public static byte[] generateIv(Cipher cipher, String text) {
            return Arrays.copyOf(text.getBytes(), cipher.getBlockSize());
        }

        // ---- clipboard

        /** The clipboard's text, or null when it holds none. */
        public static String getClipboardText() {
            ClipData clip = ((ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            return clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).coerceToText(App.appContext));
        }

        public static void copyToClipboard(String text) {
            ((ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        }

        // ---- files, stores and logs

        /** The content of dir/name, or "" when it cannot be read. */
        public static String readFileText(String dir, String name) {
            File file = new File(dir, name);
            byte[] data = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(data);
                return new String(data, "UTF-8");
            } catch (IOException e) {
                return "";
            }
        }

        public static boolean isExternalStorageMounted() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        /** The value stored under key: the system property, else the file .SystemConfig/key on external storage. */
        public static String readSystemConfig(String key) {
            String value = System.getProperty(key);
            if (isBlank(value) && isExternalStorageMounted()) {
                value = readFileText(new File(Environment.getExternalStorageDirectory(), ".SystemConfig").getPath(), key);
            }
            return value;
        }

        /** Writes the entries to the private preferences file named name. */
        public static void writePreferences(Context context, String name, Map<String, String> entries) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }

        /** The stored records, in the order they were added. */
        public static StringPairMap loadRecords(Context context) {
            return new StringPairMap(context.getSharedPreferences("RecordPref", Context.MODE_PRIVATE).getString("records", "[]"));
        }

        /** Stores a record, replacing any under the same key. */
        public static void putRecord(Context context, String key, String value) {
            StringPairMap records = loadRecords(context);
            records.pairs.put(key, value);
            context.getSharedPreferences("RecordPref", Context.MODE_PRIVATE).edit().putString("records", records.toJson()).apply();
        }

        public static void removeRecord(Context context, String key) {
            StringPairMap records = loadRecords(context);
            records.pairs.remove(key);
            context.getSharedPreferences("RecordPref", Context.MODE_PRIVATE).edit().putString("records", records.toJson()).apply();
        }

        public static void logInfo(String tag, String message) {
            Log.i(tag, message);
        }

        public static void logWarning(Throwable t) {
            Log.w("PayResultActivity", t);
        }

        /** Shows an alert; a null button text leaves that button out. */
        public static void showAlert(Activity activity, String title, String message,
                String positiveText, DialogInterface.OnClickListener positive, String negativeText,
                DialogInterface.OnClickListener negative) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(positiveText, positive).setNegativeButton(negativeText, negative).show();
        }
    }
}
