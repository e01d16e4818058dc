/*
 * Debug settings screen with two switches. The first stores its state under KEY_ZTELINK_LOG and
 * applies it at once to both DebugLog detail logging and SDKLog printing. onResume loads the
 * stored value back into that switch, so the screen always opens showing the persisted choice.
 */
package com.talletia.linkpro.ui.about;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.ztelink.reserved.utils.SDKLog;

import app.logging.DebugLog;

import prefs.PreferenceUtil;

public class LogSettingsActivity extends BaseActivity {

    private static final String TAG = "LogSetttingsActivity";

    public static final String KEY_ZTELINK_LOG = "ztelink_log";
    public static final String KEY_ZTELINK_SERVER = "ztelink_server";
    private Switch switchZteLinkLog;
    private Switch switchZtelinkServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logsettings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title comes from a string resource. Up navigation is enabled only if a support
        // action bar exists.
        initActionBar(getSupportActionBar(), getString(R.string.net_settings_log_titile));
        initScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after initScreen, so the listener is already attached. If the stored value differs
        // from the switch, setChecked fires the listener, which saves the same value again and
        // reapplies both loggers.
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    private void initActionBar(ActionBar actionBar, String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initScreen() {
        switchZteLinkLog = findViewById(R.id.setting_item_1);
        switchZteLinkLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "onPreferenceChange  switchZteLinkLog check:" + b);
                switchZteLinkLog(b);
            }
        });

        switchZtelinkServer = findViewById(R.id.setting_item_2);
        switchZtelinkServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "onPreferenceChange  switchZteLinkLog b:" + b);
                switchZtelinkServer(b);
            }
        });


    }

    private void switchZteLinkLog(boolean check) {
        // The value is persisted and then pushed to both loggers, so the stored flag and the live
        // logging stay in step.
        PreferenceUtil.putBoolean(getApplicationContext(), KEY_ZTELINK_LOG, check);

        DebugLog.setDetailLogEnabled(check);
        SDKLog.setPrintLog(check);
    }

    private void switchZtelinkServer(boolean check) {

    }

    public void updateUI() {
        // Defaults to false when the key was never written.
        boolean check = PreferenceUtil.getBoolean(getApplicationContext(), KEY_ZTELINK_LOG, false);
        switchZteLinkLog.setChecked(check);
        Log.d(TAG, "updateUI check:" + check);
    }
}
