/*
 * Shows a switch for automatic upgrade and keeps it in sync with the view model's autoModeEnabled.
 * initViews opens a loading dialog and wires the switch to saveAutoUpdateParams. Each emission of
 * autoModeEnabled closes that dialog and sets the switch to the emitted state. The Observer
 * interface is implemented with an empty onChanged.
 */
package com.talletia.linkpro.ui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.DebugLog;

public class AutoUpdateFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "AutoUpdateFragment";
    /** 自动升级 **/
    @BindView(R.id.switch_auto_upgrade)
    Switch mSwitchAutoUpgrade;
    private AutoUpdateViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_update, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model survives configuration changes of the
        // fragment.
        mViewModel = new ViewModelProvider(this).get(AutoUpdateViewModel.class);
    }

    @Override
    public void initViews() {
        DebugLog.logDebug(TAG, "initViews");
        // Stays open until autoModeEnabled emits; the observer below removes it.
        showCancelEnableLoadingDialog();
        mSwitchAutoUpgrade.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DebugLog.logDebug(TAG, "switch_auto_upgrade = " + isChecked);
            mViewModel.saveAutoUpdateParams(isChecked);
        });
        // Each emission closes the loading dialog opened above, then re-syncs the switch.
        mViewModel.autoModeEnabled.observe(getViewLifecycleOwner(), autoModeEnabled -> {
            DebugLog.logDebug(TAG, "mIsAutoModeEnabled = " + autoModeEnabled);
            removeCancelEnableLoadingDialog();
            // 设置前先清空listener避免setChecked导致没必要的回调触发ui更新
            mSwitchAutoUpgrade.setOnCheckedChangeListener(null);
            mSwitchAutoUpgrade.setChecked(mViewModel.autoModeEnabled.getValue());
            // Re-attached after setChecked, so only the user's own taps reach
            // saveAutoUpdateParams.
            mSwitchAutoUpgrade.setOnCheckedChangeListener((buttonView, isChecked) -> {
                DebugLog.logDebug(TAG, "onChanged switch_auto_upgrade = " + isChecked);
                mViewModel.saveAutoUpdateParams(isChecked);
            });
        });
    }

    @Override
    public void onChanged(Object o) {

    }
}
