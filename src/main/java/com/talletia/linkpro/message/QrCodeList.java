package com.talletia.linkpro.message;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR code images loaded for the access points, in arrival order.
 */
public class QrCodeList {
    public final List<QrCodeInfo> qrCodeInfoList = new ArrayList<>();

    public void addQrCodeInfo(QrCodeInfo info) {
        qrCodeInfoList.add(info);
    }
}
