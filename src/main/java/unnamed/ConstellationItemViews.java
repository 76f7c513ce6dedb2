/*
 * Fills one list row from the constellation field. build() reads the widget's style for the text
 * colour, so constellation must be assigned before build() runs.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Constellation;

/**
 * The constellation widget's list row: the day's summary and the ratings of the set constellation,
 * in the widget's font colour.
 */
public class ConstellationItemViews extends RemoteListItem {

    /**
     * build() dereferences this field with no null check.
     */
    public Constellation constellation;

    public ConstellationItemViews(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_constellation);
    }

    public void build() {
        String fontColor = widget.getWidgetStyle().getFontColor();
        setTextOrDefault(R.id.constellation_summary, constellation.getSummary(), "暂无运势");
        // The format has eight placeholders, filled in order by the eight getters. getNumber fills
        // the one %d and must yield an integer value, or String.format throws.
        setTextViewText(R.id.constellation_detail, String.format("综合 %s  爱情 %s  工作 %s  财运 %s  健康 %s\n幸运色 %s  幸运数字 %d  速配 %s",
                constellation.getAll(), constellation.getLove(), constellation.getWork(), constellation.getMoney(),
                constellation.getHealth(), constellation.getColor(), constellation.getNumber(), constellation.getQfriend()));
        setTextColor(R.id.constellation_summary, fontColor);
        setTextColor(R.id.constellation_detail, fontColor);
    }
}
