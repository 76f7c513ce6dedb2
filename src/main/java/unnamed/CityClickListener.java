/*
 * Handles a click on one city row by returning that city's id and getCityzh value to
 * WeatherCityActivity as an OK result, then closing that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WeatherCityActivity;
import com.example.raccoon.dialogwidget.app.bean.ResultCityData;

import java.util.Objects;

public class CityClickListener implements View.OnClickListener {

    public final CityAdapter cityAdapter;
    public final ResultCityData.DataBean cityBean;

    public CityClickListener(CityAdapter cityAdapter, ResultCityData.DataBean cityBean) {
        this.cityAdapter = cityAdapter;
        this.cityBean = cityBean;
    }

    @Override
    public void onClick(View v) {
        CityAdapter.OnButtonClickListener viewContext = cityAdapter.viewContext;
        ResultCityData.DataBean cityBean = this.cityBean;

        // The adapter's listener is expected to be the activity itself. Any other implementation
        // throws ClassCastException here.
        WeatherCityActivity weatherCityActivity = (WeatherCityActivity) viewContext;

        Intent data = new Intent()
                .putExtra("cityId", cityBean.getId())
                .putExtra("cityName", cityBean.getCityzh());
        // A null listener passes the cast but fails here with NullPointerException, before
        // setResult or finish run.
        Objects.requireNonNull(weatherCityActivity).setResult(Activity.RESULT_OK, data);
        weatherCityActivity.finish();
    }
}
