/*
 * Shows seven radio buttons for the weekday of the auto-restart, each with a clickable label. A
 * tap on either checks that button alone and passes the matching AutoRestartDateMode to the view
 * model's updateWeekday. Changes to dateMode, routerInfo or loading lead to updateViews. Once
 * loading is false and restartInfo is set, updateViews turns its reboot day code into a date mode
 * through codeToDateMode and checks that day's button. The loading observer also shows or removes
 * the loading dialog.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.talletia.linkpro.devicemanager.deviceinfo.AutoRestartDateMode;
import com.talletia.linkpro.ui.BaseFragment;

/**
 * onClick switches on R.id values, which lint would otherwise flag as possibly non-constant.
 */
@SuppressLint("NonConstantResourceId")
public class AutoRestartDateFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "AutoRestartDateFragment";

    /**
     * Package-private so the binding class can assign it; null before binding and after unbind.
     */
    @BindView(R.id.radio_sun)
    RadioButton mRadioSun;

    @BindView(R.id.radio_mon)
    RadioButton mRadioMon;

    @BindView(R.id.radio_thu)
    RadioButton mRadioThu;

    @BindView(R.id.radio_tue)
    RadioButton mRadioTue;

    @BindView(R.id.radio_wed)
    RadioButton mRadioWed;

    @BindView(R.id.radio_fri)
    RadioButton mRadioFri;

    @BindView(R.id.radio_sat)
    RadioButton mRadioSat;
    /**
     * Obtained in onCreate with this fragment as owner, so it is not the instance the buffer-time
     * fragment uses.
     */
    AutoRestartViewModel mAutoRestartViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autorestart_date, container, false);
    }

    @Override
    public void initViews() {
        // Fills the buttons from whatever state the view model already holds.
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAutoRestartViewModel = new ViewModelProvider(this).get(AutoRestartViewModel.class);
        // Both values only trigger a refresh: onChanged ignores what changed, and updateViews
        // reads restartInfo instead.
        mAutoRestartViewModel.dateMode.observe(this, this);
        mAutoRestartViewModel.routerInfo.observe(this, this);
        mAutoRestartViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
            // Runs in both branches, but updateViews returns at once while loading is true.
            updateViews();
        });
    }

    private void setAutoRestarteMode(AutoRestartDateMode dateMode) {
        mAutoRestartViewModel.updateWeekday(dateMode);
    }

    /**
     * Each radio id is stacked on its label id, so the button and its text act the same. For
     * example, a tap on radio_wed or label_wed checks mRadioWed, unchecks the other six and sends
     * Wednesday.
     */
    @OnClick({R.id.label_sun, R.id.label_mon, R.id.label_wed, R.id.label_thu, R.id.label_fri, R.id.label_sat,
            R.id.label_tue, R.id.radio_sun, R.id.radio_mon, R.id.radio_wed, R.id.radio_thu, R.id.radio_fri, R.id.radio_sat,
            R.id.radio_tue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_sun:
            case R.id.label_sun: {
                // Checked here before the view model is told, so the choice shows at once.
                setRadioButtonChecked(mRadioSun);
                setAutoRestarteMode(AutoRestartDateMode.Sunday);
                break;
            }
            case R.id.radio_mon:
            case R.id.label_mon: {
                setRadioButtonChecked(mRadioMon);
                setAutoRestarteMode(AutoRestartDateMode.Monday);
                break;
            }
            case R.id.radio_tue:
            case R.id.label_tue: {
                setRadioButtonChecked(mRadioTue);
                setAutoRestarteMode(AutoRestartDateMode.Tuesday);
                break;
            }
            case R.id.radio_wed:
            case R.id.label_wed: {
                setRadioButtonChecked(mRadioWed);
                setAutoRestarteMode(AutoRestartDateMode.Wednesday);
                break;
            }
            case R.id.radio_thu:
            case R.id.label_thu: {
                setRadioButtonChecked(mRadioThu);
                setAutoRestarteMode(AutoRestartDateMode.Thursday);
                break;
            }
            case R.id.radio_fri:
            case R.id.label_fri: {
                setRadioButtonChecked(mRadioFri);
                setAutoRestarteMode(AutoRestartDateMode.Friday);
                break;
            }
            case R.id.radio_sat:
            case R.id.label_sat: {
                setRadioButtonChecked(mRadioSat);
                setAutoRestarteMode(AutoRestartDateMode.Saturday);
                break;
            }
            default:
        }
    }

    /**
     * Buttons stay unchanged while loading is true. Otherwise all seven are enabled, and if
     * restartInfo has no value yet the checked state is left as it is.
     */
    private void updateViews() {
        if (mAutoRestartViewModel.loading.getValue()) {
            return;
        }
        setRadioButtonEnableState(true);
        if (mAutoRestartViewModel.restartInfo.getValue() != null) {
            setCheckedStatus(mAutoRestartViewModel.codeToDateMode(mAutoRestartViewModel.restartInfo.getValue().getRebootDow()));
        }

    }

    private void setRadioButtonCheckState(boolean isChecked) {
        RadioButton[] allRaidoBtns =
                {mRadioSun, mRadioMon, mRadioThu, mRadioWed, mRadioThu, mRadioFri, mRadioSat};
        for (RadioButton radioButton : allRaidoBtns) {
            radioButton.setChecked(isChecked);
        }
    }

    private void setRadioButtonEnableState(boolean isEnable) {
        RadioButton[] allRaidoBtns =
                {mRadioSun, mRadioMon, mRadioTue, mRadioWed, mRadioThu, mRadioFri, mRadioSat};
        for (RadioButton radioButton : allRaidoBtns) {
            radioButton.setEnabled(isEnable);
        }
    }

    /**
     * Keeps the seven buttons mutually exclusive by hand, checking only the one whose id equals
     * the argument's id and unchecking the rest in the same pass.
     */
    private void setRadioButtonChecked(RadioButton radioButton) {
        RadioButton[] allRaidoBtns =
                {mRadioSun, mRadioMon, mRadioTue, mRadioWed, mRadioThu, mRadioFri, mRadioSat};
        for (RadioButton btn : allRaidoBtns) {
            btn.setChecked(btn.getId() == radioButton.getId());
        }
    }

    /**
     * Any observed change re-reads state from the view model; the passed value is not used.
     */
    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    /**
     * mode must not be null, since a switch on a null enum throws NullPointerException. An enum
     * constant not listed here falls to the empty default and leaves the checked state unchanged,
     * unlike the buffer-time fragment's fallback to two hours.
     */
    private void setCheckedStatus(AutoRestartDateMode mode) {
        switch (mode) {
            case Sunday: {
                setRadioButtonChecked(mRadioSun);
                break;
            }
            case Monday: {
                setRadioButtonChecked(mRadioMon);
                break;
            }
            case Tuesday: {
                setRadioButtonChecked(mRadioTue);
                break;
            }
            case Wednesday: {
                setRadioButtonChecked(mRadioWed);
                break;
            }
            case Thursday: {
                setRadioButtonChecked(mRadioThu);
                break;
            }
            case Friday: {
                setRadioButtonChecked(mRadioFri);
                break;
            }
            case Saturday: {
                setRadioButtonChecked(mRadioSat);
                break;
            }
            default:
        }
    }
}
