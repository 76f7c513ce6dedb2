/*
 * Shows the check-in header layout and opens CheckInFinishActivity when its btn_open button is
 * tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.CheckInFinishActivity;

public class HeaderBannerItem extends BaseConfigPage implements View.OnClickListener {
    public HeaderBannerItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.btn_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = CheckInFinishActivity.DEFAULT_VALUE;
        // The activity is started from the application context rather than an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required for startActivity to accept it.
        Intent intent = new Intent(App.appContext, CheckInFinishActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.design_header_check_in;
    }
}
