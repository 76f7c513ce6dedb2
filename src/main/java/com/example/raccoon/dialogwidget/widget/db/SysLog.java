/*
 * Persists a tag and a creation time as a LitePal row. Both setters return this, so a log can be
 * built as new SysLog().setTag(tag).setCreateTime(time).
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.crud.LitePalSupport;

public class SysLog extends LitePalSupport {

    private long createTime;
    private String tag;

    public long getCreateTime() {
        return createTime;
    }

    public String getTag() {
        return tag;
    }

    public SysLog setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public SysLog setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
