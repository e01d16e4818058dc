package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * Operations of the UssdManager, carried out by its implementation in reserved.manager.impl.
 */
public interface UssdManagerInterface {
    void cancelUssdNumber(CallbackInterface callback);

    void replyUssdNumber(String number, CallbackInterface callback);

    void sendUssdNumber(String number, CallbackInterface callback);
}
