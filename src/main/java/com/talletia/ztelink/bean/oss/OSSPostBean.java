/*
 * Collects the fields of one post: text, an int freq, a phone string, a long timestamp and an
 * array of file paths; the strings start empty and the numbers start at 0.
 */
package com.talletia.ztelink.bean.oss;

import com.talletia.ztelink.bean.BeanBase;

public class OSSPostBean extends BeanBase {
    private String text = "";
    private int freq;
    private String phone = "";
    private long ts;
    /**
     * Stays null until setFilePath runs; the setter stores the caller's array itself, so later
     * changes to that array show through here.
     */
    private String[] filePath;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setFilePath(String[] filePath) {
        this.filePath = filePath;
    }
}
