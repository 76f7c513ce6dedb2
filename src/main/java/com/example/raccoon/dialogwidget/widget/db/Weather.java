package com.example.raccoon.dialogwidget.widget.db;

import android.text.TextUtils;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * The weather of one city as the weather server sends it (read from its JSON, field names as
 * there) and as stored, one row per cityid. date and update_time tell how fresh it is.
 */
public class Weather extends LitePalSupport {

    private long id;
    private String cityid;
    private String city;
    private String date;
    private String update_time;
    private String wea;
    private String wea_img;
    private String tem;
    private String win;
    private String air_level;

    /**
     * The stored weather of the feature's city, or null before the city has been fetched once.
     */
    public static Weather getWeather(WidgetFeature feature) {
        if (TextUtils.isEmpty(feature.getCityId())) {
            return null;
        }
        return LitePal.where("cityid = ?", feature.getCityId()).findFirst(Weather.class);
    }

    public String getAir_level() {
        return air_level;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getDate() {
        return date;
    }

    public String getTem() {
        return tem;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWea() {
        return wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public String getWin() {
        return win;
    }
}
