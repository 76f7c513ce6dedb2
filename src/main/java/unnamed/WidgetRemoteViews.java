/*
 * Base class for the app's RemoteViews, giving subclasses helpers that turn style strings into
 * view settings: colors are validated with fixed fallbacks, images come from files through the
 * shared BitmapCache.bitmapCache keyed by the MD5 of the path, and text can be set as HTML. The
 * constructor captures the context, the widget, its options bundle and a vipActive flag read once
 * from the first LoginInfo row. Later helpers read vipActive to force a radius of 4 and to pass
 * alpha through O0000 for non-members. Color helpers set two values per view: an opaque color
 * through setHsvColor and the alpha through setColorLevel.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.FeatureGroupActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;

import java.io.File;

import org.litepal.LitePal;

/**
 * 所有自定义的 RemoteView 的基类
 */
public abstract class WidgetRemoteViews extends RemoteViews {

    /**
     * Static, so every instance shares it; setHsvColor overwrites it on each call.
     */
    public static final float[] hsvBuffer;

    public Context context;

    public AppWidget widget;

    /**
     * Fetched once for this widget's appWidgetId in the constructor and not refreshed afterward.
     */
    public Bundle widgetOptions;

    /**
     * 会员是否有效
     */
    public boolean vipActive;

    static {
        StringDecoder.decodeString(-7083130087729L);
        StringDecoder.decodeString(-7117489826097L);
        // Only a buffer: setHsvColor's colorToHSV fills all three values before any is read.
        hsvBuffer = new float[3];
    }

    public WidgetRemoteViews(Context context, AppWidget widget, int layoutId) {
        super(context.getPackageName(), layoutId);
        this.context = context;
        this.widget = widget;
        widgetOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widget.getAppWidgetId());

        // 检查 VIP 是否到期
        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        // No LoginInfo row means not a member; otherwise the expiry string is parsed as a long and
        // an expiry equal to StringHelper.currentTime() still counts as active. A non-numeric
        // string throws NumberFormatException out of the constructor. The flag is fixed for the
        // life of this instance.
        vipActive = loginInfo != null
                && Long.parseLong(loginInfo.getVipExpiryDate()) >= StringHelper.currentTime();
    }

    /**
     * 打开微件设计器
     *
     * @param widget 微件实体
     */
    public void openDesigner(AppWidget widget) {
        // Any exception while finishing or starting activities is printed and swallowed, so
        // callers never see a failure.
        try {
            // 结束已打开的相关Activity
            ActivityStack.finishActivityByName(
                    FeatureGroupActivity.class.getName());
            ActivityStack.finishActivityByName(
                    MainActivity.class.getName());
            ActivityStack.finishActivityByName(
                    WidgetDesignActivity.class.getName());

            Intent intent = new Intent()
                    .setClassName(App.appContext,
                            WidgetDesignActivity.class.getName());
            // Needed because the start comes from the application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decodeString(-6911331395889L), widget);
            App.appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置四边相同的内边距
     *
     * @param viewId 控件id
     * @param dp     大小
     */
    public void setUniformPadding(int viewId, int dp) {
        // setViewPadding takes pixels, so the dp value is converted first and used for all four
        // sides.
        int p = PayResultActivity.Helpers.dpToPx(context, dp);
        setViewPadding(viewId, p, p, p, p);
    }

    /**
     * 以HTML设置文本
     *
     * @param viewId     控件id
     * @param html       文本内容
     * @param formatType 格式类型，为1或2时套用对应的格式
     */
    public void setHtmlText(int viewId, String html, int formatType) {
        // Both null and "" are replaced, so the replaceAll chain below never runs on null.
        if (TextUtils.isEmpty(html)) {
            html = StringDecoder.decodeString(-6069517805873L);
        }

        // replaceAll treats each first argument as a regular expression, and each replacement runs
        // on the output of the one before.
        html = html.replaceAll(StringDecoder.decodeString(-6073812773169L),
                        StringDecoder.decodeString(-6082402707761L))
                .replaceAll(StringDecoder.decodeString(-6103877544241L),
                        StringDecoder.decodeString(-6112467478833L))
                .replaceAll(StringDecoder.decodeString(-6142532249905L),
                        StringDecoder.decodeString(-6194071857457L));

        // Only 1 and 2 wrap the text in a format string; any other value, such as 0, leaves it
        // unchanged.
        switch (formatType) {
            case 1:
                html = String.format(StringDecoder.decodeString(-6224136628529L), html);
                break;
            case 2:
                html = String.format(StringDecoder.decodeString(-6267086301489L), html);
                break;
        }

        // From API 24 the flagged overload is used with legacy mode, which keeps the behavior of
        // the one-argument form used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.setTextViewText(viewId,
                    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            super.setTextViewText(viewId, Html.fromHtml(html));
        }
    }

    /**
     * 设置文本内容
     *
     * @param viewId      控件id
     * @param text        文本内容
     * @param defaultText 默认内容
     */
    public void setTextOrDefault(int viewId, String text,
                                 String defaultText) {
        // null and "" both count as empty.
        if (TextUtils.isEmpty(text)) {
            setTextViewText(viewId, defaultText);
        } else {
            setTextViewText(viewId, text);
        }
    }

    /**
     * 设置文字颜色，颜色无效时使用默认颜色
     *
     * @param viewId       控件id
     * @param color        文字颜色
     * @param defaultColor 默认颜色
     */
    public void setTextColorOrDefault(int viewId, String color, String defaultColor) {
        // The default also goes through setTextColor, so an invalid default falls back to that
        // method's fixed color.
        if (PayResultActivity.Helpers.isValidColor(color)) {
            setTextColor(viewId, color);
        } else {
            setTextColor(viewId, defaultColor);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param viewId 控件id
     * @param color  颜色
     */
    public void setTextColor(int viewId, String color) {
        // An invalid color falls back to a fixed color rather than throwing.
        if (PayResultActivity.Helpers.isValidColor(color)) {
            setTextColor(viewId, Color.parseColor(color));
        } else {
            setTextColor(viewId, Color.parseColor(StringDecoder.decodeString(-6310035974449L)));
        }
    }

    /**
     * 按圆角显示对应的气泡背景
     *
     * @param bubbleColor 气泡背景色
     * @param roundRadius 圆角大小
     */
    public void setStatusBadge(String bubbleColor, int roundRadius) {
        // All four badge variants are hidden first, so exactly one of them is visible when the
        // method returns.
        setViewVisibility(R.id.status_tag_clair, View.GONE);
        setViewVisibility(R.id.status_tag_death, View.GONE);
        setViewVisibility(R.id.status_tag_mobster, View.GONE);
        setViewVisibility(R.id.status_tag_batman, View.GONE);

        if (!vipActive) {
            // 非会员使用默认圆角
            roundRadius = 4;
        }

        int targetView;

        // For example, a member with radius 8 shows status_tag_mobster; a non-member's 8 was
        // forced to 4 and shows status_tag_death, as does any unlisted value such as 5.
        switch (roundRadius) {
            case 1:
                targetView = R.id.status_tag_clair;
                break;
            case 8:
                targetView = R.id.status_tag_mobster;
                break;
            case 12:
                targetView = R.id.status_tag_batman;
                break;
            case 4:
            default:
                targetView = R.id.status_tag_death;
                break;
        }

        setViewVisibility(targetView, View.VISIBLE);

        String finalBubbleColor = PayResultActivity.Helpers.validColorOrDefault(bubbleColor);
        int bubbleColorAlpha = PayResultActivity.Helpers.alphaOf(finalBubbleColor);
        // Members keep the alpha from alphaOf; for non-members it goes through O0000.
        bubbleColorAlpha = vipActive ? bubbleColorAlpha
                : PayResultActivity.Helpers.O0000(bubbleColorAlpha);

        // The color and its alpha go to the same badge view as two separate calls.
        setHsvColor(targetView, Color.parseColor(finalBubbleColor));
        setColorLevel(targetView, bubbleColorAlpha);
    }

    /**
     * 设置染色图标
     *
     * @param viewId     图片view的id
     * @param drawableId 图片资源id
     * @param tint       染色颜色
     */
    public void setTintedDrawable(int viewId,
                                  int drawableId,
                                  String tint) {
        // An invalid tint falls back to a fixed color before Color.parseColor runs.
        String tintColor = !PayResultActivity.Helpers.isValidColor(tint)
                ? StringDecoder.decodeString(-6705172965681L) : tint;

        Drawable drawable = App.appContext.getDrawable(drawableId);
        drawable.setTint(Color.parseColor(tintColor));
        // The tinted drawable is drawn at its intrinsic size into an ARGB_8888 bitmap, since
        // RemoteViews can carry a bitmap here but not a Drawable object.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        setImageViewBitmap(viewId, bitmap);
    }

    /**
     * 设置图片
     *
     * @param viewId        控件id
     * @param imageFilePath 图片路径
     * @param defaultImg    加载失败时的默认图片
     */
    public void setImageFromFile(int viewId, String imageFilePath, int defaultImg) {
        try {
            // new File(null) throws NullPointerException, which the catch turns into the default
            // image; a missing or undecodable file makes decodeFile return null, which
            // setImageFromBitmap also maps to the default.
            File file = new File(imageFilePath);
            Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath());
            setImageFromBitmap(viewId, image, defaultImg);
        } catch (Exception e) {
            // 加载失败时使用默认图片
            setResourceBitmap(viewId, defaultImg);
        }
    }

    /**
     * 从缓存池加载图片
     *
     * @param viewId        控件id
     * @param imageFilePath 图片路径
     */
    public void setCachedImage(int viewId, String imageFilePath) {
        // The cache is shared across all widgets and keyed by the MD5 of the path bytes, so a path
        // decoded once is reused by later updates.
        LruCache<String, Bitmap> cache = BitmapCache.bitmapCache;
        Bitmap bitmap;
        if (TextUtils.isEmpty(imageFilePath)) {
            bitmap = null;
        } else {
            String cacheKey = MD5Utils.encryptionMD5(imageFilePath.getBytes());
            bitmap = cache.get(cacheKey);
            if (bitmap == null) {
                File file = new File(imageFilePath);
                // A missing file or a failed decode leaves bitmap null and stores nothing in the
                // cache.
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        cache.put(cacheKey, bitmap);
                    }
                }
            }
        }

        // With no bitmap the view is not touched and keeps whatever image it had.
        if (bitmap != null) {
            super.setImageViewBitmap(viewId, bitmap);
        }
    }

    /**
     * 传入null时，加载默认图片
     *
     * @param viewId       控件id
     * @param bitmap       图片
     * @param defaultResId 默认图片
     */
    public void setImageFromBitmap(int viewId, Bitmap bitmap, int defaultResId) {
        if (bitmap != null) {
            super.setImageViewBitmap(viewId, bitmap);
        } else {
            setResourceBitmap(viewId, defaultResId);
        }
    }

    /**
     * 设置由颜色得出的数值
     *
     * @param viewId 控件id
     * @param value  数值
     */
    public void setColorLevel(int viewId, int value) {
        // Calls the view method named by the decoded string through RemoteViews reflection;
        // setStatusBadge and the color helpers pass the alpha here.
        setInt(viewId, StringDecoder.decodeString(-6851201853745L), value);
    }

    /**
     * 从缓存池加载处理后的图片，无图时使用默认图片
     *
     * @param viewId        控件id
     * @param imageFilePath 图片路径
     */
    public void setImageWithPlaceholder(int viewId, String imageFilePath) {
        LruCache<String, Bitmap> cache = BitmapCache.bitmapCache;
        Bitmap bitmap;
        if (TextUtils.isEmpty(imageFilePath)) {
            bitmap = null;
        } else {
            // Same key form and cache as setCachedImage, but the bitmap stored here is the
            // circle-cropped one from toCircleBitmap.
            String cacheKey = MD5Utils.encryptionMD5(imageFilePath.getBytes());
            bitmap = cache.get(cacheKey);
            if (bitmap == null) {
                File file = new File(imageFilePath);
                if (file.exists()) {
                    bitmap = PayResultActivity.Helpers.toCircleBitmap(
                            BitmapFactory.decodeFile(file.getAbsolutePath()));
                    if (bitmap != null) {
                        cache.put(cacheKey, bitmap);
                    }
                }
            }
        }

        if (bitmap != null) {
            super.setImageViewBitmap(viewId, bitmap);
        } else {
            // Empty path, missing file or a null result from toCircleBitmap all end here.
            setResourceBitmap(viewId, R.mipmap.ic_app_icon_default);
        }
    }

    /**
     * 设置整数样式值
     *
     * @param viewId 控件id
     * @param value  数值
     */
    public void setIntStyle(int viewId, int value) {
        // Another reflective setInt with a decoded method name, passing value unchanged.
        setInt(viewId, StringDecoder.decodeString(-6739532704049L), value);
    }

    /**
     * Sets the gravity of a layout or text view, e.g. the style's alignment.
     */
    public void setViewGravity(int viewId, int gravity) {
        setInt(viewId, "setGravity", gravity);
    }

    /**
     * 设置颜色
     *
     * @param viewId 控件id
     * @param color  颜色
     */
    public void setColorWithFallback(int viewId, String color) {
        String finalColor = PayResultActivity.Helpers.validColorOrDefault(color);

        int alpha = PayResultActivity.Helpers.alphaOf(finalColor);
        // Same non-member alpha handling as setStatusBadge, setTopColor and setBottomColor.
        alpha = vipActive ? alpha : PayResultActivity.Helpers.O0000(alpha);

        // Opaque color and alpha are sent as two calls, as in setStatusBadge.
        setHsvColor(viewId, Color.parseColor(finalColor));
        setColorLevel(viewId, alpha);
    }

    /**
     * 设置图片
     *
     * @param viewId     控件id
     * @param drawableId 图片id
     */
    public void setResourceBitmap(int viewId, int drawableId) {
        // decodeResource returns null for resources that are not raster images, such as vector
        // drawables, which triggers the drawing fallback below.
        Bitmap bitmap = BitmapFactory.decodeResource(
                App.appContext.getResources(),
                drawableId);
        if (bitmap == null) {
            // vector drawable
            Drawable drawable = App.appContext.getDrawable(drawableId);
            if (drawable == null) {
                bitmap = null;
            } else {
                // The drawable is drawn at its intrinsic size into a new ARGB_8888 bitmap.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        }
        super.setImageViewBitmap(viewId, bitmap);
    }

    /**
     * 经HSV转换后设置颜色
     *
     * @param viewId 控件id
     * @param color  颜色
     */
    public void setHsvColor(int viewId, int color) {
        // colorToHSV then HSVToColor(float[]) rebuild the color with alpha 255, so 0x80FF0000
        // comes back as 0xFFFF0000; this is why alpha travels separately through setColorLevel.
        float[] hsv = hsvBuffer;
        Color.colorToHSV(color, hsv);

        setInt(viewId, StringDecoder.decodeString(-6786777344305L), Color.HSVToColor(hsv));
    }

    /**
     * 以HTML设置文本内容
     *
     * @param viewId 控件id
     * @param html   文本内容
     */
    public void setHtmlSpanned(int viewId, String html) {
        Spanned value;
        // API 24 and later use the flagged overload in legacy mode; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            value = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            value = Html.fromHtml(html);
        }
        // The same Spanned value is set through two reflective calls whose method names are
        // decoded strings.
        setCharSequence(viewId, StringDecoder.decodeString(-5790344931633L), value);
        setCharSequence(viewId, StringDecoder.decodeString(-5859064408369L), value);
    }

    /**
     * 设置顶部颜色
     *
     * @param color 颜色
     */
    public void setTopColor(String color) {
        String finalColor = PayResultActivity.Helpers.validColorOrDefault(color);

        int alpha = PayResultActivity.Helpers.alphaOf(finalColor);

        alpha = vipActive ? alpha : PayResultActivity.Helpers.O0000(alpha);

        // Same two-call pattern, fixed to the R.id.top_color view.
        setHsvColor(R.id.top_color, Color.parseColor(finalColor));
        setColorLevel(R.id.top_color, alpha);
    }

    /**
     * 设置底部颜色
     *
     * @param color 颜色
     */
    public void setBottomColor(String color) {
        String finalColor = PayResultActivity.Helpers.validColorOrDefault(color);
        int tintValue = Color.parseColor(finalColor);

        int alpha = PayResultActivity.Helpers.alphaOf(finalColor);

        alpha = vipActive ? alpha : PayResultActivity.Helpers.O0000(alpha);

        // Same two-call pattern, fixed to the R.id.bottom_color view.
        setHsvColor(R.id.bottom_color, tintValue);
        setColorLevel(R.id.bottom_color, alpha);
    }

    /**
     * 设置气泡上的图片
     *
     * @param imageFilePath 图片路径
     * @param radiusDesign  圆角半径
     */
    public void setBubbleImage(String imageFilePath, int radiusDesign) {
        // 非会员使用默认圆角
        radiusDesign = vipActive ? radiusDesign : 4;
        // The radius is converted to pixels before use in the cache key and in roundCornerBitmap.
        int radiusDp = PayResultActivity.Helpers.dpToPx(context, radiusDesign);

        LruCache<String, Bitmap> cache = BitmapCache.bitmapCache;
        Bitmap bitmapCache;
        if (TextUtils.isEmpty(imageFilePath)) {
            bitmapCache = null;
        } else {
            // The pixel radius is part of the key, so one file at two radii caches two bitmaps;
            // with a radius of 16 px the hashed text is the path followed by "_16".
            String cacheKey = MD5Utils.encryptionMD5((imageFilePath + "_" + radiusDp).getBytes());
            bitmapCache = cache.get(cacheKey);
            if (bitmapCache == null) {
                File file = new File(imageFilePath);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    Bitmap roundCornerBitmap = PayResultActivity.Helpers
                            .roundCornerBitmap(bitmap, radiusDp);
                    // A null result from roundCornerBitmap is not cached and leaves bitmapCache
                    // null, which hides the view below.
                    if (roundCornerBitmap != null) {
                        cache.put(cacheKey, roundCornerBitmap);
                    }
                    bitmapCache = roundCornerBitmap;
                }
            }
        }

        // The bubble image is shown only when a bitmap exists; an empty path, missing file or
        // failed rounding hides it.
        if (bitmapCache != null) {
            setImageViewBitmap(R.id.bubble_image, bitmapCache);
            setViewVisibility(R.id.bubble_image, View.VISIBLE);
        } else {
            setViewVisibility(R.id.bubble_image, View.GONE);
        }
    }

    /**
     * 当颜色字符串无效时，设置默认颜色
     *
     * @param viewId       控件id
     * @param color        颜色
     * @param defaultColor 默认颜色
     */
    public void setColorByValidity(int viewId, String color, String defaultColor) {
        if (PayResultActivity.Helpers.isValidColor(color)) {
            // Unlike setTextColor, there is no second fallback here. defaultColor must parse,
            // or parseColor throws IllegalArgumentException.
            setInt(viewId, StringDecoder.decodeString(-6344395712817L), Color.parseColor(color));
        } else {
            // 设置默认颜色
            setInt(viewId, StringDecoder.decodeString(-6426000091441L), Color.parseColor(defaultColor));
        }
    }

    /**
     * 第一个字符串非空时返回它，否则返回第二个
     *
     * @param string1 字符串1
     * @param string2 字符串2
     */
    public String firstNonEmpty(String string1, String string2) {
        // null and "" both select string2.
        if (TextUtils.isEmpty(string1)) {
            return string2;
        }
        return string1;
    }

    @Override
    public void setInt(int viewId, String methodName, int value) {
        super.setInt(viewId, methodName, value);
    }

    /**
     * 设置列表适配器
     *
     * @param viewId 控件id
     * @param intent intent
     */
    @Override
    public void setRemoteAdapter(int viewId, Intent intent) {
        // 以微件id区分每个微件列表的intent
        setScrollPosition(viewId, 0);
        // Passes the widget entity's id to whoever reads the adapter intent.
        intent.putExtra(StringDecoder.decodeString(-5927783885105L), widget.getId());
        // Intent.filterEquals compares data but not extras, so a data URI unique to each widget id
        // keeps one widget's list adapter from being matched to another widget's.
        intent.setData(Uri.fromParts(StringDecoder.decodeString(-6035158067505L), String.valueOf(widget.getId()), null));
        super.setRemoteAdapter(viewId, intent);
    }
}
