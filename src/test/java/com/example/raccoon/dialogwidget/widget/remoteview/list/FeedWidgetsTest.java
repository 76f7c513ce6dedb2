/*
 * Tests the constellation card and the RSS widgets against data the test controls. Before each
 * test, a loopback HTTP server is started that serves a feed from a test resource at /feed.xml.
 * The same server serves a plain HTML page at /page.html and 404 at any other path, and serve can
 * add more paths during a test. A stored LoginInfo stands in for a signed-in user, and AsyncTask
 * work runs inline. Together these let designer input, feed fetching and widget rendering finish
 * before settle returns. Feed addresses are typed into the designer's links dialog, and the listed
 * rows are read back from RSSService or RSSCardService factories. Taps on rows are checked by the
 * screen they start and what that screen loads.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.factory;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.row;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designItem;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.settle;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.shown;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.BuiltInWebActivity;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.RssWebActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Constellation;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.remoteview.card.ConstellationService;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import unnamed.RssItemWidgetView;
import unnamed.WidgetType;

/**
 * B10, B11: the constellation card shows the sign chosen in its designer with its reading of today;
 * both RSS kinds list the items of the feed entered in their designer, served here from a file.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedWidgetsTest {
    private HttpServer feeds;
    /**
     * Every other address the tests use is derived from this one by replacing its path.
     */
    private String feedUrl;

    @Before
    public void signedInWithAFeedServed() throws Exception {
        // Makes AsyncTask work run at once on the calling thread, so feed fetches finish before
        // the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A stored login record with a user id and an expiry value of "0".
        LoginInfo login = new LoginInfo();
        login.setUserId("7");
        login.setVipExpiryDate("0");
        login.save();
        // Port 0 lets the system choose a free port on the loopback interface.
        feeds = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The host is also written into the feed resource in place of its HOST placeholder, so
        // links inside the feed point back at this server.
        String host = "127.0.0.1:" + feeds.getAddress().getPort();
        feedUrl = "http://" + host + "/feed.xml";
        // This root context handles every path that has no more specific context of its own.
        feeds.createContext("/", exchange -> {
            byte[] body;
            if (exchange.getRequestURI().getPath().equals("/feed.xml")) {
                try (InputStream in = getClass().getResourceAsStream("/rss/feed.xml")) {
                    // The \A delimiter makes the Scanner return the whole resource as one token.
                    body = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("HOST", host).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = "<html><body>不是订阅源</body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                // Only /page.html answers 200; any other path, such as gone.xml, gets 404 with the
                // same HTML body.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/page.html") ? 200 : 404, body.length);
            }
            // Closing the response body ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        feeds.start();
    }

    @After
    public void stop() {
        Launcher.closeAll();
        // A delay of 0 stops the server without waiting for open exchanges.
        feeds.stop(0);
    }

    /**
     * Fills the links dialog from its first field on, so at most three addresses fit; any fields
     * not given an address are left as they were.
     */
    private void enterFeeds(WidgetDesignActivity designer, String... urls) {
        designItem(designer, R.id.rss_edit_links).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] fields = {R.id.rss_source_panview_item1, R.id.rss_source_panview_item2, R.id.rss_source_panview_item3};
        for (int i = 0; i < urls.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(urls[i]);
        }
        // Confirming starts the subscription, and settle lets the fetch and the widget update
        // finish before any assertion.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** From now on the feed server answers this path with the document, as a site whose content changes. */
    private String serve(String path, String contentType, String document) {
        // HttpServer picks the context with the longest matching path, so this one overrides the
        // root handler for its path. A second context at the same path is refused, so each path
        // can be served only once per test.
        feeds.createContext(path, exchange -> {
            byte[] body = document.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return feedUrl.replace("/feed.xml", path);
    }

    /**
     * The reading is fetched with the app's signed request headers, whose names are hidden strings,
     * so the test starts from today's reading already stored as the service stores it.
     */
    @Test
    public void constellationShowsTheSignChosenWithTodaysStoredReading() {
        // Gson accepts the unquoted names and single quotes here. The date is set to today in
        // yyyyMMdd form so the stored reading counts as today's.
        new Gson().fromJson("{name:'水瓶座',datetime:'1.20-2.18',date:" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                + ",all:'90',color:'蓝色',health:'80',love:'70',money:'60',number:6,summary:'诸事顺利',work:'85',qfriend:'天秤座'}",
                Constellation.class).save();
        AppWidget widget = place(WidgetType.CONSTELLATION);
        // Before a sign is chosen, the card shows this placeholder.
        assertEquals("(未选择星座)", text(shown(widget), R.id.widget_conste));
        // The sign buttons are spread over several RadioGroups that share one parent with
        // rg_third_group. Walking every group finds the button labelled 水瓶座, whichever group holds
        // it.
        ViewGroup signs = (ViewGroup) designItem(designer(widget), R.id.rg_third_group).getParent();
        for (int g = 0; g < signs.getChildCount(); g++) {
            // Other children of the parent, which are not groups of sign buttons, are skipped.
            if (!(signs.getChildAt(g) instanceof RadioGroup)) continue;
            RadioGroup group = (RadioGroup) signs.getChildAt(g);
            for (int i = 0; i < group.getChildCount(); i++) {
                if ("水瓶座".contentEquals(((RadioButton) group.getChildAt(i)).getText())) group.getChildAt(i).performClick();
            }
        }
        settle();

        assertEquals("今天星座运势已更新", ShadowToast.getTextOfLatestToast());
        assertEquals("水瓶座", text(shown(widget), R.id.widget_conste));
        // The reading is the first row of ConstellationService's list rather than part of the
        // card's own views.
        View reading = row(factory(ConstellationService.class, widget), 0);
        assertEquals("诸事顺利", text(reading, R.id.constellation_summary));
        // The lucky number comes from number:6 in the stored reading.
        assertTrue(text(reading, R.id.constellation_detail).contains("幸运数字 6"));
    }

    @Test
    public void rssListsTheFeedsItemsNewestFirstAndATapOpensTheLink() {
        AppWidget widget = place(WidgetType.RSS);
        enterFeeds(designer(widget), feedUrl);
        // The two items of the served feed are listed with 新闻 first.
        assertEquals(Arrays.asList("新闻", "旧闻"), texts(RSSService.class, widget, R.id.feed_item_title));

        // Items open in the browser unless the designer's cache switch says otherwise.
        new RssItemWidgetView(app(), widget).onIconClick(R.id.feed_item_root,
                new Intent().putExtra("URL_INTENT_KEY", "http://news.example/2"));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(DrawboardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://news.example/2", opened.getStringExtra("url"));
    }

    @Test
    public void rssRefreshButtonShowsTheRefreshIcon() {
        ImageView refresh = shown(place(WidgetType.RSS)).findViewById(R.id.iv_refresh);
        // Robolectric records in a bitmap's description the resource it was decoded from, so the
        // check names the drawable rather than comparing pixels.
        String drawn = shadowOf(((BitmapDrawable) refresh.getDrawable()).getBitmap()).getDescription();
        assertTrue(drawn, drawn.contains("ic_refresh_white_24dp"));
    }

    @Test
    public void rssCardShowsItemsWithTheirFeedAndOpensOneInTheReader() {
        AppWidget widget = place(WidgetType.RSS_CARD);
        WidgetDesignActivity designer = designer(widget);
        enterFeeds(designer, feedUrl);
        // With the cache switch pressed, a tapped item opens in RssWebActivity rather than in the
        // DrawboardActivity used by the RSS test.
        designItem(designer, R.id.btn_no_cache).performClick();
        View newest = row(factory(RSSCardService.class, widget), 0);
        assertEquals("新闻", text(newest, R.id.rss_item_title));
        // The source line shows the title of the feed the item came from.
        assertEquals("本机新闻", text(newest, R.id.rss_item_source));

        new RssItemWidgetView(app(), widget).onIconClick(R.id.rss_item_root,
                new Intent().putExtra("URL_INTENT_KEY", "http://news.example/2"));
        RssWebActivity reader = KindWidgets.open(RssWebActivity.class);
        // The reader looks the item up by its link, which is why this link must belong to a stored
        // item.
        assertEquals("新闻", text(reader.getWindow().getDecorView(), R.id.title));
        String page = shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The loaded HTML holds the item's content together with a max-width rule for its images.
        assertTrue(page, page.contains("第二条") && page.contains("max-width:100%;height:auto"));
    }

    @Test
    public void linksThatGiveNoFeedAreReportedBesideTheOnesThatDo() {
        AppWidget widget = place(WidgetType.RSS);
        // page.html answers with HTML and gone.xml answers 404, so only feedUrl gives items.
        String page = feedUrl.replace("feed.xml", "page.html"), gone = feedUrl.replace("feed.xml", "gone.xml");
        enterFeeds(designer(widget), page, feedUrl, gone);
        // One toast reports both problems: the HTML address as not an RSS source, the 404 address
        // as a failed subscription. It then gives the count of two items fetched from the one
        // working feed.
        assertEquals("检查到非RSS源地址：" + page + "\n源:" + gone + "\n订阅失败\n重新获取2条新数据", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("新闻", "旧闻"), texts(RSSService.class, widget, R.id.feed_item_title));
    }

    @Test
    public void builtInWebPageLoadsTheAddressItIsOpenedWith() {
        BuiltInWebActivity.open("http://127.0.0.1/UserAgreement.md");
        BuiltInWebActivity page = KindWidgets.open(BuiltInWebActivity.class);
        assertEquals("用户协议", page.toolbar.getTitle().toString());
        assertEquals("http://127.0.0.1/UserAgreement.md", shadowOf((WebView) page.findViewById(R.id.privacy_web)).getLastLoadedUrl());
    }

    @Test
    public void atomEntriesAreListedByDateAndAFeedThatTurnsIntoAPageKeepsItsItems() {
        // The Atom entries are written oldest first; the listing must order them by their updated
        // dates.
        String atom = serve("/atom.xml", "application/atom+xml", "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>本机动态</title>"
                + "<entry><title>上周</title><id>http://news.example/a1</id><updated>2024-01-03T08:00:00Z</updated></entry>"
                + "<entry><title>本周</title><id>http://news.example/a2</id><updated>2024-01-10T08:00:00Z</updated></entry></feed>");
        AppWidget widget = place(WidgetType.RSS);
        enterFeeds(designer(widget), atom, feedUrl);
        List<String> listed = Arrays.asList("本周", "上周", "新闻", "旧闻");
        // The Atom entries, newest first, come before the RSS items.
        assertEquals(listed, texts(RSSService.class, widget, R.id.feed_item_title));

        // Now /feed.xml answers with an HTML page, as if the site had changed.
        serve("/feed.xml", "text/html", "<html><body>不是订阅源</body></html>");
        shown(widget).findViewById(R.id.iv_refresh).performClick();
        settle();
        // The refresh keeps the items already fetched instead of dropping the source that no
        // longer gives a feed.
        assertEquals(listed, texts(RSSService.class, widget, R.id.feed_item_title));
    }

    @Test
    public void readerOpenedForALinkNoLongerStoredCloses() {
        AppWidget widget = place(WidgetType.RSS_CARD);
        // With the cache switch pressed the reader is used, but nothing was ever fetched, so the
        // link below is not stored.
        designItem(designer(widget), R.id.btn_no_cache).performClick();
        new RssItemWidgetView(app(), widget).onIconClick(R.id.rss_item_root,
                new Intent().putExtra("URL_INTENT_KEY", "http://news.example/9"));
        // Finding no item for the link, the reader finishes itself.
        assertTrue(KindWidgets.open(RssWebActivity.class).isFinishing());
    }
}
