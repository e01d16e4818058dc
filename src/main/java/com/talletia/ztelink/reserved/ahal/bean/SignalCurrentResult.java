/*
 * Holds signal_detect_quality as a primitive int that reads 0 until set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SignalCurrentResult extends BeanBase {
    private int signal_detect_quality;

    public int getSignal_detect_quality() {
        return signal_detect_quality;
    }

    /**
     * Takes a boxed Integer and unboxes it on assignment, so passing null throws
     * NullPointerException.
     */
    public void setSignal_detect_quality(Integer signal_detect_quality) {
        this.signal_detect_quality = signal_detect_quality;
    }
}
