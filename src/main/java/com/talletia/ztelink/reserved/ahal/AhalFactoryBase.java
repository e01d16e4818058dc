/*
 * Hands out API modules through a lazily created singleton and picks the implementation family
 * from the web API version that DeviceManager reports.
 */
package com.talletia.ztelink.reserved.ahal;

import com.talletia.ztelink.reserved.ahal.base.AbstractHttpApiBase;
import com.talletia.ztelink.reserved.ahal.web60.AhalFactoryWeb60;
import com.talletia.ztelink.reserved.manager.DeviceManager;

import java.util.HashMap;
import java.util.Map;

public class AhalFactoryBase {

    private static AhalFactoryBase _instance;
    public enum ApiModule {
        Device, Network, Data, Wlan, Sms, Phonebook, Ussd, DevUpdate, HttpShare, Ap, Bluetooth, Fm
    }
    protected Map<ApiModule, AbstractHttpApiBase> _apiCollection = new HashMap<>();

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    synchronized public static AhalFactoryBase getInstance() {
        if (null == _instance) {
            _instance = new AhalFactoryBase();
        }

        return _instance;
    }
    /**
     * Delegates to the public doGetApiModule, so overriding that one method changes this lookup
     * too.
     */
    public AbstractHttpApiBase getApiModule(ApiModule module) {
        return doGetApiModule(module);
    }

    public AbstractHttpApiBase doGetApiModule(ApiModule module) {

        DeviceManager deviceManager = DeviceManager.getInstance();
        String version = deviceManager.getWebApiVersion();
        // Both "6.0" and every other version go to AhalFactoryWeb60; a null version makes the
        // string switch throw NullPointerException.
        switch(version){
            case "6.0":
            default:
                return AhalFactoryWeb60.getInstance().doGetApiModule(module);
        }


    }

}
