/*
 * Shows a settings screen with an ALG SIP switch, a NAT entry that opens a bottom dialog, and a
 * DDNS entry; initViews hides the last two. onCreate gets a RouterSetupViewModel scoped to this
 * fragment and refreshes the views when accessPoints or runningState change. It also calls
 * showCancelEnableLoadingDialog or removeCancelEnableLoadingDialog as the loading flag flips. A
 * tap on the switch sends its new state through applyBoolSetting and reverts the switch on
 * failure. updateViews reads the switch state from AppBackend's routerRunningState rather than
 * from this fragment's model.
 */
package com.talletia.linkpro.ui.router;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import app.logging.DebugLog;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

public class OthersSettingFragment extends BaseFragment implements Observer<Object> {

    private static final int DIALOG_DDNS = 0X65;
    private static final int DIALOG_NAT = 0X66;

    private static final int DIALOG_24G_MAX_CONNECTION_LIMIT = 0X68;
    private static final String TAG = "OthersSettingFragment";

    @BindView(R.id.parameter_ddns)    View mParameter_ddns;

    @BindView(R.id.parameter_nat)                   View mParameter_nat;
    @BindView(R.id.nat_mode_summary)                                               TextView mNatModeSummary;
    @BindView(R.id.wifi_ddns_lable)                                           TextView mTextWifi_ddns_lable;

    @BindView(R.id.algsip_switch)
    Switch mSwitchAlgSipEnable;



    private RouterSetupViewModel mViewModel;

    /**
     * Holds the NAT dialog from the most recent createDialog call; each new build replaces it.
     */
    AlertDialog dialogConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_others_setting, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RouterSetupViewModel.class);
        mViewModel.accessPoints.observe(this, this);
        mViewModel.runningState.observe(this, this);

        // A true value shows the loading dialog, false removes it.
        mViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        });
    }

    /**
     * Same styling as DdnsFragment's title helper, but takes its context from the attached
     * activity.
     */
    private TextView customDataPalnTitle(int resId) {
        TextView title = new TextView(getActivity());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20f);
        title.setPadding(0, 30, 0, 0);
        title.setTextColor(Color.BLACK);
        title.setText(resId);
        return title;
    }

    @Override
    public Dialog createDialog(int id) {
        // Only DIALOG_NAT is built here; every other id goes to the base class.
        switch (id) {
            case DIALOG_NAT:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCustomTitle(customTitle(getString(R.string.ditto_add_nat_pop_title)));
                // Inflated with a null parent, so layout params on the XML root are not applied;
                // the dialog sizes the view itself.
                RelativeLayout linear = (RelativeLayout) getLayoutInflater().inflate(R.layout.fragment_others_setting_nat, null);
                builder.setView(linear);
                builder.setNegativeButton(R.string.ditto_tool_common_close, (DialogInterface d, int w) -> d.dismiss());

                dialogConfirm = builder.create();
                // The window exists right after create, so gravity is set before the dialog is
                // shown, which places it at the bottom of the screen.
                dialogConfirm.getWindow().setGravity(Gravity.BOTTOM);
                return dialogConfirm;
            default:
                break;
        }
        return super.createDialog(id);
    }

    @Override
    public void initViews() {
        // Both entries start hidden, so their click handlers below take effect only if something
        // makes them visible again.
        mParameter_ddns.setVisibility(View.GONE);
        mParameter_nat.setVisibility(View.GONE);

        mParameter_ddns.setOnClickListener(v -> {
            startActivity(SubActivity.getLaunchIntent(getContext(), DdnsFragment.class,
                    getString(R.string.ditto_ddns)));
        });

        mParameter_nat.setOnClickListener(v -> {
            popupDialog(DIALOG_NAT,true);
        });

        mSwitchAlgSipEnable.setOnClickListener(view -> {
            // Sends the switch's new state. On failure the switch goes back to its previous value.
            final boolean requested = mSwitchAlgSipEnable.isChecked();
            // requested is captured before the call, so the failure path restores its opposite
            // even if the switch changes in the meantime.
            mViewModel.applyBoolSetting(requested, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {
                    DebugLog.logDebug(TAG, "setSipAlg failure");
                    // post runs the revert on the switch's UI thread; setChecked does not fire the
                    // click listener, so the revert does not send another request.
                    mSwitchAlgSipEnable.post(() -> mSwitchAlgSipEnable.setChecked(!requested));
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    // Success needs no UI change, because the switch already shows the requested
                    // state.
                    DebugLog.logDebug(TAG, "setSipAlg onSuccess");
                }
            });
        });
    }

    private void setText(TextView item, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "--";
        }
        item.setText(text);
    }

    @Override
    public void onChanged(Object object) {
        updateViews();
    }

    private void updateViews() {

        // The NAT summary shows the same fixed string whatever the state.
        setText(mNatModeSummary, getString(R.string.ditto_incloud_un_v));

        // Only the exact value "1" turns the switch on; e.g. "0" or "true" leaves it off. Setting
        // it here does not fire the click listener, so a refresh does not resend the setting.
        mSwitchAlgSipEnable.setChecked(
                AppBackend.getInstance(getContext()).routerRunningState.getValue().mAlgSipEnable.equals("1"));
    }
}
