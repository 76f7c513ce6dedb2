/*
 * Settings card whose row opens the express sorting screen. bindView makes this object the click
 * listener of the row view. onClick starts ExpressSortActivity only when the login check passes,
 * handing it the widget being designed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressSortActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class ExpressSortRowHandler extends BaseConfigPage implements View.OnClickListener {
    public ExpressSortRowHandler(WidgetPage.PageContext baseContext) {
        super(baseContext);
    }

    @Override
    public void bindView(View contentView) {
        contentView.findViewById(R.id.ll_express).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the check returns false, nothing is started. The extra carries whatever the static
        // WidgetDesignActivity.appWidget holds at click time.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())) {
            Intent intent = new Intent(getHostContext(), ExpressSortActivity.class);
            intent.putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget);
            getHostContext().startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_express_sort;
    }
}
