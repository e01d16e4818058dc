/*
 * Shows and edits a device's body light settings: an on/off switch plus a breathe or blink style
 * choice, each stored as the string "1" or "0". The fragment observes both customLightInfo and
 * loading of a fragment-scoped IndicateLightCustomViewModel, so every change toggles the loading
 * dialog and redraws the controls through changeUi. A switch toggle (through BodyLightListener) or
 * a style click (through onClick) builds a new IndicateLightInfoCustom and hands it to the view
 * model together with one shared callback. On failure that callback redraws from the stored value
 * and shows a toast. initViews reads the view model created in onCreate, so onCreate must run
 * first.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.DebugLog;
import device.DeviceInfo;
import device.LocalDevice;

public class IndicateLightFragmentCustom extends BaseFragment implements Observer<Object> {

    private static final String TAG = "IndicateLightFragmentCustom";

    /**
     * Means "switch on" for getBodySwitchOpened and "breathe" for getmBodyStyle.
     */
    private static final String OPENED = "1";

    /**
     * Means "switch off" for the switch and "blink" for the style.
     */
    private static final String CLOSED = "0";

    @BindView(R.id.rb_always_open)
    RadioButton mRbAlwaysOpen;

    @BindView(R.id.rb_timeing)
    RadioButton mRbTimeing;

    @BindView(R.id.ll_timing)
    LinearLayout mLlTiming;

    @BindView(R.id.rl_start_timing)
    RelativeLayout mRlStartTiming;

    @BindView(R.id.rl_end_timing)
    RelativeLayout mRlEndTiming;

    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.radiogroup_container)
    View mRadioContainer;

    @BindView(R.id.style_tips)
    View mStyleTips;
    @BindView(R.id.switch_body_light)
    Switch mSwitchBodyLight;
    @BindView(R.id.rb_style_breathe)
    RadioButton mRbStyleBreathe;
    @BindView(R.id.rb_style_blink)
    RadioButton mRbStyleBlink;
    /**
     * Compared with ==, so only a name of exactly five characters hides the style options.
     */
    private int mNameLength = 5;
    /**
     * One instance is kept so it can be detached and reattached around programmatic setChecked
     * calls.
     */
    private BodyLightListener mSwitchBodyLightListener = new BodyLightListener();
    IndicateLightCustomViewModel mIndicateLightViewModel;
    private String mStartTime;
    private String mEndTime;
    private static final int DIALOG_PICK_START_TIME = 101;
    private static final int DIALOG_PICK_END_TIME = 102;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indicate_light_custom, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logDebug(TAG, "onCreate");
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        mIndicateLightViewModel = new ViewModelProvider(this).get(IndicateLightCustomViewModel.class);
        // Both LiveData sources feed the same onChanged, which ignores its argument and re-reads
        // both values.
        mIndicateLightViewModel.customLightInfo.observe(this, this);
        mIndicateLightViewModel.loading.observe(this, this);
    }

    @Override
    public void initViews() {
        // The listener is attached here and detached around the setChecked below, so showing the
        // stored state does not write it back.
        mSwitchBodyLight.setOnCheckedChangeListener(mSwitchBodyLightListener);
        // The dialog stays up until loading reports false in onChanged.
        showCancelEnableLoadingDialog();
        IndicateLightInfoCustom indicateLightInfoCustom = mIndicateLightViewModel.customLightInfo.getValue();
        // With no stored value yet, the controls keep their layout defaults until the first
        // onChanged fills them.
        if (indicateLightInfoCustom == null) {
            return;
        }
        mSwitchBodyLight.setOnCheckedChangeListener(null);
        // Only "1" checks the switch; any other value, null included, leaves it unchecked.
        mSwitchBodyLight.setChecked(OPENED.equals(indicateLightInfoCustom.getBodySwitchOpened()));
        mSwitchBodyLight.setOnCheckedChangeListener(mSwitchBodyLightListener);
        // Style "1" checks breathe and "0" checks blink; any other value unchecks both.
        mRbStyleBreathe.setChecked(OPENED.equals(indicateLightInfoCustom.getmBodyStyle()));
        mRbStyleBlink.setChecked(CLOSED.equals(indicateLightInfoCustom.getmBodyStyle()));
        // Style options and tips show only while the switch is on; the name check below can still
        // hide them.
        if (mSwitchBodyLight.isChecked()) {
            mRadioContainer.setVisibility(View.VISIBLE);
            mStyleTips.setVisibility(View.VISIBLE);
        } else {
            mRadioContainer.setVisibility(View.GONE);
            mStyleTips.setVisibility(View.GONE);
        }
        // Hide the style options when the device name has mNameLength characters
        AppBackend instance = AppBackend.getInstance(getContext());
        // Only a LocalDevice is checked; other device types keep the visibility set from the
        // switch.
        DeviceInfo deviceInfo = instance.deviceState.getValue().currentDevice;
        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            // For example, a name of "ABCDE" (length 5) hides the options even with the switch on.
            if (localDevice.name.length() == mNameLength) {
                mRadioContainer.setVisibility(View.GONE);
                mStyleTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Repeats the drawing steps of initViews without showing the dialog; it runs on every observed
     * change and after a failed write, putting the controls back to the stored value.
     */
    private void changeUi() {
        IndicateLightInfoCustom indicateLightInfoCustom = mIndicateLightViewModel.customLightInfo.getValue();
        if (indicateLightInfoCustom == null) {
            return;
        }
        mSwitchBodyLight.setOnCheckedChangeListener(null);
        mSwitchBodyLight.setChecked(OPENED.equals(indicateLightInfoCustom.getBodySwitchOpened()));
        mSwitchBodyLight.setOnCheckedChangeListener(mSwitchBodyLightListener);
        mRbStyleBreathe.setChecked(OPENED.equals(indicateLightInfoCustom.getmBodyStyle()));
        mRbStyleBlink.setChecked(CLOSED.equals(indicateLightInfoCustom.getmBodyStyle()));
        if (mSwitchBodyLight.isChecked()) {
            mRadioContainer.setVisibility(View.VISIBLE);
            mStyleTips.setVisibility(View.VISIBLE);
        } else {
            mRadioContainer.setVisibility(View.GONE);
            mStyleTips.setVisibility(View.GONE);
        }
        // Hide the style options when the device name has mNameLength characters
        AppBackend instance = AppBackend.getInstance(getContext());
        DeviceInfo deviceInfo = instance.deviceState.getValue().currentDevice;
        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            if (localDevice.name.length() == mNameLength) {
                mRadioContainer.setVisibility(View.GONE);
                mStyleTips.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        // A null loading value leaves the dialog as it is, but the controls are still redrawn.
        if (mIndicateLightViewModel.loading.getValue() != null) {
            if (mIndicateLightViewModel.loading.getValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        }
        changeUi();
    }

    /**
     * Shared by every write; success does nothing here, and failure undoes the user's tap by
     * redrawing from customLightInfo.
     */
    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean o) {
        }

        @Override
        public void onFailure() {
            changeUi();
            Toast.makeText(getContext().getApplicationContext(),
                    getString(R.string.toast_system_time_uninited),
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Tapping the style that is already stored only re-asserts both radio states and sends
     * nothing; otherwise the new style is sent with the switch's current state. Example: stored
     * style "1", the user taps blink, so style "0" is sent with the switch value.
     */
    @OnClick({R.id.rb_style_breathe, R.id.rb_style_blink})
    public void onClick(View v) {

        if (v.getId() == R.id.rb_style_breathe) {
            IndicateLightInfoCustom indicateLightInfoCustom = mIndicateLightViewModel.customLightInfo.getValue();
            // When customLightInfo is null this test fails and the tap is sent as a write.
            if (indicateLightInfoCustom != null && OPENED.equals(indicateLightInfoCustom.getmBodyStyle())) {
                mRbStyleBreathe.setChecked(OPENED.equals(indicateLightInfoCustom.getmBodyStyle()));
                mRbStyleBlink.setChecked(CLOSED.equals(indicateLightInfoCustom.getmBodyStyle()));
                return;
            }

            IndicateLightInfoCustom indicateLightInfo = new IndicateLightInfoCustom();
            indicateLightInfo.setmBodyStyle(OPENED);
            indicateLightInfo.setBodySwitchOpened(mSwitchBodyLight.isChecked() ? OPENED : CLOSED);
            mIndicateLightViewModel.setIndicateLightInfo(indicateLightInfo, mUnIniteSystemTimeCallBack);
        } else if (v.getId() == R.id.rb_style_blink) {
            IndicateLightInfoCustom indicateLightInfoCustom = mIndicateLightViewModel.customLightInfo.getValue();
            if (indicateLightInfoCustom != null && CLOSED.equals(indicateLightInfoCustom.getmBodyStyle())) {
                mRbStyleBreathe.setChecked(OPENED.equals(indicateLightInfoCustom.getmBodyStyle()));
                mRbStyleBlink.setChecked(CLOSED.equals(indicateLightInfoCustom.getmBodyStyle()));
                return;
            }

            IndicateLightInfoCustom indicateLightInfo = new IndicateLightInfoCustom();
            indicateLightInfo.setmBodyStyle(CLOSED);
            indicateLightInfo.setBodySwitchOpened(mSwitchBodyLight.isChecked() ? OPENED : CLOSED);
            mIndicateLightViewModel.setIndicateLightInfo(indicateLightInfo, mUnIniteSystemTimeCallBack);
        }
    }

    /**
     * Keeps the stored style and changes only the switch value. Nothing is sent while
     * customLightInfo holds no value.
     */
    public void setIndicateLightInfo(boolean checked) {
        IndicateLightInfoCustom indicateLightInfoCustom = mIndicateLightViewModel.customLightInfo.getValue();
        if (indicateLightInfoCustom == null) {
            return;
        }
        IndicateLightInfoCustom indicateLightInfo = new IndicateLightInfoCustom();
        indicateLightInfo.setmBodyStyle(indicateLightInfoCustom.getmBodyStyle());
        indicateLightInfo.setBodySwitchOpened(checked ? OPENED : CLOSED);
        mIndicateLightViewModel.setIndicateLightInfo(indicateLightInfo, mUnIniteSystemTimeCallBack);
    }

    /**
     * Forwards every change of the switch made by the user to setIndicateLightInfo. Its
     * constructor is private, so only this fragment creates it.
     */
    public class BodyLightListener implements CompoundButton.OnCheckedChangeListener {

        private BodyLightListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // b is the switch's new checked state.
            setIndicateLightInfo(b);
        }
    }
}
