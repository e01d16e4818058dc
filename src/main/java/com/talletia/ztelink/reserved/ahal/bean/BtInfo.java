/*
 * Holds seven Bluetooth values from the router: bt_enabled, bt_discoverable, the unpaired and
 * paired lists, and the device name, MAC and class. All are raw strings that default to empty. The
 * class has setters only, and BeanBase turns the seven field names into its query keys.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class BtInfo extends BeanBase {
    private String bt_enabled = "";
    private String bt_discoverable = "";
    /**
     * The paired and unpaired lists stay as single strings, and nothing here splits them.
     */
    private String bt_unpaired_list = "";
    private String bt_paired_list = "";
    private String bt_dev_name = "";
    private String bt_dev_mac = "";
    private String bt_dev_class = "";

    public void setBt_enabled(String bt_enabled) {
        this.bt_enabled = bt_enabled;
    }

    public void setBt_discoverable(String bt_discoverable) {
        this.bt_discoverable = bt_discoverable;
    }

    public void setBt_unpaired_list(String bt_unpaired_list) {
        this.bt_unpaired_list = bt_unpaired_list;
    }

    public void setBt_paired_list(String bt_paired_list) {
        this.bt_paired_list = bt_paired_list;
    }

    public void setBt_dev_name(String bt_dev_name) {
        this.bt_dev_name = bt_dev_name;
    }

    public void setBt_dev_mac(String bt_dev_mac) {
        this.bt_dev_mac = bt_dev_mac;
    }

    public void setBt_dev_class(String bt_dev_class) {
        this.bt_dev_class = bt_dev_class;
    }
}
