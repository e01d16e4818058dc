/*
 * Data holder for one parental control session row shown in the session list. It carries the
 * week-day digits, a display time, a name, an enabled flag defaulting to "0", a checked state for
 * selection and an index. The timestamp is created when the object is made.
 */
package com.talletia.linkpro.ui.detail;

import android.text.format.Time;

public class ParentControlSession {
    /**
     * Holds day digits '0' to '6', which the list adapter turns into day names.
     */
    public String week = null;

    public String time = null;

    public String name = null;

    public String enabledFlag = "0";

    public Time timestamp = new Time();

    /**
     * Drives the row's check box, which the adapter sets from this value on each bind.
     */
    public boolean checked = false;

    public int index = 0;

    public String getTime() {
        return this.time;
    }

    public String getName() {
        return this.name;
    }

    public String getWeek() {
        return this.week;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
