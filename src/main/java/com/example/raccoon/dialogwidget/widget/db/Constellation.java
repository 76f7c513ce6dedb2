/*
 * Holds one constellation's fortune reading as a LitePal-persisted row: mostly text fields plus
 * the int fields date, number and error_code, reached through plain getters and setters. LitePal
 * maps each field to a column by its name, so renaming a field or changing its type changes the
 * table schema. toString builds a one-line dump of every field, with string values quoted and
 * numbers bare.
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class Constellation extends LitePalSupport {

    /**
     * LitePal treats a long field named id as the table's primary key and assigns it when the row
     * is first saved, so it stays 0 on an instance that was never saved.
     */
    private long id;
    private int date;            // 日期
    private String name;         // 星座名称
    private String datetime;     // 时间范围
    private String all;          // 综合指数
    private String color;        // 幸运色
    private String health;       // 健康指数
    private String love;         // 爱情指数
    private String money;        // 财运指数
    private int number;          // 幸运数字
    private String summary;      // 综合概述
    private String work;         // 工作指数
    /**
     * Two status values sit side by side: resultCode as text and error_code as an int. Nothing in
     * this class checks one against the other.
     */
    private String resultCode;   // 状态码
    private int error_code;      // 错误码
    private String qfriend;      // 速配星座名


    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public int getDate() {
        return date;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getError_code() {
        return error_code;
    }

    public String getHealth() {
        return health;
    }

    public long getId() {
        return id;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getQfriend() {
        return qfriend;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQfriend(String qfriend) {
        this.qfriend = qfriend;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Each appendSeparated call receives the label that opens the next field. Moving or
        // removing one line therefore means moving that label too. Only qfriend, the last field,
        // is appended directly.
        StringBuilder builder = StringHelper.newBuilder("Constellation{id=");
        builder.append(id);
        builder.append(", date=");
        builder.append(date);
        builder.append(", name='");
        StringHelper.appendSeparated(builder, name, '\'', ", datetime='");
        StringHelper.appendSeparated(builder, datetime, '\'', ", all='");
        StringHelper.appendSeparated(builder, all, '\'', ", color='");
        StringHelper.appendSeparated(builder, color, '\'', ", health='");
        StringHelper.appendSeparated(builder, health, '\'', ", love='");
        StringHelper.appendSeparated(builder, love, '\'', ", money='");
        // money ends a quoted run. The label passed here, ", number=", has no opening quote
        // because number is an int appended bare on the next line, and summary then reopens with
        // its own quoted label.
        StringHelper.appendSeparated(builder, money, '\'', ", number=");
        builder.append(number);
        builder.append(", summary='");
        StringHelper.appendSeparated(builder, summary, '\'', ", work='");
        StringHelper.appendSeparated(builder, work, '\'', ", resultCode='");
        // The output switches back to a bare int here: error_code's label carries no quote. The
        // chain below appends error_code, then qfriend between quotes, then the closing brace.
        StringHelper.appendSeparated(builder, resultCode, '\'', ", error_code=");
        return builder.append(error_code)
                .append(", qfriend='").append(qfriend)
                .append('\'')
                .append('}')
                .toString();
    }
}
