/*
 * A lazily created singleton maps each ApiModule to its API object, creating the object on first
 * request and caching it in _apiCollection for later calls. Most modules map to web60-specific
 * classes, while Device, Wlan and Ussd use classes from the base package.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.AbstractHttpApiBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiUssd;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;

/**
 * The API modules of the router's web API 6.0, one shared instance each.
 */
public class AhalFactoryWeb60 extends AhalFactoryBase {
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static AhalFactoryWeb60 _instance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    synchronized public static AhalFactoryWeb60 getInstance() {
        if (null == _instance) {
            _instance = new AhalFactoryWeb60();
        }
        return _instance;
    }

    @Override
    public synchronized AbstractHttpApiBase doGetApiModule(ApiModule module) {
        AbstractHttpApiBase api = _apiCollection.get(module);
        if (api == null) {
            switch (module) {
                case Device:
                    api = HttpApiDevice.getInstance();
                    break;
                case Network:
                    api = HttpApiNetworkWeb60.getInstance();
                    break;
                case Data:
                    api = HttpApiDataWeb60.getInstance();
                    break;
                case Wlan:
                    api = HttpApiWlan.getInstance();
                    break;
                case Sms:
                    api = HttpApiSmsWeb60.getInstance();
                    break;
                case Phonebook:
                    api = HttpApiPhonebookWeb60.getInstance();
                    break;
                case Ussd:
                    api = HttpApiUssd.getInstance();
                    break;
                case DevUpdate:
                    api = HttpApiDevUpdateWeb60.getInstance();
                    break;
                case HttpShare:
                    api = HttpApiHttpShareWeb60.getInstance();
                    break;
                case Ap:
                    api = HttpApiApWeb60.getInstance();
                    break;
                case Bluetooth:
                    api = HttpApiBluetoothWeb60.getInstance();
                    break;
                case Fm:
                    api = HttpApiFmWeb60.getInstance();
                    break;
                // A module without a case returns null and is not cached, so each later request
                // for it misses again.
                default:
                    return null;
            }
            _apiCollection.put(module, api);
        }
        return api;
    }
}
