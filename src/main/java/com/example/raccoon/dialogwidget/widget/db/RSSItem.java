/*
 * Stores one feed entry in LitePal: its title, link, description, publication date as both text
 * and a long, a preview image, and the title and link of the feed it came from. It is Parcelable,
 * and its setters return this so an entry can be built in one chain. guid identifies the entry
 * within the table.
 */
package com.example.raccoon.dialogwidget.widget.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class RSSItem extends LitePalSupport implements Parcelable {

    private long   id;
    private String description;
    private String title;
    private String link;
    /**
     * LitePal creates this column NOT NULL and UNIQUE. Saving a second entry whose guid is already
     * stored, or an entry with no guid, is therefore rejected by the database.
     */
    @Column(nullable = false, unique = true)
    private String guid;
    private String rssTitle;
    private String rssLink;
    /**
     * pubDate and pubDateTime are set independently, and no setter derives one from the other. A
     * caller that changes one must keep the other in step.
     */
    private String pubDate;
    private long   pubDateTime;
    private String previewImg;

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument constructor.
     */
    public RSSItem() {

    }

    public String getDescription() {
        return description;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getPubDate() {
        return pubDate;
    }

    public long getPubDateTime() {
        return pubDateTime;
    }

    public String getRssLink() {
        return rssLink;
    }

    public String getRssTitle() {
        return rssTitle;
    }

    public String getTitle() {
        return title;
    }

    public RSSItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public RSSItem setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public RSSItem setId(long id) {
        this.id = id;
        return this;
    }

    public RSSItem setLink(String link) {
        this.link = link;
        return this;
    }

    public RSSItem setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
        return this;
    }

    public RSSItem setPubDate(String pubDate) {
        this.pubDate = pubDate;
        return this;
    }

    public RSSItem setPubDateTime(long pubDateTime) {
        this.pubDateTime = pubDateTime;
        return this;
    }

    public RSSItem setRssLink(String rssLink) {
        this.rssLink = rssLink;
        return this;
    }

    public RSSItem setRssTitle(String rssTitle) {
        this.rssTitle = rssTitle;
        return this;
    }

    public RSSItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /***************************************************
     *                    Parcelable
     ***************************************************/

    public static final Creator<RSSItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new RSSItem(source);
        }

        @Override
        public Object[] newArray(int i) {
            return new RSSItem[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, guid, rssTitle, rssLink, link, title, description, pubDate,
        // pubDateTime, previewImg, which is not declaration order. The Parcel constructor below
        // must read the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.guid);
        dest.writeString(this.rssTitle);
        dest.writeString(this.rssLink);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.pubDate);
        dest.writeLong(this.pubDateTime);
        dest.writeString(this.previewImg);
    }

    /**
     * Reads fields in writeToParcel's order. A mismatch would pair strings with the wrong fields
     * or read a long from string data.
     */
    public RSSItem(Parcel parcel) {
        this.id = parcel.readLong();
        this.guid = parcel.readString();
        this.rssTitle = parcel.readString();
        this.rssLink = parcel.readString();
        this.link = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.pubDate = parcel.readString();
        this.pubDateTime = parcel.readLong();
        this.previewImg = parcel.readString();
    }
}
