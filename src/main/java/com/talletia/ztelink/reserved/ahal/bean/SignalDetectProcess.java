/*
 * Holds signal_detect_progress as a primitive int that reads 0 before any set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SignalDetectProcess extends BeanBase {
    private int signal_detect_progress;

    public int getSignal_detect_progress() {
        return signal_detect_progress;
    }

    /**
     * The Integer argument is unboxed on assignment, so a null argument throws
     * NullPointerException.
     */
    public void setSignal_detect_progress(Integer signal_detect_progress) {
        this.signal_detect_progress = signal_detect_progress;
    }
}
