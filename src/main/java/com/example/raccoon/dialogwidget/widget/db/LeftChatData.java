/*
 * Persists one chat entry through LitePal: a nickname, text content, font and bubble colors, an
 * image path and a guid, plus an id and a creation time. It is a plain holder of getters and
 * setters and runs no queries of its own.
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class LeftChatData extends LitePalSupport {
    private long    id;
    private long    createTime;
    private String  nick;
    private String  content;
    private String  guid;
    /**
     * Colors are kept as strings, and nothing here checks their format.
     */
    private String  fontColor;
    private String  bubbleColor;
    private String  imgPath;

    /**
     * Each new instance is stamped with StringHelper.currentTime() at construction, and
     * setCreateTime replaces that value.
     */
    public LeftChatData() {
        this.createTime = StringHelper.currentTime();
    }

    public String getBubbleColor() {
        return bubbleColor;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNick() {
        return nick;
    }

    public void setBubbleColor(String bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
