/*
 * Offers mobile-network selection through one lazily created shared instance. Its four request
 * methods forward their arguments to handleData and report back only through the callback.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.data.NetworkDataType;

/**
 * Mobile network: preferred type, operator scan and registration.
 * Each call goes on through BaseManager.handleData to NetworkManagerImplement.
 */
public class NetworkManager extends BaseManager {
    private static NetworkManager _instance;

    public synchronized static NetworkManager getInstance() {
        if (_instance == null) {
            _instance = new NetworkManager();
        }
        return _instance;
    }

    public void getNetworkSelectionType(CallbackInterface callback) {
        handleData(callback);
    }

    public void setNetworkSelectionType(String type, CallbackInterface callback) {
        handleData(type, callback);
    }

    public void scanNetwork(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * networkOperatorCode is a String passed as given; nothing here checks that it came from a
     * scanNetwork result.
     */
    public void registerNetwork(String networkOperatorCode, NetworkDataType type, CallbackInterface callback) {
        handleData(networkOperatorCode, type, callback);
    }
}
