package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.data.NetworkDataType;

/**
 * Each call goes on through BaseManager.handleData to NetworkManagerImplement, which sends it to the
 * router.
 */
public class NetworkManager extends BaseManager {
    private static NetworkManager _instance;

    public synchronized static NetworkManager getInstance() {
        if (_instance == null) {
            _instance = new NetworkManager();
        }
        return _instance;
    }

    public void setNetworkSelectionType(String arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void getNetworkSelectionType(CallbackInterface callback) {
        handleData(callback);
    }

    public void scanNetwork(CallbackInterface callback) {
        handleData(callback);
    }

    public void registerNetwork(String arg0, NetworkDataType arg1, CallbackInterface callback) {
        handleData(arg0, arg1, callback);
    }
}
