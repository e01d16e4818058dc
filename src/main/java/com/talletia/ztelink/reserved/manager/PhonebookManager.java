package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;

/**
 * The router's phonebook and its notify and block numbers.
 * Each call goes on through BaseManager.handleData to PhonebookManagerImplement.
 */
public class PhonebookManager extends BaseManager {
    private static PhonebookManager _instance;

    public synchronized static PhonebookManager getInstance() {
        if (_instance == null) {
            _instance = new PhonebookManager();
        }
        return _instance;
    }

    public void getPhonebooks(CallbackInterface callback) {
        handleData(callback);
    }

    public void getMarkNumber(MarkNumberType type, CallbackInterface callback) {
        handleData(type, callback);
    }
}
