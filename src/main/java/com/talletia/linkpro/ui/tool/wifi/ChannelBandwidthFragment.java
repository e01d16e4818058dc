/*
 * Lets the user change the channel bandwidth of the 2.4 GHz chip (index 0) and the 5 GHz chip
 * (index 1). Tapping a row opens a single-choice list. Picking an item stores the chip and item
 * index in mChipIndex and mSettingIndex, then opens an offline warning whose OK button marks the
 * view model as saving and asks BandwidthViewModel to apply the choice. The fragment observes the
 * access point list and the saving flag and redraws both summaries on any change, while a separate
 * observer shows or hides a loading dialog. Neither row opens its list while the WPS countdown
 * runs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class ChannelBandwidthFragment extends BaseFragment implements
        Observer<Object> {

    private static final String TAG = "ChannelBandwidthFragment";

    /**
     * These dialog ids are passed to popupDialog and matched in createDialog, and both list
     * dialogs lead on to DIALOG_CONNECTION_OFF_LINE.
     */
    private static final int DIALOG_CHANNEL_24G_BANDWIDTH = 101;
    private static final int DIALOG_CHANNEL_5G_BANDWIDTH = 102;
    private static final int DIALOG_CONNECTION_OFF_LINE = 103;
    @BindView(R.id.wifi_channel_bandwidth_24g_container)
    View mParameter_container24g;
    @BindView(R.id.wifi_channel_bandwidth_5g_container)
    View mParameter_container5g;
    @BindView(R.id.wifi_channel_bandwidth_24g_summary)
    TextView mTextView24gSummary;
    @BindView(R.id.wifi_channel_bandwidth_5g_summary)
    TextView mTextView5gSummary;

    @BindView(R.id.text_wifi_24g_connection_band_lable)
    TextView mTextWifi_24g_connection_band_lable;
    private BandwidthViewModel mViewModel;
    AlertDialog dialogConfirm;
    /**
     * The chip chosen in the last list dialog: 0 for the 2.4 GHz list and 1 for the 5 GHz list.
     * updateViews and the confirm button both read it, so it must be set before the offline dialog
     * opens.
     */
    private int mChipIndex;
    /**
     * Position of the item picked in that list, passed unchanged to the view model as the setting
     * index.
     */
    private int mSettingIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_wifi_basic_channel_bandwidth,
                container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        removeLoadingDialog();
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
        // TextUtils.isEmpty treats null and "" the same way, so a missing value shows as "--".
        view.setText(TextUtils.isEmpty(text) ? "--" : text);
    }

    private void updateViews() {
        // While a change is being saved, show the chosen value for the chip being changed
        if (mViewModel.saving.getValue()) {
            // For example, picking item 2 in the 5 GHz list leaves mChipIndex at 1 and
            // mSettingIndex at 2. During the save the 5 GHz summary shows getBandwidthOption(2),
            // while the 2.4 GHz summary keeps chip 0's current text.
            if (mChipIndex == 0) {
                setText(mTextView24gSummary, mViewModel.getBandwidthLabel(mSettingIndex));
                setText(mTextView5gSummary, mViewModel.getChip1BandwidthText());
            } else {
                setText(mTextView24gSummary, mViewModel.getChip0BandwidthText());
                setText(mTextView5gSummary, mViewModel.getBandwidthOption(mSettingIndex));
            }
        } else {
            setText(mTextView24gSummary, mViewModel.getChip0BandwidthText());
            setText(mTextView5gSummary, mViewModel.getChip1BandwidthText());
        }
    }

    @Override
    public Dialog createDialog(int dialogId) {
        AlertDialog.Builder builder;
        switch (dialogId) {
            case DIALOG_CHANNEL_24G_BANDWIDTH:
                builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_channel_24G_bandwidth)));
                // The current chip 0 index preselects the matching radio item.
                builder.setSingleChoiceItems(R.array.wifi_24G_bandwidth,
                        mViewModel.getChip0BandwidthIndex(),
                        (dialog, which) -> {
                            // The index fields are set before the list closes and the offline
                            // dialog opens, because that dialog's OK button reads them.
                            mSettingIndex = which;
                            mChipIndex = 0;
                            dialog.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                        });
                builder.setNegativeButton(R.string.button_cancel,
                        (dialog, which) -> dialog.dismiss());
                dialogConfirm = builder.create();
                // Setting the window gravity places the list at the bottom of the screen.
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;

            case DIALOG_CHANNEL_5G_BANDWIDTH:
                builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.wifi_channel_5G_bandwidth)));
                RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout
                        .dialog_conn_4gfirst, null);
                // Follows the same flow as the 2.4 GHz list, but preselects from chip 1 and tags
                // the choice with chip index 1.
                builder.setSingleChoiceItems(R.array.wifi_5G_bandwidth,
                        mViewModel.getChip1BandwidthIndex(),
                        (dialog, which) -> {
                            mSettingIndex = which;
                            mChipIndex = 1;
                            dialog.dismiss();
                            popupDialog(DIALOG_CONNECTION_OFF_LINE, true);
                        });
                builder.setNegativeButton(R.string.button_cancel,
                        (dialog, which) -> dialog.dismiss());
                dialogConfirm = builder.create();
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;

            case DIALOG_CONNECTION_OFF_LINE:

                return new AlertDialog.Builder(getContext()).setMessage(R.string.wifi_setting_offline_tips)
                        .setPositiveButton(R.string.button_ok, (dialog, id) -> {
                            // Setting saving first fires onChanged through the observer, so the
                            // summary switches to the chosen value before the device call is made.
                            // The callback only logs the outcome.
                            mViewModel.saving.setValue(true);
                            mViewModel.setChipBandwidth(mSettingIndex, mChipIndex, new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean param) {
                                    DebugLog.logDebug(TAG, "setChipAdvancedInfo success");
                                }

                                @Override
                                public void onFailure() {
                                    DebugLog.logDebug(TAG, "setChipAdvancedInfo failure");
                                }
                            });
                        })
                        .setNegativeButton(R.string.quit_alert_dialog_exit_btn, (dialog, id) -> {
                            // Declining closes the whole activity rather than returning to the
                            // list.
                            getActivity().finish();
                        }).create();
            default:
                return super.createDialog(dialogId);
        }
    }

    @Override
    public void initViews() {
        mParameter_container24g.setVisibility(View.VISIBLE);
        mParameter_container5g.setVisibility(View.VISIBLE);
        mParameter_container24g.setOnClickListener(v -> {
            // While the WPS countdown runs, a toast asks the user to stop WPS first and no list
            // opens.
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.stop_wps_first));
            } else {
                popupDialog(DIALOG_CHANNEL_24G_BANDWIDTH, true);
            }
        });
        mParameter_container5g.setOnClickListener(v -> {
            if (WpsCountDownTimerManager.getInstance().isRunning()) {
                AppUtils.showLongToast(getContext(), getString(R.string.stop_wps_first));
            } else {
                popupDialog(DIALOG_CHANNEL_5G_BANDWIDTH, true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BandwidthViewModel.class);
        // The fragment itself observes both apList and saving, so any change to either reruns
        // updateViews. Passing this as owner ties both subscriptions to the fragment's lifecycle.
        mViewModel.apList.observe(this, this);
        mViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True shows a loading dialog the user can cancel, and false removes it.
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
