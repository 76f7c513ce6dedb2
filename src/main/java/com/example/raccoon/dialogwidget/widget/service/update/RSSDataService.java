/*
 * Refreshes the RSS or Atom feeds set for an app widget, on the service's worker thread.
 * startUpdate packs the widget into an intent. onHandleIntent splits the widget's feed-link
 * setting into URLs and, for each URL, calls parseFeed, then deleteOldItems, saves the new items
 * and calls downloadPreviewImages. Parsed items and preview-image URLs travel in an RssDate.
 * Cached preview images are keyed by the MD5 of their URL, both on disk and in a shared in-memory
 * bitmap cache. After all feeds it records the update time, may show a summary toast, and asks the
 * widget to redraw.
 */
package com.example.raccoon.dialogwidget.widget.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.RssDate;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.litepal.LitePal;

import unnamed.BitmapCache;
import unnamed.AppPaths;
import unnamed.CommonUtils;
import unnamed.Logger;
import unnamed.StringHelper;

public class RSSDataService extends IntentService {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    public RSSDataService() {
        super("RSSDataService");
    }

    /**
     * The action sets whether onHandleIntent shows a result toast: only the click-update and
     * force-update actions do.
     */
    public static void startUpdate(AppWidget appWidget, String action) {
        Intent intent = new Intent(App.appContext,
                RSSDataService.class);
        intent.setAction(action);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        App.appContext.startService(intent);
    }

    /**
     * Downloads the feed with jsoup using a 10-second timeout and fills an RssDate. If the
     * document has neither an rss nor a feed element, or is RSS without a channel, it returns
     * early with only a result message set, which tells onHandleIntent to keep the stored items.
     * Network errors from con.get() propagate as IOException.
     */
    public final RssDate parseFeed(String rssLink) throws IOException {
        RssDate rssDate = new RssDate();
        final String url = rssLink;
        Connection con = CommonUtils.parseUrl(url);
        Connection.Request req = con.request();
        Objects.requireNonNull(req);
        CommonUtils.checkArgument(true, "Timeout milliseconds must be 0 (infinite) or greater");
        req.timeout(1000 * 10);
        // A feed is XML: the HTML parser would empty each <link>, which HTML treats as void.
        req.parser(Parser.xmlParser());
        Document doc = con.get();

        ArrayList<Element> rssElements = doc.getElementsByTag("rss");
        ArrayList<Element> feedElements = doc.getElementsByTag("feed");

        if (rssElements.isEmpty() && feedElements.isEmpty()) {
            rssDate.setResultMsg("检查到非RSS源地址：" + url);
            return rssDate;
        }
        // RSS branch: the version comes from the first rss element that has a version attribute,
        // and is left empty if none has one.
        if (!rssElements.isEmpty()) {
            String version = "";
            for (Element xmlElement : rssElements) {
                if (xmlElement.hasAttr("version")) {
                    version = xmlElement.attr("version");
                    break;
                }
            }
            rssDate.setRssVersion(version);
            // 获取Channel结点
            Element channel = doc.selectFirst("channel");
            if (channel == null) {
                rssDate.setResultMsg("检查到非RSS源地址：" + url);
                return rssDate;
            }
            Element link = channel.selectFirst("link");
            rssDate.setLink(getNodeText(link));
            rssDate.setTitle(getNodeText(channel.selectFirst("title")));
            rssDate.setLanguage(getNodeText(channel.selectFirst("language")));
            rssDate.setGenerator(getNodeText(channel.selectFirst("generator")));
            rssDate.setLastBuildDate(getNodeText(channel.selectFirst("lastBuildDate")));
            rssDate.setPubDate(getNodeText(channel.selectFirst("pubDate")));
            // 获取Item列表
            ArrayList<Element> itemList = doc.getElementsByTag("item");
            int itemSize = itemList.size();
            // The loop below reads getRssItemList().get(i), so this call must leave the list
            // holding itemSize items to fill in place.
            rssDate.setRssItemListSize(itemSize);
            for (int i = 0; i < itemSize; i++) {
                Element xmlElement = itemList.get(i);
                RSSItem rssItem = rssDate.getRssItemList().get(i);
                rssItem.setRssLink(url);
                rssItem.setRssTitle(rssDate.getTitle());
                rssItem.setTitle(getNodeText(xmlElement.selectFirst("title")));
                rssItem.setLink(getNodeText(xmlElement.selectFirst("link")));
                rssItem.setGuid(getNodeText(xmlElement.selectFirst("guid")));
                rssItem.setDescription(getNodeText(xmlElement.selectFirst("description")));
                // getNodeText never returns null, so the description can go straight into
                // findFirstImageUrl's matcher. The preview URL, possibly null, is also collected
                // in the RssDate so deleteOldItems can keep its cached file.
                rssItem.setPreviewImg(findFirstImageUrl(rssItem.getDescription()));
                rssDate.addImg(rssItem.getPreviewImg());

                rssItem.setPubDate(getNodeText(xmlElement.selectFirst("pubDate")));

                try {
                    // The deprecated Date(String) constructor parses RFC 822 style RSS dates. An
                    // unparseable value throws IllegalArgumentException, which is logged, and
                    // pubDateTime is left unchanged so onHandleIntent can give it a fallback when
                    // it is 0.
                    rssItem.setPubDateTime(new java.util.Date(rssItem.getPubDate()).getTime());
                } catch (Exception e) {
                    Logger.logger.error(e);
                }

            }
        } else {
            // Atom branch: there is no version attribute, so the version is fixed at 1.0 and the
            // feed URL doubles as the link. An entry's id fills both link and guid, its content
            // fills the description, and its updated time fills the publish date.
            rssDate.setRssVersion("1.0");
            rssDate.setLink(url);
            rssDate.setTitle(getNodeText(doc.selectFirst("title")));
            rssDate.setLastBuildDate(getNodeText(doc.selectFirst("updated")));

            // 获取Item列表
            ArrayList<Element> itemList = doc.getElementsByTag("entry");
            int itemSize = itemList.size();
            rssDate.setRssItemListSize(itemSize);
            for (int i = 0; i < itemSize; i++) {
                Element xmlElement = itemList.get(i);
                RSSItem rssItem = rssDate.getRssItemList().get(i);
                rssItem.setRssLink(url);
                rssItem.setRssTitle(rssDate.getTitle());
                rssItem.setTitle(getNodeText(xmlElement.selectFirst("title")));
                rssItem.setLink(getNodeText(xmlElement.selectFirst("id")));
                rssItem.setGuid(getNodeText(xmlElement.selectFirst("id")));
                rssItem.setDescription(getNodeText(xmlElement.selectFirst("content")));
                rssItem.setPreviewImg(findFirstImageUrl(rssItem.getDescription()));
                rssDate.addImg(rssItem.getPreviewImg());

                rssItem.setPubDate(getNodeText(xmlElement.selectFirst("updated")));

                try {
                    rssItem.setPubDateTime(parseIsoDate(rssItem.getPubDate()));
                } catch (Exception e) {
                    Logger.logger.error(e);
                }

            }
        }

        return rssDate;
    }

    /**
     * 查找第一张图片url
     */
    public String findFirstImageUrl(String htmlStr) {
        List<String> imageSrcList = new ArrayList<String>();
        String img = "";
        Pattern p_image;
        Matcher m_image;
        // The first pattern finds img tags. Each hit is appended to the accumulated img string,
        // and that whole string is rescanned for src values, so the first value added comes from
        // the first matched tag. The src pattern takes an optional opening quote, then the
        // shortest run up to a quote, a > or whitespace: src="a.jpg" alt=x gives a.jpg, and an
        // unquoted src=b.png> gives b.png. The method returns null when no src value is found.
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while (m_image.find()) {
            img = StringHelper.newBuilder2(img, ",").append(m_image.group()).toString();
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                imageSrcList.add(m.group(1));
            }
        }
        if (imageSrcList.size() == 0) {
            return null;
        } else {
            return imageSrcList.get(0);
        }
    }

    public final String getNodeText(Element element) {
        if (element == null) {
            return "";
        }
        return element.text();
    }

    /**
     * Normalizes an Atom timestamp for SimpleDateFormat's Z letter, which expects a +hhmm offset.
     * Fractional seconds such as .123 are dropped, a trailing Z becomes +0000, and an offset such
     * as +02:00 becomes +0200. Input that still does not fit throws ParseException, which
     * parseFeed logs.
     */
    private static long parseIsoDate(String text) throws ParseException {
        String s = text.trim().replaceFirst("\\.\\d+", "").replaceFirst("[zZ]$", "+0000")
                .replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(s).getTime();
    }

    /**
     * Removes the stored items of one feed, plus the cached preview files that the new parse no
     * longer references. Files are named by the MD5 of the image URL, the same naming
     * downloadPreviewImages uses. An image still in rssDate's image list therefore keeps its file
     * and is not downloaded again.
     */
    public final void deleteOldItems(RssDate rssDate, String rssUrl) {
        List<RSSItem> rssItemList = LitePal.where("rssLink = ?", rssUrl).find(RSSItem.class);

        ArrayList<String> deleteImg = new ArrayList<>(rssItemList.size());
        for (RSSItem rssItem : rssItemList) {
            if (!TextUtils.isEmpty(rssItem.getPreviewImg())) {
                deleteImg.add(rssItem.getPreviewImg());
            }
        }

        List<String> updateImgList = rssDate.getImgList();
        for (String img : updateImgList) {
            deleteImg.remove(img);
        }

        for (String img : deleteImg) {
            Logger.logger.debug(img);
            File f = new File(AppPaths.rssDir, MD5Utils.encryptionMD5(img.getBytes()));
            f.delete();
        }

        String[] emptyLinkConditions = {"rssLink = ?", ""};
        LitePal.deleteAll(RSSItem.class, emptyLinkConditions);
        // Rows are deleted only after their preview URLs have been read above.
        LitePal.deleteAll(RSSItem.class, "rssLink = ?", rssUrl);
    }

    /**
     * Downloads run only when getRssLoadImg() is 0. An image whose MD5-named file already exists
     * is skipped, so files cached by earlier updates are reused. A failure on one image is printed
     * and the loop moves on to the next.
     */
    public final void downloadPreviewImages(AppWidget appWidget, List<RSSItem> rssItemList) {
        if (appWidget.getWidgetFeature().getRssLoadImg() != 0) {
            return;
        }

        int size = rssItemList.size();
        for (int i = 0; i < size; i++) {
            String imgUrl = rssItemList.get(i).getPreviewImg();
            if (TextUtils.isEmpty(imgUrl)) {
                continue;
            }

            String md5Key = MD5Utils.encryptionMD5(imgUrl.getBytes());
            File file = new File(AppPaths.rssDir, md5Key);

            // 缓存图片
            if (!file.exists()) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder().url(imgUrl).build();
                Call call = client.newCall(request);
                try (Response response = call.execute()) {
                    InputStream is = response.body().byteStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        baos.write(buf, 0, len);
                    }
                    baos.close();
                    byte[] byteArray = baos.toByteArray();

                    Bitmap bitmap;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    int sampleSize = 1;
                    // This first pass reads only the dimensions, without allocating pixels, to
                    // choose a sample size.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);
                    int picHeight = opts.outHeight;
                    int picWidth = opts.outWidth;
                    final int winHeight = 300;
                    final int winWidth = 300;
                    // 图片高度或宽度超过300时，逐步增大采样率
                    if (picHeight > winHeight || picWidth > winWidth) {
                        // Grows the sample size while both scaled sides still exceed 300. A
                        // 1200x900 image goes to 2 (600x450), then 3 (400x300), and stops at 3
                        // because 300 is not above 300. An image with only one side over 300 stays
                        // at 1. The decoder may round the value down to a power of two.
                        while ((picHeight / sampleSize) > winHeight
                                && (picWidth / sampleSize) > winWidth) {
                            sampleSize++;
                        }
                    }
                    opts.inSampleSize = sampleSize;
                    opts.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);

                    if (bitmap != null) {
                        // The bitmap is cached in memory under the same MD5 key as its file name,
                        // then written as JPEG at quality 80. A null bitmap from undecodable bytes
                        // is neither cached nor written, so the next update tries that URL again.
                        LruCache<String, Bitmap> cache = BitmapCache.bitmapCache;
                        cache.put(MD5Utils.encryptionMD5(imgUrl.getBytes()), bitmap);

                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        // try to make sure the dir exists
                        File parent = file.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }

                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            bitmap.compress(format, 80, fos);
                            fos.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time. An IOException for one feed
     * becomes a per-feed failure message, and the loop continues with the next URL.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        if (widgetFeature != null && !TextUtils.isEmpty(widgetFeature.getRssLink())) {
            // Several feed URLs are stored in one setting, joined by the /#,,#/ separator.
            String[] rssUrlList = widgetFeature.getRssLink().split("/#,,#/");

            StringBuilder resultMsgBuilder = new StringBuilder();
            int newDataSize = 0;

            for (String rssUrl : rssUrlList) {
                RssDate rssDate;
                try {
                    rssDate = parseFeed(rssUrl);
                    // Old items are cleared before saving so the new ones are not deleted; a parse
                    // failure throws or sets a message first and keeps the old items.
                    if (TextUtils.isEmpty(rssDate.getResultMsg())) {
                        deleteOldItems(rssDate, rssUrl);
                    }
                    List<RSSItem> rssItemList = rssDate.getRssItemList();
                    Date currentDate = new Date();
                    int len = rssItemList.size();
                    for (int i = 0; i < len; i++) {
                        RSSItem rssItem = rssItemList.get(i);
                        // Items without a parsed date get now plus (len - i) milliseconds, so
                        // earlier feed entries sort as newer. With 3 items, index 0 gets now+3 and
                        // index 2 gets now+1.
                        if (rssItem.getPubDateTime() == 0) {
                            rssItem.setPubDateTime(currentDate.getTime() + len - i);
                        }
                        // Atom entries already take guid from id; an RSS item without a guid falls
                        // back to its link.
                        if (TextUtils.isEmpty(rssItem.getGuid())) {
                            rssItem.setGuid(rssItem.getLink());
                        }
                        rssItem.save();
                    }

                    downloadPreviewImages(appWidget, rssDate.getRssItemList());

                    appWidget.setUpdateTime(new java.util.Date().getTime());
                    appWidget.update(appWidget.getId());
                } catch (IOException e) {
                    e.printStackTrace();
                    rssDate = new RssDate();
                    rssDate.setResultMsg("源:" + rssUrl + "\n订阅失败");
                }

                // The summary total counts every parsed item of the feed, not only items that were
                // absent before.
                newDataSize += rssDate.getRssItemList().size();
                if (!TextUtils.isEmpty(rssDate.getResultMsg())) {
                    resultMsgBuilder.append(rssDate.getResultMsg());
                    resultMsgBuilder.append("\n");
                }
            }

            resultMsgBuilder.append(String.format(Locale.getDefault(), "重新获取%d条新数据", newDataSize));


            // Only click and force updates show the summary toast; other actions update silently.
            if ("AW_PROVIDER_CLICK_UPDATE".equals(intent.getAction())
                    || "AW_PROVIDER_FORCE_UPDATE".equals(intent.getAction())) {
                FrameWorkWidget.sendToast(resultMsgBuilder.toString());
            }
        }

        // The update time is stored and the widget redrawn even when no feed link is set.
        appWidget.setUpdateTime(new java.util.Date().getTime());
        appWidget.update(appWidget.getId());


        FrameWorkWidget.sendRemoteViewUpdate(appWidget);
    }
}
