/*
 * Shows six radio buttons for an auto-restart time frame of one to six hours, each with a
 * clickable label, and keeps them in step with a view model. A tap on either the button or its
 * label checks that button alone and passes its hour as a digit string to the view model's
 * updateTimeFrame. Changes to dateMode and loading lead to updateViews, which does nothing while
 * loading is true. Otherwise it enables the buttons and checks the one for the time frame of the
 * current reboot mode in restartInfo. The loading observer also shows or removes the loading
 * dialog.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.DebugLog;

/**
 * onClick switches on R.id values, which lint flags because resource ids are not guaranteed to be
 * final constants.
 */
@SuppressLint("NonConstantResourceId")
public class AutoRestartBufferTimeFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "AutoRestartBufferTimeFragment";
    /**
     * Each bound button is package-private so the binding class in this package can assign it; it
     * is null before binding and again after unbind.
     */
    @BindView(R.id.radio_onehour)
    RadioButton mRadioOnehour;

    @BindView(R.id.radio_threehour)
    RadioButton mRadioThreehour;

    @BindView(R.id.radio_fourhour)
    RadioButton mRadioFourhour;

    @BindView(R.id.radio_twohour)
    RadioButton mRadioTwohour;

    @BindView(R.id.radio_fivehour)
    RadioButton mRadioFivehour;

    @BindView(R.id.radio_sixhour)
    RadioButton mRadioSixhour;
    /**
     * Obtained in onCreate with this fragment as its ViewModelStoreOwner, so it survives
     * configuration changes along with the fragment and is a separate instance from the one the
     * date fragment obtains for itself.
     */
    AutoRestartViewModel mAutoRestartViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_autorestart_buffertime, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initViews() {
        // Sets the remote-function-UI flag on the app-wide backend instance to true, then fills
        // the buttons from the view model's current state.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAutoRestartViewModel = new ViewModelProvider(this).get(AutoRestartViewModel.class);
        // The fragment, not its view, is the lifecycle owner, so delivery follows the fragment's
        // own started state; a dateMode change only re-runs updateViews, since onChanged ignores
        // the value.
        mAutoRestartViewModel.dateMode.observe(this, this);
        mAutoRestartViewModel.loading.observe(this, isLaoding -> {
            if (isLaoding) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
            // Called in both branches, but updateViews returns at once while loading is true, so
            // only the switch back to false redraws the buttons.
            updateViews();
        });
    }

    /**
     * Each radio case is empty and falls through to its label case, so tapping the button or its
     * text does the same thing. For example, a tap on label_threehour checks mRadioThreehour,
     * unchecks the other five and sends "3".
     */
    @OnClick({R.id.radio_onehour, R.id.radio_twohour, R.id.radio_threehour, R.id.radio_fourhour,
            R.id.radio_fivehour, R.id.radio_sixhour, R.id.label_onehour, R.id.label_twohour, R.id.label_threehour,
            R.id.label_fourhour, R.id.label_fivehour, R.id.label_sixhour})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_onehour: {
            }
            case R.id.label_onehour: {
                // The button is checked here before the view model is told, so the choice shows
                // without waiting for any reply.
                setRadioButtonChecked(mRadioOnehour);
                mAutoRestartViewModel.updateTimeFrame("1");
                break;
            }

            case R.id.radio_twohour: {
            }
            case R.id.label_twohour: {
                setRadioButtonChecked(mRadioTwohour);
                mAutoRestartViewModel.updateTimeFrame("2");
                break;
            }
            case R.id.radio_threehour: {
            }
            case R.id.label_threehour: {
                setRadioButtonChecked(mRadioThreehour);
                mAutoRestartViewModel.updateTimeFrame("3");
                break;
            }
            case R.id.radio_fourhour: {
            }
            case R.id.label_fourhour: {
                setRadioButtonChecked(mRadioFourhour);
                mAutoRestartViewModel.updateTimeFrame("4");
                break;
            }
            case R.id.radio_fivehour: {
            }
            case R.id.label_fivehour: {
                setRadioButtonChecked(mRadioFivehour);
                mAutoRestartViewModel.updateTimeFrame("5");
                break;
            }
            case R.id.radio_sixhour: {
            }
            // No break follows: control falls into the empty default and leaves the switch, the
            // same end as the cases above.
            case R.id.label_sixhour: {
                setRadioButtonChecked(mRadioSixhour);
                mAutoRestartViewModel.updateTimeFrame("6");
            }
            default:
        }
    }

    /**
     * Refreshes the buttons from the view model, but only when loading is false. For example, with
     * reboot mode "1" and a first time frame of "03", the three-hour button ends up the only one
     * checked.
     */
    private void updateViews() {
        if (mAutoRestartViewModel.loading.getValue()) {
            return;
        }
        setRadioButtonEnableState(true);
        RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
        DebugLog.logDebug(TAG, "info.getRebootMode()=  " + info.getRebootMode() + " getRebootHour1 = " + info.getRebootHour1()
                + "getRebootHour2" + info.getRebootHour2());
        removeCancelEnableLoadingDialog();
        // Reboot mode "1" uses the first time frame, any other mode the second
        setCheckedStatus("1".equals(info.getRebootMode()) ? info.getRebootTimeFrame1() : info.getRebootTimeFrame2());
    }

    private void setRadioButtonCheckState(boolean isChecked) {
        RadioButton[] allRaidoBtns =
                {mRadioOnehour, mRadioTwohour, mRadioThreehour, mRadioFivehour, mRadioThreehour, mRadioSixhour};
        for (RadioButton radioButton : allRaidoBtns) {
            radioButton.setChecked(isChecked);
        }
    }

    private void setRadioButtonEnableState(boolean isEnable) {
        RadioButton[] allRaidoBtns =
                {mRadioOnehour, mRadioTwohour, mRadioFourhour, mRadioFivehour, mRadioThreehour, mRadioSixhour};
        for (RadioButton radioButton : allRaidoBtns) {
            radioButton.setEnabled(isEnable);
        }
    }

    /**
     * Keeps the six buttons mutually exclusive by hand: each is checked only if its id equals the
     * argument's id, so every other button is unchecked in the same pass.
     */
    private void setRadioButtonChecked(RadioButton radioButton) {
        RadioButton[] allRaidoBtns =
                {mRadioOnehour, mRadioTwohour, mRadioFourhour, mRadioFivehour, mRadioThreehour, mRadioSixhour};
        for (RadioButton btn : allRaidoBtns) {
            btn.setChecked(btn.getId() == radioButton.getId());
        }
    }

    /**
     * Shared by every LiveData this fragment observes as Observer<Object>; the new value is
     * ignored and the state is read back from the view model instead.
     */
    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    /**
     * Accepts the hour as one or two digits, so "4" and "04" both check the four-hour button. A
     * null or empty string returns with the buttons as they were; any other unmatched value, such
     * as "7", checks the two-hour button.
     */
    private void setCheckedStatus(String mode) {
        DebugLog.logDebug(TAG, "MODE = " + mode);
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        switch (mode) {
            case "1":
            case "01":
                setRadioButtonChecked(mRadioOnehour);
                break;
            case "2":
            case "02":
                setRadioButtonChecked(mRadioTwohour);
                break;
            case "3":
            case "03":
                setRadioButtonChecked(mRadioThreehour);
                break;
            case "4":
            case "04":
                setRadioButtonChecked(mRadioFourhour);
                break;
            case "5":
            case "05":
                setRadioButtonChecked(mRadioFivehour);
                break;
            case "6":
            case "06":
                setRadioButtonChecked(mRadioSixhour);
                break;
            default:
                setRadioButtonChecked(mRadioTwohour);
                break;
        }
    }
}
