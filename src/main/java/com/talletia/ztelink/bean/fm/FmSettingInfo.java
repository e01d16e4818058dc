/*
 * Holds an FM frequency and an enabled flag, with equality by value over both fields.
 */
package com.talletia.ztelink.bean.fm;

import com.talletia.ztelink.bean.BeanBase;

public class FmSettingInfo extends BeanBase {

    private float freq = 0;
    private boolean enabled = false;

    public FmSettingInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FmSettingInfo that = (FmSettingInfo) o;

        // Float.compare treats NaN as equal to itself and treats 0.0 and -0.0 as different, unlike
        // the == operator.
        return Float.compare(that.freq, freq) == 0 && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Both +0.0f and -0.0f pass the != test as equal to zero, so both hash to 0. Other values,
        // including NaN, use floatToIntBits, which gives equal floats equal hashes.
        int result = (freq != +0.0f ? Float.floatToIntBits(freq) : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public float getFreq() {
        return freq;
    }

    public void setFreq(float freq) {
        this.freq = freq;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "FmSettingInfo{" +
                "freq=" + freq +
                ", enabled=" + enabled +
                '}';
    }
}
