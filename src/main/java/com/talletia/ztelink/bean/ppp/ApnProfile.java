/*
 * The APN state as a whole: the current PDP type, the index of the profile in use, the active
 * mode, and two lists of APNConfigItem, one for manual profiles and one for auto profiles. Both
 * lists start empty, and the getters return the stored lists themselves, so a caller editing them
 * changes this object.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import java.util.ArrayList;
import java.util.List;

public class ApnProfile extends BeanBase {
    private PdpType pdpType = PdpType.IP;
    /**
     * Empty until set; kept as a string, like APNConfigItem's index.
     */
    private String currentIndex = "";
    /**
     * Starts as AUTO, whereas a fresh APNConfigItem starts as MANUAL.
     */
    private ApnModeType apnMode = ApnModeType.AUTO;
    private List<APNConfigItem> apnManualProfileList = new ArrayList<>();
    private List<APNConfigItem> apnAutoProfileList = new ArrayList<>();

    public PdpType getPdpType() {
        return pdpType;
    }

    public void setPdpType(PdpType pdpType) {
        this.pdpType = pdpType;
    }

    public String getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ApnModeType getApnMode() {
        return apnMode;
    }

    public void setApnMode(ApnModeType apnMode) {
        this.apnMode = apnMode;
    }

    public List<APNConfigItem> getApnManualProfileList() {
        return apnManualProfileList;
    }

    public void setApnManualProfileList(List<APNConfigItem> apnManualProfileList) {
        this.apnManualProfileList = apnManualProfileList;
    }

    public List<APNConfigItem> getApnAutoProfileList() {
        return apnAutoProfileList;
    }

    public void setApnAutoProfileList(List<APNConfigItem> apnAutoProfileList) {
        this.apnAutoProfileList = apnAutoProfileList;
    }
}
