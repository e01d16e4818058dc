/*
 * Shows a data plan settings screen as a RecyclerView list with two rows, the data limit and the
 * warning setting, and edits plan values through dialogs. Plan info, last sync time and loading
 * state come from a fragment-scoped DataPlanViewModel, and a change to any of them rebuilds the
 * rows through updateViews. The running mode only shows or hides the loading dialog. A row click
 * goes to onSettingItemClick, which either opens DataWarningSettingFragment in a SubActivity or
 * requests a dialog id that createDialog builds. Dialog buttons write values back through the view
 * model setters, and the new values reach the list through the same observers.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implementing Observer<Object> lets one onChanged callback serve the three LiveData fields
 * registered in onCreate, whatever their value types.
 */
public class DataPlanFragmentThreeDays extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DataPlanFragmentThreeDays";

    /** three days type */
    private static final String KEY_THREE_DAYS_TYPE = "three_days_type";
    /**
     * Row keys. Only the keys handled in onSettingItemClick's switch react to clicks, and the row
     * keyed KEY_THREE_DAYS_TYPE opens the warning screen.
     */
    private static final String KEY_LIMITE_SIZE  = "limite_size";
    private static final String KEY_PLAN_RESET = "plan_data_reset";
    private static final String KEY_PLAN_SETTING = "plan_setting";
    private static final String KEY_DATA_CLEAN_DAY = "data_clean_day";

    /**
     * Dialog ids are passed to popupDialog and matched in createDialog. Ids that are not matched
     * fall through to the base class createDialog.
     */
    private static final int DIALOG_HOME_PAGE_SELECT = 101;
    private static final int DIALOG_PLAN_LIMIT_BYTE_SIZE = 103;
    private static final int DIALOG_PLAN_START_DATE = 123;
    /**
     * Spinner positions in the limit dialog, each mapped to a byte multiplier of 1024 raised to
     * the power 2, 3 or 4.
     */
    private static final int INDEX_MB = 0, INDEX_GB = 1, INDEX_TB = 2;

    /**
     * RecyclerView mainRecyclerView
     */
    @BindView(R.id.recycler_view_main_list)
    RecyclerView mRecyclerViewMainList;

    /**
     * A new list is built on every updateViews call and handed to the adapter, and its order sets
     * the row order.
     */
    public List<SettingsItem> mSettingsItemList;
    private SettingsAdapter mSettingsAdapter;
    private DataPlanViewModel mViewModel;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where the keyboard can
     * be shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the centered dialog title view. setTextSize(20) is in scaled pixels, while the top
     * padding of 30 is in raw pixels.
     */
    private TextView customDataPalnTitle(int resid) {
        TextView titleView = new TextView(getActivity());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(20);
        titleView.setPadding(0, 30, 0, 0);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(resid);
        return titleView;
    }

    private String getPlanCycleSummary() {
        String[] cycleArrays = getResources().getStringArray(R.array.plan_cycles);
        // Picks the first plan_cycles entry when the view model allows clearing data, and the
        // second entry otherwise.
        return mViewModel.isClearDataAllowed() ? cycleArrays[0] : cycleArrays[1];
    }

    private String getPlanDataLimitSizeSummary() {
        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
        // formatFileSize splits the byte limit into a number and a unit string, which are joined
        // again with a space.
        String[] limitedSizeArray = AppUtils.formatFileSize(getContext(), info.mTrafficLimitSize);
        return limitedSizeArray[0] + " " + limitedSizeArray[1];
    }

    private String getPlanDataUsedSummary() {
        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
        // A DATA limit unit formats byte counts, and any other unit formats hours from the time
        // counters. In both branches the monthly figure replaces the total when clearing is
        // allowed.
        if (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            String[] limitedSizeArray = AppUtils.formatFileSize(getContext(), info.mTotalUsedData);
            if (mViewModel.isClearDataAllowed()) {
                limitedSizeArray = AppUtils.formatFileSize(getContext(), info.mMonthlyUsedData);
            }
            return limitedSizeArray[0] + " " + limitedSizeArray[1];
        } else {
            String[] limitedSizeArray = AppUtils.formatHours(getContext(), info.mTotalUsedTime);
            if (mViewModel.isClearDataAllowed()) {
                limitedSizeArray = AppUtils.formatHours(getContext(), info.mMonthlyUsedTime);
            }
            return limitedSizeArray[0] + " " + limitedSizeArray[1];
        }
    }

    private String getPlanTypeSummary() {
        return "By month";
    }

    private String getPlanResetSummary() {
        // A timestamp of zero or less means no sync is recorded, so the undefined text is shown
        // instead of a date.
        long timeStamp = mViewModel.lastSyncTime.getValue();
        if(timeStamp > 0) {
            return AppUtils.formatDateTime(timeStamp);
        } else {
            return getString(R.string.isn_pass_undefined);
        }
    }

    private String getPlanStartDateSummary() {
        DataPlanInfo dataPlanInfo = mViewModel.dataPlanInfo.getValue();
        int day = dataPlanInfo.mClearData;
        // The clear day, 1 to 31 as set by the date dialog, is inserted into the summary format
        // string.
        return getString(R.string.routersetting_data_plan_clear_date_summary, day);
    }

    private String getWarningSummary() {
        DataPlanInfo dataPlanInfo = mViewModel.dataPlanInfo.getValue();
        // The warning percent is shown as stored, for example 80 becomes 80%.
        return dataPlanInfo.mTrafficLimitAlertPercent + "%";
    }

    private void goToDataWarningSetting() {
        SubActivity.launch(getActivity(), DataWarningSettingFragment.class, getString(R.string.data_warninig_setting));
    }

    /**
     * Routes a row click by key: the warning row opens a sub screen, the limit and clean-day keys
     * open dialogs, and any other key is ignored.
     */
    private void onSettingItemClick(String key) {
        switch (key) {
            case KEY_THREE_DAYS_TYPE:
                goToDataWarningSetting();
                break;
            case KEY_LIMITE_SIZE:
                popupDialog(DIALOG_PLAN_LIMIT_BYTE_SIZE, true);
                break;
            case KEY_DATA_CLEAN_DAY:
                popupDialog(DIALOG_PLAN_START_DATE, true);
                break;
            default:
                break;
        }
    }

    private void updateSettingsItems() {
        // Empties the previous list before replacing it. Rows are then added in display order,
        // with the data limit row first and the warning row second.
        if (mSettingsItemList != null) {
                mSettingsItemList.clear();
        }
        mSettingsItemList = new ArrayList<>();

        SettingsItem SettingsItem = null;
        // Click handlers and summaries are passed as lambdas, so they read the view model values
        // that are current when they run.
        SettingsItem = new SettingsItem(KEY_LIMITE_SIZE, null, getString(R.string.routersetting_data_plan_data_limit), null,
                () -> onSettingItemClick(KEY_LIMITE_SIZE),
                null, null, () -> getPlanDataLimitSizeSummary());
        mSettingsItemList.add(SettingsItem);

        SettingsItem = new SettingsItem(KEY_THREE_DAYS_TYPE, null, getString(R.string.data_warninig_setting),
                null, () -> onSettingItemClick(KEY_THREE_DAYS_TYPE),
                null, null, () -> getWarningSummary());
        mSettingsItemList.add(SettingsItem);

    }

    private void updateViews() {
        // Dismisses the loading dialog first, because every observed change lands here, including
        // the end of loading.
        removeCancelEnableLoadingDialog();
        updateSettingsItems();

        // The adapter and layout manager are created once and reused; only the item list is
        // replaced on each refresh.
        if (mSettingsAdapter == null) {
            mSettingsAdapter = new SettingsAdapter();
        }
        mSettingsAdapter.setItems(mSettingsItemList);
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewMainList.setAdapter(mSettingsAdapter);

        // The used amount is the monthly usage when clearing is allowed and the total usage
        // otherwise, formatted into a value and a unit.
        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
        String usedLabel = getString(R.string.data_plan_data_used);
        String usedUnit = getString(R.string.data_unit_mb);
        String todayUnit = getString(R.string.data_unit_mb);
        long used = info.mTotalUsedData;
        if (mViewModel.isClearDataAllowed()) {
            used = info.mMonthlyUsedData;
        }
        String[] usedStr = AppUtils.formatFileSize(getContext(), used);
        String usedValue = usedStr[0];
        usedUnit = usedStr[1];

        // Today's usage is formatted only when daily traffic records exist. With a null or empty
        // list the unit keeps its MB default.
        List<DataPlanInfo.DailyTrafficInfo> list = info.mDailyTrafficInfoList;
        if (list != null && !list.isEmpty()) {
            String[] todayStr = AppUtils.formatFileSize(getContext(), mViewModel.getTodayUsage());
            String todayValue = todayStr[0];
            todayUnit = todayStr[1];
        }

    }

    @Override
    public void initViews() {
        updateViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_data_plan_settings_three_days, container, false);
    }

    @Override
    public void onChanged(Object object) {
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with other fragments.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        // All three streams call onChanged, which rebuilds the whole list. The observers are
        // removed when this lifecycle owner is destroyed.
        mViewModel.dataPlanInfo.observe(this, this);
        mViewModel.lastSyncTime.observe(this, this);
        mViewModel.loadingState.observe(this, this);

        // The running mode is handled separately and only controls the loading dialog.
        mViewModel.runningMode.observe(this, this::onRunningModeChanged);
    }

    // Hide the loading dialog once bit 8 of the mode is set, otherwise show it.
    private void onRunningModeChanged(int mode) {
        // For example, mode 9 (binary 1001) has the value-8 bit set and removes the dialog, while
        // mode 7 (binary 0111) does not and shows it.
        boolean ready = (mode & 8) == 8;
        if (ready) {
            removeLoadingDialog();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
            case DIALOG_HOME_PAGE_SELECT: {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setCustomTitle(
                        customDataPalnTitle(R.string.data_plan_limit_time_data_plan));
                int checkedId;
                DataPlanInfo dataPlanInfo = mViewModel.dataPlanInfo.getValue();
                // Preselects item 0 for a DATA limit unit and item 1 for any other unit.
                if (dataPlanInfo.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
                    checkedId = 0;
                } else {
                    checkedId = 1;
                }
                dialogBuilder.setSingleChoiceItems(R.array.data_plan_three_days_dialog_data_title, checkedId, (dialog, which) -> {
                    RouterRunningStateInfo.TrafficLimitType type = RouterRunningStateInfo.TrafficLimitType.DATA;
                    // Any choice other than item 0 selects TIME. The dialog closes as soon as a
                    // choice is made, with no confirm button needed.
                    if (which != 0) {
                        type = RouterRunningStateInfo.TrafficLimitType.TIME;
                    }
                    mViewModel.setTrafficLimitUnit(type);
                    dialog.dismiss();
                });
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                return dialogBuilder.create();
            }
            case DIALOG_PLAN_LIMIT_BYTE_SIZE:  {
                final View dialogView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_data_plan_three_days_limit, null, false);
                final EditText editText = dialogView.findViewById(R.id.data_plan_limit);
                final Spinner spinner = dialogView.findViewById(R.id.trafficunit_spinner);
                AppUtils.refreshSpinnerAdapter(spinner);

                final DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
                final long originalLimit = info.mTrafficLimitSize;

                final String[] formatter = AppUtils.formatFileSize(getContext(), originalLimit);
                // A limit that formats as kilobytes is shown in megabytes with three decimals
                // instead, for example 512000 / 1048576 gives 0.488. String.format uses the
                // default locale, so the separator may be a comma, which the Set handler turns
                // back into a dot.
                if (getString(R.string.traffic_unit_kb).equals(formatter[1])) {
                    formatter[0] = String.format("%.3f", originalLimit / 1024.0f / 1024.0f);
                    formatter[1] = getString(R.string.traffic_unit_mb);
                }
                editText.setText(formatter[0]);
                editText.requestFocus();  // Lock the focus of editText.
                // Places the cursor after the prefilled number, so typing extends it.
                editText.setSelection(editText.getText().length());

                // Finds the spinner position whose label equals the formatted unit. If nothing
                // matches, the first position is kept.
                String[] limitFormats = getResources().getStringArray(R.array.traffic_unit);
                int selectedIndex = 0;
                for (int i = 0; i < limitFormats.length; ++i) {
                    if (limitFormats[i].equals(formatter[1])) {
                        selectedIndex = i;
                        break;
                    }
                }
                spinner.setSelection(selectedIndex);

                final Dialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(dialogView)
                        .setCustomTitle(customDataPalnTitle(R.string.routersetting_data_plan_data_limit))
                        .setPositiveButton(R.string.set,
                                (dialog1, which) -> {
                                    try {
                                        // Commas are replaced before parsing, so 1,5 reads as 1.5.
                                        // Empty or non-numeric text throws, the exception is
                                        // caught, and the limit stays unchanged.
                                        float temp = Float.parseFloat(editText.getText().toString().replace(',', '.'));
                                        int limitIndex = spinner.getSelectedItemPosition();
                                        // Any position other than the three known indexes keeps
                                        // the MB multiplier.
                                        long ratio = 1024 * 1024;
                                        switch(limitIndex) {
                                            case INDEX_MB:
                                                ratio = 1024 * 1024;
                                                break;
                                            case INDEX_GB:
                                                // 1024 * 1024 * 1024 is 1073741824, which still fits
                                                // in an int. The TB case needs the long literal
                                                // because 1024 to the fourth power is beyond int
                                                // range.
                                                ratio = 1024 * 1024 * 1024;
                                                break;
                                            case INDEX_TB:
                                                ratio = 1024L * 1024 * 1024 * 1024;
                                                break;
                                        }
                                        // The size is scaled as a float. For example, 1.5 with GB
                                        // selected gives 1610612736.0 bytes, which is passed to
                                        // the view model.
                                        temp *= ratio;
                                        mViewModel.setTrafficLimitSize(temp);
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }).setNegativeButton(R.string.cancel, null).create();
                dialog.setOnShowListener((dialog1) -> {
                    editText.requestFocus();  // Lock the focus to editText.

                    // The keyboard request is posted, so it runs on a later main-thread message
                    // after the show callback has returned.
                    mHandler.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                return dialog;
            }

            case DIALOG_PLAN_START_DATE: {
                View dialogView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_data_plan_three_days_date, null, false);
                final ZTENumberPicker numberPicker = dialogView.findViewById(R.id.plan_date);
                // The picker is limited to days 1 to 31 and does not wrap from 31 back to 1.
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(31);
                numberPicker.setValue(mViewModel.dataPlanInfo.getValue().mClearData);
                numberPicker.setWrapSelectorWheel(false);
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customDataPalnTitle(R.string.data_plan_three_date_title))
                        .setView(dialogView)
                        .setPositiveButton(R.string.set, (dialog, which) -> {
                            // Only the Set button writes the chosen day; Cancel leaves the plan
                            // untouched.
                            int day = numberPicker.getValue();
                            mViewModel.setTrafficClearDate(day);
                        })
                        .setNegativeButton(R.string.cancel, null).create();
            }
        }
        // Ids not handled above are delegated to the base class.
        return super.createDialog(dialogId);
    }

}
