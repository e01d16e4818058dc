package com.talletia.linkpro.message;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR code images loaded for the router's access points, in arrival order.
 */
public class QrCodeList {
    private final List<QrCodeInfo> qrCodeInfoList = new ArrayList<>();

    public synchronized void addQrCodeInfo(QrCodeInfo info) {
        qrCodeInfoList.add(info);
    }
}
