/*
 * Collects up to ten detection record strings, each in its own field with its own setter, and
 * joins them into one count-prefixed string. Setters may run in any order. getDetectRecord reads
 * whatever the fields hold at call time and skips empty ones, so records never set leave no trace
 * in the result.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.device.SignalRecordInfo;

public class SignalDetectRecord extends BeanBase {
    /**
     * Slots 0 to 9 start empty, so an unset slot is skipped by getDetectRecord just like one set
     * to an empty string.
     */
    private String signal_detect_record_0 = "";
    private String signal_detect_record_1 = "";
    private String signal_detect_record_2 = "";
    private String signal_detect_record_3 = "";
    private String signal_detect_record_4 = "";
    private String signal_detect_record_5 = "";
    private String signal_detect_record_6 = "";
    private String signal_detect_record_7 = "";
    private String signal_detect_record_8 = "";
    private String signal_detect_record_9 = "";

    public void setSignal_detect_record_0(String signal_detect_record_0) {
        this.signal_detect_record_0 = signal_detect_record_0;
    }

    public void setSignal_detect_record_1(String signal_detect_record_1) {
        this.signal_detect_record_1 = signal_detect_record_1;
    }

    public void setSignal_detect_record_2(String signal_detect_record_2) {
        this.signal_detect_record_2 = signal_detect_record_2;
    }

    public void setSignal_detect_record_3(String signal_detect_record_3) {
        this.signal_detect_record_3 = signal_detect_record_3;
    }

    public void setSignal_detect_record_4(String signal_detect_record_4) {
        this.signal_detect_record_4 = signal_detect_record_4;
    }

    public void setSignal_detect_record_5(String signal_detect_record_5) {
        this.signal_detect_record_5 = signal_detect_record_5;
    }

    public void setSignal_detect_record_6(String signal_detect_record_6) {
        this.signal_detect_record_6 = signal_detect_record_6;
    }

    public void setSignal_detect_record_7(String signal_detect_record_7) {
        this.signal_detect_record_7 = signal_detect_record_7;
    }

    public void setSignal_detect_record_8(String signal_detect_record_8) {
        this.signal_detect_record_8 = signal_detect_record_8;
    }

    public void setSignal_detect_record_9(String signal_detect_record_9) {
        this.signal_detect_record_9 = signal_detect_record_9;
    }

    /**
     * The stored records as SignalRecordInfo reads them: the count of records, then each non-empty
     * record, separated by ';'.
     */
    public String getDetectRecord() {
        // Listing the fields in slot order fixes the output order: record_0 comes first and
        // record_9 last, whatever order the setters were called in.
        String[] records = {signal_detect_record_0, signal_detect_record_1, signal_detect_record_2,
                signal_detect_record_3, signal_detect_record_4, signal_detect_record_5,
                signal_detect_record_6, signal_detect_record_7, signal_detect_record_8,
                signal_detect_record_9};
        StringBuilder items = new StringBuilder();
        int count = 0;
        for (String record : records) {
            // TextUtils.isEmpty is true for null as well as for an empty string, so a slot set to
            // null is also dropped and is never printed as the text null.
            if (!TextUtils.isEmpty(record)) {
                items.append(';').append(record);
                count++;
            }
        }
        // The count is put in front only after the loop, because only then is it known. For
        // example, slot 0 holding "a" and slot 2 holding "b" give items ";a;b" and a count of 2,
        // so the result is "2;a;b". With no slots filled the result is just "0".
        return count + items.toString();
    }
}
