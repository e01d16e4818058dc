package com.talletia.linkpro.devicemanager.deviceinfo;

// Wi-Fi覆盖模式
public enum WifiCoverageMode {
    // 近距离
    MODE_NEAR,

    // 标准
    MODE_STANDARD,

    // 穿墙
    MODE_PENETRATE,

    // 自动
    MODE_AUTO;
}
