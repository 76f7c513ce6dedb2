/*
 * Config-page row whose button opens a date picker preset to today, handing the chosen date to a
 * TimeTargetDateListener built around this item.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public class DatePickerItem extends BaseConfigPage implements View.OnClickListener {
    public DatePickerItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_datetime_picker;
    }

    @Override
    public void bindView(View parent) {
        parent.findViewById(R.id.btn_datepicker).setOnClickListener(this);
    }

    @Override
    public void onClick(View p) {
        if (p.getId() == R.id.btn_datepicker) {

            // Calendar's month is zero-based, as DatePickerDialog expects, so the fields pass
            // straight through.
            Calendar calendar = Calendar.getInstance();
            // The dialog's Context is taken from the owning widget page by casting host to
            // WidgetPage.ClickOwner.
            DatePickerDialog dialog = new DatePickerDialog(((WidgetPage.ClickOwner) host).widgetPage.context,
                    new TimeTargetDateListener(this),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }
}
