/*
 * Config page for picking one constellation from radio buttons spread over three separate
 * RadioGroups, stored in the widget feature as the button's label text. A RadioGroup only keeps
 * its own buttons exclusive, so the shared click listener clears all three groups and then
 * re-checks the clicked button. bindView must set the three group fields before any click, because
 * the listener reads them. Each choice is saved by id and followed by a data update rather than a
 * remote view update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class ConstellationPage extends BaseConfigPage
{
    public RadioGroup firstGroup;
    public RadioGroup secondGroup;
    public RadioGroup thirdGroup;

    public ConstellationPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.config_constellation;
    }

    /**
     * Children that are not RadioButtons are skipped, and a button starts checked when its
     * displayed text equals the stored constellation, so matching depends on the label string.
     */
    public final void initRadioGroup(RadioGroup radioGroup){
        int count =radioGroup.getChildCount();
        for(int i=0;i<count;i++){
            View view = radioGroup.getChildAt(i);
            if(view instanceof RadioButton){
                final RadioButton radioButton = (RadioButton) view;
                WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                if(radioButton.getText().toString().equals(widgetFeature.getConstellation())){
                    radioButton.setChecked(true);
                }
                // Each button gets its own listener instance, but all of them act on this page's
                // three group fields.
                radioButton.setOnClickListener(new ConstellationClickListener());
            }
        }
    }

    @Override
    public void bindView(View view) {
        firstGroup=view.findViewById(R.id.rg_first_group);
        secondGroup=view.findViewById(R.id.rg_second_group);
        thirdGroup=view.findViewById(R.id.rg_third_group);
        initRadioGroup(firstGroup);
        initRadioGroup(secondGroup);
        initRadioGroup(thirdGroup);
    }

    /**
     * Kept as an inner class so it can reach the group fields and sendDataUpdate of the enclosing
     * page.
     */
    public class ConstellationClickListener implements View.OnClickListener{
        @Override
        public void onClick(View radioButton) {
             //让其他的RadioButton取消选择
            firstGroup.clearCheck();
            secondGroup.clearCheck();
            thirdGroup.clearCheck();
            //radioButton选中
            ((RadioButton)radioButton).setChecked(true);

            WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
            widgetFeature.setConstellation(((RadioButton) radioButton).getText().toString());
            widgetFeature.update(widgetFeature.getId());

            sendDataUpdate();
        }
    }
}
