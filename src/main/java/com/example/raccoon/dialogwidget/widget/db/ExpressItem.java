/*
 * Stores one entry with a num, a remark and a sort position in a LitePal table, and implements
 * Parcelable so entries can be passed through a Parcel. getList returns every stored entry in
 * ascending sort order. Setters return this so calls can be chained.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class ExpressItem extends LitePalSupport implements Parcelable {

    private long id;
    private String num;
    private String remark;
    private int sort;

    public ExpressItem() {
    }

    public static List<ExpressItem> getList() {
        // sort is the only ordering key, so rows with equal sort values come back in whatever
        // order SQLite yields.
        return LitePal.order("sort asc").find(ExpressItem.class);
    }

    public long getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public ExpressItem setId(long id) {
        this.id = id;
        return this;
    }

    public ExpressItem setNum(String num) {
        this.num = num;
        return this;
    }

    public ExpressItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ExpressItem setSort(int sort) {
        this.sort = sort;
        return this;
    }

    /***************************************************
     *                     Parcelable
     ***************************************************/

    public static final Creator<ExpressItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ExpressItem(source);
        }

        @Override
        public Object[] newArray(int i) {
            return new ExpressItem[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, sort, num, remark. The Parcel constructor reads in exactly this
        // order, so both must change together.
        dest.writeLong(this.id);
        dest.writeInt(this.sort);
        dest.writeString(this.num);
        dest.writeString(this.remark);
    }

    /**
     * Does not call the no-argument constructor; every field is taken from the parcel.
     */
    public ExpressItem(Parcel parcel) {
        this.id = parcel.readLong();
        this.sort = parcel.readInt();
        this.num = parcel.readString();
        this.remark = parcel.readString();
    }
}
