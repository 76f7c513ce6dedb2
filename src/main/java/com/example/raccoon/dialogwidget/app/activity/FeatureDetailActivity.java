/*
 * Shows the details of one widget type, chosen by an integer id in the launching intent. initViews
 * binds the toolbar, the description text and the content container. initData then looks up the
 * WidgetType, sets the title and description, and swaps in a view built for that type, so it
 * depends on the fields initViews sets.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;

import unnamed.WidgetType;

public class FeatureDetailActivity extends AppBaseActivity {
    public LinearLayout contentContainer;
    public TextView descriptionView;
    public static final int defaultCode = 0;
    public Toolbar toolbar2;

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_widget_feature_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {
        getWindow().addFlags(0x8000000);
        toolbar2 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar2);
        contentContainer = findViewById(R.id.contentContainer);
        descriptionView = findViewById(R.id.description);
    }

    @Override
    public void initData() {
        // A missing extra yields id 0, which is passed to WidgetType.findByType unchanged.
        int typeId = getIntent().getIntExtra("INTENT_WIDGET_TYPE_ID", 0);
        WidgetType type = WidgetType.findByType(typeId);
        toolbar2.setTitle(type.title);
        setSupportActionBar(toolbar2);
        // A titleResId of 0 names no resource, so the error string is shown instead.
        descriptionView.setText(type.titleResId == 0 ? R.string.error : type.titleResId);
        // Cleared first, so only the one generated view sits in the container.
        contentContainer.removeAllViews();
        contentContainer.addView(PayResultActivity.Helpers.createWidgetViewForType(type));
    }

    @Override
    public void onBtnClick(View view) {
    }
}
