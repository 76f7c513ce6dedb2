/*
 * Stores check-in items as LitePal rows, each with a uid from UidGenerator.generate("check"), a
 * sort key and a status that defaults to 0. getList returns the items with status 0, ordered by
 * sort ascending and then newest first.
 */
package com.example.raccoon.dialogwidget.widget.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.UidGenerator;

public class CheckInItem extends LitePalSupport {

    private long id;

    private String title;
    private int sort;

    /**
     * Rows saved without a status read back as 0 and so appear in getList.
     */
    @Column(defaultValue = "0")
    private int status;

    @Column(nullable = false)
    private String uid = UidGenerator.generate("check");

    private long createTime;
    private long finishTime;

    /**
     * Example: items (sort 0), (sort 1, created 200) and (sort 1, created 100) come back in that
     * order.
     */
    public static List<CheckInItem> getList() {
        return LitePal.where("status = ?", "0")
                .order("sort asc , createTime desc")
                .find(CheckInItem.class);
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns this for chaining, unlike the other setters.
     */
    public CheckInItem setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public void setStatus(int status) {
        // LitePal's update skips fields that hold Java default values, so 0 is registered with
        // setToDefault; otherwise resetting the status to 0 would not reach the row on update.
        if (status == 0) setToDefault("status");
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
