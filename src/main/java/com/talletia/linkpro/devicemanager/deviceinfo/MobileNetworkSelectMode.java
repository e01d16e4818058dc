/*
 * A two-valued choice between manual and automatic network selection.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * 网络选择模式
 */
public enum MobileNetworkSelectMode {
    MANUAL_SELECT, AUTO_SELECT
}
