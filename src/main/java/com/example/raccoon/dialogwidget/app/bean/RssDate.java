package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.widget.db.RSSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed RSS or Atom feed: channel data, its items, the preview images they reference, and a
 * message when the feed could not be read.
 */
public class RssDate {
    private String rssVersion;
    private String title;
    private String link;
    private String language;
    private String generator;
    private String lastBuildDate;
    private String pubDate;
    private String resultMsg;
    private final List<RSSItem> rssItemList = new ArrayList<>();
    private final List<String> imgList = new ArrayList<>();

    public void setRssVersion(String rssVersion) { this.rssVersion = rssVersion; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setLink(String link) { this.link = link; }

    public void setLanguage(String language) { this.language = language; }

    public void setGenerator(String generator) { this.generator = generator; }

    public void setLastBuildDate(String lastBuildDate) { this.lastBuildDate = lastBuildDate; }

    public void setPubDate(String pubDate) { this.pubDate = pubDate; }

    public String getResultMsg() { return resultMsg; }

    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }

    public List<RSSItem> getRssItemList() { return rssItemList; }

    /** Makes the list hold size new, empty items, which the parser then fills in place. */
    public void setRssItemListSize(int size) {
        rssItemList.clear();
        for (int i = 0; i < size; i++) {
            rssItemList.add(new RSSItem());
        }
    }

    public List<String> getImgList() { return imgList; }

    public void addImg(String img) { imgList.add(img); }
}
