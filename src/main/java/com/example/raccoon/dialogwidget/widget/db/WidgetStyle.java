/*
 * Holds one widget's style settings as a LitePal-mapped table row that can also travel between
 * Android components as a Parcelable. Many int fields start at -1 or 0 to mean unset. Their
 * getters replace that marker with a fixed default on first read and store it back into the field,
 * so a later save keeps the default. Three settings each span a primary field and a fallback
 * field: getters prefer the primary one and copy the fallback into it, while setters empty the
 * fallback. Some setters call setToDefault for a chosen value, and writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.sdk.app.PayResultActivity;

import org.litepal.annotation.Column;
import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

/**
 * Extending LitePalSupport supplies the save, update and setToDefault calls used here, and
 * Parcelable lets instances be put into intents or bundles.
 */
public class WidgetStyle extends LitePalSupport implements Parcelable {

    /**
     * Excluded from the table mapping so LitePal creates no column for the log tag.
     */
    @Column(ignore = true)
    private static final String TAG = WidgetStyle.class.getSimpleName();
    /**
     * Android calls this to rebuild instances through the Parcel constructor; newArray only
     * allocates a typed array of null slots.
     */
    public static final Creator<WidgetStyle> CREATOR = new Creator() {
        @Override
        public WidgetStyle createFromParcel(Parcel parcel) {
            return new WidgetStyle(parcel);
        }

        @Override
        public WidgetStyle[] newArray(int size) {
            return new WidgetStyle[size];
        }
    };

    /**
     * The constructors set -1 as the unset marker, and the first read turns it into 0 and keeps
     * it, so the next save stores 0.
     */
    public int getAppListShowType() {
        if (this.appListShowType == -1) {
            this.appListShowType = 0;
        }

        return this.appListShowType;
    }

    /**
     * Neither constructor sets authorGravity, so a fresh object holds 0; that is read as unset and
     * becomes 5, the same value as the column default.
     */
    public int getAuthorGravity() {
        if (this.authorGravity == 0) {
            this.authorGravity = 5;
        }

        return this.authorGravity;
    }

    /**
     * bgColor wins whenever it is non-empty. Otherwise bubbleColor is returned as it is, but it is
     * copied into bgColor only when isValidColor accepts it. Example: with bgColor "" and an
     * accepted bubbleColor, the first call copies it, and later calls return it from bgColor.
     */
    public String getBubbleColor() {
        if (TextUtils.isEmpty(bgColor)) {
            if (PayResultActivity.Helpers.isValidColor(bubbleColor)) {
                bgColor = bubbleColor;
            }
            return bubbleColor;
        }
        return bgColor;
    }

    public int getChatNickShow() {
        return this.chatNickShow;
    }

    /**
     * Only 0 counts as unset here and becomes 20; any other value, including -1, is returned
     * unchanged.
     */
    public int getClockFontSize() {
        if (this.clockFontSize == 0) {
            this.clockFontSize = 20;
        }

        return this.clockFontSize;
    }

    public String getClockFormat() {
        return this.clockFormat;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDirection() {
        return this.direction;
    }

    /**
     * Only -1 is replaced, with 26, so an explicit 0 stays 0.
     */
    public int getDoraemonFontSize() {
        if (this.doraemonFontSize == -1) {
            this.doraemonFontSize = 26;
        }

        return this.doraemonFontSize;
    }

    public int getDoraemonPadding() {
        if (this.doraemonPadding == -1) {
            this.doraemonPadding = 0;
        }

        return this.doraemonPadding;
    }

    /**
     * Same primary/fallback rule as getBubbleColor: textColor is preferred, and fontColor is
     * copied into it only when isValidColor accepts it.
     */
    public String getFontColor() {
        if (TextUtils.isEmpty(textColor)) {
            if (PayResultActivity.Helpers.isValidColor(fontColor)) {
                textColor = fontColor;
            }
            return fontColor;
        }
        return textColor;
    }

    /**
     * No constructor sets fontSize, so new objects read 14 here until a setter stores another
     * value.
     */
    public int getFontSize() {
        if (this.fontSize == 0) {
            this.fontSize = 14;
        }

        return this.fontSize;
    }

    public int getFontType() {
        if (this.fontType == -1) {
            this.fontType = 0;
        }

        return this.fontType;
    }

    public int getGravity() {
        return this.gravity;
    }

    public String getIconPkgName() {
        return this.iconPkgName;
    }

    public long getId() {
        return this.id;
    }

    /**
     * bgImagePath is preferred; unlike the color getters, the fallback imgBgPath is copied
     * whenever it is non-empty, with no further check.
     */
    public String getImgBgPath() {
        if (TextUtils.isEmpty(bgImagePath)) {
            if (!TextUtils.isEmpty(imgBgPath)) {
                bgImagePath = imgBgPath;
            }
            return imgBgPath;
        }
        return bgImagePath;
    }

    public int getImgPadding() {
        return this.imgPadding;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    /**
     * The default stored is the ordinal of ImageView.ScaleType.CENTER_INSIDE, so the field is an
     * index into that enum's declaration order, not a named constant.
     */
    public int getImgScaleType() {
        if (this.imgScaleType == -1) {
            this.imgScaleType = ImageView.ScaleType.CENTER_INSIDE.ordinal();
        }

        return this.imgScaleType;
    }

    public int getImgShapeType() {
        if (this.imgShapeType == -1) {
            this.imgShapeType = 0;
        }

        return this.imgShapeType;
    }

    public int getImgShow() {
        if (this.imgShow == -1) {
            this.imgShow = 0;
        }

        return this.imgShow;
    }

    public int getMarquee() {
        return this.marquee;
    }

    public String getNotificationIconColor() {
        return this.notificationIconColor;
    }

    /**
     * Color.parseColor acts only as a check here. Any exception, for example from a null or
     * unparsable string, is printed and "#FFFFFF" is returned instead, and the stored field is
     * left unchanged.
     */
    public String getPayIconColor() {
        try {
            Color.parseColor(this.payIconColor);
        } catch (Exception e) {
            e.printStackTrace();
            return "#FFFFFF";
        }

        return this.payIconColor;
    }

    public int getProgressBarColor() {
        if (this.progressBarColor == -1) {
            this.progressBarColor = 0;
        }

        return this.progressBarColor;
    }

    public int getQuickIconShow() {
        return this.quickIconShow;
    }

    /**
     * Both -1, the constructor marker, and 0 count as unset and become 4.
     */
    public int getQuickIconSize() {
        if (this.quickIconSize == -1 || this.quickIconSize == 0) {
            this.quickIconSize = 4;
        }

        return this.quickIconSize;
    }

    public int getQuickStartColNum() {
        if (this.quickStartColNum == -1) {
            this.quickStartColNum = 0;
        }

        return this.quickStartColNum;
    }

    public int getQuickTopPadding() {
        return this.quickTopPadding;
    }

    /**
     * Both -1 and 0 become 4, so a radius of 0 can never be returned.
     */
    public int getRoundRadius() {
        if (this.roundRadius == -1 || this.roundRadius == 0) {
            this.roundRadius = 4;
        }

        return this.roundRadius;
    }

    public int getShowLunar() {
        if (this.showLunar == -1) {
            this.showLunar = 0;
        }

        return this.showLunar;
    }

    /**
     * 0 becomes 1, matching the column default declared on textGravity.
     */
    public int getTextGravity() {
        if (this.textGravity == 0) {
            this.textGravity = 1;
        }

        return this.textGravity;
    }

    /**
     * The constructors already start this at 36, so the fallback only applies after 0 was set or
     * loaded.
     */
    public int getTimeClockFontSize() {
        if (this.timeClockFontSize == 0) {
            this.timeClockFontSize = 36;
        }

        return this.timeClockFontSize;
    }

    public int getUsageColNum() {
        return this.usageColNum;
    }

    /**
     * Both 0 and -1 map to 20, the same default as getClockFontSize uses.
     */
    public int getpSiteFontSize() {
        if (this.pSiteFontSize == 0 || this.pSiteFontSize == -1) {
            this.pSiteFontSize = 20;
        }

        return this.pSiteFontSize;
    }

    public void setAppListShowType(int appListShowType) {
        this.appListShowType = appListShowType;
    }

    /**
     * Returns this so style changes can be chained.
     */
    public WidgetStyle setAuthorGravity(int authorGravity) {
        this.authorGravity = authorGravity;
        return this;
    }

    /**
     * The argument goes to the primary field and the fallback is emptied, so getBubbleColor no
     * longer copies from it. Passing "" therefore makes the getter return the emptied fallback,
     * "".
     */
    public void setBubbleColor(String bgColor) {
        this.bubbleColor = "";
        this.bgColor = bgColor;
    }

    /**
     * LitePal's update skips fields that hold the Java default value, so setToDefault is needed
     * for 0 to reach the column.
     */
    public void setChatNickShow(int chatNickShow) {
        if (chatNickShow == 0) {
            this.setToDefault("chatNickShow");
        }

        this.chatNickShow = chatNickShow;
    }

    public void setClockFontSize(int clockFontSize) {
        this.clockFontSize = clockFontSize;
    }

    public WidgetStyle setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
        return this;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDoraemonFontSize(int doraemonFontSize) {
        this.doraemonFontSize = doraemonFontSize;
    }

    public void setDoraemonPadding(int doraemonPadding) {
        this.doraemonPadding = doraemonPadding;
    }

    /**
     * Same pattern as setBubbleColor: the value goes into textColor and fontColor is emptied.
     */
    public void setFontColor(String textColor) {
        this.fontColor = "";
        this.textColor = textColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setIconPkgName(String iconPkgName) {
        this.iconPkgName = iconPkgName;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stores into bgImagePath and empties imgBgPath, so getImgBgPath stops falling back.
     */
    public void setImgBgPath(String bgImagePath) {
        this.imgBgPath = "";
        this.bgImagePath = bgImagePath;
    }

    public void setImgPadding(int imgPadding) {
        this.imgPadding = imgPadding;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgScaleType(int imgScaleType) {
        this.imgScaleType = imgScaleType;
    }

    public void setImgShapeType(int imgShapeType) {
        this.imgShapeType = imgShapeType;
    }

    public void setImgShow(int imgShow) {
        this.imgShow = imgShow;
    }

    /**
     * 0 is marked with setToDefault so an update includes it; returns this for chaining.
     */
    public WidgetStyle setMarquee(int marquee) {
        if (marquee == 0) {
            this.setToDefault("marquee");
        }

        this.marquee = marquee;
        return this;
    }

    public void setNotificationIconColor(String notificationIconColor) {
        this.notificationIconColor = notificationIconColor;
    }

    public void setPayIconColor(String payIconColor) {
        this.payIconColor = payIconColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    public void setQuickIconShow(int quickIconShow) {
        if (quickIconShow == 0) {
            this.setToDefault("quickIconShow");
        }

        this.quickIconShow = quickIconShow;
    }

    public void setQuickIconSize(int quickIconSize) {
        this.quickIconSize = quickIconSize;
    }

    public void setQuickStartColNum(int quickStartColNum) {
        this.quickStartColNum = quickStartColNum;
    }

    /**
     * Without setToDefault, a 0 here would be skipped by update and the stored padding would stay
     * as it was.
     */
    public void setQuickTopPadding(int quickTopPadding) {
        if (quickTopPadding == 0) {
            this.setToDefault("quickTopPadding");
        }

        this.quickTopPadding = quickTopPadding;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setShowLunar(int showLunar) {
        if (showLunar == 0) {
            this.setToDefault("showLunar");
        }

        this.showLunar = showLunar;
    }

    public WidgetStyle setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    /**
     * Here the marked value is 36 rather than 0, the value the constructors start with and the
     * getter falls back to.
     */
    public void setTimeClockFontSize(int timeClockFontSize) {
        if (timeClockFontSize == 36) {
            this.setToDefault("timeClockFontSize");
        }

        this.timeClockFontSize = timeClockFontSize;
    }

    public void setUsageColNum(int usageColNum) {
        if (usageColNum == 0) {
            this.setToDefault("usageColNum");
        }

        this.usageColNum = usageColNum;
    }

    public void setpSiteFontSize(int pSiteFontSize) {
        this.pSiteFontSize = pSiteFontSize;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels are read back by position, so this order must match the Parcel constructor exactly:
     * id first and createTime last. Adding a field means adding it at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.bubbleColor);
        parcel.writeString(this.bgColor);
        parcel.writeString(this.fontColor);
        parcel.writeString(this.textColor);
        parcel.writeString(this.notificationIconColor);
        parcel.writeInt(this.fontSize);
        parcel.writeInt(this.fontType);
        parcel.writeInt(this.doraemonFontSize);
        parcel.writeInt(this.doraemonPadding);
        parcel.writeInt(this.pSiteFontSize);
        parcel.writeInt(this.clockFontSize);
        parcel.writeInt(this.timeClockFontSize);
        parcel.writeInt(this.quickIconSize);
        parcel.writeInt(this.quickIconShow);
        parcel.writeInt(this.quickTopPadding);
        parcel.writeInt(this.progressBarColor);
        parcel.writeString(this.imgBgPath);
        parcel.writeString(this.bgImagePath);
        parcel.writeString(this.imgPath);
        parcel.writeInt(this.imgPadding);
        parcel.writeInt(this.imgScaleType);
        parcel.writeInt(this.imgShapeType);
        parcel.writeInt(this.imgShow);
        parcel.writeInt(this.chatNickShow);
        parcel.writeInt(this.roundRadius);
        parcel.writeInt(this.appListShowType);
        parcel.writeInt(this.quickStartColNum);
        parcel.writeInt(this.usageColNum);
        parcel.writeInt(this.showLunar);
        parcel.writeString(this.clockFormat);
        parcel.writeString(this.payIconColor);
        parcel.writeString(this.iconPkgName);
        parcel.writeInt(this.marquee);
        parcel.writeInt(this.direction);
        parcel.writeInt(this.gravity);
        parcel.writeInt(this.textGravity);
        parcel.writeInt(this.authorGravity);
        parcel.writeLong(this.createTime);
    }

    /**
     * The no-argument constructor sets the -1 unset markers that the getters translate; fields not
     * listed start at 0 or null. createTime is stamped at construction.
     */
    public WidgetStyle() {
        this.fontType = -1;
        this.doraemonFontSize = -1;
        this.doraemonPadding = -1;
        this.pSiteFontSize = -1;
        this.timeClockFontSize = 36;
        this.quickIconSize = -1;
        this.progressBarColor = -1;
        this.imgScaleType = -1;
        this.imgShapeType = -1;
        this.imgShow = -1;
        this.roundRadius = -1;
        this.appListShowType = -1;
        this.quickStartColNum = -1;
        this.showLunar = -1;
        this.gravity = -1;
        this.createTime = StringHelper.currentTime();
    }

    /**
     * Sets the same starting values as the no-argument constructor, then reads every field in
     * writeToParcel order, so each read replaces its starting value, including createTime.
     */
    public WidgetStyle(Parcel parcel) {
        this.fontType = -1;
        this.doraemonFontSize = -1;
        this.doraemonPadding = -1;
        this.pSiteFontSize = -1;
        this.timeClockFontSize = 36;
        this.quickIconSize = -1;
        this.progressBarColor = -1;
        this.imgScaleType = -1;
        this.imgShapeType = -1;
        this.imgShow = -1;
        this.roundRadius = -1;
        this.appListShowType = -1;
        this.quickStartColNum = -1;
        this.showLunar = -1;
        this.gravity = -1;
        this.createTime = StringHelper.currentTime();
        this.id = parcel.readLong();
        this.bubbleColor = parcel.readString();
        this.bgColor = parcel.readString();
        this.fontColor = parcel.readString();
        this.textColor = parcel.readString();
        this.notificationIconColor = parcel.readString();
        this.fontSize = parcel.readInt();
        this.fontType = parcel.readInt();
        this.doraemonFontSize = parcel.readInt();
        this.doraemonPadding = parcel.readInt();
        this.pSiteFontSize = parcel.readInt();
        this.clockFontSize = parcel.readInt();
        this.timeClockFontSize = parcel.readInt();
        this.quickIconSize = parcel.readInt();
        this.quickIconShow = parcel.readInt();
        this.quickTopPadding = parcel.readInt();
        this.progressBarColor = parcel.readInt();
        this.imgBgPath = parcel.readString();
        this.bgImagePath = parcel.readString();
        this.imgPath = parcel.readString();
        this.imgPadding = parcel.readInt();
        this.imgScaleType = parcel.readInt();
        this.imgShapeType = parcel.readInt();
        this.imgShow = parcel.readInt();
        this.chatNickShow = parcel.readInt();
        this.roundRadius = parcel.readInt();
        this.appListShowType = parcel.readInt();
        this.quickStartColNum = parcel.readInt();
        this.usageColNum = parcel.readInt();
        this.showLunar = parcel.readInt();
        this.clockFormat = parcel.readString();
        this.payIconColor = parcel.readString();
        this.iconPkgName = parcel.readString();
        this.marquee = parcel.readInt();
        this.direction = parcel.readInt();
        this.gravity = parcel.readInt();
        this.textGravity = parcel.readInt();
        this.authorGravity = parcel.readInt();
        this.createTime = parcel.readLong();
    }

    /**
     * LitePal treats a long field named id as the row's primary key.
     */
    private long id;
    private String bubbleColor;

    /**
     * LitePal stores this column AES-encrypted and decrypts it when the row is loaded.
     */
    @Encrypt(
            algorithm = "AES"
    )
    private String bgColor;
    private String fontColor;
    @Encrypt(
            algorithm = "AES"
    )
    private String textColor;
    private String notificationIconColor;
    private int fontSize;
    private int fontType;
    private int doraemonFontSize;
    private int doraemonPadding;
    private int pSiteFontSize;
    private int clockFontSize;
    private int timeClockFontSize;
    private int quickIconSize;
    private int quickIconShow;
    /**
     * The column default of 8 applies on the database side; a Java object built by either
     * constructor still starts with 0.
     */
    @Column(defaultValue = "8")
    private int quickTopPadding;
    private int progressBarColor;
    private String imgBgPath;
    @Encrypt(algorithm = "AES")
    private String bgImagePath;
    private String imgPath;
    private int imgPadding;
    private int imgScaleType;
    private int imgShapeType;
    private int imgShow;
    private int chatNickShow;
    private int roundRadius;
    private int appListShowType;
    private int quickStartColNum;
    private int usageColNum;
    private int showLunar;
    private String clockFormat;
    private String payIconColor;
    private String iconPkgName;
    private int marquee;
    private int direction;
    private int gravity;

    /**
     * The column default of 1 agrees with the value getTextGravity substitutes for 0.
     */
    @Column(defaultValue = "1")
    private int textGravity;
    /**
     * The column default of 5 agrees with the value getAuthorGravity substitutes for 0.
     */
    @Column(defaultValue = "5")
    private int authorGravity;
    /**
     * Set at construction or read from a parcel; the setter can overwrite it.
     */
    private long createTime;

}
