/*
 * Read-only bean whose fields are filled when the reply is parsed and exposed only by getters, as
 * a list of id and cityzh pairs.
 */
package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * Reply of the city search: {"data":[{"id":"cityId","cityzh":"城市名"}]}.
 */
public class ResultCityData {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String cityzh;

        public String getId() { return id; }

        public String getCityzh() { return cityzh; }
    }
}
