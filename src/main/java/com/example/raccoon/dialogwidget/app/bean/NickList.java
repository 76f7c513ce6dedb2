/*
 * Read-only bean whose rows, each with userId and userNick, are filled when the reply is parsed;
 * the reply's code and msg have no field here.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * Reply of the nickname search: {"code":0,"msg":"...","rows":[{"userId":"...","userNick":"..."}]}.
 */
public class NickList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String userId;
        private String userNick;

        public String getUserId() { return userId; }

        public String getUserNick() { return userNick; }
    }
}
