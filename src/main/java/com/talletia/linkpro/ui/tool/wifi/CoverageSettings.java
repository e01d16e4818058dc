package com.talletia.linkpro.ui.tool.wifi;

/**
 * Holds a coverage mode and a coverage range as strings; both start as "0". The guest Wi-Fi
 * queries put the guest time limit in the mode and the guest left time in the range.
 */
public class CoverageSettings {
    public String coverageMode = "0";

    public String coverageRange = "0";

    public String getCoverageRange() {
        return coverageRange;
    }

    public String getCoverageMode() {
        return coverageMode;
    }

    public void setCoverageMode(String targetMode) {
        coverageMode = targetMode;
    }

    public void setCoverageRange(String targetValue) {
        coverageRange = targetValue;
    }
}
