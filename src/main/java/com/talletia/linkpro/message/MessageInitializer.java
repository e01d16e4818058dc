package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.AppContextProvider;

/**
 * First step of the message module's start-up: opens the local store before the business classes
 * start.
 */
public class MessageInitializer {

    public static void init() {
        SQLOperatUtil.getHelper(AppContextProvider.getContext());
    }
}
