/*
 * Offers a choice after the app guide. Log in opens the welcome screen on top of this one; skip
 * goes home and closes this activity. Both buttons share one click handler that dispatches on the
 * view id.
 */
package com.talletia.linkpro.ui.appguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.account.WelComeActivity;
import com.talletia.linkpro.ui.BaseActivity;

import app.logging.DebugLog;

public class ZTEAccountGuideActivity extends BaseActivity {
    private static final String TAG = "ZTEAccountGuideActivity";
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.bt_skip)
    Button mBtSkip;

    @OnClick({R.id.bt_login, R.id.bt_skip})
    public void onClick(View view) {
        // Ids other than the two buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.bt_login:
                goZTELogin();
                break;
            case R.id.bt_skip:
                skip();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zte_account_guide);
    }

    private void goZTELogin() {
        DebugLog.logDebug(TAG, "Go to ZTE Account Login!!");
        // This activity stays open underneath, unlike skip, which finishes it.
        Intent intent = new Intent(this, WelComeActivity.class);
        startActivity(intent);
    }

    private void skip() {
        goHome();
        finish();
    }

}
