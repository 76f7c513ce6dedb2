/*
 * Panel with one start button that, after a login check, opens CheckSortActivity with the widget
 * being designed passed as an extra.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckSortActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class SortCheckPage extends BaseConfigPage implements View.OnClickListener {
    public SortCheckPage(WidgetPage.PageContext h) {
        super(h);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.start_button).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            // Started with plain startActivity, not for a result, so nothing returns to this
            // page's onActivityResult.
            getFragment().startActivity(new Intent(getHostContext(), CheckSortActivity.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget
                    )


            );
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.start_check_sort;
    }
}
