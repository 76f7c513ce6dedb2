/*
 * Shows one stored RSS item in a WebView and offers a button that opens the item's link in another
 * app. initData reads the link from the launching intent and requires a widget extra. It uses that
 * link to look up the RSSItem row, sets the toolbar title, and loads the item's description after
 * transToArticle rewrites its images to fit the screen width. It uses the webView assigned in
 * initViews, so initViews has to run first. The url field is shared between that lookup and
 * onBtnClick, which reuses it as the URI to view.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.StringReader;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.litepal.LitePal;

public class RssWebActivity extends AppBaseActivity
{
    public static final int DEFAULT_VALUE =0;
    public WebView webView;
    /**
     * Holds the item's link: it is the database key in initData and the URI opened by onBtnClick.
     */
    public String url;
    public TextView titleView;

    @Override
    public void initViews()
    {
        webView=findViewById(R.id.webView);
    }

    @Override
    public void initData()
    {
        url=getIntent().getStringExtra("URL_INTENT_KEY");
        // Without the widget extra the activity closes, and the return stops the rest of the setup
        // from running on a finishing activity.
        if ((AppWidget)getIntent()
          .getParcelableExtra("AW_PROVIDER_WIDGET_DATA")==null)
        {
            finish();
            return;
        }

        // Looks the item up by its link and takes the first match; with no match the activity
        // closes instead of showing an empty page.
        RSSItem rssItem=LitePal.where("link = ?",url).findFirst(RSSItem.class);
        if (rssItem==null)
        {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(rssItem.getTitle()))
            setToolbarTitle(rssItem.getTitle());
        else
        {
            // An empty or missing title falls back to a fixed placeholder, set straight on the
            // toolbar and re-registered as the action bar.
            if (toolbar!=null)
            {
                toolbar.setTitle("(无标题)");
                setSupportActionBar(toolbar);
            }
        }
        titleView=findViewById(R.id.title);
        // Copies whatever title either branch above left on the toolbar, so the header view and
        // toolbar always agree.
        titleView.setText(toolbar.getTitle());

        FloatingActionButton vv=findViewById(R.id.share);
        vv.getDrawable().setTint(Color.WHITE);
        vv.setOnClickListener(this);

        // The null base URL leaves relative links in the description with nothing to resolve
        // against; only absolute image and link URLs load.
        webView.loadDataWithBaseURL(null,transToArticle(rssItem.getDescription()),"text/html","utf-8",null);
    }
    /**
     * Parses the description with jsoup and rewrites every img so it scales to the view width. An
     * 800px-wide image in a narrower screen shrinks to 100% width and keeps its aspect ratio
     * through height auto. Any inline style the image had is replaced. document.html() returns the
     * whole document jsoup built, including its html, head and body wrapper.
     */
    private String transToArticle(String html){
        Parser parser = Parser.htmlParser();
        Document document = parser.parseInput(new StringReader(html), "");
        Iterable<Element> imgs=document.getElementsByTag("img");
        for (Element img:imgs)
        {
            img.attr("max-width","100%");
            img.attr("height","auto");
            img.attr("style","max-width:100%;height:auto");
        }
        return document.html();
    }

    @Override
    public int getToolbarId()
    {
        return R.id.toolbar;
    }
    @Override
    public boolean isStatusBarDark()
    {
        return false;
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_webview_rss;
    }

    @Override
    public void onBtnClick(View view)
    {
        // If no app can view the URI, startActivity throws, the catch shows a toast, and finish()
        // still runs in both cases.
        Intent intent =new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FrameWorkWidget.sendToast("无法启动，可能未安装相关程序");
        }
        finish();

    }
}
