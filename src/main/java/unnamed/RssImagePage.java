/*
 * Sets whether feed images are loaded. Each button in the toggle group carries its numeric value
 * as its tag. bindView finds the button whose tag equals the stored value and checks it before
 * adding the listener. onButtonChecked parses the checked button's tag back to an int and saves
 * it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssImagePage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public RssImagePage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View pageView) {
        WidgetFeature dbMainItem = WidgetDesignActivity.appWidget.getWidgetFeature();
        // The int is turned into a string with + "" so it can be matched against the tag. If no
        // button has that tag, findViewWithTag returns null and setChecked throws.
        MaterialButton button = pageView.findViewWithTag(dbMainItem.getRssLoadImg() + "");
        button.setChecked(true);
        MaterialButtonToggleGroup group = pageView.findViewById(R.id.btn_group);
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_page_feed_image;
    }


    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events are ignored, so switching buttons causes one save, made for the newly
        // checked button.
        if (!isChecked)
            return;
        String tag = rootView.findViewById(checkedId).getTag().toString();
        final WidgetFeature dbMainItem = WidgetDesignActivity.appWidget.getWidgetFeature();
        // A tag that is not an integer makes parseInt throw NumberFormatException.
        dbMainItem.setRssLoadImg(Integer.parseInt(tag));
        dbMainItem.update(dbMainItem.getId());
        sendDataUpdate();
    }
}
