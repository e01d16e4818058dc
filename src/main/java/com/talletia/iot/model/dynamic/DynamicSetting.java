/*
 * A serializable setting for one message type: a display name, the type code, an on/off switch and
 * an optional threshold. When no threshold is given it stays at INVALID_THRESHOLD.
 */
package com.talletia.iot.model.dynamic;

import java.io.Serializable;

public class DynamicSetting implements Serializable {
    private String name;
    private int type;
    private boolean switcher;
    /**
     * -1 marks "no threshold"; the three-argument constructor and the no-argument constructor
     * leave threshold at this value.
     */
    public static final long INVALID_THRESHOLD = -1;
    private long threshold = INVALID_THRESHOLD;

    public DynamicSetting() { }

    public DynamicSetting(int type, boolean switcher, String name) {
        this.type = type;
        this.switcher = switcher;
        this.name = name;
    }

    /**
     * Sets the threshold as given; nothing checks it against INVALID_THRESHOLD.
     */
    public DynamicSetting(int type, boolean switcher, String name, long threhold) {
        this.type = type;
        this.switcher = switcher;
        this.name = name;
        this.threshold = threhold;
    }

    public String getName() {
        return name;
    }

    public long getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    public boolean isSwitcher() {
        return switcher;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitcher(boolean switcher) {
        this.switcher = switcher;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public void setType(int type) {
        this.type = type;
    }
}
