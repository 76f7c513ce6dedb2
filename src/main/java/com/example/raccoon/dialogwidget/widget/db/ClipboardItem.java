/*
 * Saves a clipboard entry as a LitePal row with a required guid, a title and a creation time taken
 * when the object is built.
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class ClipboardItem extends LitePalSupport {

    private long id;

    @Column(nullable = false)
    private String guid;
    private String title;
    /**
     * Set at construction; setCreateTime can replace it before saving.
     */
    private long createTime = StringHelper.currentTime();


    public long getCreateTime() {
        return createTime;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilder("ToDoItem{id=");
        sb.append(id);
        sb.append(", guid='");
        StringHelper.appendSeparated(sb, guid, '\'', ", title='");
        StringHelper.appendSeparated(sb, title, '\'', ", createTime=");
        sb.append(createTime);
        sb.append('}');
        return sb.toString();
    }
}
