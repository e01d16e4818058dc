/*
 * Holds one selected channel as an int that defaults to 0. The getter boxes it back into an
 * Integer, so it never returns null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class HotspotSettings extends BeanBase {
    private int SelectedChannel;

    public void setSelectedChannel(Integer SelectedChannel) {
        this.SelectedChannel = SelectedChannel;
    }

    public Integer getSelectedChannel() {
        return SelectedChannel;
    }
}
