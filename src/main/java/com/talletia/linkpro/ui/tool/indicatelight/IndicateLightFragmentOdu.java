/*
 * Controls a single light value, the string "1" or "0" held in lightText of a fragment-scoped
 * IndicateLightTextViewModel, through two radio buttons: always open and timing. The fragment
 * observes lightText and loading, and each change toggles the loading dialog and redraws through
 * changeUi. A user choice of always open sends "1" when it is checked and "0" when it is
 * unchecked; choosing timing always sends "0". Each path unchecks the other button with its
 * listener detached, so programmatic changes never send a write. The timing panel is set to GONE
 * in every branch.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.DebugLog;

public class IndicateLightFragmentOdu extends BaseFragment implements Observer<Object> {

    private static final String TAG = "IndicateLightFragmentOdu";

    private static final String OPENED = "1";

    private static final String CLOSED = "0";

    @BindView(R.id.rb_always_open)
    RadioButton mRbAlwaysOpen;

    @BindView(R.id.rb_timeing)
    RadioButton mRbTimeing;

    @BindView(R.id.ll_timing)
    LinearLayout mLlTiming;

    IndicateLightTextViewModel mIndicateLightViewModel;

    /**
     * Success does nothing; failure redraws from lightText, reverting the user's choice, and shows
     * a toast.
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
     * Kept in fields so either listener can be reattached after being detached.
     */
    private CompoundButton.OnCheckedChangeListener mAlwaysOpenCheckedChangeListener;

    private CompoundButton.OnCheckedChangeListener mTimingCheckedChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indicate_light_odu, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logDebug(TAG, "onCreate");
        mIndicateLightViewModel = new ViewModelProvider(this).get(IndicateLightTextViewModel.class);
        mIndicateLightViewModel.lightText.observe(this, this);
        mIndicateLightViewModel.loading.observe(this, this);
    }

    @Override
    public void initViews() {
        showCancelEnableLoadingDialog();
        // This listener reads mTimingCheckedChangeListener when it fires, so the assignment made
        // below is in effect by then.
        mAlwaysOpenCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                mRbTimeing.setOnCheckedChangeListener(null);
                mRbTimeing.setChecked(false);
                mRbTimeing.setOnCheckedChangeListener(mTimingCheckedChangeListener);

                // b is the new checked state: "1" when always open became checked, "0" when it was
                // unchecked.
                mIndicateLightViewModel.setLightText(b ? OPENED : CLOSED, mUnIniteSystemTimeCallBack);
            }
        };
        mRbAlwaysOpen.setOnCheckedChangeListener(mAlwaysOpenCheckedChangeListener);
        mTimingCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The timing panel is hidden even when timing is chosen.
                mLlTiming.setVisibility(View.GONE);

                mRbAlwaysOpen.setOnCheckedChangeListener(null);
                mRbAlwaysOpen.setChecked(false);
                mRbAlwaysOpen.setOnCheckedChangeListener(mAlwaysOpenCheckedChangeListener);

                // Sends "0" whatever the value of b.
                mIndicateLightViewModel.setLightText(CLOSED, mUnIniteSystemTimeCallBack);
            }
        };
    }

    /**
     * A null value leaves the buttons untouched; "1" selects always open, and any other value
     * selects timing.
     */
    private void changeUi() {
        String lightText = mIndicateLightViewModel.lightText.getValue();
        if (lightText == null) {
            return;
        }
        if (lightText.equals(OPENED)) {
            // Listeners are detached around each setChecked so the redraw does not send a write.
            mRbTimeing.setOnCheckedChangeListener(null);
            mRbTimeing.setChecked(false);
            mRbTimeing.setOnCheckedChangeListener(mTimingCheckedChangeListener);

            mRbAlwaysOpen.setOnCheckedChangeListener(null);
            mRbAlwaysOpen.setChecked(true);
            mRbAlwaysOpen.setOnCheckedChangeListener(mAlwaysOpenCheckedChangeListener);
            mLlTiming.setVisibility(View.GONE);
        } else {
            mRbAlwaysOpen.setOnCheckedChangeListener(null);
            mRbAlwaysOpen.setChecked(false);
            mRbAlwaysOpen.setOnCheckedChangeListener(mAlwaysOpenCheckedChangeListener);

            mRbTimeing.setOnCheckedChangeListener(null);
            mRbTimeing.setChecked(true);
            mRbTimeing.setOnCheckedChangeListener(mTimingCheckedChangeListener);
            mLlTiming.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(Object o) {
        if (mIndicateLightViewModel.loading.getValue() != null) {
            if (mIndicateLightViewModel.loading.getValue()) {
                showCancelEnableLoadingDialog();
            } else {
                removeCancelEnableLoadingDialog();
            }
        }
        changeUi();
    }
}
