/*
 * Contract for building an Android Dialog from an integer dialog id.
 */
package com.talletia.linkpro.ui;

import android.app.Dialog;

public interface DialogFactory {
    Dialog createDialog(int dialogId);
}
