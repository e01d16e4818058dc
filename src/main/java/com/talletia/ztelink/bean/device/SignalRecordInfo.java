/*
 * Holds one record as an int index and a list of string items, set directly or parsed by the
 * one-argument constructor.
 */
package com.talletia.ztelink.bean.device;

import android.text.TextUtils;
import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class SignalRecordInfo extends BeanBase {
    private int index;
    private List<String> recordInfo = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(List<String> recordInfo) {
        this.recordInfo = recordInfo;
    }

    public SignalRecordInfo() {
    }

    /**
     * A record as the router stores it: the index, then the items, separated by ';'.
     */
    public SignalRecordInfo(String detectRecord) {
        // Null or empty text leaves the defaults: index 0 and an empty list.
        if (TextUtils.isEmpty(detectRecord)) {
            return;
        }
        String[] items = detectRecord.split(";");
        try {
            // A non-numeric first item falls back to 0, e.g. "3;a;b" gives index 3 and items [a,
            // b] while "x;a" gives index 0 and [a]; items are not trimmed.
            index = Integer.parseInt(items[0].trim());
        } catch (NumberFormatException e) {
            index = 0;
        }
        for (int i = 1; i < items.length; i++) {
            recordInfo.add(items[i]);
        }
    }
}
