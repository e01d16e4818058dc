package com.talletia.linkpro.ui.tool.wifi;

/**
 * Holds a coverage mode and a value as strings; both start as "0".
 */
public class CoverageSettings {
    public String coverageMode = "0";

    public String value = "0";

    public String getValue() {
        return value;
    }

    public String getCoverageMode() {
        return coverageMode;
    }

    public void setCoverageMode(String targetMode) {
        coverageMode = targetMode;
    }

    public void setValue(String targetValue) {
        value = targetValue;
    }
}
