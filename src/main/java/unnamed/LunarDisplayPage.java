package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class LunarDisplayPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public LunarDisplayPage(WidgetPage.PageContext pageHost) {
        super(pageHost);
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup toggleGroup = rootView.findViewById(R.id.showLunarGroup);
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        // A stored value of 0 means the lunar date is hidden and any other value means shown, as
        // CalendarCell reads it. The button is checked before the listener is added, so this
        // initial state is not saved back.
        toggleGroup.check(style.getShowLunar() == 0 ? R.id.btn_hide : R.id.btn_show);

        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the previously checked button being unchecked. Only the newly
        // checked button triggers a save.
        if (!isChecked) {
            return;
        }
        int showLunar = checkedId == R.id.btn_show ? 1 : 0;
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setShowLunar(showLunar);
        widgetStyle.update(widgetStyle.getId());

        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_detail_calendar;
    }
}
