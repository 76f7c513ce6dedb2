/*
 * Config page whose edit button opens QuickStartEditActivity for the widget's quick start items
 * and stores what comes back. onClick checks login, registers this item as the page's result
 * listener, and starts the activity from the page fragment. It passes the current item string
 * under INTENT_KEY_QUICK_IDS with request code 264. onActivityResult saves the returned string
 * into the widget feature and sends a remote view update.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.QuickStartEditActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class QuickStartConfigItem extends BaseConfigPage implements View.OnClickListener {
    public QuickStartConfigItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.quick_start_edit).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        // Only request code 264 with RESULT_OK (-1) and a non-null intent is accepted. A cancelled
        // edit or any other request leaves the stored items untouched.
        if (i == 264 && intent != null && resultCode == -1) {
            WidgetFeature featureList = WidgetDesignActivity.appWidget.getWidgetFeature();
            featureList.setQuickStartItems(intent.getStringExtra("INTENT_KEY_QUICK_IDS"));
            featureList.update(featureList.getId());
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quick_start_edit && PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) this.host).widgetPage.context)) {
            ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
            Fragment fragment = getFragment();
            String quickStartItems = WidgetDesignActivity.appWidget.getWidgetFeature().getQuickStartItems();
            int i = QuickStartEditActivity.initialIndex;
            Intent intent = new Intent(App.appContext, QuickStartEditActivity.class);
            intent.putExtra("INTENT_KEY_QUICK_IDS", quickStartItems);
            // The request code 264 used here is the same one onActivityResult checks for.
            fragment.startActivityForResult(intent, 264);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_config_quick_start;
    }
}
