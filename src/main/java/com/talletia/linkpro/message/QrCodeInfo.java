package com.talletia.linkpro.message;

import android.graphics.Bitmap;

/**
 * The Wi-Fi QR code image of one access point (chip index, access point index).
 */
public class QrCodeInfo {
    private final int chipIndex;
    private final int accessPointIndex;
    private Bitmap bitmap;

    public QrCodeInfo(int chipIndex, int accessPointIndex) {
        this.chipIndex = chipIndex;
        this.accessPointIndex = accessPointIndex;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
