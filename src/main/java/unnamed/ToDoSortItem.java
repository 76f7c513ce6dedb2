/*
 * Design-page row whose edit button opens the to-do sort screen. It passes the widget being
 * designed along under the AW_PROVIDER_WIDGET_DATA key, but only after the login check passes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoSortActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class ToDoSortItem extends BaseConfigPage implements View.OnClickListener {
    public ToDoSortItem(WidgetPage.PageContext base) {
        super(base);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_item_to_do_sort;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.widget_design_item_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            // The widget comes from the static WidgetDesignActivity.appWidget, so it must already
            // be set when the button is clicked.
            getHostContext().startActivity(new Intent(getHostContext(), ToDoSortActivity.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget));
        }
    }
}
