/*
 * Keeps one LitePal row per home-screen widget, keyed by a unique appWidgetId, and also passes
 * between components as a Parcelable; WidgetClickService reads it from the
 * "AW_PROVIDER_WIDGET_DATA" extra. Static helpers find rows by appWidgetId or build an OR filter
 * over several ids. save() is overridden, so every call, including a re-save, first assigns and
 * saves a new WidgetStyle filled from the "theme" preferences and a new WidgetFeature, then saves
 * the widget row. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.litepal.util.BaseUtility;

import unnamed.StringHelper;

public class AppWidget extends LitePalSupport implements Parcelable {

    @Column(ignore = true)
    public static final String TAG = AppWidget.class.getSimpleName();

    @Column(ignore = true)
    public static final String APP_WIDGET_ID_FIELD = "appwidgetid";

    private long id;

    /**
     * Unique and not null, so there is at most one row per widget id.
     */
    @Column(nullable = false, unique = true)
    private int appWidgetId;
    private int appWidgetType = 0;

    /**
     * Defaults to the construction time; the Parcel constructor overwrites it with the sent value.
     */
    private long createTime = StringHelper.currentTime();
    private long updateTime;
    private long clickUpdateTime;

    private WidgetStyle widgetStyle;
    private WidgetFeature widgetFeature;

    public AppWidget() {
    }

    /**
     * inclusive is LitePal's eager flag: when true, widgetStyle and widgetFeature are loaded with
     * the row. Returns null when no row matches.
     */
    public static AppWidget findByAppWidgetId(int appWidgetId, boolean inclusive) {
        return LitePal
                .where(APP_WIDGET_ID_FIELD + " = ?", "" + appWidgetId)
                .findFirst(AppWidget.class, inclusive);
    }

    /**
     * Example: key "appWidgetId" with ids [3, 7] builds "appWidgetId = 3 or appWidgetId = 7"
     * before LitePal's BaseUtility.changeCase. An empty list gives an empty string. The ids are
     * ints, so no quoting is needed.
     */
    public static String getWhereOfIdsWithOr(final String key, List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        boolean started = false;
        for (int id : ids) {
            if (started) {
                builder.append(" or ");
            }
            started = true;
            builder.append(key);
            builder.append(" = ");
            builder.append(id);
        }
        return BaseUtility.changeCase(builder.toString());
    }

    public static boolean isExistByAppWidgetId(int appWidgetId) {
        return LitePal.isExist(AppWidget.class, APP_WIDGET_ID_FIELD + " = ?", "" + appWidgetId);
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public int getAppWidgetType() {
        return appWidgetType;
    }

    public long getClickUpdateTime() {
        return clickUpdateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public WidgetFeature getWidgetFeature() {
        return widgetFeature;
    }

    public WidgetStyle getWidgetStyle() {
        return widgetStyle;
    }

    /**
     * Read when the class is first loaded, so App.appContext must already be set before AppWidget
     * is first used.
     */
    private static SharedPreferences themeSp = App.appContext
            .getSharedPreferences("theme", Context.MODE_PRIVATE);

    @Override
    public boolean save() {
        // 用新的配置保存 - > 保存后基本不发生改变,配置独立
        widgetStyle = new WidgetStyle();
        widgetStyle.setBubbleColor(themeSp.getString("theme_color_btn", "#e0f2f1"));
        widgetStyle.setFontColor(themeSp.getString("theme_font_color_btn", "#607d8b"));
        widgetStyle.setRoundRadius(ThemeActivity.parseDp(themeSp.getString("theme_r_btn", "4dp")));
        widgetStyle.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Style and feature are saved before super.save() so they exist in the database when the
        // widget row is stored with them.
        widgetStyle.save();

        widgetFeature = new WidgetFeature();
        widgetFeature.save();

        // Only the widget row's result is returned; the results of the style and feature saves are
        // ignored.
        return super.save();
    }

    public void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public void setAppWidgetType(int appWidgetType) {
        this.appWidgetType = appWidgetType;
    }

    public void setClickUpdateTime(long clickUpdateTime) {
        this.clickUpdateTime = clickUpdateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWidgetFeature(WidgetFeature widgetFeature) {
        this.widgetFeature = widgetFeature;
    }

    public void setWidgetStyle(WidgetStyle widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilder("AppWidget{id=");
        sb.append(id);
        sb.append(", appWidgetId=").append(appWidgetId);
        // The type is printed under the label widgetTypeEnum.
        sb.append(", widgetTypeEnum=").append(appWidgetType);
        sb.append(", createTime=").append(createTime);
        sb.append(", updateTime=").append(updateTime);
        sb.append(", clickUpdateTime=").append(clickUpdateTime);
        sb.append(", widgetStyle=").append(widgetStyle);
        sb.append(", widgetFeature=").append(widgetFeature);
        sb.append('}');
        return sb.toString();
    }

    // ---- Parcelable ----

    public static final Creator<AppWidget> CREATOR = new Creator<AppWidget>() {
        @Override
        public AppWidget createFromParcel(Parcel in) {
            return new AppWidget(in);
        }

        @Override
        public AppWidget[] newArray(int size) {
            return new AppWidget[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in AppWidget(Parcel).
        dest.writeLong(id);
        dest.writeInt(appWidgetId);
        dest.writeInt(appWidgetType);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(clickUpdateTime);
        // A null style or feature is written as null and read back as null.
        dest.writeParcelable(widgetStyle, flags);
        dest.writeParcelable(widgetFeature, flags);
    }

    /**
     * Used by CREATOR. The createTime initializer runs first and is then overwritten from the
     * parcel.
     */
    public AppWidget(Parcel in) {
        id = in.readLong();
        appWidgetId = in.readInt();
        appWidgetType = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        clickUpdateTime = in.readLong();
        // Each nested class's own loader is passed so its CREATOR can be found.
        widgetStyle = in.readParcelable(WidgetStyle.class.getClassLoader());
        widgetFeature = in.readParcelable(WidgetFeature.class.getClassLoader());
    }
}
