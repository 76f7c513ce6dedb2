/*
 * Persists a goal with a title, encouragement text, unit, and target and current counts, and
 * implements Parcelable. Each goal carries two identifiers: uid, generated on construction or
 * lazily by getUid, and guid, which the caller sets and which TargetItemLog rows use to point at
 * their goal. getTargetItemLog returns a new log entry already linked by guid.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;
import unnamed.UidGenerator;

public class TargetItem extends LitePalSupport implements Parcelable {

    private long id;
    private long createTime;
    private String uid;
    /**
     * The column is declared NOT NULL, so setGuid must be called before the first save.
     */
    @Column(nullable = false)
    private String guid;

    private String title;
    private String encourage;
    private String unit;
    private long targetNum;
    private long currentNum;

    /**
     * Every instance, including one rebuilt from a Parcel, first gets a fresh uid and the current
     * time as createTime. The Parcel constructor then overwrites both.
     */
    public TargetItem() {
        uid = UidGenerator.generate("target");
        createTime = StringHelper.currentTime();
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEncourage() {
        return encourage;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public TargetItemLog getTargetItemLog() {
        // The log is only built, not saved. Its targetGuid is copied at this moment, so a later
        // setGuid on this goal does not change it.
        TargetItemLog log = new TargetItemLog();
        log.setTargetGuid(getGuid());
        return log;
    }

    public long getTargetNum() {
        return targetNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        // A row stored without a uid gets one on first read. update(id) writes it back to the row
        // with this object's id, so later loads see the same value.
        if (TextUtils.isEmpty(uid)) {
            uid = UidGenerator.generate("target");
            update(id);
        }
        return uid;
    }

    public String getUnit() {
        return unit;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentNum(long currentNum) {
        this.currentNum = currentNum;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTargetNum(long targetNum) {
        this.targetNum = targetNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /***************************************************
     *                    Parcelable
     ***************************************************/

    public static final Creator<TargetItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new TargetItem(source);
        }

        @Override
        public Object[] newArray(int i) {
            return new TargetItem[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.guid);
        dest.writeString(this.title);
        dest.writeString(this.encourage);
        dest.writeString(this.unit);
        dest.writeLong(this.targetNum);
        dest.writeLong(this.currentNum);
        dest.writeLong(this.createTime);
    }

    public TargetItem(Parcel parcel) {
        // this() runs first for its defaults, but every field it sets is replaced below. A null
        // uid from the parcel is filled in later by getUid.
        this();
        this.id = parcel.readLong();
        this.uid = parcel.readString();
        this.guid = parcel.readString();
        this.title = parcel.readString();
        this.encourage = parcel.readString();
        this.unit = parcel.readString();
        this.targetNum = parcel.readLong();
        this.currentNum = parcel.readLong();
        this.createTime = parcel.readLong();
    }
}
