package com.talletia.linkpro.message;

import android.graphics.Bitmap;

/**
 * The Wi-Fi QR code image of one access point, named by its chip and access point indexes.
 */
public class QrCodeInfo {
    public final int chipIndex;
    public final int accessPointIndex;
    public Bitmap bitmap;

    public QrCodeInfo(int chipIndex, int accessPointIndex) {
        this.chipIndex = chipIndex;
        this.accessPointIndex = accessPointIndex;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
