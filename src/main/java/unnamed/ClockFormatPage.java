/*
 * Lets the user pick a clock format by tapping one of the sample TextClock views laid out in a
 * table. bindView attaches this page as the click listener of each TextClock cell. onClick copies
 * the tapped view's tag into the widget feature record, saves it and pushes a widget refresh for
 * the shared appWidget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ClockFormatPage extends BaseConfigPage implements View.OnClickListener {
    public ClockFormatPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View pageView) {

        TableLayout table = pageView.findViewById(R.id.clock_table);
        int rowCount = table.getChildCount();
        // Walks every row and every cell, and only TextClock cells get the listener, so other
        // cells in the table do nothing when tapped.
        for (int row = 0; row < rowCount; row++) {
            ViewGroup rowView = (ViewGroup) table.getChildAt(row);
            for (int col = 0, colCount = rowView.getChildCount(); col < colCount; col++) {
                View child = rowView.getChildAt(col);
                if (child instanceof TextClock)
                    child.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the format string; a TextClock without a tag makes toString throw a
        // NullPointerException.
        String format = v.getTag().toString();
        final WidgetFeature dbMainItem = WidgetDesignActivity.appWidget.getWidgetFeature();
        dbMainItem.setClockFormat(format);
        dbMainItem.update(dbMainItem.getId());
        FrameWorkWidget.sendRemoteViewUpdate(WidgetDesignActivity.appWidget);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_page_clock_format;
    }
}
