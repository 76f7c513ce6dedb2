/*
 * Stand-in for the Alipay SDK's web pay window view, com.alipay.sdk.widget.p (not served here;
 * billing is not rebuilt). It holds the views that the project's NavClickListener and
 * PromptWebChromeClient reach (back and refresh buttons, title, progress bar, web view) and hands
 * clicks and page events to them. No cashier page is ever loaded into it.
 */
package com.alipay.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.NavClickListener;
import unnamed.PromptWebChromeClient;

public class p extends LinearLayout {

    /** The window that hosts this view (j). */
    public interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    }

    public static Handler Wwwwwwwwwwwwwwwwwwwwww = new Handler(Looper.getMainLooper());

    /** Receives the back and refresh clicks. */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww Wwwwwwwwwwwwwwwwwwwwwwwwww;
    /** Receives the page's title and prompts. */
    public Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww Wwwwwwwwwwwwwwwwwwwwwwwwwwww;
    /** Back button. */
    public final ImageView Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    /** Refresh button. */
    public final ImageView Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final TextView title;
    public final ProgressBar Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    public final WebView Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;

    public p(Context context, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww host) {
        super(context);
        setOrientation(VERTICAL);
        Wwwwwwwwwwwwwwwwwwwwwwwwww = host;
        Wwwwwwwwwwwwwwwwwwwwwwwwwwww = host;
        LinearLayout bar = new LinearLayout(context);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new ImageView(context);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setImageResource(android.R.drawable.ic_media_previous);
        title = new TextView(context);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new ImageView(context);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setImageResource(android.R.drawable.ic_menu_rotate);
        bar.addView(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwww = new WebView(context);
        addView(bar);
        addView(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
        addView(Wwwwwwwwwwwwwwwwwwwwwwwwwwwww, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        NavClickListener navClickListener = new NavClickListener(this);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setOnClickListener(navClickListener);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.setOnClickListener(navClickListener);
        Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.setWebChromeClient(new PromptWebChromeClient(this));
    }

    public WebView getWebView() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    public View getRefreshButton() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }

    public TextView getTitle() {
        return title;
    }

    public String getUrl() {
        return Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.getUrl();
    }
}
