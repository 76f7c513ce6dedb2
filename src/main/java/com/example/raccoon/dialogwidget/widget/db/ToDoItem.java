package com.example.raccoon.dialogwidget.widget.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

/**
 * One to-do of a TODO or CALENDAR widget. guid is the widget feature's todoId; calendarTime is
 * the day (epoch milliseconds) a calendar to-do belongs to, 0 for a plain one. Status 2 means
 * done, 0 or 1 open.
 */
public class ToDoItem extends LitePalSupport {

    private long id;
    private String guid;
    private String title;
    private int status;
    private int sort;
    private long calendarTime;
    private long createTime = StringHelper.currentTime();

    /**
     * The to-dos of one widget, by sort order, then newest first.
     */
    public static List<ToDoItem> getList(String guid) {
        return LitePal.where("guid = ?", guid)
                .order("sort asc, createTime desc")
                .find(ToDoItem.class);
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCalendarTime(long calendarTime) {
        this.calendarTime = calendarTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
