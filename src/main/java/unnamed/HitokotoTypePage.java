/*
 * Lets the user pick hitokoto types through tagged check boxes and stores the picks in the
 * WidgetFeature as a comma-separated list of tags. bindView gathers the boxes and ticks those
 * whose tag is in the stored list. The check-all button only ticks every box. The save button
 * writes the ticked tags and requests a data update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HitokotoTypePage extends BaseConfigPage implements View.OnClickListener {
    public List<CheckBox> checkBoxes = new ArrayList<>();

    public HitokotoTypePage(WidgetPage.PageContext pageContext) { super(pageContext); }

    @Override
    public int getLayoutId() { return R.layout.hitokoto_type_card_view; }

    @Override
    public void bindView(View v) {
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        ViewGroup vg = (ViewGroup) v;
        CheckBox checkBox;

        // Collect the tagged check boxes inside the row layouts
        for (int i = 0, count = vg.getChildCount(); i <  count; i++) {
            if ((vg.getChildAt(i) instanceof LinearLayout)) {
                ViewGroup parent = (ViewGroup) vg.getChildAt(i);
                for (int j = 0, count2 = parent.getChildCount(); j < count2; j++ ) {
                    if (parent.getChildAt(j) instanceof CheckBox) {
                        checkBox = (CheckBox) parent.getChildAt(j);
                        if ((checkBox.getTag() != null)) {
                            checkBoxes.add(checkBox);
                        }
                    }
                }
            }
        }

        // A stored value of "a,c" splits into a and c, which ticks only the boxes tagged a and c.
        String[] s1 = feature.getHitokotoType().split(",");
        List<String> list = Arrays.asList(s1);

        for (CheckBox value : checkBoxes) {
            if (list.contains(value.getTag().toString())) {
                value.setChecked(true);
            }
        }

        v.findViewById(R.id.saveBtn).setOnClickListener(this);
        v.findViewById(R.id.checkAll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Check-all does not save; the choice is stored only after pressing save.
        if (id != R.id.checkAll) {
            if (id == R.id.saveBtn) {
                ArrayList<String>  typeList = new ArrayList<>();
                String type = null;
                // Tags are collected in the order the boxes were found during bindView.
                for (CheckBox item : this.checkBoxes) {
                    if (item.isChecked()) {
                        type = item.getTag().toString();
                        typeList.add(type);
                    }
                }
                WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                // The ticked tags are joined with commas, the same form that bindView splits.
                feature.setHitokotoType(PayResultActivity.Helpers.join(",", typeList));
                feature.update(feature.getId());
                sendDataUpdate();
            }
        } else {
            for (CheckBox cb : this.checkBoxes) {
                cb.setChecked(true);
            }
        }
    }
}
