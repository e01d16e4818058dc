/*
 * Shows radio buttons for the even hours of the day, 0 through 22, and saves the chosen hour as
 * the auto-restart time. A tap on a radio button or its row goes through onClick, which checks
 * that button and hands the hour to setAutoRestarteTime. That method writes the hour into the view
 * model's restart info and asks the view model to save it. In the other direction, changes to the
 * view model's monthDay and loading data call updateViews, which reads the stored hour back
 * through setCheckedStatus. Both directions use hour slot 1 when the reboot mode is "1" and slot 2
 * for any other mode.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class AutoRestartTwoHoursFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "AutoRestartTwoHoursFragment";

    /**
     * Assigned in onCreate; every read and save of restart info goes through it, so it must be set
     * before any view update or click.
     */
    AutoRestartViewModel mAutoRestartViewModel;
    @BindView(R.id.radio_one)
    RadioButton mRadioOne;
    @BindView(R.id.radio_two)
    RadioButton mRadioTwo;
    @BindView(R.id.radio_three)
    RadioButton mRadioThree;
    @BindView(R.id.radio_four)
    RadioButton mRadioFour;
    @BindView(R.id.radio_five)
    RadioButton mRadioFive;
    @BindView(R.id.radio_six)
    RadioButton mRadioSix;
    @BindView(R.id.radio_seven)
    RadioButton mRadioSeven;
    @BindView(R.id.radio_eight)
    RadioButton mRadioEight;
    @BindView(R.id.radio_nine)
    RadioButton mRadioNine;
    @BindView(R.id.radio_ten)
    RadioButton mRadioTen;
    @BindView(R.id.radio_eleven)
    RadioButton mRadioEleven;
    @BindView(R.id.radio_twelve)
    RadioButton mRadioTwelve;

    /**
     * Passed with every save. onSuccess does nothing. onFailure calls refreshRestartInfo on the
     * view model and then shows a long toast with the system_time_unititned string.
     */
    private ResultCallback<Boolean> mUnIniteSystemTimeCallBack = new ResultCallback<Boolean>() {

        @Override
        public void onSuccess(Boolean data) {

        }

        @Override
        public void onFailure() {
            mAutoRestartViewModel.refreshRestartInfo();
            AppUtils.showLongToast(getContext(), getString(R.string.system_time_unititned));
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_two_hours, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as the owner keeps the view model in the fragment's own
        // ViewModelStore, so it survives configuration changes for this fragment.
        mAutoRestartViewModel = new ViewModelProvider(this).get(AutoRestartViewModel.class);
        // The fragment is its own Observer, so any monthDay change lands in onChanged and redraws
        // the radio states; the observed value itself is ignored.
        mAutoRestartViewModel.monthDay.observe(this, this);

        // Each loading change shows or removes the dialog and then redraws. The radio states are
        // therefore read again when a load or save flips the flag.
        mAutoRestartViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
            updateViews();
        });

    }

    @Override
    public void initViews() {
        // Draws the radio states from whatever restart info the view model holds at this point.
        updateViews();
    }

    @Override
    public void onChanged(Object obj) {
        updateViews();
    }

    /**
     * Enables the buttons, then checks the one for the stored hour. Nothing is checked or cleared
     * while dateMode has no value. Once it has one, the hour comes from rebootHour1 for mode "1"
     * and from rebootHour2 for any other mode, the same choice setAutoRestarteTime makes when
     * writing.
     */
    private void updateViews() {
        setRadioButtonEnableState(true);
        if (mAutoRestartViewModel.dateMode.getValue() != null) {
            RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
            DebugLog.logDebug(TAG,"info.getRebootMode()=  "+info.getRebootMode()+" getRebootHour1 = "+info.getRebootHour1()+"getRebootHour2"+info.getRebootHour2());
            if ("1".equals(info.getRebootMode())) {
                setCheckedStatus(info.getRebootHour1());
            } else {
                setCheckedStatus(info.getRebootHour2());
            }
        }
    }

    /**
     * Each row and its radio button share a case, so tapping either has the same effect. The
     * button is checked at once, before the save, and the hour is twice the button's position less
     * two. For example, radio_seven or row_twelve_hour gives "12". An ID outside these cases
     * reaches default and does nothing.
     */
    @OnClick({R.id.row_zero_hour, R.id.radio_one,
            R.id.row_two_hour, R.id.radio_two,
            R.id.row_four_hour, R.id.radio_three,
            R.id.row_six_hour, R.id.radio_four,
            R.id.row_eight_hour, R.id.radio_five,
            R.id.row_ten_hour, R.id.radio_six,
            R.id.row_twelve_hour, R.id.radio_seven,
            R.id.row_fourteen_hour, R.id.radio_eight,
            R.id.row_sixteen_hour, R.id.radio_nine,
            R.id.row_eighteen_hour, R.id.radio_ten,
            R.id.row_twenty_hour, R.id.radio_eleven,
            R.id.row_twenty_two_hour, R.id.radio_twelve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.row_zero_hour:
            case R.id.radio_one:
                setRadioButtonChecked(mRadioOne);
                setAutoRestarteTime("0");
                break;
            case R.id.row_two_hour:
            case R.id.radio_two:
                setRadioButtonChecked(mRadioTwo);
                setAutoRestarteTime("2");
                break;
            case R.id.row_four_hour:
            case R.id.radio_three:
                setRadioButtonChecked(mRadioThree);
                setAutoRestarteTime("4");
                break;
            case R.id.row_six_hour:
            case R.id.radio_four:
                setRadioButtonChecked(mRadioFour);
                setAutoRestarteTime("6");
                break;
            case R.id.row_eight_hour:
            case R.id.radio_five:
                setRadioButtonChecked(mRadioFive);
                setAutoRestarteTime("8");
                break;
            case R.id.row_ten_hour:
            case R.id.radio_six:
                setRadioButtonChecked(mRadioSix);
                setAutoRestarteTime("10");
                break;
            case R.id.row_twelve_hour:
            case R.id.radio_seven:
                setRadioButtonChecked(mRadioSeven);
                setAutoRestarteTime("12");
                break;
            case R.id.row_fourteen_hour:
            case R.id.radio_eight:
                setRadioButtonChecked(mRadioEight);
                setAutoRestarteTime("14");
                break;
            case R.id.row_sixteen_hour:
            case R.id.radio_nine:
                setRadioButtonChecked(mRadioNine);
                setAutoRestarteTime("16");
                break;
            case R.id.row_eighteen_hour:
            case R.id.radio_ten:
                setRadioButtonChecked(mRadioTen);
                setAutoRestarteTime("18");
                break;
            case R.id.row_twenty_hour:
            case R.id.radio_eleven:
                setRadioButtonChecked(mRadioEleven);
                setAutoRestarteTime("20");
                break;
            case R.id.row_twenty_two_hour:
            case R.id.radio_twelve:
                setRadioButtonChecked(mRadioTwelve);
                setAutoRestarteTime("22");
                break;
            default:
                break;
        }
    }

    /**
     * Maps a day-of-week string from "0" to "6" to a localized name from Sunday to Saturday. Any
     * other value falls back to Sunday, and a null argument throws, as any switch on a String
     * does.
     */
    public String convertDowToDateInfo(String dow) {
        String result;
        switch (dow) {
            case "0":
                result = getString(R.string.sunday);
                break;
            case "1":
                result = getString(R.string.monday);
                break;
            case "2":
                result = getString(R.string.tuesday);
                break;
            case "3":
                result = getString(R.string.wednesday);
                break;
            case "4":
                result = getString(R.string.thursday);
                break;
            case "5":
                result = getString(R.string.friday);
                break;
            case "6":
                result = getString(R.string.saturday);
                break;
            default:
                result = getString(R.string.sunday);
        }
        return result;
    }

    /**
     * Sets all the listed buttons to the same checked or unchecked state.
     */
    private void setRadioButtonCheckState(boolean checked) {
        for (RadioButton btn : new RadioButton[]{mRadioOne, mRadioTwo, mRadioThree, mRadioFour, mRadioFive, mRadioSix, mRadioSeven, mRadioEight, mRadioNine, mRadioThree, mRadioTen, mRadioEleven, mRadioTwelve}) {
            btn.setChecked(checked);
        }
    }

    /**
     * Compares by ID rather than by reference, so the button whose ID matches the argument ends up
     * checked and all others unchecked, whatever their earlier state.
     */
    private void setRadioButtonChecked(RadioButton radioButton) {
        for (RadioButton btn : new RadioButton[]{mRadioOne, mRadioTwo, mRadioThree, mRadioFour, mRadioFive, mRadioSix, mRadioSeven, mRadioEight, mRadioNine, mRadioThree, mRadioTen, mRadioEleven, mRadioTwelve}) {
            btn.setChecked(btn.getId() == radioButton.getId());
        }
    }

    /**
     * Its only caller is updateViews, which passes true, so the buttons are re-enabled on every
     * redraw.
     */
    private void setRadioButtonEnableState(boolean enabled) {
        for (RadioButton btn : new RadioButton[]{mRadioOne, mRadioTwo, mRadioThree, mRadioFour, mRadioFive, mRadioSix, mRadioSeven, mRadioEight, mRadioNine, mRadioThree, mRadioTen, mRadioEleven, mRadioTwelve}) {
            btn.setEnabled(enabled);
        }
    }

    /**
     * Zero-pads hours below 10 so the stored value has two digits: "4" becomes "04", while "10"
     * stays "10". Integer.valueOf would throw on non-numeric text, but onClick passes only even
     * numbers from "0" to "22".
     */
    private void setAutoRestarteTime(String hourStr) {
        if(Integer.valueOf(hourStr) < 10){
            hourStr = "0"+hourStr;
        }
        // With no restart info in the view model, the method returns without saving, yet the
        // button already checked by onClick stays checked.
        RestartAndRestartTimeInfo info = mAutoRestartViewModel.restartInfo.getValue();
        if (info == null) {
            return;
        }
        // Minutes are reset to "00" because the buttons offer whole hours only. The slot written
        // follows the same mode rule that updateViews uses when reading.
        if ("1".equals(info.getRebootMode())) {
            info.setRebootHour1(hourStr);
            info.setRebootMin1("00");
        } else {
            info.setRebootHour2(hourStr);
            info.setRebootMin2("00");
        }

        // The info object taken from the LiveData is changed in place and then handed to the save
        // together with the failure callback.
        mAutoRestartViewModel.saveRestartInfo(info, mUnIniteSystemTimeCallBack);
    }

    /**
     * Accepts both the padded form written by setAutoRestarteTime and an unpadded one, so "4" and
     * "04" both check the third button. Any other hour, such as an odd one, matches no case and
     * leaves the buttons as they were.
     */
    private void setCheckedStatus(String hour) {
        switch (hour) {
            case "0":
            case "00":
                setRadioButtonChecked(mRadioOne);
                break;
            case "2":
            case "02":
                setRadioButtonChecked(mRadioTwo);
                break;
            case "4":
            case "04":
                setRadioButtonChecked(mRadioThree);
                break;
            case "6":
            case "06":
                setRadioButtonChecked(mRadioFour);
                break;
            case "8":
            case "08":
                setRadioButtonChecked(mRadioFive);
                break;
            case "10":
                setRadioButtonChecked(mRadioSix);
                break;
            case "12":
                setRadioButtonChecked(mRadioSeven);
                break;
            case "14":
                setRadioButtonChecked(mRadioEight);
                break;
            case "16":
                setRadioButtonChecked(mRadioNine);
                break;
            case "18":
                setRadioButtonChecked(mRadioTen);
                break;
            case "20":
                setRadioButtonChecked(mRadioEleven);
                break;
            case "22":
                setRadioButtonChecked(mRadioTwelve);
                break;
            default:
                break;
        }
    }
}
