/*
 * Shows a web page inside the app with a toolbar title and a progress bar. open starts it from the
 * application context with the address in the url extra. initViews reads that extra, picks the
 * title, and loads the page in a WebView that keeps later navigation inside itself.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

public class BuiltInWebActivity extends AppBaseActivity {

    public static void open(String urlStr) {
        Intent intent = new Intent(App.appContext, BuiltInWebActivity.class);
        // App.appContext is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", urlStr);
        App.appContext.startActivity(intent);
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        String title;
        // The url extra must be present, as open sets it; a URL ending in UserAgreement.md gets
        // the user-agreement title, and any other gets the privacy-policy title.
        if (url.endsWith("UserAgreement.md")) {
            title = "用户协议";
        } else {
            title = "隐私政策";
        }

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        ProgressBar progressBar = findViewById(R.id.privacy_progress_bar);
        WebView webView = findViewById(R.id.privacy_web);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the request in this same view and returning true keeps link navigation
                // inside the app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page has finished and the bar is hidden; any lower value shows the
                // bar at that percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View v) {
    }

}
