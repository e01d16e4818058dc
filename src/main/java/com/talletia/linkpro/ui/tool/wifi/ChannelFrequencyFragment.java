/*
 * Lets the user choose the channel of the 2.4 GHz chip (index 0) and the 5 GHz chip (index 1).
 * Tapping a row opens a single-choice list preselected from WifiChannelViewModel. The picked item
 * and chip are kept in mSettingIndex and mChipIndex, and an offline warning follows whose OK
 * button marks the model as saving and calls setChipChannel with them. Changes to the access point
 * list or the saving flag redraw both summaries, and a loading observer shows or hides a
 * cancelable loading dialog. Two helpers also look up guest access points in AppBackend's list.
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
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class ChannelFrequencyFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "ChannelFrequencyFragment";
    /**
     * Dialog ids for popupDialog. createDialog builds each of them and hands any other id to
     * BaseFragment.
     */
    private static final int DIALOG_CHANNEL_24G_FREQUENCY = 101;
    private static final int DIALOG_CHANNEL_5G_FREQUENCY = 102;
    private static final int DIALOG_CONNECTION_OFF_LINE = 103;
    @BindView(R.id.wifi_channel_frequency_24g_container)
    View mParameter_container24g;
    @BindView(R.id.wifi_channel_frequency_5g_container)
    View mParameter_container5g;
    @BindView(R.id.wifi_channel_frequency_24g_summary)
    TextView mTextView24gSummary;
    @BindView(R.id.wifi_channel_frequency_5g_summary)
    TextView mTextView5gSummary;
    @BindView(R.id.text_wifi_24g_connection_frequency_lable)
    TextView mTextWifi_24g_connection_frequency_lable;
    private WifiChannelViewModel mViewModel;
    AlertDialog dialogConfirm;
    /**
     * The chip of the last list choice: 0 from the 2.4 GHz list and 1 from the 5 GHz list. It and
     * mSettingIndex must be set before the offline dialog's OK button runs, since both are read
     * there and in updateViews.
     */
    private int mChipIndex;
    private int mSettingIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_wifi_basic_channel_frequency, container, false);
    }

    private TextView customDataPalnTitle(int stringId) {
        TextView tv = new TextView(getActivity());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20);
        tv.setPadding(0, 30, 0, 0);
        tv.setTextColor(Color.BLACK);
        tv.setText(stringId);
        return tv;
    }

    private void setText(TextView view, String text) {
        // Null or empty labels become "--", because TextUtils.isEmpty accepts null.
        view.setText(TextUtils.isEmpty(text) ? "--" : text);
    }

    private void updateViews() {
        // While a change is being saved, show the chosen value for the chip being changed
        if (mViewModel.saving.getValue()) {
            // For example, picking item 3 in the 2.4 GHz list gives mChipIndex 0 and mSettingIndex
            // 3. While saving, the 2.4 GHz summary shows getChannelDisplay(3) and the 5 GHz
            // summary stays on chip 1's current label.
            if (mChipIndex == 0) {
                setText(mTextView24gSummary, mViewModel.getChannelDisplay(mSettingIndex));
                setText(mTextView5gSummary, mViewModel.getChip1ChannelLabel());
            } else {
                setText(mTextView24gSummary, mViewModel.getChip0ChannelLabel());
                setText(mTextView5gSummary, mViewModel.getChannelLabel(mSettingIndex));
            }
        } else {
            setText(mTextView24gSummary, mViewModel.getChip0ChannelLabel());
            setText(mTextView5gSummary, mViewModel.getChip1ChannelLabel());
        }
    }


    @Override
    public Dialog createDialog(int dialogId) {
        AlertDialog.Builder builder;
        Dialog dialog;

        switch (dialogId) {
            case DIALOG_CHANNEL_24G_FREQUENCY:
                builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_channel_24G_frequency)));
                // The list is preselected from the model's chip 0 channel value.
                builder.setSingleChoiceItems(R.array.wifi_24G_channel_frequency,
                        mViewModel.getChip0Channel(),
                        (dialogInterface, which) -> {
                            // The choice is recorded before the list is dismissed so that the
                            // offline dialog opened next can read it.
                            mSettingIndex = which;
                            mChipIndex = 0;
                            dialogInterface.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);

                        });
                builder.setNegativeButton(R.string.button_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
                this.dialogConfirm = builder.create();
                this.dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                dialog = this.dialogConfirm;
                break;
            case DIALOG_CHANNEL_5G_FREQUENCY:
                builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_channel_5G_frequency)));
                // Mirrors the 2.4 GHz case, but preselects from chip 1 and marks the pick with
                // chip index 1.
                builder.setSingleChoiceItems(R.array.wifi_5G_channel_frequency,
                        mViewModel.getChip1ChannelIndex(),
                        (dialogInterface, which) -> {
                            mSettingIndex = which;
                            mChipIndex = 1;
                            dialogInterface.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                        });
                builder.setNegativeButton(R.string.button_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
                this.dialogConfirm = builder.create();
                this.dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                dialog = this.dialogConfirm;
                break;
            case DIALOG_CONNECTION_OFF_LINE:

                dialog = new AlertDialog.Builder(getContext()).setMessage(R.string.wifi_setting_offline_tips).setPositiveButton(R.string.button_ok, (dialogInterface, id) -> {
                    // Setting saving before the call makes the observer redraw at once with the
                    // pending choice. The callback only logs success or failure.
                    mViewModel.saving.setValue(true);
                    mViewModel.setChipChannel(mSettingIndex, mChipIndex, new DeviceManagerEntry
                            .Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean param) {
                            DebugLog.logDebug(TAG, "setChipAdvancedInfo success");
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "setChipAdvancedInfo failure");
                        }
                    });
                }).setNegativeButton(R.string.quit_alert_dialog_exit_btn, (dialogInterface, id) -> {
                    // Declining the warning finishes the activity instead of returning to the
                    // list.
                    getActivity().finish();
                }).create();
                break;
            default:
                return super.createDialog(dialogId);
        }
        return dialog;
    }

    @Override
    public void initViews() {
        mParameter_container24g.setVisibility(View.VISIBLE);
        mParameter_container5g.setVisibility(View.VISIBLE);
        mParameter_container24g.setOnClickListener(v -> {
            // A running WPS countdown blocks both lists and shows a toast instead.
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.stop_wps_first));
            } else {
                popupDialog(DIALOG_CHANNEL_24G_FREQUENCY, true);
            }
        });
        mParameter_container5g.setOnClickListener(v -> {
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.stop_wps_first));
            } else {
                popupDialog(DIALOG_CHANNEL_5G_FREQUENCY, true);
            }
        });
    }

    /**
     * Walks AppBackend's access point list in order and returns the first entry that is not the
     * host network. Returns null when the list is null, empty or holds only host entries.
     */
    public BackendAccessPointInfo getGuestAp() {
        List<BackendAccessPointInfo> list =
                AppBackend.getInstance(getContext()).accessPointList.getValue();
        if (list != null && !list.isEmpty()) {
            for (final BackendAccessPointInfo info : list) {
                if (!info.mIsHost) {
                    return info;
                }
            }
        }
        return null;
    }

    public BackendAccessPointInfo getGuest5GAp() {
        List<BackendAccessPointInfo> list =
                AppBackend.getInstance(getContext()).accessPointList.getValue();
        if (list != null && !list.isEmpty()) {
            for (final BackendAccessPointInfo info : list) {
                // Besides being a guest entry, a match must sit on chip 1 and have an SSID that
                // StringUtils.isSsidValid accepts; the first such entry in list order is returned.
                if (!info.mIsHost && info.mChipIndex == 1
                        && StringUtils.isSsidValid(info.mSSID)) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(WifiChannelViewModel.class);
        // The fragment itself observes both accessPoints and saving, so a change in either calls
        // onChanged and a full updateViews for as long as the fragment's lifecycle is active.
        mViewModel.accessPoints.observe(this, this);
        mViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showCancelEnableLoadingDialog();
                } else {
                    removeCancelEnableLoadingDialog();
                }
            }
        });
        mViewModel.saving.observe(this, this);
    }

    @Override
    public void onChanged(Object s) {
        updateViews();
    }
}
