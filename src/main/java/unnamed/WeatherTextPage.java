/*
 * Lets the user pick the city used for weather. Clicking the city field registers this page as the
 * widget page's result listener and starts WeatherCityActivity with request code 4231. When a
 * result arrives with that code and RESULT_OK, onActivityResult reads cityId and cityName from the
 * returned intent. It saves both in the widget feature, sends a data update and shows a toast.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WeatherCityActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WeatherTextPage extends BaseConfigPage implements View.OnClickListener {
    public WeatherTextPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View pageView) {
        pageView.findViewById(R.id.edit_weather_city_text).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_page_weather_text;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, leaves the stored city unchanged.
        if (requestCode == 4231 && resultCode == Activity.RESULT_OK) {
            String cid = data.getStringExtra("cityId");
            String name = data.getStringExtra("cityName");
            Logger.instance.log(cid + "   " + name);
            final WidgetFeature dbMainItem = WidgetDesignActivity.appWidget.getWidgetFeature();
            // The id and name are saved together so they stay in step; a missing extra makes
            // getStringExtra return null, and that null is stored.
            dbMainItem.setCityId(cid);
            dbMainItem.setCity(name);
            dbMainItem.update(dbMainItem.getId());
            sendDataUpdate();
            FrameWorkWidget.sendToast("正在获取数据...");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_weather_city_text) {
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            getFragment().startActivityForResult(new Intent(getHostContext(), WeatherCityActivity.class), 4231);
        }
    }
}
