/*
 * Shows and changes the wireless mode of two radio chips, indexed 0 and 1, through a
 * WifiMaxConnectionViewModel scoped to this fragment. Tapping either row opens a single-choice
 * picker anchored to the screen bottom, with the chip's current mode code preselected. A pick
 * stores the choice in mSettingIndex and mChipIndex, then opens a confirmation dialog. Confirming
 * sets the view model's saving flag, sends setChipWirelessMode and redraws the summaries. While
 * saving is true, updateViews shows the pending choice for the chip being changed. The fragment
 * observes accessPoints and saving to redraw, and loading to show or hide a cancelable loading
 * dialog.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;

public class NetworkModeFragment extends BaseFragment implements Observer<Object> {

    /**
     * Log tag used for the callback results of setChipWirelessMode.
     */
    private static final String TAG = "NetworkModeFragment";

    /**
     * Dialog ids that popupDialog passes back into createDialog. 101 and 102 open the pickers for
     * chip 0 and chip 1, and 103 opens the confirmation between a pick and the request.
     */
    private static final int DIALOG_24G_NETWORK_MODE = 101;
    private static final int DIALOG_5G_NETWORK_MODE = 102;
    private static final int DIALOG_CONNECTION_OFF_LINE = 103;
    private static final int INFO_LOADING_TIMEOUT_IN_MS = 10000;

    /**
     * Tappable rows for chip 0 and chip 1. initViews makes both visible and attaches a picker to
     * each.
     */
    @BindView(R.id.layout_24g_network_mode)
    View mParameter_container24g;
    @BindView(R.id.layout_5g_network_mode)
    View mParameter_container5g;

    /**
     * Summary labels written only through setText in updateViews.
     */
    @BindView(R.id.textView_24g_summary)
    TextView mTextView24gSummary;
    @BindView(R.id.textView_5g_summary)
    TextView mTextView5gSummary;
    @BindView(R.id.textWifi_24g_network_mode_lable)
    TextView mTextWifi_24g_network_mode_lable;

    private WifiMaxConnectionViewModel mViewModel;

    /**
     * List index of the last picker tap. It is read when the change is confirmed and, while
     * saving, to look up the pending label. It keeps its value until the next pick.
     */
    private int mSettingIndex;
    /**
     * Chip the pending change targets: 0 from the first picker and 1 from the second. updateViews
     * uses it to decide which summary shows the pending choice.
     */
    private int mChipIndex;
    /**
     * Last picker dialog built. Each build for id 101 or 102 overwrites it.
     */
    AlertDialog dialogConfirm;

    /**
     * Builds a centered, 20sp, black title view from a string resource, with 30px of top padding.
     */
    private TextView customDataPalnTitle(int strID) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20.0f);
        textView.setPadding(0, 30, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setText(strID);
        return textView;
    }

    /**
     * Null or empty labels are shown as "--", so a missing value never leaves a blank row.
     */
    private void setText(TextView tv, String str) {
        tv.setText(TextUtils.isEmpty(str) ? "--" : str);
    }

    /**
     * saving.getValue() is unboxed here, so saving must already hold a value. Example: saving is
     * true, mChipIndex is 1 and mSettingIndex is 2. The first summary then keeps
     * getChip0ModeLabel(), and the second shows getChannelRangeLabel(2), not a mode label.
     */
    private void updateViews() {
        // While a change is being applied, show the selected mode for the chip being changed
        if (mViewModel.saving.getValue()) {
            if (mChipIndex == 0) {
                setText(mTextView24gSummary, mViewModel.getModeLabel(mSettingIndex));
                setText(mTextView5gSummary, mViewModel.getChip1ModeLabel());
            } else {
                setText(mTextView24gSummary, mViewModel.getChip0ModeLabel());
                setText(mTextView5gSummary, mViewModel.getChannelRangeLabel(mSettingIndex));
            }
        } else {
            setText(mTextView24gSummary, mViewModel.getChip0ModeLabel());
            setText(mTextView5gSummary, mViewModel.getChip1ModeLabel());
        }
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_24G_NETWORK_MODE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_24g_network_mode)));
                // The preselected item is the chip's current mode code, so that code is used
                // directly as an index into network_mode_24g_entries.
                builder.setSingleChoiceItems(R.array.network_mode_24g_entries, mViewModel.getChip0ModeCode(),
                        (dialog, which) -> {
                            // The pick is recorded before the confirmation opens, because only the
                            // confirm button reads these fields.
                            mSettingIndex = which;
                            mChipIndex = 0;
                            dialog.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                        });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                dialogConfirm = builder.create();
                // Anchors the picker to the bottom of the screen. The 5G picker below does the
                // same.
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;
            }

            case DIALOG_5G_NETWORK_MODE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_5g_network_mode)));
                // Same flow as the chip 0 picker, using network_mode_5g_entries and chip 1's
                // current mode code.
                builder.setSingleChoiceItems(R.array.network_mode_5g_entries, mViewModel.getChip1ModeCode(),
                        (dialog, which) -> {
                            dialog.dismiss();
                            mSettingIndex = which;
                            mChipIndex = 1;
                            dialog.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                        });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                dialogConfirm = builder.create();
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;
            }
            case DIALOG_CONNECTION_OFF_LINE: {
                // Nothing is sent until the positive button is pressed. Both buttons end by
                // redrawing the summaries.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                return builder.setMessage(R.string.network_mode_dialog_txt)
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // saving is set to true before the request, so the saving observer and
                            // the updateViews call below show the pending choice at once. These
                            // callbacks only log and change no state.
                            mViewModel.saving.setValue(true);
                            mViewModel.setChipWirelessMode(mSettingIndex, mChipIndex, new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onFailure() {
                                    DebugLog.logDebug(TAG, "setChipAdvancedInfo failure");
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    DebugLog.logDebug(TAG, "setChipAdvancedInfo success");
                                }
                            });
                            // Runs immediately after the request is issued, not when it completes.
                            updateViews();
                        })
                        .setNegativeButton(R.string.discard, (dialog, which) -> updateViews()).create();
            }
            default: {
                return super.createDialog(id);
            }
        }
    }

    /**
     * Returns the first entry in the backend access point list that is not a host, is on chip 1
     * and has an SSID accepted by StringUtils.isSsidValid. It returns null when the list is null,
     * empty or has no such entry.
     */
    public BackendAccessPointInfo getGuest5GAp() {
        List<BackendAccessPointInfo> ssidMenuInfoList = AppBackend.getInstance(getContext()).accessPointList.getValue();
        if (ssidMenuInfoList == null || ssidMenuInfoList.isEmpty()) {
            return null;
        }
        for (BackendAccessPointInfo s : ssidMenuInfoList) {
            if (!s.mIsHost && s.mChipIndex == 1 && StringUtils.isSsidValid(s.mSSID)) {
                return s;
            } else {
                continue;
            }
        }
        return null;
    }

    /**
     * Returns the first non-host entry regardless of chip or SSID, or null when the list is null,
     * empty or all hosts.
     */
    public BackendAccessPointInfo getGuestAp() {
        List<BackendAccessPointInfo> ssidMenuInfoList = AppBackend.getInstance(getContext()).accessPointList.getValue();
        if (ssidMenuInfoList == null || ssidMenuInfoList.isEmpty()) {
            return null;
        }
        for (BackendAccessPointInfo s : ssidMenuInfoList) {
            if (!s.mIsHost) {
                return s;
            }
        }
        return null;
    }

    @Override
    public void initViews() {
        // advancedInfo must already hold a value, because its currentDevice is read without a null
        // check.
        DeviceInfo seekDeviceInfo = mViewModel.advancedInfo.getValue().currentDevice;
        mParameter_container24g.setVisibility(View.VISIBLE);
        mParameter_container5g.setVisibility(View.VISIBLE);

        mParameter_container24g.setOnClickListener(view -> {
            // While the WPS countdown reports running, the picker is not opened and a long toast
            // is shown instead. The 5G row below follows the same rule.
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.in_wps_process_tip_txt));
            } else {
                popupDialog(DIALOG_24G_NETWORK_MODE, true);
            }
        });

        mParameter_container5g.setOnClickListener(view -> {
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.in_wps_process_tip_txt));
            } else {
                popupDialog(DIALOG_5G_NETWORK_MODE, true);
            }
        });
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment.
        mViewModel = new ViewModelProvider(this).get(WifiMaxConnectionViewModel.class);
        // The fragment itself is the lifecycle owner, so these observers stay registered until the
        // fragment is destroyed rather than its view.
        mViewModel.accessPoints.observe(this, this);
        mViewModel.loading.observe(this, o -> {
            // A null loading value would throw on unboxing.
            boolean isLoading = o;
            if (isLoading) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        });

        mViewModel.saving.observe(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_wifi_network_mode, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the loading dialog when the fragment stops, so it is not left showing while the
        // fragment is in the background.
        removeLoadingDialog();
    }
}
