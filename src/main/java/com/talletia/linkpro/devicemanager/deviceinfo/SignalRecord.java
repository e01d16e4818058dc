/*
 * Collects signal-history entries parsed from strings shaped like time($)location($)quality. Each
 * RecordItem parses its string once, in its constructor, and marks itself invalid when the number
 * of parts is wrong or a number fails to parse. addRecordInfo keeps only valid items. The list is
 * returned live, and index is a separate value that adding and clearing leave alone.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 路由器的历史信号记录信息
 */
public class SignalRecord {
    private List<RecordItem> mRecordInfo = new ArrayList<>();

    private int index = 0;

    public SignalRecord() {
    }

    /**
     * A null item throws NullPointerException when isValid is called.
     */
    public void addRecordInfo(RecordItem recordItem) {
        if (recordItem.isValid()) {
            mRecordInfo.add(recordItem);
        }

    }

    public void clearRecordInfo() {
        mRecordInfo.clear();
    }

    public List<RecordItem> getRecordInfo() {
        return mRecordInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static class RecordItem {
        private static final int ITEM_NUM = 3;

        private static final int INDEX_TIME = 0;

        private static final int INDEX_LOCATION = 1;

        private static final int INDEX_QUALITY = 2;

        private String mRecordString = null; // 原始记录字符串，为null表示无效记录

        private long mTime;

        private String mLocation;

        private int mQuality;

        public RecordItem(String recordString) {
            // Splits on the literal "($)": "100($)Home($)4" gives time 100, location Home and
            // quality 4, so isRecommend is true. String.split drops trailing empty parts, so
            // "100($)Home($)" counts as two parts.
            String[] array = recordString.split("\\(\\$\\)");
            try {
            // Four or more parts match no branch, which leaves mRecordString null and the item
            // invalid.
            if (array.length == ITEM_NUM) {
                mRecordString = recordString;
                mTime = Long.parseLong(array[INDEX_TIME]);
                mLocation = array[INDEX_LOCATION];
                mQuality = Integer.parseInt(array[INDEX_QUALITY]);
            } else if (2 == array.length) {//当前两个数据无质量为2个信息  时间  地点
                mRecordString = recordString;
                mTime = Long.parseLong(array[INDEX_TIME]);
                mLocation = array[INDEX_LOCATION];
                mQuality = -1;
            } else if (1 == array.length){//只有时间，地点显示为空
                mRecordString = recordString;
                // An empty input splits into one empty part, which Long.parseLong rejects, so that
                // item also ends up invalid.
                mTime = Long.parseLong(array[INDEX_TIME]);
                mLocation = "";
                mQuality = -1;
            }
            } catch (NumberFormatException e) {
                mRecordString = null; // 时间或质量不是数字，视为无效记录
            }
        }

        public boolean isValid() {
            return mRecordString != null;
        }

        public long getTime() {
            return mTime;
        }


        public String getLocation() {
            return mLocation;
        }

        public int getQuality() {
            return mQuality;
        }

        public boolean isRecommend() {
            // The quality of -1 set for short records is never counted as recommended.
            return mQuality >= 3;
        }


        @Override
        public String toString() {
            return "time: " + mTime + ", location: " + mLocation + ", quality: " + mQuality;
        }
    }

}
