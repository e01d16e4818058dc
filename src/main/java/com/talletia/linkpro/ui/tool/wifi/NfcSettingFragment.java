/*
 * Drives a switch for the router's NFC setting and a choice of which network that setting applies
 * to. Both are written through RouterStateViewModel.setWifiSwitch and read back from its
 * runningState. Turning the switch on opens a picker, and a pick sends setWifiSwitch(true, code).
 * Turning the switch off sends an off request unless the device already reports "0". Tapping the
 * status row opens a second picker that is preselected from the current flag. Every runningState
 * change re-runs loadDefaultValue, which shows or hides the status line.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class NfcSettingFragment extends BaseFragment implements Observer<Object> {
    /**
     * Log tag for the NFC flag value read in getNfcStatus.
     */
    private static String TAG = "NfcSettingFragment";
    /**
     * DIALOG_PICK_SSID (101) opens when the switch turns on. DIALOG_PICK_SSID_SELECT (102) opens
     * when the setting row is tapped.
     */
    private static final int DIALOG_PICK_SSID = 101;
    private static final int DIALOG_PICK_SSID_SELECT = 102;
    RouterStateViewModel mViewModel;
    AlertDialog dialogConfirm;
    /** Set once a network is picked in the DIALOG_PICK_SSID dialog, so its dismiss keeps the switch. */
    boolean mNfcPicked;
    @BindView(R.id.nfc_setting_switch)
    Switch mNfcSettingSwitch;

    @BindView(R.id.linear_layout_open_status)
    LinearLayout mLinearLayoutOpenStatus;

    @BindView(R.id.relative_layout_setting_content)
    RelativeLayout mRelativeLayoutSettingContent;

    @BindView(R.id.tv_wif_name)
    TextView mTvWifName;

    /**
     * A single listener instance, attached in initViews after the switch's initial state is set.
     */
    private SwitchNfcSettingListenerListener mNfcSettingListener = new SwitchNfcSettingListenerListener();

    /**
     * Maps runningState's mWifiNfcFlag to a guest-network or main-network text plus a band suffix.
     * Codes "0", "1" and any unknown code give guest plus "2.4G", "2" gives guest plus "5G", "3"
     * gives main plus "2.4G", and "4" gives main plus "5G". When is5GOptimized is true, both
     * suffixes are empty and the text ends in a space. The flag must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    private String getNfcStatus() {
        String mFrequencyNumber_2g = "";
        String mFrequencyNumber_5g = "";
        if (!is5GOptimized()) {
            mFrequencyNumber_2g = "2.4G";
            mFrequencyNumber_5g = "5G";
        }
        DebugLog.logDebug(TAG,"mWifiNfcFlag = "+mViewModel.runningState.getValue().mWifiNfcFlag);
        switch (mViewModel.runningState.getValue().mWifiNfcFlag) {
            case "0":
                return getString(R.string.nfc_open_the_guest_network) + " " + mFrequencyNumber_2g;
            case "1":
                return getString(R.string.nfc_open_the_guest_network) + " " + mFrequencyNumber_2g;
            case "2":
                return getString(R.string.nfc_open_the_guest_network) + " " + mFrequencyNumber_5g;
            case "3":
                return getString(R.string.nfc_open_the_main_network) + " " + mFrequencyNumber_2g;
            case "4":
                return getString(R.string.nfc_open_the_main_network) + " " + mFrequencyNumber_5g;
            default:
                return getString(R.string.nfc_open_the_guest_network) + " " + mFrequencyNumber_2g;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vfragment_nfcsettings, container, false);
    }

    @Override
    public Dialog createDialog(int id) {
        // Both pickers use nfc_open_frequency_all when is5GOptimized is true and
        // nfc_open_frequency_2g otherwise.
        int choiceItem = R.array.nfc_open_frequency_all;
        switch (id) {
            case DIALOG_PICK_SSID: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.nfc_how_turn)));
                if (!is5GOptimized()) {
                    choiceItem = R.array.nfc_open_frequency_2g;
                }
                builder.setSingleChoiceItems(choiceItem, 5, (dialog, which) -> {
                    mNfcPicked = true;
                    showCancelEnableLoadingDialog();
                    // Turns the tapped index into a flag code. With 5G optimization, index 0 gives
                    // 1 and any other index gives 3. Otherwise the code is the index plus 1, so
                    // index 2 gives 3. getNfcRelateWifiIndex performs the reverse mapping.
                    mViewModel.setWifiSwitch(true, is5GOptimized() ? (which == 0 ? 1 : 3) : which + 1, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            // A failed request closes the hosting activity instead of restoring
                            // the switch. getActivity() is checked because the fragment may
                            // already be detached.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (!result) {
                                AppUtils.showLongToast(getContext(), getString(R.string.nfc_open_fail));
                                // setChecked re-enters the switch listener when the state changes.
                                // If this turns the switch off, the listener's off branch sends
                                // nothing while the device reports "0".
                                mNfcSettingSwitch.setChecked("1".equals(mViewModel.runningState.getValue().mWifiNfcSwitch));
                            }
                            // The picker stays open until the request reports success, and it is
                            // dismissed only then.
                            removeCancelEnableLoadingDialog();
                            dialog.dismiss();
                        }
                    });
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Turning the switch off here also runs the listener's off branch. The dismiss
                    // listener set in popupDialog then finds the switch already off.
                    mNfcSettingSwitch.setChecked(false);
                    mLinearLayoutOpenStatus.setVisibility(View.GONE);
                    dialog.dismiss();
                });
                dialogConfirm = builder.create();
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;
            }
            case DIALOG_PICK_SSID_SELECT: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.nfc_how_turn)));
                if (!is5GOptimized()) {
                    choiceItem = R.array.nfc_open_frequency_2g;
                }
                // Preselects the item that matches the device's current flag, so reopening the
                // picker shows the network now in use.
                builder.setSingleChoiceItems(choiceItem, getNfcRelateWifiIndex(), (dialog, which) -> {
                    // guestNetworkFlag is true only while this request is in flight. It is set
                    // back to false on both the failure path and the success path.
                    AppBackend.getInstance(getContext()).guestNetworkFlag.setValue(true);
                    showCancelEnableLoadingDialog();
                    mViewModel.setWifiSwitch(true, is5GOptimized() ? (which == 0 ? 1 : 3) : which + 1, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            AppBackend.getInstance(getContext()).guestNetworkFlag.setValue(false);
                            AppBackend.getInstance(getContext()).guestNetworkFlag.setValue(false);
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (!result) {
                                AppUtils.showLongToast(getContext(), getString(R.string.nfc_open_fail));
                                mNfcSettingSwitch.setChecked("1".equals(mViewModel.runningState.getValue().mWifiNfcSwitch));
                            }
                            AppBackend.getInstance(getContext()).guestNetworkFlag.setValue(false);
                            removeCancelEnableLoadingDialog();
                            dialog.dismiss();
                        }
                    });
                });
                // Cancelling this picker leaves the switch and the sent flag unchanged.
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                dialogConfirm = builder.create();
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;
            }
            default: {
                return super.createDialog(id);
            }
        }
    }

    public class SwitchNfcSettingListenerListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The on branch only opens the picker, and the request is sent when a network is
            // chosen.
            if (mNfcSettingSwitch.isChecked()) {
                // The dialog fragment replaces a dialog's own cancel listener, so back and outside
                // taps are caught on dismiss: without a pick, the switch goes back off.
                mNfcPicked = false;
                popupDialog(DIALOG_PICK_SSID, true, dialog -> {
                    if (!mNfcPicked) {
                        mNfcSettingSwitch.setChecked(false);
                        mLinearLayoutOpenStatus.setVisibility(View.GONE);
                    }
                });
            } else {
                // No off request is sent when runningState already reports "0". This covers switch
                // resets that follow a failed, cancelled or dismissed pick.
                if (!"0".equals(mViewModel.runningState.getValue().mWifiNfcSwitch)) {
                    showCancelEnableLoadingDialog();
                    mViewModel.setWifiSwitch(false, 1, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            removeCancelEnableLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the picker index for the current flag, and returns 0 when the flag is null or empty.
     * With 5G optimization, flags of 3 or more give 1 and lower flags give 0. Otherwise the index
     * is the flag minus 1, so "3" gives 2 and "0" gives -1 (no item checked). A non-numeric flag
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int getNfcRelateWifiIndex() {
        if (TextUtils.isEmpty(mViewModel.runningState.getValue().mWifiNfcFlag)) {
            return 0;
        }
        else {
            if (is5GOptimized()) {
                return Integer.valueOf(mViewModel.runningState.getValue().mWifiNfcFlag) >= 3 ? 1 : 0;
            } else {
                return Integer.valueOf(mViewModel.runningState.getValue().mWifiNfcFlag) - 1;
            }
        }
    }

    @Override
    public void initViews() {
        // The checked state is restored before the listener is attached, so showing the stored
        // state does not send a request.
        mNfcSettingSwitch.setChecked("1".equals(mViewModel.runningState.getValue().mWifiNfcSwitch));
        mNfcSettingSwitch.setOnCheckedChangeListener(mNfcSettingListener);
        mRelativeLayoutSettingContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog(DIALOG_PICK_SSID_SELECT, true);
            }
        });

        if (mNfcSettingSwitch.isChecked()) {
            mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
            mTvWifName.setText(getNfcStatus());
        } else {
            mLinearLayoutOpenStatus.setVisibility(View.GONE);
        }
    }

    /**
     * When FeatureConfig.isInTrustedNumbers reports true, the result is always false. Otherwise
     * the result is true only when runningState's wifi_lbd_enable is "1". This choice selects the
     * picker list, the index-to-code mapping and whether the status text carries band suffixes.
     */
    public boolean is5GOptimized() {
        if (FeatureConfig.isInTrustedNumbers("")) {
            return false;
        } else {
            return ("1".equals(mViewModel.runningState.getValue().wifi_lbd_enable));
        }
    }

    /**
     * Follows the switch's own checked state, not runningState's switch value. The status line and
     * its network text show only while the switch is checked.
     */
    public void loadDefaultValue() {
        if (mNfcSettingSwitch.isChecked()) {
            mLinearLayoutOpenStatus.setVisibility(View.VISIBLE);
            mTvWifName.setText(getNfcStatus());

        } else {
            mLinearLayoutOpenStatus.setVisibility(View.GONE);
        }
    }

    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onFailure() {
            AppUtils.showLongToast(getContext(), getString(R.string.nfc_open_fail));
        }

        @Override
        public void onSuccess(Boolean result) {
        }
    };

    @Override
    public void onChanged(Object o) {
        loadDefaultValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and its runningState is observed for as long
        // as the fragment lives.
        mViewModel = new ViewModelProvider(this).get(RouterStateViewModel.class);
        mViewModel.runningState.observe(this, this);
    }
}
