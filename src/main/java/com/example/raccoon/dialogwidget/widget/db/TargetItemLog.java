/*
 * Records one addition of addNum, with an optional remark, against the goal whose guid is held in
 * targetGuid. queryTargetLogs fetches all entries for one goal.
 */
package com.example.raccoon.dialogwidget.widget.db;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class TargetItemLog extends LitePalSupport {

    private long   id;
    /**
     * NOT NULL column, so a log saved without targetGuid is rejected.
     */
    @Column(nullable = false)
    private String targetGuid;
    private String remark;
    private long   addNum;
    private long   createTime;

    public static List<TargetItemLog> queryTargetLogs(String targetGuid) {
        // targetGuid is bound as a query parameter rather than spliced into the SQL, and results
        // are returned newest first by createTime.
        return LitePal.where("targetGuid = ?", targetGuid)
                .order("createTime desc")
                .find(TargetItemLog.class);
    }

    public TargetItemLog() {
        // createTime defaults to the moment of construction, and setCreateTime can override it
        // before saving.
        this.createTime = StringHelper.currentTime();
    }

    public long getAddNum() {
        return addNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTargetGuid() {
        return targetGuid;
    }

    public void setAddNum(long addNum) {
        this.addNum = addNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTargetGuid(String targetGuid) {
        this.targetGuid = targetGuid;
    }
}
