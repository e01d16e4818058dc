/*
 * Shows a monthly data plan as a settings list with three rows (reset day, limit size, warning
 * threshold) and lets the user edit them through dialogs. The fragment observes plan info, last
 * sync time and loading state from a fragment-scoped view model, and any change to them rebuilds
 * the whole list through onChanged. A separate observer of the running mode shows or removes a
 * loading dialog. Row clicks route by key either to a dialog id, which createDialog builds, or to
 * a warning-settings screen. Dialog confirmations only call view model setters, and the list is
 * redrawn when the observed values change; every summary reads dataPlanInfo's current value, so
 * that value must be set before the list is built.
 */
package com.talletia.linkpro.ui.dataplan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.widget.ZTENumberPicker;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppUtils;

import settings.SettingsAdapter;
import settings.SettingsItem;

/**
 * Implements Observer<Object> so that one callback can serve three LiveData streams of different
 * value types.
 */
public class DataPlanFragmentMonth extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DataPlanFragmentMonth";

    /**
     * Filled from the layout by DataPlanFragmentMonth_ViewBinding and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.recycler_view_main_list)
    RecyclerView mRecyclerViewMainList;

    private SettingsAdapter mSettingsAdapter;
    /**
     * Bound to the main looper so that the posted keyboard request in the limit-size dialog runs
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DataPlanViewModel mViewModel;
    public List<SettingsItem> mSettingsItemList;

    /**
     * Spinner positions in the limit-size dialog, mapped on OK to byte multipliers: MB to 2^20, GB
     * to 2^30, TB to 2^40.
     */
    private static final int INDEX_MB = 0;
    private static final int INDEX_GB = 1;
    private static final int INDEX_TB = 2;

    private static final String KEY_PLAN_SETTING = "plan_setting";
    private static final String KEY_THREE_DAYS_TYPE = "three_days_type";
    private static final String KEY_PLAN_RESET = "plan_data_reset";
    private static final String KEY_LIMITE_SIZE = "limite_size";
    private static final String KEY_DATA_CLEAN_DAY = "data_clean_day";
    /**
     * Dialog ids passed to popupDialog and matched in createDialog.
     */
    private static final int DIALOG_HOME_PAGE_SELECT = 0x65;
    private static final int DIALOG_PLAN_LIMIT_BYTE_SIZE = 0x67;
    private static final int DIALOG_PLAN_START_DATE = 0x7b;

    /**
     * Dialog title view: centred black text at size 20 (scaled pixels by default) with 30 px top
     * padding, shared by all three dialogs.
     */
    private TextView customDataPalnTitle(int resid) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20);
        textView.setPadding(0, 30, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setText(resid);
        return textView;
    }

    /**
     * Runs on init and on every observed change. The adapter and layout manager are attached only
     * the first time, when the layout manager is still null, so later calls just hand the adapter
     * the freshly built rows. Expects dataPlanInfo to hold a value.
     */
    private void updateViews() {
        removeCancelEnableLoadingDialog();
        updateSettingsItems();
        if (mSettingsAdapter == null) {
            mSettingsAdapter = new SettingsAdapter();
        }
        mSettingsAdapter.setItems(mSettingsItemList);
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewMainList.setAdapter(mSettingsAdapter);
        }
        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();

        getString(R.string.app_plan_graphic_data);
        getString(R.string.app_plan_time_forbidden);
        getString(R.string.app_plan_time_forbidden);

        long value;
        // When monthly clearing is allowed the month's usage is shown; otherwise the all-time
        // total is shown.
        if (mViewModel.isClearDataAllowed()) {
            value = info.mMonthlyUsedData;
        } else {
            value = info.mTotalUsedData;
        }

        // formatFileSize returns a pair: index 0 is the number text and index 1 is the unit text.
        String[] usedDataSplit = AppUtils.formatFileSize(getContext(), value);
        String circlePbProgress = usedDataSplit[0];
        String circlePbHint = usedDataSplit[1];
        List<DataPlanInfo.DailyTrafficInfo> list = info.mDailyTrafficInfoList;
        // Today's usage is formatted only when daily traffic records exist.
        if (list != null && !list.isEmpty()) {
            String[] todaySplit = AppUtils.formatFileSize(getContext(), mViewModel.getTodayUsage());
            String todayData = todaySplit[0];
            String todayDataHint = todaySplit[1];
        }
    }

    private void goToDataWarningSetting() {
        SubActivity.launch(getActivity(), DataWarningSettingFragment.class, getString(R.string
                .app_set_three_datas_type));
    }

    /**
     * Unknown keys fall through and do nothing.
     */
    private void onSettingItemClick(String key) {
        switch (key) {
            case KEY_DATA_CLEAN_DAY:
                popupDialog(DIALOG_PLAN_START_DATE, true);
                break;

            case KEY_THREE_DAYS_TYPE:
                goToDataWarningSetting();
                break;

            case KEY_LIMITE_SIZE:
                popupDialog(DIALOG_PLAN_LIMIT_BYTE_SIZE, true);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are built in a fixed order: reset day, limit size, warning. Summaries are passed as
     * method references rather than fixed strings, so they read the view model's current values
     * each time they are called.
     */
    private void updateSettingsItems() {
        if (mSettingsItemList != null) {
            mSettingsItemList.clear();
        }
        mSettingsItemList = new ArrayList<>();

        mSettingsItemList.add(new SettingsItem(KEY_DATA_CLEAN_DAY, null,
                getString(R.string.app_plan_data_reset_start), null,
                () -> onSettingItemClick(KEY_DATA_CLEAN_DAY), null, null, this::getPlanStartDateSummary));

        mSettingsItemList.add(new SettingsItem(KEY_LIMITE_SIZE, null,
                getString(R.string.app_plan_data_limit_size_gx), null,
                () -> onSettingItemClick(KEY_LIMITE_SIZE), null, null, this::getPlanDataLimitSizeSummary));

        mSettingsItemList.add(new SettingsItem(KEY_THREE_DAYS_TYPE, null,
                getString(R.string.app_set_three_datas_type), null,
                () -> onSettingItemClick(KEY_THREE_DAYS_TYPE), null, null, this::getWarningSummary));
    }

    /**
     * The payload is ignored; any change to any of the three observed values rebuilds the whole
     * list.
     */
    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    /**
     * For example, a threshold of 80 gives "80%".
     */
    private String getWarningSummary() {
        return mViewModel.dataPlanInfo.getValue().mTrafficLimitAlertPercent + "%";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the lifecycle owner, so the observers stop when it is destroyed.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        mViewModel.dataPlanInfo.observe(this, this);
        mViewModel.lastSyncTime.observe(this, this);
        mViewModel.loadingState.observe(this, this);

        // The loading dialog stays until bit 0x8 of the running mode is set
        mViewModel.runningMode.observe(this, integer -> {
            // For example, mode 12 (binary 1100) has the bit set and removes the dialog, while
            // mode 4 shows it.
            if ((integer & 8) == 8) {
                removeLoadingDialog();
            } else {
                showLoadingDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Passes false so the container, not the inflater, attaches the view.
        return inflater.inflate(R.layout.fragment_data_plan_month, container, false);
    }

    @Override
    public void initViews() {
        updateViews();

    }

    private String getPlanTypeSummary() {
        return "By month";
    }

    /**
     * Inserts the reset day of the month into a localized template.
     */
    private String getPlanStartDateSummary() {
        return getString(R.string.app_plan_start_date, mViewModel.dataPlanInfo.getValue().mClearData);
    }

    /**
     * Only a positive sync time is shown as a date; zero or a negative value gives the "not reset"
     * text.
     */
    private String getPlanResetSummary() {
        long resetTime = mViewModel.lastSyncTime.getValue();
        if (resetTime > 0) {
            return AppUtils.formatDateTime(resetTime);
        }
        return getString(R.string.app_not_reset);
    }

    /**
     * Joins number and unit with a space, for example ["2", "GB"] gives "2 GB".
     */
    private String getPlanDataLimitSizeSummary() {
        String[] splitData = AppUtils.formatFileSize(getContext(), mViewModel
                .dataPlanInfo.getValue().mTrafficLimitSize);
        return splitData[0] + " " + splitData[1];
    }

    /**
     * Uses the first entry of the cycle array when clearing is allowed, otherwise the second.
     */
    private String getPlanCycleSummary() {
        String[] array = getResources().getStringArray(R.array.plan_clear_circle);
        return mViewModel.isClearDataAllowed() ? array[0] : array[1];
    }

    /**
     * A DATA limit is shown in bytes and any other limit in hours. Each branch starts from the
     * total and switches to the monthly figure when clearing is allowed.
     */
    private String getPlanDataUsedSummary() {
        DataPlanInfo dataPlanInfo = mViewModel.dataPlanInfo.getValue();
        if (dataPlanInfo.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            String[] sizeVec = AppUtils.formatFileSize(getContext(), dataPlanInfo.mTotalUsedData);
            if (mViewModel.isClearDataAllowed()) {
                sizeVec = AppUtils.formatFileSize(getContext(), dataPlanInfo.mMonthlyUsedData);
            }
            return sizeVec[0] + " " + sizeVec[1];
        } else {
            String[] timeVec = AppUtils.formatHours(getContext(), dataPlanInfo.mTotalUsedTime);
            if (mViewModel.isClearDataAllowed()) {
                timeVec = AppUtils.formatHours(getContext(), dataPlanInfo.mMonthlyUsedTime);
            }
            return timeVec[0] + " " + timeVec[1];
        }
    }

    @Override
    public Dialog createDialog(int id) {
        Dialog dialog;

        switch (id) {
            case DIALOG_PLAN_START_DATE:
                View dataPlanStartDate = LayoutInflater.from(getContext())
                        .inflate(R.layout.date_plan_start, null, false);
                ZTENumberPicker picker = dataPlanStartDate.findViewById(R.id.start_date);
                // The range 1–31 covers any day of the month, and with wrapping off scrolling
                // stops at the ends.
                picker.setMinValue(1);
                picker.setMaxValue(31);
                picker.setValue(mViewModel.dataPlanInfo.getValue().mClearData);
                picker.setWrapSelectorWheel(false);

                dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customDataPalnTitle(R.string.app_plan_data_reset_start_title))
                        .setView(dataPlanStartDate)
                        .setPositiveButton(R.string.app_ok, (dialog1, which) -> {
                            // Only OK sends the day; cancel leaves the plan unchanged.
                            int startDay = picker.getValue();
                            mViewModel.setTrafficClearDate(startDay);
                        })
                        .setNegativeButton(R.string.app_cancel, null)
                        .create();
                break;
            case DIALOG_PLAN_LIMIT_BYTE_SIZE:
                View dataPlanLimitSizeView = LayoutInflater.from(getContext())
                        .inflate(R.layout.date_plan_limit_size, null,
                                false);
                EditText limitSizeEditText = dataPlanLimitSizeView.findViewById(R.id.data_size);

                Spinner spinner = dataPlanLimitSizeView.findViewById(R.id.server_factor);
                AppUtils.refreshSpinnerAdapter(spinner);
                long dataPlanLimitSize = mViewModel.dataPlanInfo.getValue().mTrafficLimitSize;
                String[] data = AppUtils.formatFileSize(getContext(), dataPlanLimitSize);
                // Sizes formatted in KB are shown in MB instead
                if (getString(R.string.app_plan_KB).equals(data[1])) {
                    // For example, 524288 bytes becomes "0.500" MB. The default locale may format
                    // this with a comma as the decimal sign.
                    data[0] = String.format("%.3f", dataPlanLimitSize / 1048576f);
                    data[1] = getString(R.string.app_plan_MB);
                }
                limitSizeEditText.setText(data[0]);
                limitSizeEditText.requestFocus();
                // Puts the cursor after the prefilled number.
                limitSizeEditText.setSelection(limitSizeEditText.getText().length());
                String[] array = getResources().getStringArray(R.array.app_data_set_surplus);
                int index = 0;
                // Preselects the spinner entry whose text equals the unit; if none matches, the
                // first entry is kept.
                for (int i = 0; i < array.length; i++) {
                    if (array[i].equals(data[1])) {
                        index = i;
                        break;
                    }
                }
                spinner.setSelection(index);
                dialog = new AlertDialog.Builder(getActivity())
                        .setView(dataPlanLimitSizeView)
                        .setCustomTitle(customDataPalnTitle(R.string.app_plan_data_limit_size_gx))
                        .setPositiveButton(R.string.app_ok, (dialog1, which) -> {
                            try {
                                // Commas are turned into dots so that locale-formatted numbers
                                // parse. Non-numeric input throws, is caught below, and sends
                                // nothing.
                                float size = Float.parseFloat(limitSizeEditText.getText().toString().replace(',', '.'));
                                long unit = 1048576L;
                                // A position outside 0–2 keeps the MB multiplier.
                                switch (spinner.getSelectedItemPosition()) {
                                    case INDEX_MB:
                                        unit = 1048576L;
                                        break;
                                    case INDEX_GB:
                                        unit = 1073741824L;
                                        break;
                                    case INDEX_TB:
                                        unit = 1099511627776L;
                                        break;
                                }
                                // For example, 1.5 with GB selected gives 1.5 × 1073741824 =
                                // 1610612736. The product is a float, so very large sizes are
                                // approximate.
                                float dataSize = size * unit;
                                mViewModel.setTrafficLimitSize(dataSize);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.app_cancel, null)
                        .create();
                dialog.setOnShowListener(dialog1 -> {
                    limitSizeEditText.requestFocus();
                    // Posted so the keyboard request runs on a later main-loop pass, after the
                    // show callback returns.
                    mHandler.post(() -> {
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(limitSizeEditText,
                                InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                break;
            case DIALOG_HOME_PAGE_SELECT:
                // Preselects 0 for a DATA limit and 1 otherwise. A tap applies the choice and
                // closes the dialog at once, with no OK step.
                dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customDataPalnTitle(R.string.app_plan_option))
                        .setSingleChoiceItems(R.array.home_page_title, mViewModel.dataPlanInfo.getValue()
                                        .mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ? 0 : 1,
                                (dialog1, which) -> {
                                    mViewModel.setTrafficLimitUnit(which == 0
                                            ? RouterRunningStateInfo.TrafficLimitType.DATA
                                            : RouterRunningStateInfo.TrafficLimitType.TIME);
                                    dialog1.dismiss();
                                })
                        .setNegativeButton(R.string.app_cancel, null)
                        .create();
                break;

            default:
                dialog = super.createDialog(id);
        }
        return dialog;
    }

}
