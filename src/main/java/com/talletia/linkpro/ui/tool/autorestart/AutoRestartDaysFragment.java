/*
 * Shows a day-of-month picker for an automatic restart setting and keeps it in step with
 * AutoRestartViewModel. onCreate gets the view model and observes monthDay and loading. A change
 * to either redraws the screen through updateViews, which reads getRebootDod from restartInfo and
 * checks the matching radio button. Tapping a row or its radio checks that button at once and
 * sends the day's decimal string to updateMonthDay. The loading flag shows or hides the fragment's
 * loading dialog before each such redraw.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;

/**
 * Implements Observer<Object> so the fragment itself can be registered on monthDay; the observed
 * value is ignored and only serves as a cue to refresh from restartInfo.
 */
public class AutoRestartDaysFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "AutoRestartDateFragment";

    /**
     * Day buttons bound by ButterKnife from the inflated layout; they are null until binding has
     * run, so the helpers that loop over them must only run once the view exists.
     */
    @BindView(R.id.radio_autorestart_date_one)
    RadioButton mRadioOne;
    @BindView(R.id.radio_autorestart_date_two)
    RadioButton mRadioTwo;
    @BindView(R.id.radio_autorestart_date_three)
    RadioButton mRadioThree;
    @BindView(R.id.radio_autorestart_date_four)
    RadioButton mRadioFour;
    @BindView(R.id.radio_autorestart_date_five)
    RadioButton mRadioFive;
    @BindView(R.id.radio_autorestart_date_six)
    RadioButton mRadioSix;
    @BindView(R.id.radio_autorestart_date_seven)
    RadioButton mRadioSeven;
    @BindView(R.id.radio_autorestart_date_eight)
    RadioButton mRadioEight;
    @BindView(R.id.radio_autorestart_date_nine)
    RadioButton mRadioNine;
    @BindView(R.id.radio_autorestart_date_ten)
    RadioButton mRadioTen;
    @BindView(R.id.radio_autorestart_date_eleven)
    RadioButton mRadioEleven;
    @BindView(R.id.radio_autorestart_date_twelve)
    RadioButton mRadioTwelve;
    @BindView(R.id.radio_autorestart_date_thirteen)
    RadioButton mRadioThirteen;
    @BindView(R.id.radio_autorestart_date_fifteen)
    RadioButton mRadioFifteen;
    @BindView(R.id.radio_autorestart_date_fourteen)
    RadioButton mRadioFourteen;
    @BindView(R.id.radio_autorestart_date_sixteen)
    RadioButton mRadioSixteen;
    @BindView(R.id.radio_autorestart_date_seventeen)
    RadioButton mRadioSeventeen;
    @BindView(R.id.radio_autorestart_date_eighteen)
    RadioButton mRadioEighteen;
    @BindView(R.id.radio_autorestart_date_nineteen)
    RadioButton mRadioNineteen;
    @BindView(R.id.radio_autorestart_date_twenty)
    RadioButton mRadioTwenty;
    @BindView(R.id.radio_autorestart_date_twentyone)
    RadioButton mRadioTwentyone;
    @BindView(R.id.radio_autorestart_date_twentytwo)
    RadioButton mRadioTwentytwo;
    @BindView(R.id.radio_autorestart_date_twentythree)
    RadioButton mRadioTwentythree;
    @BindView(R.id.radio_autorestart_date_twentyfour)
    RadioButton mRadioTwentyfour;
    @BindView(R.id.radio_autorestart_date_twentyfive)
    RadioButton mRadioTwentyfive;
    @BindView(R.id.radio_autorestart_date_twentysix)
    RadioButton mRadioTwentysix;
    @BindView(R.id.radio_autorestart_date_twentyseven)
    RadioButton mRadioTwentyseven;

    @BindView(R.id.radio_autorestart_date_twentyeight)
    RadioButton mRadioTwentyeight;
    @BindView(R.id.radio_autorestart_date_twentynine)
    RadioButton mRadioTwentynine;
    @BindView(R.id.radio_autorestart_date_thirty)
    RadioButton mRadioThirty;
    /**
     * Assigned in onCreate and used by every refresh and click; restartInfo supplies the day to
     * show, monthDay and loading trigger redraws, and updateMonthDay receives new choices.
     */
    AutoRestartViewModel mAutoRestartViewModel;

    @Override
    public void initViews() {
        // Passes true to the backend singleton's setRemoteFunctionUiShowing, then paints the
        // current state, so the buttons match restartInfo even before any LiveData callback
        // arrives.
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so after a configuration
        // change the same instance and its LiveData values come back instead of a fresh model.
        mAutoRestartViewModel = new ViewModelProvider(this).get(AutoRestartViewModel.class);
        // The fragment is both lifecycle owner and observer; LiveData only delivers to onChanged
        // while the fragment is at least started and drops the observer when it is destroyed.
        mAutoRestartViewModel.monthDay.observe(this, this);
        // Toggles the loading dialog, then refreshes, so the radio group shows restartInfo once
        // loading turns false. The Boolean is unboxed in the if, so a null posted to loading would
        // throw NullPointerException.
        mAutoRestartViewModel.loading.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
            updateViews();
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery, which adds the returned view
        // to container itself.
        return inflater.inflate(R.layout.autorestart_date_fragment, container, false);
    }

    @Override
    public void onChanged(Object o) {
        // Reached for monthDay changes; the new value o is not read, and updateViews pulls the day
        // from restartInfo instead.
        updateViews();
    }

    private void setRadioButtonCheckState(boolean stage) {
        RadioButton[] radios = new RadioButton[31];
        radios[0] = mRadioOne;
        radios[1] = mRadioTwo;
        radios[2] = mRadioThree;
        radios[3] = mRadioFour;
        radios[4] = mRadioFive;
        radios[5] = mRadioSix;
        radios[6] = mRadioSeven;
        radios[7] = mRadioEight;
        radios[8] = mRadioNine;
        radios[9] = mRadioThree;
        radios[10] = mRadioTen;
        radios[11] = mRadioEleven;
        radios[12] = mRadioTwelve;
        radios[13] = mRadioThirteen;
        radios[14] = mRadioFifteen;
        radios[15] = mRadioFifteen;
        radios[16] = mRadioSixteen;
        radios[17] = mRadioSeventeen;
        radios[18] = mRadioEighteen;
        radios[19] = mRadioNineteen;
        radios[20] = mRadioTwenty;
        radios[21] = mRadioTwentyone;
        radios[22] = mRadioTwentytwo;
        radios[23] = mRadioTwentythree;
        radios[24] = mRadioTwentyfour;
        radios[25] = mRadioTwentyfive;
        radios[26] = mRadioTwentysix;
        radios[27] = mRadioTwentyseven;
        radios[28] = mRadioTwentyeight;
        radios[29] = mRadioTwentynine;
        radios[30] = mRadioThirty;

        for (RadioButton radioButton : radios) {
            radioButton.setChecked(stage);
        }
    }

    private void setRadioButtonChecked(RadioButton checkedRadio) {
        // The array is rebuilt from the bound fields on each call and kept nowhere, so it always
        // reflects the current view's buttons.
        RadioButton[] radios = new RadioButton[31];
        radios[0] = mRadioOne;
        radios[1] = mRadioTwo;
        radios[2] = mRadioThree;
        radios[3] = mRadioFour;
        radios[4] = mRadioFive;
        radios[5] = mRadioSix;
        radios[6] = mRadioSeven;
        radios[7] = mRadioEight;
        radios[8] = mRadioNine;
        radios[9] = mRadioThree;
        radios[10] = mRadioTen;
        radios[11] = mRadioEleven;
        radios[12] = mRadioTwelve;
        radios[13] = mRadioThirteen;
        radios[14] = mRadioFourteen;
        radios[15] = mRadioFifteen;
        radios[16] = mRadioSixteen;
        radios[17] = mRadioSeventeen;
        radios[18] = mRadioEighteen;
        radios[19] = mRadioNineteen;
        radios[20] = mRadioTwenty;
        radios[21] = mRadioTwentyone;
        radios[22] = mRadioTwentytwo;
        radios[23] = mRadioTwentythree;
        radios[24] = mRadioTwentyfour;
        radios[25] = mRadioTwentyfive;
        radios[26] = mRadioTwentysix;
        radios[27] = mRadioTwentyseven;
        radios[28] = mRadioTwentyeight;
        radios[29] = mRadioTwentynine;
        radios[30] = mRadioThirty;
        for (RadioButton radioButton : radios) {
            boolean isChecked = false;
            // Matching by id rather than by reference makes the buttons act as one exclusive group
            // even though they are separate views; for example, passing mRadioFive checks the
            // button whose id is radio_autorestart_date_five and sets every other entry to
            // unchecked.
            if (radioButton.getId() == checkedRadio.getId()) {
                isChecked = true;
            }
            radioButton.setChecked(isChecked);
        }
    }

    /**
     * Applies the same enabled flag to each button in the array; updateViews passes true before
     * syncing the check state.
     */
    private void setRadioButtonEnableState(boolean enableState) {
        RadioButton[] radios = new RadioButton[31];
        radios[0] = mRadioOne;
        radios[1] = mRadioTwo;
        radios[2] = mRadioThree;
        radios[3] = mRadioFour;
        radios[4] = mRadioFive;
        radios[5] = mRadioSix;
        radios[6] = mRadioSeven;
        radios[7] = mRadioEight;
        radios[8] = mRadioNine;
        radios[9] = mRadioThree;
        radios[10] = mRadioTen;
        radios[11] = mRadioEleven;
        radios[12] = mRadioTwelve;
        radios[13] = mRadioThirteen;
        radios[14] = mRadioFifteen;
        radios[15] = mRadioFifteen;
        radios[16] = mRadioSixteen;
        radios[17] = mRadioSeventeen;
        radios[18] = mRadioEighteen;
        radios[19] = mRadioNineteen;
        radios[20] = mRadioTwenty;
        radios[21] = mRadioTwentyone;
        radios[22] = mRadioTwentytwo;
        radios[23] = mRadioTwentythree;
        radios[24] = mRadioTwentyfour;
        radios[25] = mRadioTwentyfive;
        radios[26] = mRadioTwentysix;
        radios[27] = mRadioTwentyseven;
        radios[28] = mRadioTwentyeight;
        radios[29] = mRadioTwentynine;
        radios[30] = mRadioThirty;
        for (RadioButton radioButton : radios) {
            radioButton.setEnabled(enableState);
        }
    }

    private void updateViews() {
        // Enabling comes first so the list is usable whenever a refresh runs, including right
        // after the loading dialog has been removed.
        setRadioButtonEnableState(true);
        // While restartInfo holds no value, nothing is checked or cleared, so the buttons keep
        // whatever state they had until data arrives.
        if (mAutoRestartViewModel.restartInfo.getValue() != null) {
            setCheckedStatus(mAutoRestartViewModel.restartInfo.getValue().getRebootDod());
        }
    }

    /**
     * Maps the stored day string to its button and lets setRadioButtonChecked clear the others;
     * for example "17" leaves only mRadioSeventeen checked.
     */
    private void setCheckedStatus(String days) {
        // A String switch compares with equals, so days must be non-null (null throws
        // NullPointerException) and must match the text exactly; "07" or " 7" falls to default.
        switch (days) {
            case "1":
                setRadioButtonChecked(mRadioOne);
                break;
            case "2":
                setRadioButtonChecked(mRadioTwo);
                break;
            case "3":
                setRadioButtonChecked(mRadioThree);
                break;
            case "4":
                setRadioButtonChecked(mRadioFour);
                break;
            case "5":
                setRadioButtonChecked(mRadioFive);
                break;
            case "6":
                setRadioButtonChecked(mRadioSix);
                break;
            case "7":
                setRadioButtonChecked(mRadioSeven);
                break;
            case "8":
                setRadioButtonChecked(mRadioEight);
                break;
            case "9":
                setRadioButtonChecked(mRadioNine);
                break;
            case "10":
                setRadioButtonChecked(mRadioTen);
                break;
            case "11":
                setRadioButtonChecked(mRadioEleven);
                break;
            case "12":
                setRadioButtonChecked(mRadioTwelve);
                break;
            case "13":
                setRadioButtonChecked(mRadioThirteen);
                break;
            case "14":
                setRadioButtonChecked(mRadioFourteen);
                break;
            case "15":
                setRadioButtonChecked(mRadioFifteen);
                break;
            case "16":
                setRadioButtonChecked(mRadioSixteen);
                break;
            case "17":
                setRadioButtonChecked(mRadioSeventeen);
                break;
            case "18":
                setRadioButtonChecked(mRadioEighteen);
                break;
            case "19":
                setRadioButtonChecked(mRadioNineteen);
                break;
            case "20":
                setRadioButtonChecked(mRadioTwenty);
                break;
            case "21":
                setRadioButtonChecked(mRadioTwentyone);
                break;
            case "22":
                setRadioButtonChecked(mRadioTwentytwo);
                break;
            case "23":
                setRadioButtonChecked(mRadioTwentythree);
                break;
            case "24":
                setRadioButtonChecked(mRadioTwentyfour);
                break;
            case "25":
                setRadioButtonChecked(mRadioTwentyfive);
                break;
            case "26":
                setRadioButtonChecked(mRadioTwentysix);
                break;
            case "27":
                setRadioButtonChecked(mRadioTwentyseven);
                break;
            case "28":
                setRadioButtonChecked(mRadioTwentyeight);
                break;
            case "29":
                setRadioButtonChecked(mRadioTwentynine);
                break;
            case "30":
                setRadioButtonChecked(mRadioThirty);
                break;
            // Any other value, such as "31" or "0", leaves every button's check state as it was.
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One handler serves both the row layouts and the radios inside them, so tapping anywhere on a
     * row has the same effect as tapping its radio.
     */
    @OnClick({R.id.layout_autorestart_date_one, R.id.layout_autorestart_date_two, R.id.layout_autorestart_date_three, R.id.layout_autorestart_date_six
            , R.id.layout_autorestart_date_four, R.id.layout_autorestart_date_five, R.id.layout_autorestart_date_seven, R.id.layout_autorestart_date_eight, R.id.layout_autorestart_date_nine, R.id.layout_autorestart_date_ten
            , R.id.layout_autorestart_date_eleven, R.id.layout_autorestart_date_twelve, R.id.layout_autorestart_date_thirteen, R.id.layout_autorestart_date_fourteen, R.id.layout_autorestart_date_fifteen, R.id.layout_autorestart_date_sixteen
            , R.id.layout_autorestart_date_seventeen, R.id.layout_autorestart_date_eighteen, R.id.layout_autorestart_date_nineteen, R.id.layout_autorestart_date_twenty, R.id.layout_autorestart_date_twentyone, R.id.layout_autorestart_date_twentytwo
            , R.id.layout_autorestart_date_twentythree, R.id.layout_autorestart_date_twentyfour, R.id.layout_autorestart_date_twentyfive, R.id.layout_autorestart_date_twentysix, R.id.layout_autorestart_date_twentyseven, R.id.layout_autorestart_date_twentyeight
            , R.id.layout_autorestart_date_twentynine, R.id.layout_autorestart_date_thirty
            , R.id.radio_autorestart_date_one, R.id.radio_autorestart_date_two, R.id.radio_autorestart_date_three, R.id.radio_autorestart_date_six
            , R.id.radio_autorestart_date_four, R.id.radio_autorestart_date_five, R.id.radio_autorestart_date_seven, R.id.radio_autorestart_date_eight, R.id.radio_autorestart_date_nine, R.id.radio_autorestart_date_ten
            , R.id.radio_autorestart_date_eleven, R.id.radio_autorestart_date_twelve, R.id.radio_autorestart_date_thirteen, R.id.radio_autorestart_date_fourteen, R.id.radio_autorestart_date_fifteen, R.id.radio_autorestart_date_sixteen
            , R.id.radio_autorestart_date_seventeen, R.id.radio_autorestart_date_eighteen, R.id.radio_autorestart_date_nineteen, R.id.radio_autorestart_date_twenty, R.id.radio_autorestart_date_twentyone, R.id.radio_autorestart_date_twentytwo
            , R.id.radio_autorestart_date_twentythree, R.id.radio_autorestart_date_twentyfour, R.id.radio_autorestart_date_twentyfive, R.id.radio_autorestart_date_twentysix, R.id.radio_autorestart_date_twentyseven, R.id.radio_autorestart_date_twentyeight
            , R.id.radio_autorestart_date_twentynine, R.id.radio_autorestart_date_thirty})
    public void onClick(View view) {
        // Case labels must be compile-time constants, so this switch relies on the R.id fields
        // being final. The cases are not in numeric order; only the pairing of each id with its
        // day string matters.
        switch (view.getId()) {
            case R.id.layout_autorestart_date_one:
            case R.id.radio_autorestart_date_one:
                // The local check gives immediate feedback before the value is sent; any later
                // updateViews call redraws from restartInfo, so this check lasts only as long as
                // the stored day agrees with it.
                setRadioButtonChecked(mRadioOne);
                setAutoRestarteDays("1");
                break;

            case R.id.layout_autorestart_date_two:
            case R.id.radio_autorestart_date_two:
                setRadioButtonChecked(mRadioTwo);
                setAutoRestarteDays("2");
                break;

            case R.id.layout_autorestart_date_three:
            case R.id.radio_autorestart_date_three:
                setRadioButtonChecked(mRadioThree);
                setAutoRestarteDays("3");
                break;

            case R.id.layout_autorestart_date_six:
            case R.id.radio_autorestart_date_six:
                setRadioButtonChecked(mRadioSix);
                setAutoRestarteDays("6");
                break;

            case R.id.layout_autorestart_date_twelve:
            case R.id.radio_autorestart_date_twelve:
                setRadioButtonChecked(mRadioTwelve);
                setAutoRestarteDays("12");
                break;
            case R.id.layout_autorestart_date_twenty:
            case R.id.radio_autorestart_date_twenty:
                setRadioButtonChecked(mRadioTwenty);
                setAutoRestarteDays("20");
                break;
            case R.id.layout_autorestart_date_four:
            case R.id.radio_autorestart_date_four:
                setRadioButtonChecked(mRadioFour);
                setAutoRestarteDays("4");
                break;
            case R.id.layout_autorestart_date_five:
            case R.id.radio_autorestart_date_five:
                setRadioButtonChecked(mRadioFive);
                setAutoRestarteDays("5");
                break;
            case R.id.layout_autorestart_date_twentyfour:
            case R.id.radio_autorestart_date_twentyfour:
                setRadioButtonChecked(mRadioTwentyfour);
                setAutoRestarteDays("24");
                break;
            case R.id.layout_autorestart_date_twentyfive:
            case R.id.radio_autorestart_date_twentyfive:
                setRadioButtonChecked(mRadioTwentyfive);
                setAutoRestarteDays("25");
                break;
            case R.id.layout_autorestart_date_twentysix:
            case R.id.radio_autorestart_date_twentysix:
                setRadioButtonChecked(mRadioTwentysix);
                setAutoRestarteDays("26");
                break;
            case R.id.layout_autorestart_date_seven:
            case R.id.radio_autorestart_date_seven:
                setRadioButtonChecked(mRadioSeven);
                setAutoRestarteDays("7");
                break;
            case R.id.layout_autorestart_date_eight:
            case R.id.radio_autorestart_date_eight:
                setRadioButtonChecked(mRadioEight);
                setAutoRestarteDays("8");
                break;
            case R.id.layout_autorestart_date_nine:
            case R.id.radio_autorestart_date_nine:
                setRadioButtonChecked(mRadioNine);
                setAutoRestarteDays("9");
                break;
            case R.id.layout_autorestart_date_ten:
            case R.id.radio_autorestart_date_ten:
                setRadioButtonChecked(mRadioTen);
                setAutoRestarteDays("10");
                break;
            case R.id.layout_autorestart_date_eleven:
            case R.id.radio_autorestart_date_eleven:
                setRadioButtonChecked(mRadioEleven);
                setAutoRestarteDays("11");
                break;
            case R.id.layout_autorestart_date_thirteen:
            case R.id.radio_autorestart_date_thirteen:
                setRadioButtonChecked(mRadioThirteen);
                setAutoRestarteDays("13");
                break;
            case R.id.layout_autorestart_date_fourteen:
            case R.id.radio_autorestart_date_fourteen:
                setRadioButtonChecked(mRadioFourteen);
                setAutoRestarteDays("14");
                break;
            case R.id.layout_autorestart_date_fifteen:
            case R.id.radio_autorestart_date_fifteen:
                setRadioButtonChecked(mRadioFifteen);
                setAutoRestarteDays("15");
                break;
            case R.id.layout_autorestart_date_sixteen:
            case R.id.radio_autorestart_date_sixteen:
                setRadioButtonChecked(mRadioSixteen);
                setAutoRestarteDays("16");
                break;
            case R.id.layout_autorestart_date_seventeen:
            case R.id.radio_autorestart_date_seventeen:
                setRadioButtonChecked(mRadioSeventeen);
                setAutoRestarteDays("17");
                break;
            case R.id.layout_autorestart_date_eighteen:
            case R.id.radio_autorestart_date_eighteen:
                setRadioButtonChecked(mRadioEighteen);
                setAutoRestarteDays("18");
                break;
            case R.id.layout_autorestart_date_nineteen:
            case R.id.radio_autorestart_date_nineteen:
                setRadioButtonChecked(mRadioNineteen);
                setAutoRestarteDays("19");
                break;
            case R.id.layout_autorestart_date_twentyone:
            case R.id.radio_autorestart_date_twentyone:
                setRadioButtonChecked(mRadioTwentyone);
                setAutoRestarteDays("21");
                break;
            case R.id.layout_autorestart_date_twentytwo:
            case R.id.radio_autorestart_date_twentytwo:
                setRadioButtonChecked(mRadioTwentytwo);
                setAutoRestarteDays("22");
                break;
            case R.id.layout_autorestart_date_twentythree:
            case R.id.radio_autorestart_date_twentythree:
                setRadioButtonChecked(mRadioTwentythree);
                setAutoRestarteDays("23");
                break;
            case R.id.layout_autorestart_date_twentyseven:
            case R.id.radio_autorestart_date_twentyseven:
                setRadioButtonChecked(mRadioTwentyseven);
                setAutoRestarteDays("27");
                break;
            case R.id.layout_autorestart_date_twentyeight:
            case R.id.radio_autorestart_date_twentyeight:
                setRadioButtonChecked(mRadioTwentyeight);
                setAutoRestarteDays("28");
                break;
            case R.id.layout_autorestart_date_twentynine:
            case R.id.radio_autorestart_date_twentynine:
                setRadioButtonChecked(mRadioTwentynine);
                setAutoRestarteDays("29");
                break;
            case R.id.layout_autorestart_date_thirty:
            case R.id.radio_autorestart_date_thirty:
                setRadioButtonChecked(mRadioThirty);
                setAutoRestarteDays("30");
                break;
            // Ids outside the listed pairs change neither the buttons nor the view model.
            default:
                break;
        }
    }

    /**
     * Forwards the chosen day in the same decimal form that setCheckedStatus matches, for example
     * "12"; how it is stored or sent is left to updateMonthDay.
     */
    private void setAutoRestarteDays(String days) {
        mAutoRestartViewModel.updateMonthDay(days);
    }
}
