/*
 * Settings page with a two-button toggle that sets the widget style's imgShow value to 0 (picture
 * button) or 1 (text button). bindView checks the button that matches the stored value and then
 * starts listening. Each new selection writes the value to the WidgetStyle, persists it through
 * update and asks for a remote view refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ImgShowPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public ImgShowPage(WidgetPage.PageContext context)
    {
        super(context);

    }

    @Override
    public void bindView(View rootView) {


        MaterialButtonToggleGroup btnGroup = rootView.findViewById(R.id.toggle_group);
        // Any stored value other than 0 selects the text button.
        btnGroup.check( WidgetDesignActivity.appWidget.getWidgetStyle().getImgShow() == 0 ? R.id.pic_btn : R.id.text_btn);

        // The listener is added after check, so the initial selection does not cause a save.
        btnGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {


        return R.layout.page_img_show;
    }


    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

        // The group reports both the button being unchecked and the one being checked; only the
        // checked event is handled.
        if(!isChecked)
            return;

        // 0 shows the picture, 1 the text
        int type = checkedId == R.id.pic_btn ? 0 : 1;
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setImgShow(type);
        style.update(style.getId());
        this.sendRemoteViewUpdate();
    }
}
