/*
 * Holds one widget's settings both as a LitePal row and as a Parcelable, and hands out the ids
 * that its list items use. Field initializers set the format texts, the full quick-start list and
 * four ids from UidGenerator, one per list. The no-arg constructor adds the current year and
 * month. Most int setters go through written, so a chosen 0 still reaches the database. The parcel
 * carries every stored field in one fixed order. The chat partner is neither a column nor
 * parcelled, so getOtherChatData fetches or makes it on demand.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.util.Calendar;

import unnamed.ShortcutAppRegistry;
import unnamed.UidGenerator;

/**
 * What a widget shows: its content and the settings of its kind, one row per AppWidget (linked from
 * it, loaded with it on an eager find). Also Parcelable, travelling inside AppWidget. Items of the
 * widget's lists (to-dos, clipboard entries, targets, the other side of a chat) point back to it
 * through the ids made here.
 */
public class WidgetFeature extends LitePalSupport implements Parcelable {

    /**
     * Stays 0 on a new instance; getOtherChatData saves the chat partner only once this is above
     * 0, and the parcel carries it so a copy answers the same way.
     */
    private long id;
    private String chatContent;
    private String nick;
    private String appPkgName;
    private String dateAppPkgName;
    private String timeAppPkgName;
    private String weatherAppPkgName;
    private String musicAppPkgName;
    private String musicTitle;
    private int showAlbum;
    private String packageName;
    /**
     * The default is a lone %s, which renders a value as plain text with nothing around it.
     */
    private String appUsageFormat = "%s";
    private String city;
    private String cityId;
    private String clockFormat;
    private String constellation;
    private String constellationToday;
    /**
     * The default %d renders an integer as bare digits, e.g. 7 shows as 7; timeFormatText starts
     * with the same pattern.
     */
    private String countFormatText = "%d";
    private int countNum;
    private int countBtnShow;
    private String summaryText;
    private int randomStart;
    private int randomEnd;
    private String expressNum;
    private String hitokotoType = "";
    private String hitokotoAnother;
    /** Quick-start shortcut ids; a new widget starts with every shortcut, as its preview shows. */
    private String quickStartItems = ShortcutAppRegistry.getAppNames();
    private String rssLink;
    private int rssLoadCache;
    private int rssLoadImg;
    private int rssTitleShow;
    private int rssUpdateRate;
    private String timeFormatText = "%d";
    private long timeTargetDate;
    private int timeDayNum;
    private int timeListSort;
    /**
     * calendarMonth is 0-based like Calendar.MONTH, so January is 0 and December is 11; both start
     * at the current date's values.
     */
    private int calendarYear;
    private int calendarMonth;
    private String pSiteLeftText;
    private String pSiteRightText;
    private String todoId = UidGenerator.generate("todo");
    private String clipboardId = UidGenerator.generate("clipboard");
    private String targetId = UidGenerator.generate("target");
    private String chatId = UidGenerator.generate("chat");

    /**
     * The other party of a chat widget, found by chatId and made on first use (saved only when this
     * feature has a row).
     */
    @Column(ignore = true)
    private LeftChatData otherChatData;

    /**
     * The calendar opens on the current month.
     */
    public WidgetFeature() {
        // Read from the device clock in its default time zone; only this constructor does this,
        // not the Parcel one.
        Calendar now = Calendar.getInstance();
        calendarYear = now.get(Calendar.YEAR);
        calendarMonth = now.get(Calendar.MONTH);
    }

    public long getId() {
        return id;
    }

    public LeftChatData getOtherChatData() {
        // Cached in a field that LitePal ignores and the parcel leaves out, so each loaded or
        // unparcelled instance starts at null and looks the partner up again.
        if (otherChatData == null) {
            // findFirst gives null when no partner row has this chatId as its guid.
            otherChatData = LitePal.where("guid = ?", chatId).findFirst(LeftChatData.class);
        }
        if (otherChatData == null) {
            // No partner exists yet, so a new one is given this feature's chatId, which lets a
            // later lookup find it.
            otherChatData = new LeftChatData();
            otherChatData.setGuid(chatId);
            // Either way the new partner stays cached, so further calls on this instance return
            // this same object.
            if (id > 0) {
                otherChatData.save();
            }
        }
        return otherChatData;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getDateAppPkgName() {
        return dateAppPkgName;
    }

    public void setDateAppPkgName(String dateAppPkgName) {
        this.dateAppPkgName = dateAppPkgName;
    }

    public String getTimeAppPkgName() {
        return timeAppPkgName;
    }

    public void setTimeAppPkgName(String timeAppPkgName) {
        this.timeAppPkgName = timeAppPkgName;
    }

    public String getWeatherAppPkgName() {
        return weatherAppPkgName;
    }

    public void setWeatherAppPkgName(String weatherAppPkgName) {
        this.weatherAppPkgName = weatherAppPkgName;
    }

    public String getMusicAppPkgName() {
        return musicAppPkgName;
    }

    public void setMusicAppPkgName(String musicAppPkgName) {
        this.musicAppPkgName = musicAppPkgName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public int getShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(int showAlbum) {
        // written lets an off choice (0) reach the database; the value itself is stored as given.
        this.showAlbum = written("showAlbum", showAlbum);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppUsageFormat() {
        return appUsageFormat;
    }

    public void setAppUsageFormat(String appUsageFormat) {
        this.appUsageFormat = appUsageFormat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getClockFormat() {
        return clockFormat;
    }

    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * There is no getter here; the value is still kept in the row and in the parcel.
     */
    public void setConstellationToday(String constellationToday) {
        this.constellationToday = constellationToday;
    }

    public String getCountFormatText() {
        return countFormatText;
    }

    public void setCountFormatText(String countFormatText) {
        this.countFormatText = countFormatText;
    }

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        // A count set back to 0 would otherwise leave the old stored count in place, so written
        // marks it.
        this.countNum = written("countNum", countNum);
    }

    public int getCountBtnShow() {
        return countBtnShow;
    }

    public void setCountBtnShow(int countBtnShow) {
        this.countBtnShow = written("countBtnShow", countBtnShow);
    }

    /**
     * There is no setter; summaryText is set only from a stored row or a parcel.
     */
    public String getSummaryText() {
        return summaryText;
    }

    public int getRandomStart() {
        return randomStart;
    }

    public void setRandomStart(int randomStart) {
        // Lets a range start at 0, e.g. 0 to 10, by making sure the 0 is written.
        this.randomStart = written("randomStart", randomStart);
    }

    public int getRandomEnd() {
        return randomEnd;
    }

    public void setRandomEnd(int randomEnd) {
        this.randomEnd = written("randomEnd", randomEnd);
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getHitokotoType() {
        return hitokotoType;
    }

    public void setHitokotoType(String hitokotoType) {
        this.hitokotoType = hitokotoType;
    }

    public String getHitokotoAnother() {
        return hitokotoAnother;
    }

    public void setHitokotoAnother(String hitokotoAnother) {
        this.hitokotoAnother = hitokotoAnother;
    }

    public String getQuickStartItems() {
        return quickStartItems;
    }

    public void setQuickStartItems(String quickStartItems) {
        this.quickStartItems = quickStartItems;
    }

    public String getRssLink() {
        return rssLink;
    }

    public void setRssLink(String rssLink) {
        this.rssLink = rssLink;
    }

    public int getRssLoadCache() {
        return rssLoadCache;
    }

    public void setRssLoadCache(int rssLoadCache) {
        this.rssLoadCache = written("rssLoadCache", rssLoadCache);
    }

    public int getRssLoadImg() {
        return rssLoadImg;
    }

    public void setRssLoadImg(int rssLoadImg) {
        this.rssLoadImg = written("rssLoadImg", rssLoadImg);
    }

    public int getRssTitleShow() {
        return rssTitleShow;
    }

    public void setRssTitleShow(int rssTitleShow) {
        this.rssTitleShow = written("rssTitleShow", rssTitleShow);
    }

    public int getRssUpdateRate() {
        return rssUpdateRate;
    }

    public void setRssUpdateRate(int rssUpdateRate) {
        this.rssUpdateRate = written("rssUpdateRate", rssUpdateRate);
    }

    public String getTimeFormatText() {
        return timeFormatText;
    }

    public void setTimeFormatText(String timeFormatText) {
        this.timeFormatText = timeFormatText;
    }

    public long getTimeTargetDate() {
        return timeTargetDate;
    }

    public void setTimeTargetDate(long timeTargetDate) {
        this.timeTargetDate = timeTargetDate;
    }

    public int getTimeDayNum() {
        return timeDayNum;
    }

    public void setTimeDayNum(int timeDayNum) {
        this.timeDayNum = written("timeDayNum", timeDayNum);
    }

    public int getTimeListSort() {
        return timeListSort;
    }

    public void setTimeListSort(int timeListSort) {
        this.timeListSort = written("timeListSort", timeListSort);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public void setCalendarYear(int calendarYear) {
        this.calendarYear = calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void setCalendarMonth(int calendarMonth) {
        // January is month 0, so without written a switch to January would leave the old stored
        // month in place.
        this.calendarMonth = written("calendarMonth", calendarMonth);
    }

    public String getpSiteLeftText() {
        return pSiteLeftText;
    }

    public void setpSiteLeftText(String pSiteLeftText) {
        this.pSiteLeftText = pSiteLeftText;
    }

    public String getpSiteRightText() {
        return pSiteRightText;
    }

    public void setpSiteRightText(String pSiteRightText) {
        this.pSiteRightText = pSiteRightText;
    }

    public String getTodoId() {
        return todoId;
    }

    public String getClipboardId() {
        return clipboardId;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Under LitePal, save and update skip a field holding 0, so a choice of 0 is marked to be
     * written.
     */
    private int written(String field, int value) {
        // Only 0 needs marking, since any other int differs from the default and is written
        // without help.
        if (value == 0) {
            // setToDefault takes the field's name and makes the next update set that field to its
            // default, which for an int is 0.
            setToDefault(field);
        }
        return value;
    }

    /**
     * Android looks this field up by name to rebuild the object, and it hands the parcel to the
     * Parcel constructor.
     */
    public static final Creator<WidgetFeature> CREATOR = new Creator<WidgetFeature>() {
        @Override
        public WidgetFeature createFromParcel(Parcel in) {
            return new WidgetFeature(in);
        }

        @Override
        public WidgetFeature[] newArray(int size) {
            // Holds nulls of the requested size, as the Parcelable contract expects.
            return new WidgetFeature[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Write order must match the read order in WidgetFeature(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written with the call for its type: writeLong for id and timeTargetDate,
        // and writeInt for the int settings. A wrong type shifts every value that is read after
        // it.
        dest.writeLong(id);
        dest.writeString(chatContent);
        dest.writeString(nick);
        dest.writeString(appPkgName);
        dest.writeString(dateAppPkgName);
        dest.writeString(timeAppPkgName);
        dest.writeString(weatherAppPkgName);
        dest.writeString(musicAppPkgName);
        dest.writeString(musicTitle);
        dest.writeInt(showAlbum);
        dest.writeString(packageName);
        dest.writeString(appUsageFormat);
        dest.writeString(city);
        dest.writeString(cityId);
        dest.writeString(clockFormat);
        dest.writeString(constellation);
        dest.writeString(constellationToday);
        dest.writeString(countFormatText);
        dest.writeInt(countNum);
        dest.writeInt(countBtnShow);
        dest.writeString(summaryText);
        dest.writeInt(randomStart);
        dest.writeInt(randomEnd);
        dest.writeString(expressNum);
        dest.writeString(hitokotoType);
        dest.writeString(hitokotoAnother);
        // The chosen shortcut list travels as it is, so the copy does not fall back to the full
        // default list.
        dest.writeString(quickStartItems);
        dest.writeString(rssLink);
        dest.writeInt(rssLoadCache);
        dest.writeInt(rssLoadImg);
        dest.writeInt(rssTitleShow);
        dest.writeInt(rssUpdateRate);
        dest.writeString(timeFormatText);
        dest.writeLong(timeTargetDate);
        dest.writeInt(timeDayNum);
        dest.writeInt(timeListSort);
        // Year and month travel too, because the copy is built without the no-arg constructor that
        // would reset them to today.
        dest.writeInt(calendarYear);
        dest.writeInt(calendarMonth);
        dest.writeString(pSiteLeftText);
        dest.writeString(pSiteRightText);
        // The copy keeps these ids, so it points at the same to-dos, clipboard entries, targets
        // and chat partner.
        dest.writeString(todoId);
        dest.writeString(clipboardId);
        dest.writeString(targetId);
        dest.writeString(chatId);
    }

    /**
     * Field initializers still run before this body, so UidGenerator and ShortcutAppRegistry are
     * called again and their results are replaced by the parcel's values; otherChatData stays
     * null.
     */
    public WidgetFeature(Parcel in) {
        id = in.readLong();
        chatContent = in.readString();
        nick = in.readString();
        appPkgName = in.readString();
        dateAppPkgName = in.readString();
        timeAppPkgName = in.readString();
        weatherAppPkgName = in.readString();
        musicAppPkgName = in.readString();
        musicTitle = in.readString();
        showAlbum = in.readInt();
        packageName = in.readString();
        appUsageFormat = in.readString();
        city = in.readString();
        cityId = in.readString();
        clockFormat = in.readString();
        constellation = in.readString();
        constellationToday = in.readString();
        countFormatText = in.readString();
        countNum = in.readInt();
        countBtnShow = in.readInt();
        summaryText = in.readString();
        randomStart = in.readInt();
        randomEnd = in.readInt();
        expressNum = in.readString();
        hitokotoType = in.readString();
        hitokotoAnother = in.readString();
        quickStartItems = in.readString();
        rssLink = in.readString();
        rssLoadCache = in.readInt();
        rssLoadImg = in.readInt();
        rssTitleShow = in.readInt();
        rssUpdateRate = in.readInt();
        timeFormatText = in.readString();
        timeTargetDate = in.readLong();
        timeDayNum = in.readInt();
        timeListSort = in.readInt();
        calendarYear = in.readInt();
        calendarMonth = in.readInt();
        pSiteLeftText = in.readString();
        pSiteRightText = in.readString();
        todoId = in.readString();
        clipboardId = in.readString();
        targetId = in.readString();
        chatId = in.readString();
    }
}
