package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * Icon of a weather record's wea_img code. Codes it doesn't know, such as the "*" shown while there
 * is no record, get weather_unknown.
 */
public class WeatherIconMapper {
    public static int getIconResId(String weaImg) {
        switch (weaImg == null ? "" : weaImg) {
            case "qing":
                return R.drawable.weather_qing;
            case "yun":
                return R.drawable.weather_yun;
            case "yin":
                return R.drawable.weather_yin;
            case "yu":
                return R.drawable.weather_yu;
            case "lei":
                return R.drawable.weather_lei;
            case "xue":
                return R.drawable.weather_xue;
            case "wu":
                return R.drawable.weather_wu;
            case "shachen":
                return R.drawable.weather_shachen;
            case "bingbao":
                return R.drawable.weather_bingbao;
            default:
                return R.drawable.weather_unknown;
        }
    }
}
