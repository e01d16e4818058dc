/*
 * Shows a static help screen for a forgotten admin password by inflating its layout, with no other
 * logic.
 */
package com.talletia.linkpro.ui.login;

import android.os.Bundle;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;

public class ForgetAdminPasswordHelpActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_admin_password_help);
    }
}
