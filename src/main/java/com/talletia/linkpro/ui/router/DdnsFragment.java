/*
 * Shows a DDNS settings screen whose parameter rows appear or disappear with the state of one
 * switch. onCreate gets a RouterStateViewModel scoped to this fragment and registers the fragment
 * as an observer of its runningState. Any change there re-runs the same visibility update that a
 * tap on the switch runs. initViews attaches the switch's click handler and applies the switch's
 * current state at once. DdnsFragment_ViewBinding fills the view fields and nulls them on unbind,
 * so code touching them only finds views between binding and unbind.
 */
package com.talletia.linkpro.ui.router;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

public class DdnsFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "AutoModeFragment";
    private static final String KEY_ST_MODE = "st_mode";
    private static final String KEY_PLUS_A_MODE = "plus_a_mode";

    private static final int INDEX_SPINNER_GB = 1;

    /**
     * How long, in milliseconds, the loading dialog stays up in updateModeAndLoading: 4000 ms,
     * i.e. 4 seconds.
     */
    private static final long DELAY_SETTING_MODE = 4000L;

    private static final int DIALOG_TOTAL_AMOUNT_OF_DATA = 0X65;
    private static final int DIALOG_AUTO_MODE_OPEN_WARNING = 0X66;

    @BindView(R.id.ddns_setting)
    View mParameterDdnssetting;
    @BindView(R.id.ddns_status_layout)    View mDdnsStatusLayout;
    @BindView(R.id.ddns_switch)    Switch mSwitchDdnsSetting;
    @BindView(R.id.ddns_mode_select)                                TextView mDdnsModeSelect;

    @BindView(R.id.divider_line2)                                             View mDividerLine2;
    @BindView(R.id.parameter_ddns_mode)                     View mParameterDdnsMode ;

    @BindView(R.id.select_ddnsService_text)                TextView mDdnsServiceSelect ;
    @BindView(R.id.ddns_password_selectService)                View mPasswordDdnsService;
    @BindView(R.id.ddns_parameter)                View mDdnsParameter;

    @BindView(R.id.ddns_dialog_ip_lable)                               TextView mTvIpLabel;
    @BindView(R.id.ddns_dialog_ip)                               EditText mDdnsIp;


    @BindView(R.id.ddns_dialog_password_lable)              TextView mTvPasswordLabel;
    @BindView(R.id.dns_dialog_password)          EditText mDnsPassword;

    @BindView(R.id.dns_hide_password)                          ToggleButton mToggleHidePassword;

    @BindView(R.id.ddns_dialog_dns_lable)                           TextView mTvDnsLabel;
    @BindView(R.id.ddns_dialog_dns)                                  EditText mDnsEditText;

    @BindView(R.id.ddns_dialog_hashcode_lable)                               TextView mTvHashcodeLabel;
    @BindView(R.id.ddns_dialog_hashcode)                                  EditText mDnsHashcode;



    @BindView(R.id.spinner_ddns_mode)                    Spinner mSpinnerDdnsMode;
    @BindView(R.id.spinner_ddns_service)                    Spinner mSpinnerDdnsService;

    /**
     * Bound to the main looper so delayed callbacks run on the UI thread, where the dialog is
     * removed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RouterStateViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ddns_backup, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
        // changes but is not shared with the activity or with sibling fragments.
        mViewModel = new ViewModelProvider(this).get(RouterStateViewModel.class);
        // With this fragment as owner, updates arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        mViewModel.runningState.observe(this, this);
        mViewModel.observeFragmentState(this);
    }


    /**
     * Appends the localized unit string to the number; e.g. 5 becomes "5" followed by the GB unit
     * text.
     */
    private String getNumberByGB(int value) {
        return value + getString(R.string.ditto_unit_gb_cf);
    }


    /**
     * E.g. 40 gives "40%".
     */
    private String getNumberPercent(int value) {
        return value + "%";
    }

    /**
     * true picks the on string resource, false the off one.
     */
    private String getOnOffString(boolean value) {
        return getString(value ? R.string.ditto_state_on_v : R.string.ditto_state_off);
    }

    /**
     * Shows the loading dialog and schedules its removal 4 seconds later on mHandler; the removal
     * is tied to no result, so it happens after the delay whatever the outcome.
     */
    private void updateModeAndLoading() {
        showLoadingDialog();
        mHandler.postDelayed(this::removeLoadingDialog, DELAY_SETTING_MODE);
    }

    @Override
    public void initViews() {
        // By the time the click handler runs, the switch has already flipped, so updateViews reads
        // the new state.
        mSwitchDdnsSetting.setOnClickListener(v -> updateViews());
        // Applies the switch's initial state right away, so the rows match it before any click or
        // model update.
        setParametersVisible(mSwitchDdnsSetting.isChecked());
    }

    @Override
    public void onChanged(Object object) {
        // The value passed in is ignored; only the switch state decides visibility.
        updateViews();
    }

    private void updateViews() {
        setParametersVisible(mSwitchDdnsSetting.isChecked());
    }



    /**
     * Shows or hides the row group together. GONE makes hidden rows give up their layout space as
     * well. The input fields, spinners and toggle are not set here directly.
     */
    public void setParametersVisible(boolean visible) {

        mDdnsStatusLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDdnsModeSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDividerLine2.setVisibility(visible ? View.VISIBLE : View.GONE);
        mParameterDdnsMode.setVisibility(visible ? View.VISIBLE : View.GONE);

        mDdnsServiceSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
        mPasswordDdnsService.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDdnsParameter.setVisibility(visible ? View.VISIBLE : View.GONE);

        mTvIpLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvPasswordLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds a centered, black, 20sp title with 30px top padding from a string resource, for use
     * as a custom dialog title.
     */
    private TextView customDataPlanTitle(Context context, int resId) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20f);
        title.setPadding(0, 30, 0, 0);
        title.setTextColor(Color.BLACK);
        title.setText(resId);
        return title;
    }

}
