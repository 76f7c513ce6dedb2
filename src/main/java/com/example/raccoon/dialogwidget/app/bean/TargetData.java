package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.TargetItemLog;

import java.util.List;

/**
 * A target with its progress logs. The current count is the sum of the logs' added amounts, which
 * TargetAddListener stores under the target's uid.
 */
public class TargetData {
    private TargetItem targetItem;
    private List<TargetItemLog> targetItemLogList;
    private long currentNum;

    public TargetItem getTargetItem() { return targetItem; }

    public void setTargetItem(TargetItem targetItem) { this.targetItem = targetItem; }

    /** Loads the logs of the item set before and sums them into the current count. */
    public void setTargetItemLogList() {
        targetItemLogList = TargetItemLog.queryTargetLogs(targetItem.getUid());
        currentNum = 0;
        for (TargetItemLog log : targetItemLogList) {
            currentNum += log.getAddNum();
        }
    }

    public long getCurrentNum() { return currentNum; }

    /** Percent done, from 0 to 100; a target of 0 or less counts as 0. */
    public int getProgress() {
        if (targetItem.getTargetNum() <= 0) return 0;
        return (int) Math.max(0, Math.min(100, currentNum * 100 / targetItem.getTargetNum()));
    }
}
