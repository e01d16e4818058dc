/*
 * Edits one time-limit rule for a device: a start time, an end time and a set of repeat days. The
 * rule is written back through ParentControlViewModel2 as a semicolon-separated string. onCreate
 * reads the rule and the whole stored list from the host activity's intent. initViews builds seven
 * day toggles. The two time pickers keep the start before the end. Saving from the tick menu or
 * from the back-press prompt rebuilds the string and sends it to an add, update or delete call on
 * the view model. mFinishCallBack closes the activity when that call completes.
 */
package com.talletia.linkpro.ui.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.widget.ZTETimePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Registered as an observer of limitNetworkInfo, so every change to that data calls onChanged,
 * which calls updateViews.
 */
public class ParentControlLimitFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "ParentControlLimitFragment";
    /**
     * The two dialog ids are passed to popupDialog and mapped to their picker dialogs in
     * createDialog.
     */
    private static final int DIALOG_PICK_START_TIME = 101;
    private static final int DIALOG_PICK_END_TIME = 102;
    /**
     * Sizes mDayButtons and the button loop. Each index 0 to 6 is also the digit written into the
     * saved week string.
     */
    private static int DAYS_COUNT_WEEK = 7;
    /**
     * Used as both the duration and the tick interval of mVersionCheckingTimer. The loading dialog
     * is removed after 30 seconds even if the loading flag never turns off.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 30000;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.layout_repeat_days)
    LinearLayout mLayoutRepeatDays;
    @BindView(R.id.buttonDeleteLimite)
    Button mButtonDeleteLimite;
    /**
     * Runs when the fragment is constructed. It supplies the label for each day button, where
     * entry i matches button i and week digit i.
     */
    private String[] mShortWeekDayStrings = getShortWeekdays();
    /**
     * The activated state of these buttons is the only record of the selected days. isChange,
     * saveEditTime and iSSelectedRepeat all read it.
     */
    private Button[] mDayButtons = new Button[DAYS_COUNT_WEEK];
    /**
     * mStartTime, mEndTime and mWeek keep the values passed in, so isChange can compare them
     * against what is on screen.
     */
    private String mStartTime;
    private String mEndTime;
    private String mEnabled;
    private String mWeek;
    /**
     * The whole stored list. Item 0 is a head entry, followed by one "days+start,end,enabled"
     * entry per rule.
     */
    private String mLimitnetworkinfo;
    private ParentControlViewModel2 mViewModel;
    private String mMac;
    /**
     * Index of the edited rule among the rule entries. Because item 0 is the head, it sits at
     * split index mPosition + 1.
     */
    private int mPosition;
    private LayoutInflater mInflater;
    /**
     * mAppendinfo appends a new rule to the existing list, mIsEditTime shows the delete button,
     * and mAddInfo with no existing list makes the device get added first through addToChildren.
     */
    private boolean mAppendinfo;
    private boolean mIsEditTime;
    private boolean mAddInfo;
    /**
     * Shared completion handler for every view-model write. Both outcomes finish the activity, and
     * a failure first shows a toast.
     */
    private ResultCallback<Boolean> mFinishCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onFailure() {
            if (getActivity() != null) {
                AppUtils.showLongToast(getActivity(), getActivity().getString(R.string.no_enough_device));
                getActivity().finish();
            }
        }

        @Override
        public void onSuccess(Boolean result) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };
    /**
     * Started whenever the loading flag turns on. onTick does nothing, and only onFinish matters.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, VERSION_CHECKING_TIMEOUT_IN_MS) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            removeLoadingDialog();
            mVersionCheckingTimer.cancel();
            DebugLog.logDebug(TAG, "onFinish checking timer");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Extras come from the activity's intent. A missing string extra stays null, and later
        // code treats a null list or null times as a new rule rather than an edit.
        Intent intent = getActivity().getIntent();
        mStartTime = intent.getStringExtra("starttime");
        mEndTime = intent.getStringExtra("endtime");
        mWeek = intent.getStringExtra("week");
        mEnabled = intent.getStringExtra("enabled");
        mLimitnetworkinfo = intent.getStringExtra("limitnetworkinfo");
        mPosition = intent.getIntExtra("position", 0);
        mMac = intent.getStringExtra("mac");
        mAppendinfo = intent.getBooleanExtra("appendinfo", false);
        mIsEditTime = intent.getBooleanExtra("isedittime",false);
        mAddInfo = intent.getBooleanExtra("addinfo", false);
        DebugLog.logDebug(TAG,"mMac = " + mMac);
        DebugLog.logDebug(TAG,"mLimitnetworkinfo = " + mLimitnetworkinfo);
        DebugLog.logDebug(TAG,"mAppendinfo = " + mAppendinfo);
        DebugLog.logDebug(TAG,"mAddInfo = " + mAddInfo);
        mInflater = LayoutInflater.from(getContext());
        // The view model is scoped to this fragment, so its LiveData observers live as long as the
        // fragment.
        mViewModel = new ViewModelProvider(this).get(ParentControlViewModel2.class);
        mViewModel.limitNetworkInfo.observe(this,this);
        // A true value shows the loading dialog and starts the 30-second timeout. A false value
        // removes the dialog.
        mViewModel.mLoading.observe(this,mIsShowLoading -> {
            DebugLog.logDebug(TAG,"mIsShowLoading isOperating = "+ mIsShowLoading);
            if (mIsShowLoading) {
                showLoadingDialog();
                mVersionCheckingTimer.start();
            } else {
                removeLoadingDialog();
            }
            updateViews();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parent_control_fragment_limited, container, false);
    }


    @Override
    public void initViews() {
        // delete button
        mButtonDeleteLimite.setVisibility(mIsEditTime?View.VISIBLE:View.GONE);

        // A null time leaves the layout's default text in place. getHour and getMin later parse
        // whatever text is shown.
        if (mStartTime != null) {
            mTvStartTime.setText(mStartTime);
        }

        if (mEndTime != null) {
            mTvEndTime.setText(mEndTime);
        }

        //initialize buttons
        for (int dayOfWeek = 0; dayOfWeek < DAYS_COUNT_WEEK; dayOfWeek++) {
            Button dayButton = (Button) mInflater.inflate(R.layout.parent_control_item_day_button,
                    mLayoutRepeatDays, false);
            dayButton.setText(mShortWeekDayStrings[dayOfWeek]);
            dayButton.setPadding(1, 1, 1, 1);
            // The loop index is copied into a final so the click lambda can capture it.
            final int count = dayOfWeek;
            mLayoutRepeatDays.addView(dayButton);
            mDayButtons[dayOfWeek] = dayButton;
            // mWeek is a string of day digits, so contains checks each index. For example, "024"
            // activates buttons 0, 2 and 4.
            if(mWeek != null && mWeek.contains(""+count)) {
                mDayButtons[dayOfWeek].setActivated(true);
            }
            // Each click flips the activation state and sets the matching text colour.
            mDayButtons[dayOfWeek].setOnClickListener((View v) -> {
                    if (!mDayButtons[count].isActivated()) {
                        turnOnDayOfWeek(count);
                    } else {
                        turnOffDayOfWeek(count);
                    }
            });
        }
        updateViews();
    }

    @Override
    public boolean canHandleBackPressed() {
        // Returning true sends back presses to onBackPressed below.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity closes without asking in three cases: nothing changed, the special
        // connection state holds, or the rule being appended is already in the list. Otherwise the
        // user is asked whether to save.
        if(!isChange() || AppUtils.hasSpecialConnectionState(getContext()) ||iSSelectedRepeatSetting()) {
            getActivity().finish();
        } else {
            showSaveOrNotTips();
        }
    }

    /**
     * OK saves only when at least one day is selected, and otherwise shows the repeat-days tip.
     * Cancel drops the edits and closes the activity.
     */
    private void showSaveOrNotTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.limit_policy_error));
        builder.setMessage(getString(R.string.limit_limit_policy_tips));// set message
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(iSSelectedRepeat()){
                    saveEditTime();
                }else{
                    showSelectedRepeatTips();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.create().show();
    }

    private boolean isChange() {
        DebugLog.logDebug(TAG, "mStartTime = " + mStartTime);
        DebugLog.logDebug(TAG, "mEndTime = " + mEndTime);
        DebugLog.logDebug(TAG, "mTvEndTime.getText() = " + mTvEndTime.getText());
        DebugLog.logDebug(TAG, "mTvStartTime.getText() = " + mTvStartTime.getText());
        DebugLog.logDebug(TAG, "mWeek = " + mWeek);

        // Builds the digit string of the selected days in the same way saveEditTime does, for
        // comparison with mWeek.
        String weekDay = "";
        for (int i = 0; i < mDayButtons.length; i++) {
            if (mDayButtons[i].isActivated()) {
                DebugLog.logDebug(TAG, "i = " + i);
                weekDay = weekDay + i;
            }
        }

        DebugLog.logDebug(TAG, "saveWeek = " + weekDay);

        // With no days selected and no original start time, a fresh untouched rule counts as
        // unchanged.
        if(TextUtils.isEmpty(weekDay) && TextUtils.isEmpty(mStartTime)) {
            return false;
        }

        // When any original value is missing, only the end time decides. A null mEndTime always
        // counts as changed, so a new rule prompts once it has days.
        if(mStartTime == null || mEndTime == null || mWeek == null) {
            boolean isEndChange = mEndTime==null? true:mEndTime.equals(mTvEndTime.getText())? false:true;
            return isEndChange;
        }
        // Otherwise a change is any difference in either time or in the day set, with the order of
        // the digits ignored.
        return (!mStartTime.equals(mTvStartTime.getText()) || !mEndTime.equals(mTvEndTime.getText()) ||
                !isSameChars(mWeek, weekDay))? true:false;
    }

    /**
     * Sorts the bytes of both strings before comparing, so "20" and "02" count as the same days.
     */
    private boolean isSameChars(String backUp, String current) {
        byte ori[] = backUp.getBytes();
        byte now[] = current.getBytes();
        Arrays.sort(ori);
        Arrays.sort(now);
        String oriString = new String(ori);
        String nowString = new String(now);
        if(oriString.equals(nowString)) {
           return true;
        }
        return false;
    }

    /**
     * Each entry has the form "days+start,end,enabled;". For example, days 1 and 3 with 08:00 to
     * 12:00 and enabled "1" give "13+08:00,12:00,1;".
     */
    private void saveEditTime() {
        LimitNetworkInfo info = new LimitNetworkInfo();
        String week = "";
        for (int i = 0; i < mDayButtons.length; i++) {
            if (mDayButtons[i].isActivated()) {
                DebugLog.logDebug(TAG, "i = " + i);
                week = week + i;
            }
        }
        // The edited entry keeps the enabled value passed in. The append and insert paths always
        // write "1".
        String result = week + "+" + mTvStartTime.getText() + "," + mTvEndTime.getText() + "," + mEnabled + ";";

        String[] items;
        String strInfo = "";
        if(mLimitnetworkinfo!= null) {
            items = mLimitnetworkinfo.split(";");
            if(mAppendinfo) {
                // Append mode adds the new entry after the full existing string, so nothing
                // already stored is rewritten.
                String appendnet = week + "+" + mTvStartTime.getText() + "," + mTvEndTime.getText() + "," + "1" + ";";
                strInfo = mLimitnetworkinfo + appendnet;
            } else {
                // Replace mode keeps item 0, substitutes the new entry at index mPosition + 1 and
                // keeps every other item. For "M;a;b;" with mPosition 1, the result is "M;a;" plus
                // the new entry.
                for (int i = 0; i < items.length; i++) {
                    if(i == 0) {
                        strInfo = items[0] + ";";
                    } else if(mPosition + 1 == i) {
                        strInfo = strInfo + result;
                    } else {
                        strInfo = strInfo + items[i] + ";";
                    }
                }
            }
        } else {
            // With no stored list in add mode, outside the special state, the device is first
            // added through addToChildren. The rule is added only after that succeeds, and a
            // failure shows a toast and closes the activity.
            if(mAddInfo && !AppUtils.hasSpecialConnectionState(getContext())) {
                String insertnet = week + "+" + mTvStartTime.getText() + "," + mTvEndTime.getText() + "," + "1" + ";";
                strInfo = mMac + ";" + insertnet;
                DebugLog.logDebug(TAG, "addToChildren add info str =" + strInfo);
                info.setLimitValue(strInfo);
                mViewModel.addToChildren(info, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        DebugLog.logDebug(TAG,"addToChildren onSuccessaddLimitNetworkInfo start");
                        mViewModel.addLimitNetworkInfo(info, mFinishCallBack);
                    }
                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            AppUtils.showLongToast(getActivity(), getActivity().getString(R.string.no_enough_device));
                            getActivity().finish();
                        }
                    }
                });
                // Returning here keeps the update call at the end from also running.
                return;
            } else {
                String insertnet = week + "+" + mTvStartTime.getText() + "," + mTvEndTime.getText() + "," + "1" + ";";
                strInfo = mMac + ";" + insertnet;
                // In the special connection state, the new list goes straight to
                // addLimitNetworkInfo. Otherwise it falls through and is written with
                // updateLimitNetworkInfo.
                if(AppUtils.hasSpecialConnectionState(getContext())) {
                    info.setLimitValue(strInfo);
                    mViewModel.addLimitNetworkInfo(info, mFinishCallBack);
                    return;
                }
            }
        }
        DebugLog.logDebug(TAG, "mLimitnetworkinfo = " + mLimitnetworkinfo);
        DebugLog.logDebug(TAG, "savestr = " + strInfo);
        info.setLimitValue(strInfo);
        // The update call writes the whole rebuilt string for the device, not a single entry.
        mViewModel.updateLimitNetworkInfo(info, mFinishCallBack);
    }

    @Override
    public void onChanged(@Nullable Object o) {
        updateViews();
    }
    private void updateViews(){

    }

    @OnClick
    public void onClick(View v) {
        if(mLimitnetworkinfo != null) {
            LimitNetworkInfo info = new LimitNetworkInfo();
            String[] items = mLimitnetworkinfo.split(";");
            String strInfo = "";
            for (int i = 0; i < items.length; i++) {
                if(i < mPosition + 1 || i > mPosition + 1) {
                    strInfo = strInfo + items[i] + ";";
                }
            }
            DebugLog.logDebug(TAG, "child info str = " + strInfo);
            // Two items means the head plus only this rule. In that case the whole record for
            // items[0] is deleted instead of leaving the head alone. Outside the special state,
            // removeChildren runs first, and deleteLimitNetworkInfo runs only when it succeeds.
            if(items.length == 2) {
                DebugLog.logDebug(TAG, "delete mac = " + items[0]);
                if(AppUtils.hasSpecialConnectionState(getContext())) {
                    mViewModel.deleteLimitNetworkInfo(items[0], mFinishCallBack);
                } else {
                    mViewModel.removeChildren(items[0], new ResultCallback<Boolean>() {
                        @Override
                        public void onFailure() {
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            mViewModel.deleteLimitNetworkInfo(items[0], mFinishCallBack);
                        }
                    });
                }
            } else {
                info.setLimitValue(strInfo);
                mViewModel.updateLimitNetworkInfo(info, mFinishCallBack);
            }
        }
    }
    @OnClick
    public void onClickStartTime(View view) {
        popupDialog(DIALOG_PICK_START_TIME, true);
    }

    @OnClick
    public void onClickEndTime(View view) {
        popupDialog(DIALOG_PICK_END_TIME, true);
    }

    @Override
    public Dialog createDialog(int id) {
        Dialog dialog ;
        switch (id) {
            case DIALOG_PICK_START_TIME:
                dialog = createPickStartTimeDialog();
                break;
            case DIALOG_PICK_END_TIME:
                dialog = createPickEndTimeDialog();
                break;
            default:
                dialog = super.createDialog(id);
        }
        return dialog;
    }
    /**
     * The end picker's earliest allowed time is one minute after the current start time.
     */
    private Dialog createPickEndTimeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zte_time_picker, null);
        ZTETimePicker mTimePicker = view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        final int startHour = getHour(mTvStartTime.getText().toString());
        final int startMinute = getMin(mTvStartTime.getText().toString());

        ZTETimePicker.OnTimeChangedListener onTimeChangedListener = new ZTETimePicker.OnTimeChangedListener() {

            // Above the start hour any minute is allowed. At the start hour, minutes must pass the
            // start minute.
            @Override
            public void onTimeChanged(ZTETimePicker view, int hourOf, int min) {
                DebugLog.logDebug(TAG, "hourOf  =" + hourOf);
                if (hourOf > startHour) {
                    mTimePicker.setMinMinValue(0);
                } else {
                    mTimePicker.setMinMinValue(startMinute + 1);
                }
            }
        };

        mTimePicker.setOnTimeChangedListener(onTimeChangedListener);
        // A start minute of 59 moves the earliest hour forward. Start 10:59 allows 11:00 at the
        // earliest, while start 10:20 allows hour 10 with minutes from 21.
        if (startMinute == 59) {
            mTimePicker.setHourMinValue(startHour + 1);
            mTimePicker.setMinMinValue(0);
        } else {
            mTimePicker.setHourMinValue(startHour);
            mTimePicker.setMinMinValue(startMinute + 1);
        }

        mTimePicker.setCurrentHour(getHour(mTvEndTime.getText().toString()));
        mTimePicker.setCurrentMinute(getMin(mTvEndTime.getText().toString()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.parent_control_limit_end_time));
        builder.setView(view);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int hour = mTimePicker.getCurrentHour();
                int min = mTimePicker.getCurrentMinute();
                // Pads both parts to two digits, so hour 9 and minute 5 become "09:05", the form
                // getHour and getMin split on ':'.
                String time = (hour >= 10 ? hour + "" : "0" + hour) + ":" + (min >= 10 ? min + "" : "0" + min);
                DebugLog.logDebug(TAG, "end time = " + time);
                mTvEndTime.setText(time);
            }
        });
        return builder.create();
    }
    /**
     * The start picker mirrors the end picker: its latest allowed time is one minute before the
     * current end time.
     */
    private Dialog createPickStartTimeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.zte_time_picker, null);
        ZTETimePicker mTimePicker = view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(getHour(mTvStartTime.getText().toString()));
        mTimePicker.setCurrentMinute(getMin(mTvStartTime.getText().toString()));

        final int endHour = getHour(mTvEndTime.getText().toString());
        final int endMinute = getMin(mTvEndTime.getText().toString());

        // Below the end hour any minute is allowed. At the end hour, minutes stop one before the
        // end minute.
        ZTETimePicker.OnTimeChangedListener onTimeChangedListener = (view1, hourOfDay, minute) -> {
            if (hourOfDay < endHour) {
                mTimePicker.setMinMaxValue(59);
            } else {
                mTimePicker.setMinMaxValue(endMinute - 1);
            }
        };
        mTimePicker.setOnTimeChangedListener(onTimeChangedListener);

        //set maximum hour
        if (endMinute == 0) {//avoid the end minute is 0
            mTimePicker.setHourMaxValue(endHour - 1);
            mTimePicker.setMinMaxValue(59);
        } else {
            mTimePicker.setHourMaxValue(endHour);
            mTimePicker.setMinMaxValue(getHour(mTvStartTime.getText().toString()) < endHour ? 59 : endMinute - 1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.parent_control_limit_start_time));
        builder.setView(view);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int hour = mTimePicker.getCurrentHour();
                int min = mTimePicker.getCurrentMinute();
                String time = (hour >= 10 ? hour + "" : "0" + hour) + ":" + (min >= 10 ? min + "" : "0" + min);
                DebugLog.logDebug(TAG, "start time = " + time);
                mTvStartTime.setText(time);
            }
        });
        return builder.create();
    }
    /**
     * Returns the number before ':'. Null text or text that is not a number gives 0.
     */
    private int getHour(String time) {
        String[] week = null;
        DebugLog.logDebug(TAG, "time" + time);
        if (time != null) {
            week = time.split(":");
            DebugLog.logDebug(TAG, "items len" + week.length);
            if (week.length > 0) {
                try {
                    return Integer.parseInt(week[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
    /**
     * Returns the number after ':' when that part is not empty, so "08:30" gives 30. Null text
     * gives 0.
     */
    private int getMin(String time) {

        String[] week = null;
        if (time != null) {
            week = time.split(":");
            for (int i = 0; i < week.length; i++) {
                if(!TextUtils.isEmpty(week[1])){
                    return Integer.parseInt(week[1]);
                }
            }
        }
        return 0;
    }
    //return week array
    private String[] getShortWeekdays() {
        // Formats seven consecutive days from a fixed calendar date in the default locale with the
        // narrow "EEEEE" pattern. Because the date is fixed, each index always names the same
        // weekday.
        String[] result = new String[7];
        final DateFormat format = new SimpleDateFormat("EEEEE", Locale.getDefault());
        final GregorianCalendar cal = new GregorianCalendar(2014, 6, 20);
        long millis = cal.getTimeInMillis();
        final long dayMillis = 24 * 60 * 60 * 1000;
        for (int i = 0; i < 7; i++) {
            result[i] = format.format(new Date(millis));
            millis += dayMillis;
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the tick menu whose complete item triggers saving.
        inflater.inflate(R.menu.tick_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.complete:
                // Saving needs at least one repeat day. Otherwise the user gets the repeat-days
                // tip and nothing is written.
                if(iSSelectedRepeat()){
                    saveEditTime();
                }else{
                    showSelectedRepeatTips();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Returns true as soon as any day button is activated.
     */
    private  boolean iSSelectedRepeat(){
        boolean isSelectRepeat = false;
        for (int i = 0; i < mDayButtons.length; i++) {
            if(mDayButtons[i].isActivated()){
                isSelectRepeat = true;
                break;
            }
        }
        return isSelectRepeat;
    }

    private void showSelectedRepeatTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.limit_policy_error));
        builder.setMessage(getString(R.string.limit_limit_policy_repeaet_tips));// set message
        builder.setPositiveButton(getString(R.string.ok), null);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
    }

    private void showSelectedRepeatSettingTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.limit_policy_error));
        // The message joins three strings: the already-added note plus the start and end time
        // labels.
        builder.setMessage(getString(R.string.limit_have_add_policy) + getString(R.string.parent_control_limit_start_time) + getString(R.string.parent_control_limit_end_time) );// set message
        builder.setPositiveButton(getString(R.string.ok), null);
        builder.create().show();
    }

    /**
     * In append mode, returns true when the exact entry that would be appended, with enabled "1",
     * already appears in the stored list. onBackPressed then closes without prompting.
     */
    private boolean iSSelectedRepeatSetting(){
        String saveStr = "";
        for (int i = 0; i < mDayButtons.length; i++) {
            if(mDayButtons[i].isActivated()){
                DebugLog.logDebug(TAG, "i = " + i);
                saveStr = saveStr + i;
            }
        }
        if(mLimitnetworkinfo != null && mAppendinfo) {
            String appendnet = saveStr + "+" + mTvStartTime.getText() + "," + mTvEndTime.getText() + "," + "1" +";";
            if(mLimitnetworkinfo.contains(appendnet)) {
                return true;
            }
        }
        return false;

    }
    /**
     * Clearing the activated state removes this day from what is saved. The colour change only
     * shows the off state.
     */
    private void turnOffDayOfWeek(final int dayOfWeek) {
        Button dayButton = mDayButtons[dayOfWeek];
        dayButton.setActivated(false);
        final int offColor = getContext().getResources().getColor(R.color.bg_color);
        dayButton.setTextColor(offColor);
    }

    /**
     * Setting the activated state adds this day's digit to the saved week string.
     */
    private void turnOnDayOfWeek(final int dayOfWeek) {
        Button dayButton = mDayButtons[dayOfWeek];
        dayButton.setActivated(true);
        final int onColor = getContext().getResources().getColor(R.color.white_alpha);
        dayButton.setTextColor(onColor);
    }
}
