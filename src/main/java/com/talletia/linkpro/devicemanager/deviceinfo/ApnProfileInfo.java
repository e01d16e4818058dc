/*
 * Groups the APN profiles reported for a device into an automatic list and a manual list. It also
 * holds the active mode, the selected index and the PDP type. Each accessor reads or writes one
 * field.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

import java.util.List;

public class ApnProfileInfo {
    /**
     * Both lists are null until set, and the setters keep the caller's list reference, so later
     * changes to that list show through the getters.
     */
    private List<APNConfigItem> mApnAutoProfileList;

    private List<APNConfigItem> mApnManualProfileList;

    /** The current mode of APN profile*/
    private ApnModeType mApnModeType;

    /*current select index*/
    private String mCurrentIndex = "0";

    /**
     * The selected index starts as the string "0", while the mode and the PDP type start as null.
     */
    private PdpType mPdpType;

    public List<APNConfigItem> getmApnAutoProfileList() {
        return mApnAutoProfileList;
    }

    public List<APNConfigItem> getmApnManualProfileList() {
        return mApnManualProfileList;
    }

    public ApnModeType getmApnModeType() {
        return mApnModeType;
    }

    public String getmCurrentIndex() {
        return mCurrentIndex;
    }

    public PdpType getmPdpType() {
        return mPdpType;
    }

    public void setmApnAutoProfileList(List<APNConfigItem> mApnAutoProfileList) {
        this.mApnAutoProfileList = mApnAutoProfileList;
    }

    public void setmApnManualProfileList(List<APNConfigItem> mApnManualProfileList) {
        this.mApnManualProfileList = mApnManualProfileList;
    }

    public void setmApnModeType(ApnModeType mApnModeType) {
        this.mApnModeType = mApnModeType;
    }

    public void setmCurrentIndex(String mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    public void setmPdpType(PdpType mPdpType) {
        this.mPdpType = mPdpType;
    }
}
