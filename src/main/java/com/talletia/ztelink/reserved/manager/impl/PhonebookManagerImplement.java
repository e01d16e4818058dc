/*
 * Reads the router's phonebook through HttpApiPhonebook, in a single request for up to 500
 * entries. getPhonebooks turns every entry into a Phonebook. getMarkNumber keeps only the numbers
 * of entries whose group is "notify" or "block", chosen from the MarkNumberType. Both methods send
 * the same list request, so reading the marked numbers fetches the whole list.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiPhonebook;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The router's phonebook. Names are handed on as the router keeps them (UCS-2 hex; the app decodes
 * them with CodeUtils). The notify and block numbers are the contacts of the groups so named.
 */
public class PhonebookManagerImplement {
    /**
     * This is the count passed to getPBList. No further request is made, so entries beyond what
     * this single reply holds are never read.
     */
    private static final int CONTACTS_PER_REQUEST = 500;
    private static PhonebookManagerImplement instance;

    private static HttpApiPhonebook api() {
        return (HttpApiPhonebook) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Phonebook);
    }

    public static synchronized PhonebookManagerImplement getInstance() {
        if (instance == null) {
            instance = new PhonebookManagerImplement();
        }
        return instance;
    }

    public void getPhonebooks(final CallbackInterface callback) {
        api().getPBList(CONTACTS_PER_REQUEST, new RespHandler<PbList>(callback) {
            @Override
            public void onSuccess(PbList data) {
                List<Phonebook> list = new ArrayList<>();
                for (PbList.PbItem item : data.getPbm_data()) {
                    Phonebook phonebook = new Phonebook();
                    // The router's id text is parsed as a long; a non-numeric id throws
                    // NumberFormatException inside onSuccess.
                    phonebook.setId(Long.parseLong(item.getPbm_id()));
                    phonebook.setName(item.getPbm_name());
                    phonebook.setNumber(item.getPbm_number());
                    list.add(phonebook);
                }
                // The list keeps the router's order and can be empty.
                callback.operateSuccess(list);
            }
        });
    }

    public void getMarkNumber(final MarkNumberType type, final CallbackInterface callback) {
        // Any type whose isNotify is false reads the "block" group.
        final String group = type.isNotify() ? "notify" : "block";
        api().getPBList(CONTACTS_PER_REQUEST, new RespHandler<PbList>(callback) {
            @Override
            public void onSuccess(PbList data) {
                List<String> numbers = new ArrayList<>();
                for (PbList.PbItem item : data.getPbm_data()) {
                    // The group must match exactly, including case. Entries with a null group are
                    // skipped, because equals is called on the chosen name.
                    if (group.equals(item.getPbm_group())) {
                        numbers.add(item.getPbm_number());
                    }
                }
                callback.operateSuccess(numbers);
            }
        });
    }
}
