/*
 * Shows the last page of initial setup. It hands updateInfo to
 * WifiPasswordViewModel.setWifiAndWebPassword, then fills the Wi-Fi name and password rows from
 * the other info object. initViews starts the call behind a loading dialog and posts a 2500 ms
 * fallback on mHander. Whichever comes first, the passwordResult observer or the fallback, removes
 * the dialog and runs setData, and the observer also cancels the fallback. The two info objects
 * come from the constructor, or from the saved-state bundle when the system recreates the
 * fragment. While the fragment lives, the backend's deviceOnlineFlag is held true, and onDestroy
 * sets it back to false.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.ui.BaseFragment;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class InitialFinishFragment extends BaseFragment {

    /**
     * onSaveInstanceState writes the two info objects under these keys and onCreate reads them
     * back with the same keys, so both sides must use the same names.
     */
    private static final String KEY_INFO = "info";
    private static final String KEY_UPDATE_INFO = "update_info";

    /**
     * Created in onCreate and set to null in onDestroy; its only job is to carry the 2500 ms
     * fallback posted by initViews.
     */
    private Handler mHander;

    @BindView(value = R.id.wifi_resart_tips)
    TextView mWifiRestartTv;

    @BindView(value = R.id.wifi_name_24g)
    TextView mWifiName24g;

    @BindView(value = R.id.wifi_name_5g)
    TextView mWifiName5g;


    @BindView(value = R.id.wifi_pwd_5g)
    TextView mWifiPwd5g;


    @BindView(value = R.id.wifi_pwd_24g)
    TextView mWifiPwd24g;

    /**
     * Source of every value setData shows. setData reads it without a null check, so either the
     * constructor or the saved bundle must have set it.
     */
    private InitialSetupWifiAndWebPasswordInfo mInitialSetupWifiAndWebPasswordInfo;

    /**
     * Only passed to the view model in initViews; setData never reads it.
     */
    private InitialSetupWifiAndWebPasswordInfo updateInfo;

    private WifiPasswordViewModel mViewModel;

    /**
     * Rewritten by each setData call from the NFC switch value, and used to pick the restart tip.
     */
    private boolean nfcOpen = false;

    public InitialFinishFragment(InitialSetupWifiAndWebPasswordInfo mInitialSetupWifiAndWebPasswordInfo, InitialSetupWifiAndWebPasswordInfo updateInfo) {
        this.mInitialSetupWifiAndWebPasswordInfo = mInitialSetupWifiAndWebPasswordInfo;
        this.updateInfo = updateInfo;
    }

    /**
     * Used when the system recreates the fragment. Both infos come back in onCreate.
     */
    public InitialFinishFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation, when the no-argument constructor has left
        // both fields null. Restoring them here gives setData data to read.
        if (savedInstanceState != null) {
            mInitialSetupWifiAndWebPasswordInfo = (InitialSetupWifiAndWebPasswordInfo) savedInstanceState.getSerializable(KEY_INFO);
            updateInfo = (InitialSetupWifiAndWebPasswordInfo) savedInstanceState.getSerializable(KEY_UPDATE_INFO);
        }
        mViewModel = new ViewModelProvider(this).get(WifiPasswordViewModel.class);
        mHander = new Handler();
        // The observer is tied to the fragment's lifecycle. On any result it removes the dialog
        // and drops the pending fallback, so the timer cannot run setData a second time. The
        // isSuccess value itself is not examined.
        mViewModel.passwordResult.observe(this, (isSuccess) -> {
            removeLoadingDialog();
            mHander.removeCallbacksAndMessages(null);
            setData();
        });

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_INFO, mInitialSetupWifiAndWebPasswordInfo);
        outState.putSerializable(KEY_UPDATE_INFO, updateInfo);
    }

    private void setData() {
        // Only the exact string "1" turns the NFC tip on; null or any other value picks the
        // alternate tip.
        if ("1".equals(mInitialSetupWifiAndWebPasswordInfo.getWeb_wifi_nfc_switch())) {
            nfcOpen = true;
        } else {
            nfcOpen = false;
        }

        mWifiRestartTv.setText(getString(nfcOpen ? R.string.wifi_resart_tips : R.string.wifi_resart_tips1));
        boolean isWifiHas5g = false;
        // The ODU value is a string, and Boolean.parseBoolean is true only for "true" in any
        // letter case. So "1", an empty value or null all count as no 5 GHz support.
        String hasWifi5g = DeviceManagerEntry.getInstance(getContext()).getOduValue("WIFI_HAS_5G");
        if (!TextUtils.isEmpty(hasWifi5g) && Boolean.parseBoolean(hasWifi5g)) {
            isWifiHas5g = true;

        }
        DebugLog.logDebug("InitialFinishFragment", "isWifiHas5g　=　" + isWifiHas5g);

        // When wifi_lbd_enable is "1", one shared name and key go on the 2.4G rows with the
        // synchronous prompts, and both 5G rows are hidden.
        if ("1".equals(mInitialSetupWifiAndWebPasswordInfo.getWifi_lbd_enable())) {
            mWifiName24g.setText(getString(R.string.synchronously_ssid_prompt, mInitialSetupWifiAndWebPasswordInfo.getmSSID()));
            mWifiPwd24g.setText(getString(R.string.synchronously_key_prompt, mInitialSetupWifiAndWebPasswordInfo.getmWifi_password()));
            mWifiName5g.setVisibility(View.GONE);
            mWifiPwd5g.setVisibility(View.GONE);
        } else {
            mWifiName24g.setText(getString(R.string.wifi_name_prompt, mInitialSetupWifiAndWebPasswordInfo.getmSSID()));
            mWifiPwd24g.setText(getString(R.string.wifi_password_prompt, mInitialSetupWifiAndWebPasswordInfo.getmWifi_password()));
            // Without 5G support this branch leaves the 5G rows at whatever visibility the layout
            // gave them.
            if (isWifiHas5g) {
                mWifiName5g.setVisibility(View.VISIBLE);
                mWifiPwd5g.setText(getString(R.string.wifi_pwd_5g, mInitialSetupWifiAndWebPasswordInfo.getWifi_password_5G()));
                mWifiName5g.setText(getString(R.string.wifi_name_5g, mInitialSetupWifiAndWebPasswordInfo.getSSID_5G()));
                // The 5G rows are hidden again if the password or SSID is empty, if the SSID fails
                // isValidSsid, or if validatePassword returns any non-empty text. For example, an
                // empty 5G password hides both rows even though their text was just set.
                if (TextUtils.isEmpty(mInitialSetupWifiAndWebPasswordInfo.getWifi_password_5G()) || TextUtils.isEmpty(mInitialSetupWifiAndWebPasswordInfo.getSSID_5G()) || !AppUtils.isValidSsid(mInitialSetupWifiAndWebPasswordInfo.getSSID_5G()) || !TextUtils.isEmpty(AppUtils.validatePassword(getContext(), mInitialSetupWifiAndWebPasswordInfo.getWifi_password_5G()))) {
                    mWifiName5g.setVisibility(View.GONE);
                    mWifiPwd5g.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_initial_finish, parent, false);
    }

    @Override
    public void initViews() {
        // Raised here and lowered again in onDestroy.
        AppBackend.getInstance(getContext()).deviceOnlineFlag.setValue(true);

        // The cast assumes the host is InitialSetupActivity; any other host throws
        // ClassCastException. Step 3 is the finish state of the activity's indicator.
        InitialSetupActivity activity = (InitialSetupActivity) getActivity();
        activity.setTitle(getString(R.string.finish));
        activity.setStepLayoutGone(false);
        activity.setStep(3);
        showLoadingDialog();
        mViewModel.setWifiAndWebPassword(updateInfo);
        // Runs only if passwordResult has not emitted within 2500 ms; when the observer fires
        // first, it removes this callback.
        mHander.postDelayed(() -> {
            removeLoadingDialog();
            setData();
        }, 2500);
    }

    @Override
    public void goHome() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending fallback so it cannot call setData after the fragment is destroyed.
        mHander.removeCallbacksAndMessages(null);
        mHander = null;
        AppBackend.getInstance(getContext()).deviceOnlineFlag.setValue(false);
    }
}
