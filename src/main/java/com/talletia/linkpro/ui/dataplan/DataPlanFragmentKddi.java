/*
 * Shows the data plan screen: a headline with usage and plan limit, and a settings list with four
 * rows. The rows cover the limit unit, two plan setting sub screens and a data reset. A view model
 * scoped to this fragment holds the plan info, last sync time, loading flag and running mode. The
 * fragment itself observes the first three, and each change redraws everything through
 * updateViews. List clicks go through onSettingItemClick either to a dialog built in createDialog
 * or to a sub screen, and dialog choices write back to the view model, while the running mode
 * separately shows or removes a loading dialog.
 */
package com.talletia.linkpro.ui.dataplan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.logging.AppUtils;

import settings.SettingsAdapter;
import settings.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class DataPlanFragmentKddi extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DataPlanFragmentKddi";

    /**
     * Dialog ids passed to popupDialog and matched in createDialog.
     */
    private static final int DIALOG_HOME_PAGE_SELECT = 101;
    private static final int DIALOG_PLAN_RESET = 102;
    /**
     * Keys identifying each settings row; onSettingItemClick switches on them.
     */
    private static final String KEY_HOME_PAGE_SELECT = "home_page_select";
    private static final java.lang.String KEY_MONTH_TYPE = "month_type";
    private static final java.lang.String KEY_THREE_DAYS_TYPE = "three_days_type";
    private static final java.lang.String KEY_PLAN_SETTING = "plan_setting";
    private static final String KEY_PLAN_RESET = "plan_data_reset";


    @BindView(R.id.recycler_view_plan)
    RecyclerView mRecyclerViewMainList;

    @BindView(R.id.tv_data_total_used_label)
    TextView mTvDataTotalUsedLabel;
    @BindView(R.id.tv_data_used_label)
    TextView mTvDataUsedLabel;
    @BindView(R.id.tv_data_available)
    TextView mTvDataAvailable;
    @BindView(R.id.tv_data_available_unit)
    TextView mTvDataAvailableUnit;
    @BindView(R.id.tv_data_plan)
    TextView mTvDataPlan;
    @BindView(R.id.tv_data_plan_unit)
    TextView mTvDataPlanUnit;

    private SettingsAdapter mSettingsAdapter;
    public List<SettingsItem> mSettingsItemList;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private DataPlanViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kddi_fragment_data_plan, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three observers take the fragment as lifecycle owner, so they are active only while
        // it is started and are removed when it is destroyed.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        mViewModel.dataPlanInfo.observe(this, this);
        mViewModel.lastSyncTime.observe(this, this);
        mViewModel.loadingState.observe(this, this);
        mViewModel.runningMode.observe(this, integer -> {
            // Only bit 0x08 of the mode is tested. For example, 0x0C has it set and removes the
            // loading dialog, while 0x04 lacks it and shows one.
            if ((integer & 0x08) == 0x08)
                removeLoadingDialog();
            else
                showLoadingDialog();
        });
    }

    /**
     * Draws the screen from whatever the view model holds at this point; later redraws come from
     * onChanged.
     */
    @Override
    public void initViews() {
        updateViews();
    }

    private void updateViews() {
        // While loading, only a cancellable loading dialog is shown, and the rest is left
        // untouched until the next change triggers a redraw.
        if (mViewModel.loadingState.getValue()) {
            showCancelEnableLoadingDialog();
            return;
        }
        removeCancelEnableLoadingDialog();


        updateSettingsItems();

        // The adapter and layout manager are created once and reused across redraws; only the
        // items and the adapter binding are refreshed.
        if (mSettingsAdapter == null)
            mSettingsAdapter = new SettingsAdapter();

        mSettingsAdapter.setItems(mSettingsItemList);
        if (mRecyclerViewMainList.getLayoutManager() == null)
            mRecyclerViewMainList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewMainList.setAdapter(mSettingsAdapter);

        DataPlanInfo dataPlanInfo = mViewModel.dataPlanInfo.getValue();

        String dataUsedLabel = getString(R.string.data_plan_label_data_used);
        String dataAvailableUnit = getString(R.string.data_plan_unit_data);
        String dataPlanUnit = getString(R.string.data_plan_unit_data);

        // When clearing is allowed, the headline shows this month's usage, otherwise the running
        // total; the title set below follows the same condition.
        long dataAvailable = mViewModel.isClearDataAllowed() ? dataPlanInfo.mMonthlyUsedData : dataPlanInfo.mTotalUsedData;
        // The formatted result is read as the value at index 0 and the unit at index 1, so the
        // number and its unit go to separate views.
        String[] dataAvailableStr = AppUtils.formatFileSize(getContext(), dataAvailable);
        String dataAvailableValue = dataAvailableStr[0];
        dataAvailableUnit = dataAvailableStr[1];
        // For a data limit the plan unit follows the unit of the limit size itself. Otherwise
        // it keeps the default data unit string.
        if (dataPlanInfo.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            dataPlanUnit = AppUtils.formatFileSize(getContext(), dataPlanInfo.mTrafficLimitSize)[1];
        }

        String dataPlanLimitSize = getPlanDataLimitSizeSummary();

        // A summary of exactly "- -" is treated as an unlimited plan, which hides the unit view
        // below.
        boolean unlimited = "- -".equals(dataPlanLimitSize);

        String dataPlanValue = dataPlanLimitSize;

        String dataTotalUsedTitle = getString(mViewModel.isClearDataAllowed() ? R.string.data_plan_label_data_total_used_this_month : R.string.data_plan_label_data_total_used);

        mTvDataTotalUsedLabel.setText(dataTotalUsedTitle);
        mTvDataUsedLabel.setText(dataUsedLabel);
        mTvDataAvailable.setText(dataAvailableValue);
        mTvDataAvailableUnit.setText(dataAvailableUnit);
        mTvDataPlan.setText(dataPlanValue);

        // The unit view is shown only for a limited data plan; for a time limit the summary
        // already carries its own unit.
        if (unlimited || dataPlanInfo.mDataVolumeLimitUnit != RouterRunningStateInfo.TrafficLimitType.DATA) {
            mTvDataPlanUnit.setVisibility(View.GONE);
        } else {
            mTvDataPlanUnit.setVisibility(View.VISIBLE);
            mTvDataPlanUnit.setText(dataPlanUnit);
        }

    }

    private void updateSettingsItems() {
        // The previous list is emptied before being replaced; the adapter receives the new list in
        // updateViews.
        if (mSettingsItemList != null) mSettingsItemList.clear();
        mSettingsItemList = new ArrayList<>();
        // Each row gets its key, its title and a click action routed through onSettingItemClick.
        // Only the first and last rows also get a lambda that computes their summary.
        mSettingsItemList.add(new SettingsItem(KEY_HOME_PAGE_SELECT, null,
                getString(R.string.home_page_select),
                null,
                () -> onSettingItemClick(KEY_HOME_PAGE_SELECT),
                null, null,
                () -> getPlanTypeSummary()));

        mSettingsItemList.add(new SettingsItem(KEY_MONTH_TYPE, null,
                getString(R.string.data_plan_title_setting),
                null,
                () -> onSettingItemClick(KEY_MONTH_TYPE),
                null, null, null));

        mSettingsItemList.add(new SettingsItem(KEY_THREE_DAYS_TYPE, null,
                getString(R.string.data_plan_label_three_days_type),
                null,
                () -> onSettingItemClick(KEY_THREE_DAYS_TYPE),
                null, null, null));
        mSettingsItemList.add(new SettingsItem(KEY_PLAN_RESET, null,
                getString(R.string.data_plan_reset),
                null,
                () -> onSettingItemClick(KEY_PLAN_RESET),
                null, null,
                () -> getPlanResetSummary()));
    }

    /**
     * Unknown keys fall through without any action.
     */
    private void onSettingItemClick(String key) {
        switch (key) {
            case KEY_HOME_PAGE_SELECT:
                popupDialog(DIALOG_HOME_PAGE_SELECT, true);
                break;
            case KEY_MONTH_TYPE:
                goToDataPlanMonthSetting();
                break;
            case KEY_THREE_DAYS_TYPE:
                goToDataPlanThreeDaysSetting();
                break;
            case KEY_PLAN_RESET:
                popupDialog(DIALOG_PLAN_RESET, true);
                break;

        }
    }

    /**
     * Picks the first cycle label when clearing is allowed, otherwise the second.
     */
    private String getPlanCycleSummary() {
        String[] possibleValues = getResources().getStringArray(R.array.data_plan_cycle_values);
        return mViewModel.isClearDataAllowed() ? possibleValues[0] : possibleValues[1];
    }

    private String getPlanStartDateSummary() {
        return getString(R.string.format_day_of_month,
                mViewModel.dataPlanInfo.getValue().mClearData);
    }

    /**
     * For a data limit only the number is returned, and its unit is set separately in updateViews;
     * for a time limit the number and unit are joined with one space.
     */
    private String getPlanDataLimitSizeSummary() {
        if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            return AppUtils.formatFileSize(getContext(),
                    mViewModel.dataPlanInfo.getValue().mTrafficLimitSize)[0];
        } else {
            String[] strings = AppUtils.formatHours(getContext(), mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            return strings[0] + " " + strings[1];
        }
    }

    /**
     * Formats the total usage first and replaces it with the monthly figure when clearing is
     * allowed, using the data or time fields according to the limit unit.
     */
    private String getPlanDataUsedSummary() {
        DataPlanInfo value = mViewModel.dataPlanInfo.getValue();
        if (value.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            String[] strings = AppUtils.formatFileSize(getContext(), value.mTotalUsedData);
            if (mViewModel.isClearDataAllowed())
                strings = AppUtils.formatFileSize(getContext(), value.mMonthlyUsedData);
            return strings[0] + " " + strings[1];
        } else {
            String[] strings = AppUtils.formatHours(getContext(), value.mTotalUsedTime);
            if (mViewModel.isClearDataAllowed())
                strings = AppUtils.formatHours(getContext(), value.mMonthlyUsedTime);
            return strings[0] + " " + strings[1];
        }
    }

    private String getPlanTypeSummary() {
        return "By month";
    }

    private String getPlanResetSummary() {
        // A time of zero or less means no reset yet and yields the never-reset text.
        long lastSyncTime = mViewModel.lastSyncTime.getValue();
        if (lastSyncTime > 0) {
            return AppUtils.formatDateTime(lastSyncTime);
        } else {
            return getString(R.string.never_reset);
        }
    }

    /**
     * Both plan setting screens open in a sub activity under the same plan setting title.
     */
    private void goToDataPlanMonthSetting() {
        SubActivity.launch(getActivity(), DataPlanFragmentMonth.class,
                getString(R.string.data_plan_title_setting));
    }

    private void goToDataPlanThreeDaysSetting() {
        SubActivity.launch(getActivity(), DataPlanFragmentThreeDays.class,
                getString(R.string.data_plan_title_setting));
    }

    private void goToDataWarningSetting() {
        SubActivity.launch(getActivity(), DataWarningSettingFragment.class,
                getString(R.string.data_plan_label_data_warning));
    }

    /**
     * Builds the two dialogs this fragment opens; any other id goes to the base class.
     */
    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
            case DIALOG_PLAN_RESET:
                // Yes asks the view model to refresh the plan; No only dismisses the dialog.
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customDataPalnTitle(R.string.reset_plan_data_title))
                        .setMessage(R.string.reset_plan_data_msg)
                        .setNegativeButton(R.string.btn_no, null)
                        .setPositiveButton(R.string.btn_yes,
                                (dialog, which) -> mViewModel.refreshDataPlan())
                        .create();
            case DIALOG_HOME_PAGE_SELECT:
                // The preselected row mirrors the current unit, 0 for data and 1 for time. A pick
                // maps back the same way before the dialog closes.
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customDataPalnTitle(R.string.home_page_select))
                        .setSingleChoiceItems(R.array.four_g_routers_homepage,
                                mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ? 0 : 1,
                                (dialog, which) -> {
                                    mViewModel.setTrafficLimitUnit(which == 0 ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME);
                                    dialog.dismiss();
                                })
                        .setNegativeButton(R.string.btn_no, null)
                        .create();
            default:
                return super.createDialog(dialogId);
        }
    }

    /**
     * Builds a centred, black, 20sp title with 30 pixels of top padding, shared by both dialogs.
     */
    private TextView customDataPalnTitle(int title) {
        TextView myView = new TextView(getActivity());
        myView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        myView.setTextSize(20.0F);
        myView.setPadding(0, 30, 0, 0);
        myView.setTextColor(Color.BLACK);
        myView.setText(title);
        return myView;
    }

    /**
     * All three LiveData observed with this fragment end here, so any change to the plan info,
     * sync time or loading state redraws the whole screen.
     */
    @Override
    public void onChanged(Object o) {
        updateViews();
    }


}
