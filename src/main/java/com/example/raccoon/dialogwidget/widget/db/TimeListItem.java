package com.example.raccoon.dialogwidget.widget.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.sdk.app.PayResultActivity;

import org.litepal.crud.LitePalSupport;

/**
 * One entry of the TIME_LIST widget: a title and a target time (epoch milliseconds). Parcelable,
 * so the edit screen gets the whole item; ordered by target time.
 */
public class TimeListItem extends LitePalSupport implements Parcelable, Comparable<TimeListItem> {

    private long id;
    private String title;
    private long target;

    public TimeListItem() {
    }

    /**
     * Days between today and the target's day, counted the same way before and after it, as the
     * other timers count them.
     */
    public long getDayNum() {
        return PayResultActivity.Helpers.daysUntil(target);
    }

    public long getId() {
        return id;
    }

    public long getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public TimeListItem setTarget(long target) {
        this.target = target;
        return this;
    }

    public TimeListItem setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int compareTo(TimeListItem other) {
        return Long.compare(target, other.target);
    }

    public static final Creator<TimeListItem> CREATOR = new Creator<TimeListItem>() {
        @Override
        public TimeListItem createFromParcel(Parcel in) {
            return new TimeListItem(in);
        }

        @Override
        public TimeListItem[] newArray(int size) {
            return new TimeListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(target);
    }

    public TimeListItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        target = in.readLong();
    }
}
