/*
 * Looks up one client's connect time in a map from the hotspot, keyed by upper-cased MAC, and
 * stores it in the owner's connectTime. When that MAC is not a key, it falls back to entries named
 * lose_mac_N, where N counts the connected devices whose MAC is missing from the map, in list
 * order. A broadcast is sent only when a non-empty value is found.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import android.text.TextUtils;

import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;

import java.util.List;
import java.util.Map;

class ConnectTimeCallback extends ZTECallback<Map<String, String>> {

    final HotSpotNewBiz owner;
    final String clientMac;

    public ConnectTimeCallback(HotSpotNewBiz hotSpotNewBiz, String clientMac) {
        owner = hotSpotNewBiz;
        this.clientMac = clientMac;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        owner.connectTime = map.get(clientMac.toUpperCase());
        if (owner.connectTime != null) {
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Load Connect Time");
            return;
        }

        List<ConnectedDeviceInfo> list = owner.copyConnectedDevices().getDeviceList();

        if (list != null && list.size() > 0) {
            int j = 0;
            for (int i = 0; i < list.size(); i++) {
                ConnectedDeviceInfo connectedDeviceInfo = list.get(i);
                String mac = connectedDeviceInfo.getMacAddr();
                if (!map.containsKey(mac.toUpperCase())) {
                    // Example: with devices A, B and C where only B and C are missing from the
                    // map, B gets lose_mac_0 and C gets lose_mac_1.
                    String key = "lose_mac_" + j;
                    j++;
                    if (clientMac.toUpperCase().equals(mac.toUpperCase())) {
                        owner.connectTime = map.get(key);
                        break;
                    }
                }
            }
        }
        // Last resort when no slot matched the client or the matched slot held no value: the first
        // unmatched slot is used.
        if (TextUtils.isEmpty(owner.connectTime)) {
            owner.connectTime = map.get("lose_mac_0");
        }

        if (!TextUtils.isEmpty(owner.connectTime)) {
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Load Connect Time");
        }


    }
}
