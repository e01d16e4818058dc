/*
 * Returns LinkProApplication.get() as a Context for code that has none passed in.
 */
package com.talletia.linkpro.compatible;

import android.content.Context;

import com.talletia.linkpro.LinkProApplication;

public class AppContextProvider {

    public static Context getContext(){
        return LinkProApplication.get();
    }
}
