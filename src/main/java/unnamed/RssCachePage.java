/*
 * Lets the user choose whether the RSS feature loads from cache. bindView checks the button that
 * matches the stored flag and only then adds the listener. Later checks store 0 for cache and 1
 * for no cache, but only when checkLoginAndEnableViews passes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssCachePage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RssCachePage(WidgetPage.PageContext pageHost) {
        super(pageHost);
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup toggleGroup = rootView.findViewById(R.id.rssCacheGroup);
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // A stored 0 means cache is used, and any other value means no cache.
        if (feature.getRssLoadCache() == 0) {
            toggleGroup.check(R.id.btn_cache);
        } else {
            toggleGroup.check(R.id.btn_no_cache);
        }
        // The listener is added after the initial check, so showing the stored value does not save
        // it again.
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The toggle group also reports the button that was unchecked. Those calls are skipped so
        // that only the newly checked button is acted on.
        if (!isChecked) {
            return;
        }
        // When checkLoginAndEnableViews returns false, the toggle still shows the new choice but nothing is saved.
        // No remote view update is sent on either branch.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            // btn_cache maps to 0 and any other checked id maps to 1, matching the reading in
            // bindView.
            feature.setRssLoadCache(checkedId == R.id.btn_cache ? 0 : 1);
            feature.update(feature.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_detail_rss_cache;
    }
}
