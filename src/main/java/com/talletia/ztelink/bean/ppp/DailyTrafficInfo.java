/*
 * One day of data use: a record id, the date as year, month and day ints, the amounts received and
 * sent, and the time used, each with a plain getter and setter.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class DailyTrafficInfo extends BeanBase {
    /**
     * Starts at -1 rather than 0, so a record never given an id can be told apart from one with id
     * 0.
     */
    private int id = -1;
    private int year;
    /**
     * Stored as given; nothing here checks the range of the year, month or day.
     */
    private int month;
    private int day;
    /**
     * These counts are longs, so daily totals above the int limit of 2147483647 still fit.
     */
    private long dailyDataReceived;
    private long dailyDataSent;
    private long dailyTimeUsed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getDailyDataReceived() {
        return dailyDataReceived;
    }

    public void setDailyDataReceived(long dailyDataReceived) {
        this.dailyDataReceived = dailyDataReceived;
    }

    public long getDailyDataSent() {
        return dailyDataSent;
    }

    public void setDailyDataSent(long dailyDataSent) {
        this.dailyDataSent = dailyDataSent;
    }

    public long getDailyTimeUsed() {
        return dailyTimeUsed;
    }

    public void setDailyTimeUsed(long dailyTimeUsed) {
        this.dailyTimeUsed = dailyTimeUsed;
    }
}
