package com.talletia.linkpro.account.base;

import android.app.AlertDialog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.account.widget.LoadingDialog;
import com.talletia.linkpro.ui.BaseActivity;

/**
 * Base of the cloud account screens: the app's BaseActivity plus the account screens' notice
 * dialog and the waiting dialog shown while a request to the account service is in flight.
 */
public abstract class AccountBaseActivity extends BaseActivity {
    private LoadingDialog mWaitingDialog;

    /**
     * A notice with one OK button; a null title shows the message alone.
     */
    public void showAlertDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        if (title != null) {
            builder.setCustomTitle(customTitle(title));
        }
        builder.create().show();
    }

    public void showWaitingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new LoadingDialog(this);
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mWaitingDialog.isShowing() && !isFinishing()) {
            mWaitingDialog.show();
        }
    }

    public void dimissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
}
