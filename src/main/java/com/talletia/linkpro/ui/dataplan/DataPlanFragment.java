/*
 * Shows and edits a device data plan: a header with used and today's usage, and a list of settings
 * rows built from the view model's DataPlanInfo. onCreate gets DataPlanViewModel and registers the
 * fragment as observer of plan info, last sync time and loading state, so each change runs
 * updateViews, which rebuilds the rows and the header text. Tapping a row goes through
 * onSettingItemClick to popupDialog, and createDialog builds the matching dialog, whose confirm
 * action hands the entered value to the view model. Amounts branch on whether the plan counts
 * bytes or time, and on whether monthly clearing is allowed.
 */
package com.talletia.linkpro.ui.dataplan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo.TrafficLimitType;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.widget.ZTENumberPicker;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.LocalDevice;

import settings.SettingsAdapter;
import settings.SettingsItem;

/**
 * Implements Observer<Object> so that one onChanged can serve the three LiveData fields of
 * different types registered in onCreate.
 */
public class DataPlanFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DataPlanFragment";

    /**
     * Ids passed to popupDialog and matched by the switch in createDialog, so each value must stay
     * distinct.
     */
    private static final int DIALOG_PLAN_TYPE = 101;
    private static final int DIALOG_PLAN_START_DATE = 102;
    private static final int DIALOG_PLAN_CYCLE = 103;
    private static final int DIALOG_PLAN_LIMIT_BYTE_SIZE = 104;
    private static final int DIALOG_PLAN_LIMIT_TIME_SIZE = 105;
    private static final int DIALOG_PLAN_RESET = 106;
    private static final int DIALOG_PLAN_USED_BYTE_SIZE = 107;
    private static final int DIALOG_PLAN_USED_TIME_SIZE = 108;

    /**
     * Spinner positions used by the confirm handlers to scale a typed value by 2^20, 2^30 or 2^40
     * bytes, so the spinner's entries must be ordered MB, GB, TB for the scaling to match the unit
     * shown.
     */
    private static final int INDEX_MB = 0;
    private static final int INDEX_GB = 1;
    private static final int INDEX_TB = 2;

    /**
     * Row keys; getSettingItemEnabled and onSettingItemClick switch on these same strings, so a
     * new row needs a case in both.
     */
    private static final String KEY_PLAN_SETTING = "plan_setting";
    private static final String KEY_PLAN_TYPE = "plan_type";
    private static final String KEY_PLAN_START_DATE = "plan_start_date";
    private static final String KEY_PLAN_DATA_LIMIT_SIZE = "plan_data_limit_size";
    private static final String KEY_PLAN_CYCLE = "plan_cycle";
    private static final String KEY_PLAN_DATA_USED = "plan_data_used";
    private static final String KEY_PLAN_DATA_WARNING = "plan_data_warning";
    private static final String KEY_PLAN_RESET = "plan_data_reset";

    /**
     * Header and list views annotated for ButterKnife binding; updateViews writes the used label,
     * value and unit and today's value and unit into them.
     */
    @BindView(R.id.progress_circular)
    RecyclerView mRecyclerViewMainList;
    @BindView(R.id.spinner_cable_connection_type)
    TextView mTvDataUsed;
    @BindView(R.id.spinner_ddns_mode)
    TextView mTvDataUsedUnit;
    @BindView(R.id.spinner_cable_pppoe_dial_mode)
    TextView mTvDataUsedLabel;
    @BindView(R.id.speed_view)
    TextView mTvDataTodayUsed;
    @BindView(R.id.spinner)
    TextView mTvDataTodayUsedUnit;

    private DataPlanViewModel mViewModel;
    private SettingsAdapter mSettingsAdapter;
    /**
     * Replaced by a new list on every updateSettingsItems call and then handed to the adapter.
     */
    public List<SettingsItem> mSettingsItemList;

    /**
     * Main-thread handler that the input dialogs use to post the soft keyboard request after the
     * dialog has shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A DATA plan gets the first entry of data_plan_type and any other unit the second, the same
     * index order the plan type dialog uses for its checked item.
     */
    private String getPlanTypeSummary() {
        String[] datePlanTypes = getResources().getStringArray(R.array.data_plan_type);
        if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == TrafficLimitType.DATA) {
            return datePlanTypes[0];
        }
        return datePlanTypes[1];
    }

    /**
     * Puts the clear day, which the start date dialog limits to 1 to 31, into the restart day
     * string.
     */
    private String getPlanStartDateSummary() {
        return getString(R.string.plan_restart_day_value, mViewModel.dataPlanInfo.getValue().mClearData);
    }

    /**
     * Entry 0 when clearing is allowed, else entry 1; the cycle dialog uses the same mapping for
     * its checked item.
     */
    private String getPlanCycleSummary() {
        String[] planCycle = getResources().getStringArray(R.array.data_plan_cycle);
        if (mViewModel.isClearDataAllowed()) {
            return planCycle[0];
        } else {
            return planCycle[1];
        }
    }

    /**
     * The limit is bytes for a DATA plan and seconds otherwise; both formatters return a value and
     * a unit, joined here with a space.
     */
    private String getPlanDataLimitSizeSummary() {
        if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == TrafficLimitType.DATA) {
            String[] size = AppUtils.formatFileSize(getContext(), mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            DebugLog.logDebug(TAG, "DATE LIMITE SIZE = " + mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            return size[0] + " " + size[1];
        } else {
            String[] size = AppUtils.formatHours(getContext(), mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            DebugLog.logDebug(TAG, "TIME LIMITE SIZE = " + mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            return size[0] + " " + size[1];
        }
    }

    /**
     * Starts from the running total and switches to the monthly figure when clearing is allowed,
     * the same choice updateViews makes for the header.
     */
    private String getPlanDataUsedSummary() {
        DataPlanInfo planInfo = mViewModel.dataPlanInfo.getValue();
        String[] size = null;
        if (planInfo.mDataVolumeLimitUnit == TrafficLimitType.DATA) {
            size = AppUtils.formatFileSize(getContext(), planInfo.mTotalUsedData);
            if (mViewModel.isClearDataAllowed()) {
                size = AppUtils.formatFileSize(getContext(), planInfo.mMonthlyUsedData);
            }
        } else {
            size = AppUtils.formatHours(getContext(), planInfo.mTotalUsedTime);
            if (mViewModel.isClearDataAllowed()) {
                size = AppUtils.formatHours(getContext(), planInfo.mMonthlyUsedTime);
            }
        }
        return size[0] + " " + size[1];
    }

    /**
     * In the special connection state the remote clear data text is shown as it is, or the none
     * string when it is empty; otherwise the last sync time is formatted, and zero or less gives
     * none.
     */
    private String getPlanResetSummary() {
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            return TextUtils.isEmpty(mViewModel.dataPlanInfo.getValue().mRemoteClearData) ? getString(R.string.none_value) : mViewModel.dataPlanInfo.getValue().mRemoteClearData;
        } else {
            long lastSyncTime = mViewModel.lastSyncTime.getValue();
            if (lastSyncTime > 0) {
                return AppUtils.formatDateTime(lastSyncTime);
            }
        }
        return getString(R.string.none_value);
    }

    /**
     * Master switch of the plan; it drives the checked state of the first row and the enabled
     * state of every dependent row.
     */
    private boolean getPlanEnabled() {
        return mViewModel.dataPlanInfo.getValue().mTrafficLimitSwitch;
    }

    /**
     * Opens DataWarningSettingFragment in a SubActivity titled with the data warning menu string.
     */
    private void goToDataWarningSetting() {
        SubActivity.launch(getActivity(), DataWarningSettingFragment.class, getString(R.string.main_menu_item_data_warning));
    }

    /**
     * Each listed row is enabled only while the plan switch is on; any other key, including the
     * switch row itself, stays enabled so the plan can be turned back on.
     */
    private boolean getSettingItemEnabled(String key) {
        boolean checked = getPlanEnabled();
        switch (key) {
            case KEY_PLAN_TYPE:
            case KEY_PLAN_START_DATE:
            case KEY_PLAN_DATA_LIMIT_SIZE:
            case KEY_PLAN_CYCLE:
            case KEY_PLAN_DATA_USED:
            case KEY_PLAN_DATA_WARNING:
            case KEY_PLAN_RESET:
                return checked;
        }
        return true;
    }

    /**
     * Maps a tapped row to its dialog. The limit and used rows pick the byte or time variant from
     * the current unit, and the switch row has no case, so tapping it opens nothing.
     */
    private void onSettingItemClick(String key) {
        switch (key) {
            case KEY_PLAN_TYPE:
                popupDialog(DIALOG_PLAN_TYPE, true);
                break;
            case KEY_PLAN_START_DATE:
                popupDialog(DIALOG_PLAN_START_DATE, true);
                break;
            case KEY_PLAN_DATA_LIMIT_SIZE:
                if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == TrafficLimitType.DATA) {
                    popupDialog(DIALOG_PLAN_LIMIT_BYTE_SIZE, true);
                } else {
                    popupDialog(DIALOG_PLAN_LIMIT_TIME_SIZE, true);
                }
                break;
            case KEY_PLAN_CYCLE:
                popupDialog(DIALOG_PLAN_CYCLE, true);
                break;
            case KEY_PLAN_DATA_USED:
                // When clearing is not allowed the used amount is not editable, and a toast
                // explains this instead of a dialog opening.
                if (!mViewModel.isClearDataAllowed()) {
                    AppUtils.showLongToast(getContext(), getString(R.string.disable_reset_clear_data));
                } else {
                    if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == TrafficLimitType.DATA) {
                        popupDialog(DIALOG_PLAN_USED_BYTE_SIZE, true);
                    } else {
                        popupDialog(DIALOG_PLAN_USED_TIME_SIZE, true);
                    }
                }
                break;
            case KEY_PLAN_RESET:
                popupDialog(DIALOG_PLAN_RESET, true);
                break;
            case KEY_PLAN_DATA_WARNING:
                goToDataWarningSetting();
                break;
        }
    }

    /**
     * Builds the rows from scratch on each call, so which rows appear always follows the current
     * feature mask, clearing permission and running mode.
     */
    private void updateSettingsItems() {
        if (mSettingsItemList != null) {
            mSettingsItemList.clear();
        }
        mSettingsItemList = new ArrayList<>();

        // Only the switch row gets a check callback and a checked supplier; toggling it sends the
        // new state to the view model. Rows built below pass an enabled supplier and a summary
        // supplier instead, as lambdas that read the view model when called, not now.
        mSettingsItemList.add(new SettingsItem(KEY_PLAN_SETTING, null, getString(R.string.data_plan_settings_title),
                (checked) -> mViewModel.setTrafficLimitSwitch(checked),
                () -> onSettingItemClick(KEY_PLAN_SETTING),
                () -> getPlanEnabled(), null, null));

        // each bit of the feature mask enables one settings item
        int portPriority = FeatureConfig.getPortPriority("");
        // For example, a mask of 0x16 sets 0x02, 0x04 and 0x10, which shows the type, cycle and
        // limit rows and hides the restart day, warning, used and sync rows.
        if ((portPriority & 2) != 0) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_TYPE, null, getString(R.string.data_plan_type_title),
                null, () -> onSettingItemClick(KEY_PLAN_TYPE),
                null, () -> getSettingItemEnabled(KEY_PLAN_TYPE), () -> getPlanTypeSummary()));
        }
        if ((portPriority & 4) != 0) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_CYCLE, null, getString(R.string.data_plan_cycle_title),
                null, () -> onSettingItemClick(KEY_PLAN_CYCLE),
                null, () -> getSettingItemEnabled(KEY_PLAN_CYCLE), () -> getPlanCycleSummary()));
        }
        // The restart day row needs clearing allowed as well as bit 0x08, so changing the cycle in
        // its dialog adds or removes this row on the next rebuild.
        if ((portPriority & 8) != 0 && mViewModel.isClearDataAllowed()) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_START_DATE, null, getString(R.string.data_plan_restart_day_title),
                null, () -> onSettingItemClick(KEY_PLAN_START_DATE),
                null, () -> getSettingItemEnabled(KEY_PLAN_START_DATE), () -> getPlanStartDateSummary()));
        }
        if ((portPriority & 0x10) != 0) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_DATA_LIMIT_SIZE, null, getString(R.string.data_plan_data_limit_size_title),
                null, () -> onSettingItemClick(KEY_PLAN_DATA_LIMIT_SIZE),
                null, () -> getSettingItemEnabled(KEY_PLAN_DATA_LIMIT_SIZE), () -> getPlanDataLimitSizeSummary()));
        }
        if ((portPriority & 0x20) != 0) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_DATA_WARNING, null, getString(R.string.main_menu_item_data_warning),
                null, () -> onSettingItemClick(KEY_PLAN_DATA_WARNING),
                null, () -> getSettingItemEnabled(KEY_PLAN_DATA_WARNING), null));
        }
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            String productVersion = localDevice.productVersion;
            FeatureConfig.isInCityList(productVersion);
        }
        if ((portPriority & 0x40) != 0) {
            mSettingsItemList.add(new SettingsItem(KEY_PLAN_DATA_USED, null, getString(R.string.data_plan_data_used_title),
                null, () -> onSettingItemClick(KEY_PLAN_DATA_USED),
                null, () -> getSettingItemEnabled(KEY_PLAN_DATA_USED), () -> getPlanDataUsedSummary()));
        }
        // The sync row is left out in ODU mode whatever bit 0x80 says.
        if (!mViewModel.isOduMode()) {
            if ((portPriority & 0x80) != 0) {
                mSettingsItemList.add(new SettingsItem(KEY_PLAN_RESET, null, getString(R.string.data_plan_reset_title),
                    null, () -> onSettingItemClick(KEY_PLAN_RESET),
                    null, () -> getSettingItemEnabled(KEY_PLAN_RESET), () -> getPlanResetSummary()));
            }
        }
    }

    /**
     * While loading, only the loading dialog is shown and the method returns, leaving the list and
     * header as they were until loadingState changes again and onChanged calls back here.
     */
    private void updateViews() {
        if (mViewModel.loadingState.getValue()) {
            showCancelEnableLoadingDialog();
            return;
        }
        removeCancelEnableLoadingDialog();
        updateSettingsItems();
        // The adapter is created once, and a null layout manager marks a list that is not yet
        // wired up, so later calls only pass the new rows to the existing adapter.
        if (mSettingsAdapter == null) {
            mSettingsAdapter = new SettingsAdapter();
        }
        mSettingsAdapter.setItems(mSettingsItemList);
        if (mRecyclerViewMainList.getLayoutManager() == null) {
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerViewMainList.setAdapter(mSettingsAdapter);
        }

        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
        // Picks monthly or total wording from the clearing flag, then switches to the time version
        // of that pair for TIME plans.
        int usedTitle = mViewModel.isClearDataAllowed() ? R.string.data_plan_monthly_used_title : R.string.data_plan_total_used_title;
        if (info.mDataVolumeLimitUnit == TrafficLimitType.TIME) {
            usedTitle = mViewModel.isClearDataAllowed() ? R.string.data_plan_monthly_used_time_title : R.string.data_plan_total_used_time_title;
        }
        String dataUsedLabel = getString(usedTitle);
        // Both branches below replace the main value and unit; the today unit keeps its byte
        // default only when there are no daily records, and then it is hidden.
        String dataUsed = getString(R.string.uint_byte);
        String dataUsedUnit;
        String dataTodayUsed;
        String dataTodayUsedUnit = getString(R.string.uint_byte);

        if (info.mDataVolumeLimitUnit == TrafficLimitType.DATA) {
            long used = info.mTotalUsedData;
            if (mViewModel.isClearDataAllowed()) {
                used = info.mMonthlyUsedData;
            }
            String[] size = AppUtils.formatFileSize(getContext(), used);
            dataUsed = size[0];
            dataUsedUnit = size[1];

            // Today's usage is read only when daily records exist; otherwise the "- -" placeholder
            // is shown.
            List<DataPlanInfo.DailyTrafficInfo> infoList = info.mDailyTrafficInfoList;
            if (infoList != null && !infoList.isEmpty()) {
                long todayUsed = mViewModel.getTodayUsage();
                String[] sizeToday = AppUtils.formatFileSize(getContext(), todayUsed);
                dataTodayUsed = sizeToday[0];
                dataTodayUsedUnit = sizeToday[1];
            } else {
                dataTodayUsed = "- -";
            }
        } else {
            long used = info.mTotalUsedTime;
            if (mViewModel.isClearDataAllowed()) {
                used = info.mMonthlyUsedTime;
            }
            String[] size = AppUtils.formatHours(getContext(), used);
            dataUsed = size[0];
            dataUsedUnit = size[1];

            List<DataPlanInfo.DailyTrafficInfo> infoList = info.mDailyTrafficInfoList;
            if (infoList != null && !infoList.isEmpty()) {
                long todayUsed = mViewModel.getTodayUsage();
                String[] sizeToday = AppUtils.formatHours(getContext(), todayUsed);
                dataTodayUsed = sizeToday[0];
                dataTodayUsedUnit = sizeToday[1];
            } else {
                dataTodayUsed = "- -";
            }
        }

        mTvDataUsedLabel.setText(dataUsedLabel);
        mTvDataUsed.setText(dataUsed);
        mTvDataUsedUnit.setText(dataUsedUnit);

        mTvDataTodayUsed.setText(dataTodayUsed);
        // The placeholder is detected by comparing strings, so the literal here must match the one
        // set in both branches above; when it matches, the unit view is hidden.
        if (!dataTodayUsed.equals("- -")) {
            mTvDataTodayUsedUnit.setVisibility(View.VISIBLE);
            mTvDataTodayUsedUnit.setText(dataTodayUsedUnit);
        } else {
            mTvDataTodayUsedUnit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog for each id that onSettingItemClick passes to popupDialog, and any other
     * id goes to the base class. The confirm handlers pass their value to the view model and do
     * not redraw the screen; the redraw happens when the observed LiveData changes.
     */
    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
            case DIALOG_PLAN_TYPE: {
                // Item 0 means DATA and item 1 TIME, the order of data_plan_type; a choice is
                // applied at once and closes the dialog, with no OK button.
                int checkedIndex = mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == TrafficLimitType.DATA ? 0 : 1;
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_type_title)))
                        .setSingleChoiceItems(R.array.data_plan_type, checkedIndex, (dialog, which) -> {
                            mViewModel.setTrafficLimitUnit(which == 0 ? TrafficLimitType.DATA : TrafficLimitType.TIME);
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
            }
            case DIALOG_PLAN_START_DATE: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_number_picker, null, false);
                ZTENumberPicker picker = v.findViewById(R.id.number_picker);
                // The range 1 to 31 covers every day of a month, and wrapping is off, so scrolling
                // stops at 1 and 31 instead of looping.
                picker.setMinValue(1);
                picker.setMaxValue(31);
                picker.setValue(mViewModel.dataPlanInfo.getValue().mClearData);
                picker.setWrapSelectorWheel(false);

                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_restart_day_dialog_title)))
                        .setView(v)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // The picker value is read only on OK; Cancel leaves the clear day
                            // unchanged.
                            int date = picker.getValue();
                            mViewModel.setTrafficClearDate(date);
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
            }
            case DIALOG_PLAN_LIMIT_BYTE_SIZE: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_values, null, false);
                EditText editText = v.findViewById(R.id.custom_value_edit);
                Spinner spinner = v.findViewById(R.id.custom_value_unit);
                AppUtils.refreshSpinnerAdapter(spinner);

                long bytes = mViewModel.dataPlanInfo.getValue().mTrafficLimitSize;
                String[] size = AppUtils.formatFileSize(getContext(), bytes);
                // A KB result is rewritten in MB with three decimals, so the field starts in a
                // unit the confirm handler can scale; for example 512000 bytes gives 512000 /
                // 1048576 ≈ 0.488.
                if (getString(R.string.uint_kb).equals(size[1])) {
                    size[0] = String.format("%.3f", bytes / (1024 * 1024f));
                    size[1] = getString(R.string.uint_mb);
                }
                editText.setText(size[0]);
                editText.requestFocus();
                editText.setSelection(editText.getText().length());

                // Selects the spinner position whose unit text equals the formatted unit; if none
                // matches, position 0 (MB) is kept.
                String[] units = getResources().getStringArray(R.array.memory_units);
                int selectedIdx = 0;
                for (int i = 0; i < units.length; i++) {
                    if (units[i].equals(size[1])) {
                        selectedIdx = i;
                        break;
                    }
                }
                spinner.setSelection(selectedIdx);

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(v)
                        .setCustomTitle(customTitle(getString(R.string.data_plan_data_limit_size_title)))
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            try {
                                // Commas become dots because the prefilled text comes from
                                // String.format in the default locale, which may use a decimal
                                // comma. Empty or unparsable text throws here, the exception is
                                // caught below, and nothing is sent.
                                float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));
                                int index = spinner.getSelectedItemPosition();
                                // The unit defaults to MB, so a position outside the three cases
                                // scales by MB. The GB product, 1073741824, fits in an int, while
                                // TB needs the long literal to avoid int overflow.
                                long unit = 1024 * 1024;
                                switch (index) {
                                    case INDEX_MB:
                                        unit = 1024 * 1024;
                                        break;
                                    case INDEX_GB:
                                        unit = 1024 * 1024 * 1024;
                                        break;
                                    case INDEX_TB:
                                        unit = 1024L * 1024 * 1024 * 1024;
                                        break;
                                }
                                // Example: 1.5 with GB selected gives 1.5 × 1073741824 =
                                // 1610612736 bytes, passed on as a float.
                                float bytesToSet = value * unit;
                                mViewModel.setTrafficLimitSize(bytesToSet);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                // Focus is requested again once the window shows, and the keyboard request is
                // posted to the main handler so it runs in a later message, after this show
                // callback returns.
                dialog.setOnShowListener(dialogInterface -> {
                    editText.requestFocus();
                    mHandler.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                return dialog;
            }
            case DIALOG_PLAN_LIMIT_TIME_SIZE: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plan_time, null, false);
                EditText editText = v.findViewById(R.id.custom_value_edit);

                // The time limit is stored in seconds and edited in hours with one decimal: 5400
                // seconds shows as 1.5.
                float second = mViewModel.dataPlanInfo.getValue().mTrafficLimitSize;
                editText.setText(String.format("%.1f", second / 3600.0f));
                editText.requestFocus();
                editText.setSelection(editText.getText().length());

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_data_limit_size_title)))
                        .setView(v)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            try {
                                float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));
                                // Converts hours back to seconds, so 2.5 becomes 9000, the unit
                                // that the summary and the prefill read.
                                value *= 3600f;
                                mViewModel.setTrafficLimitSize(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                dialog.setOnShowListener(dialogInterface -> {
                    editText.requestFocus();
                    mHandler.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                return dialog;
            }
            case DIALOG_PLAN_CYCLE: {
                // Item 0 means clearing allowed and item 1 not, the same mapping as
                // getPlanCycleSummary; the choice goes to onClearSwitchChanged and the dialog
                // closes without an OK button.
                int checkedIndex = mViewModel.isClearDataAllowed() ? 0 : 1;
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_cycle_title)))
                        .setSingleChoiceItems(R.array.data_plan_cycle, checkedIndex, (dialog, which) -> {
                            boolean clearSwitch = which == 0;
                            mViewModel.onClearSwitchChanged(clearSwitch);
                            dialog.dismiss();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
            }
            // Only asks for confirmation: OK asks the view model to refresh the plan, and Cancel
            // does nothing.
            case DIALOG_PLAN_RESET: {
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.sync_tip)))
                        .setMessage(R.string.resync_traffic_info_tip)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> mViewModel.refreshDataPlan())
                        .create();
            }
            case DIALOG_PLAN_USED_BYTE_SIZE: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_values, null, false);
                EditText editText = v.findViewById(R.id.custom_value_edit);
                Spinner spinner = v.findViewById(R.id.custom_value_unit);
                AppUtils.refreshSpinnerAdapter(spinner);

                // Prefills with the monthly figure when clearing is allowed and with the total
                // otherwise, the same choice the header and the row summary make.
                DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
                long bytes = info.mMonthlyUsedData;
                if (!mViewModel.isClearDataAllowed()) {
                    bytes = info.mTotalUsedData;
                }
                String[] size = AppUtils.formatFileSize(getContext(), bytes);
                if (getString(R.string.uint_kb).equals(size[1])) {
                    size[0] = String.format("%.3f", bytes / (1024 * 1024f));
                    size[1] = getString(R.string.uint_mb);
                }
                editText.setText(size[0]);
                String[] units = getResources().getStringArray(R.array.memory_units);
                int selectedIdx = 0;
                for (int i = 0; i < units.length; i++) {
                    if (units[i].equals(size[1])) {
                        selectedIdx = i;
                        break;
                    }
                }
                spinner.setSelection(selectedIdx);

                editText.requestFocus();
                editText.setSelection(editText.getText().length());
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_data_used_title)))
                        .setView(v)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            try {
                                // Parsing works as in the limit dialog: a decimal comma is
                                // accepted, and bad input is caught with nothing sent.
                                float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));
                                DebugLog.logDebug(TAG, "SelectedItemPosition= " + spinner.getSelectedItemPosition());
                                int index = spinner.getSelectedItemPosition();
                                long unit = 1024 * 1024;
                                switch (index) {
                                    case INDEX_MB:
                                        unit = 1024 * 1024;
                                        break;
                                    case INDEX_GB:
                                        unit = 1024 * 1024 * 1024;
                                        break;
                                    case INDEX_TB:
                                        unit = 1024L * 1024 * 1024 * 1024;
                                        break;
                                }
                                float bytesToSet = unit * value;
                                DebugLog.logDebug(TAG, "bytesToSet = " + bytesToSet + ", value = " + value + ", unit = " + unit);
                                // Used bytes go in the third argument with zero time; the time
                                // dialog below passes the reverse.
                                mViewModel.updateTrafficLimit(TrafficLimitType.DATA, 0f, bytesToSet);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                dialog.setOnShowListener(dialogInterface -> {
                    editText.requestFocus();
                    mHandler.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                return dialog;
            }
            case DIALOG_PLAN_USED_TIME_SIZE: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plan_time, null, false);
                EditText editText = v.findViewById(R.id.custom_value_edit);

                DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
                // Shown as hours with one decimal; dividing the long by a float gives a float, so
                // 7200 seconds shows as 2.0, not a truncated integer.
                long second = info.mMonthlyUsedTime;
                if (!mViewModel.isClearDataAllowed()) {
                    second = info.mTotalUsedTime;
                }
                editText.setText(String.format("%.1f", second / 3600f));
                editText.requestFocus();
                editText.setSelection(editText.getText().length());

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.data_plan_data_used_title)))
                        .setView(v)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            try {
                                float value = Float.parseFloat(editText.getText().toString().replace(',', '.'));
                                value *= 3600f;
                                // Time used goes in the second argument as seconds with zero
                                // bytes, for example 1.5 hours sent as 5400.
                                mViewModel.updateTrafficLimit(TrafficLimitType.TIME, value, 0f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                dialog.setOnShowListener(dialogInterface -> {
                    editText.requestFocus();
                    mHandler.post(() -> {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    });
                });
                return dialog;
            }
        }
        return super.createDialog(dialogId);
    }

    /**
     * Fills the screen once the view is set up; after that, the observers registered in onCreate
     * drive each refresh.
     */
    @Override
    public void initViews() {
        updateViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data_plan, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model is kept for the fragment's lifetime and not
        // shared with the activity.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        // Observed with the fragment's lifecycle, so updates arrive only while it is at least
        // started, and all three go to onChanged.
        mViewModel.dataPlanInfo.observe(this, this);
        mViewModel.lastSyncTime.observe(this, this);
        mViewModel.loadingState.observe(this, this);
        mViewModel.runningMode.observe(this, (data) -> {
            // Bit 0x08 of the running mode hides the loading dialog and any mode without it shows
            // the dialog; for example 12 hides it and 4 shows it.
            if ((data & 8) == 8) {
                removeLoadingDialog();
            } else {
                showLoadingDialog();
            }
        });
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @Override
    public void onStop() {
        // Closes the running-mode loading dialog so that it is not left open while the fragment is
        // stopped.
        super.onStop();
        removeLoadingDialog();
    }
}
