/*
 * Config page for the widget's marquee style, where each toggle button's tag holds its style
 * number as text. bindView checks the button whose tag equals the stored value before it adds the
 * listener, so that first check is not saved again. Each later check parses the checked button's
 * tag, stores it in the widget style, saves it by id and asks for a remote view refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class MarqueeStyleOption extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public MarqueeStyleOption(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    /**/
    @Override
    public int getLayoutId()
    {
        return R.layout.config_marquee_style_panel;
    }

    @Override
    public void bindView(View view) {
        // The stored number is turned into a string to match a tag; for example, style 2 finds the
        // button tagged "2". If no tag matches, findViewWithTag returns null.
        final MaterialButton materialButton = view.findViewWithTag(WidgetDesignActivity.appWidget.getWidgetStyle().getMarquee() + "");
        materialButton.setChecked(true);
        ((MaterialButtonToggleGroup)view.findViewById(R.id.marquee_style_option)).addOnButtonCheckedListener(this);
    }

    /**/
    @Override
    public void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked)
    {
        // Ignore unchecked.
        if (!isChecked) return;

        // Get widget style.
        final WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();

        // Get value and modify.
        final int idx = Integer.parseInt(rootView.findViewById(checkedId).getTag().toString());
        // The tag must parse as an int. It is the same tag bindView looks up.
        widgetStyle.setMarquee(idx);

        // Push changes.
        widgetStyle.update(widgetStyle.getId());

        // Update view.
        sendRemoteViewUpdate();
    }
}
