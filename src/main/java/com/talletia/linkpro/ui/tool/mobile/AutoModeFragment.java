/*
 * Shows an auto-mode screen: a switch decides whether a RecyclerView of grouped settings is
 * visible, and a warning dialog asks the view model to refresh the data plan when the user
 * continues. The list is built once into mSettingsCategoryList as two categories of SettingsItem
 * rows, which SettingsAdapter flattens into a header row followed by item rows for each non-empty
 * category. initViews relies on the bound view fields and on the DataPlanViewModel fetched in
 * onCreate; data plan changes are observed and re-run updateViews. Items carry optional click
 * actions, intents and switch callbacks, and the adapter picks each row's chevron and switch from
 * which of these are set.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppUtils;
import butterknife.BindView;
import com.talletia.linkpro.R;

import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.dataplan.DataWarningSettingFragment;
import com.talletia.linkpro.ui.dataplan.DataPlanViewModel;

import java.util.ArrayList;
import java.util.List;

public class AutoModeFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "AutoModeFragment";

    private static final int DIALOG_PLAN_DATA_LIMIT_SIZE = 101;
    private static final int DIALOG_AUTO_MODE_OPEN_WARNING = 102;

    /**
     * Only the limit-size and warning keys are dispatched by onSettingItemClick; any other key
     * falls through its switch with no effect.
     */
    private static final String KEY_PLAN_DATA_LIMIT_SIZE = "plan_data_limit_size";
    private static final String KEY_PLAN_DATA_WARNING = "plan_data_warning";
    private static final String KEY_PLAN_MODE_HS = "plan_mode_hs";
    private static final String KEY_PLAN_MODE_HS_PLUS = "plan_mode_hs_plus";
    private static final String KEY_PLAN_DATA_USED = "plan_data_used";

    @BindView(R.id.recycler_view_main_data_list)
    RecyclerView mRecyclerViewMainDataList;

    @BindView(R.id.auto_mode_switch)
    Switch mSwitchAutoModeEnable;

    private DataPlanViewModel mViewModel;
    private adapter.ModeAdapter mModeAdapter;
    private SettingsAdapter mSettingsAdapter;
    public List<SettingsCategory> mSettingsCategoryList;

    /**
     * Continue asks the view model to refresh the data plan; cancel only dismisses the dialog.
     */
    private Dialog createAutoModeWarningDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.attention)))
                .setMessage(R.string.auto_mode_open_attention)
                .setPositiveButton(R.string.dialog_continue, (dialog, which) -> {
                    mViewModel.refreshDataPlan();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).create();
    }

    private String getHsModeSummary() {
        return "Off";
    }

    private String getHsPlusModeSummary() {
        return "On";
    }

    /**
     * Formats the limit as value plus unit: when the limit unit is DATA the size goes through
     * formatFileSize, otherwise through formatHours, and the first two entries of the returned
     * array are joined with a space. dataPlanInfo must already hold a value, since getValue() is
     * dereferenced directly.
     */
    private String getPlanDataLimitSizeSummary() {

        if (mViewModel.dataPlanInfo.getValue().mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            String[] sizeUnit = AppUtils.formatFileSize(getContext(), mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            return sizeUnit[0] + " " + sizeUnit[1];
        } else {
            String[] sizeUnit = AppUtils.formatHours(getContext(), mViewModel.dataPlanInfo.getValue().mTrafficLimitSize);
            return sizeUnit[0] + " " + sizeUnit[1];
        }
    }

    /**
     * Opens the data warning settings screen in a SubActivity, titled with the data warning
     * string.
     */
    private void goToDataWarningSetting() {
        SubActivity.launch(getActivity(), DataWarningSettingFragment.class, getString(R.string.data_plan_data_warning));
    }

    /**
     * Keys without a case are ignored because the switch has no default.
     */
    private void onSettingItemClick(String key) {
        switch (key) {
            case KEY_PLAN_DATA_LIMIT_SIZE:
                popupDialog(DIALOG_PLAN_DATA_LIMIT_SIZE, true);
                break;
            case KEY_PLAN_DATA_WARNING:
                goToDataWarningSetting();
                break;
        }
    }

    /**
     * Items are built only while the list is empty, so repeated initViews calls reuse the existing
     * item objects and keep any summaries already written to them.
     */
    private void updateSettingsItems() {
        if (mSettingsCategoryList == null) {
            mSettingsCategoryList = new ArrayList<>();
        }
        if (mSettingsCategoryList.isEmpty()) {
            mSettingsCategoryList.clear();
            // Insertion order is display order: the communication mode group first, then the app
            // settings group.
            SettingsCategory category1 =
                    new SettingsCategory(getContext().getString(R.string.more_tool_communication_mode));
            SettingsCategory category2 =
                    new SettingsCategory(getContext().getString(R.string.app_settings));
            mSettingsCategoryList.add(category1);
            mSettingsCategoryList.add(category2);

            List<SettingsItem> settings1 = new ArrayList<>();
            // These two rows have no switch, intent or click action, so the adapter shows neither
            // a switch nor a chevron for them.
            settings1.add(new SettingsItem(getString(R.string.auto_mode_hs), null, null, null, null, null));
            settings1.add(new SettingsItem(getString(R.string.auto_mode_hs_plus), null, null, null, null, null));
            category1.setItems(settings1);

            List<SettingsItem> settings2 = new ArrayList<>();
            // The last constructor argument is stored as defaultSummary, but the adapter displays
            // summary, which updateSummary fills in.
            settings2.add(new SettingsItem(getString(R.string.data_plan_data_limit_size),
                    null, null, null, () -> onSettingItemClick(KEY_PLAN_DATA_LIMIT_SIZE),
                    getHsModeSummary()));
            settings2.add(new SettingsItem(getString(R.string.data_plan_data_warning),
                    null, null, null, () -> onSettingItemClick(KEY_PLAN_DATA_WARNING),
                    getHsModeSummary()));
            settings2.add(new SettingsItem(getString(R.string.data_plan_data_used_of_hs_plus),
                    null, null, null, null, getHsModeSummary()));
            NoOpSwitchListener mobileDataSwitchListener = new NoOpSwitchListener();
            // A switch appears on this row because both a listener and a checked-state supplier
            // are set; the supplier reports false on every bind and the listener ignores toggles.
            settings2.add(new SettingsItem(getString(R.string.base_on_time), mobileDataSwitchListener,
                    () -> false, null, null , null));
            category2.setItems(settings2);
        }
    }

    /**
     * Matches items by their localized title strings rather than by key, so titles must stay
     * unique and equal to those used in updateSettingsItems. Each recognised title gets fixed
     * summary text; the data warning row gets none, so its summary view is hidden when bound.
     * Requires mSettingsCategoryList to be non-null, as built by updateSettingsItems.
     */
    private void updateSummary() {
        for (SettingsCategory category : mSettingsCategoryList) {
            List<SettingsItem> items = category.getItems();
            // Categories whose item list is null or empty are skipped.
            if (items != null && items.size() > 0) {
                for (SettingsItem item : items) {
                    if (getString(R.string.auto_mode_hs).equals(item.title)) {
                        item.summary = "Off";
                    }
                    if (getString(R.string.auto_mode_hs_plus).equals(item.title)) {
                        item.summary = "On";
                    }
                    if (getString(R.string.data_plan_data_limit_size).equals(item.title)) {
                        item.summary = "50G";
                    }
                    if (getString(R.string.data_plan_data_used_of_hs_plus).equals(item.title)) {
                        item.summary = "2G";
                    }
                    if (getString(R.string.base_on_time).equals(item.title)) {
                        item.summary = "Auto switching to HS after 10 hours after setting or no " +
                                "communication about 15mins or restart";
                    }
                }
            }
        }
    }

    /**
     * The settings list is visible only while the auto-mode switch is checked.
     */
    private void updateViews() {
        mRecyclerViewMainDataList.setVisibility(mSwitchAutoModeEnable.isChecked()?View.VISIBLE:View.GONE);
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_AUTO_MODE_OPEN_WARNING:
                return createAutoModeWarningDialog(getContext());
            default:
                return super.createDialog(id);
        }
    }

    @Override
    public void initViews() {
        if (mSettingsAdapter == null) {
            mSettingsAdapter = new SettingsAdapter();
        }
        updateSettingsItems();
        mSettingsAdapter.setCategories(mSettingsCategoryList);
        if (mRecyclerViewMainDataList.getLayoutManager() == null) {
            mRecyclerViewMainDataList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewMainDataList.setAdapter(mSettingsAdapter);
        updateSummary();
        mRecyclerViewMainDataList.setVisibility(mSwitchAutoModeEnable.isChecked()?View.VISIBLE:View.GONE);
        // Tapping the switch opens the warning dialog; list visibility is recomputed in
        // updateViews when the data plan observer fires.
        mSwitchAutoModeEnable.setOnClickListener(view -> popupDialog(DIALOG_AUTO_MODE_OPEN_WARNING, false));
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the view model survives configuration changes for as long as
        // the fragment does.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        // The fragment is the lifecycle owner, so onChanged is only delivered while it is at least
        // started.
        mViewModel.dataPlanInfo.observe(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_mode, container, false);
    }

    /**
     * Supplied so the base-on-time row passes the adapter's listener-and-state check for showing a
     * switch.
     */
    public class NoOpSwitchListener implements SettingsItem.SwitchListener {

        public NoOpSwitchListener() {
        }

        @Override
        public void onCheckedChanged(boolean isChecked) {
            // no-op
        }
    }

    /**
     * One holder type serves both header and item rows; if the inflated layout lacks one of these
     * views its field is null, and header binding touches only titleView.
     */
    public static class SettingsViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView summaryView;
        public ImageView iconView;
        public Switch switchView;
        /**
         * Overwritten in onCreateViewHolder with the layout actually inflated for this holder.
         */
        public int layoutRes = R.layout.auto_mode_settings_item;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.summaryView = itemView.findViewById(R.id.summary);
            this.iconView = itemView.findViewById(R.id.icon_chevron);
            this.switchView = itemView.findViewById(R.id.bt_switch);
        }
    }

    /**
     * A titled group; items stays null until setItems, and the adapter skips any group with null
     * or empty items entirely, header included.
     */
    public static class SettingsCategory {
        public String title;
        public List<SettingsItem> items;

        public SettingsCategory(String title) {
            this.title = title;
        }

        public List<SettingsItem> getItems() {
            return items;
        }

        public void setItems(List<SettingsItem> items) {
            this.items = items;
        }
    }

    /**
     * Row description read by SettingsAdapter: a switch shows only when both switchListener and
     * checkedState are set, and a chevron only when there is an intent or click action and no
     * switch. enabled defaults to true and is applied to both the row and its switch.
     */
    public static class SettingsItem {
        public String title;
        public String summary;
        public String defaultSummary;
        public Intent intent;
        public ClickAction clickAction;
        public boolean enabled = true;
        public SettingsItem.SwitchListener switchListener;
        public SettingsItem.CheckedState checkedState;

        /**
         * Argument order differs from field order: title, switch listener, checked state, intent,
         * click action, default summary; summary itself starts null.
         */
        public SettingsItem(String title, SettingsItem.SwitchListener switchListener,
                            SettingsItem.CheckedState checkedState, Intent intent,
                            ClickAction clickAction, String defaultSummary) {
            this.defaultSummary = defaultSummary;
            this.title = title;
            this.switchListener = switchListener;
            this.checkedState = checkedState;
            this.intent = intent;
            this.clickAction = clickAction;
        }

        public SettingsItem.CheckedState getCheckedState() {
            return checkedState;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public SwitchListener getSwitchListener() {
            return switchListener;
        }

        public ClickAction getClickAction() {
            return clickAction;
        }

        public interface SwitchListener {
            void onCheckedChanged(boolean isChecked);
        }

        public interface CheckedState {
            boolean isChecked();
        }

        public interface ClickAction {
            void invoke();
        }
    }

    /**
     * Flattens categories into positions: each non-empty category takes one header position
     * followed by one per item. Example: categories with 2 and 4 items give 8 rows, where position
     * 0 is the first header, 1 and 2 its items, 3 the second header and 4 to 7 its items. The view
     * type is the layout resource id itself, so onCreateViewHolder can inflate it directly.
     */
    public class SettingsAdapter extends RecyclerView.Adapter<AutoModeFragment.SettingsViewHolder> {
        public List<SettingsCategory> categories;

        @Override
        public int getItemCount() {
            if (categories == null || categories.isEmpty()) {
                return 0;
            }

            int itemCount = 0;
            for (SettingsCategory category : categories) {
                if (!(category.getItems() == null || category.getItems().isEmpty())) {
                    itemCount += 1;
                    itemCount += category.getItems().size();
                }
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Walks the categories, advancing baseIndex by each block's size plus one; in the
            // example, position 3 falls in the second block with baseIndex 3 and equals it, so it
            // gets the header layout.
            int baseIndex = 0;

            for (SettingsCategory category : categories) {
                if (!(category.getItems() == null || category.getItems().isEmpty())) {
                    if (position < baseIndex + category.getItems().size() + 1) {
                        if (position == baseIndex) {
                            return R.layout.item_more_tools_category;
                        }
                        return R.layout.auto_mode_settings_item;
                    }

                    baseIndex += category.getItems().size() + 1;
                }
            }

            // Reached only for positions beyond the last block.
            return R.layout.auto_mode_settings_item;
        }

        @Override
        public void onBindViewHolder(AutoModeFragment.SettingsViewHolder holder, int position) {
            // Same walk as getItemViewType; in the example, position 5 resolves to item index 5 -
            // 3 - 1 = 1 of the second category.
            int baseIndex = 0;
            Object data = null;
            for (SettingsCategory category : categories) {
                if (!(category.getItems() == null || category.getItems().isEmpty())) {
                    if (position < baseIndex + category.getItems().size() + 1) {
                        if (position == baseIndex) {
                            data = category;
                        } else {
                            data = category.getItems().get(position - baseIndex - 1);
                        }
                        break;
                    }

                    baseIndex += category.getItems().size() + 1;
                }
            }

            // Header rows set only the title; the other views in the header layout are left as
            // inflated.
            if (data instanceof SettingsCategory) {
                SettingsCategory category = (SettingsCategory) data;
                holder.titleView.setText(category.title);
            } else if (data instanceof AutoModeFragment.SettingsItem) {
                AutoModeFragment.SettingsItem item = (AutoModeFragment.SettingsItem) data;

                holder.titleView.setText(item.title);
                if (TextUtils.isEmpty(item.summary)) {
                    holder.summaryView.setVisibility(View.GONE);
                } else {
                    holder.summaryView.setVisibility(View.VISIBLE);
                    holder.summaryView.setText(item.summary);
                }

                holder.itemView.setEnabled(item.getEnabled());

                if (item.getSwitchListener() != null && item.getCheckedState() != null) {
                    holder.switchView.setVisibility(View.VISIBLE);
                    holder.switchView.setEnabled(item.getEnabled());
                    // The listener is cleared before setChecked so restoring a recycled row's
                    // state does not fire the previous item's callback.
                    holder.switchView.setOnCheckedChangeListener(null);
                    // Checked state is read from the item's supplier on every bind, so a recycled
                    // row reflects its current item.
                    holder.switchView.setChecked(
                            item.getCheckedState() != null && item.getCheckedState().isChecked());
                    holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchCheckedChange(item, buttonView,
                            isChecked));
                } else {
                    holder.switchView.setVisibility(View.GONE);
                }

                // Every item row gets a click listener; handleItemClick decides what, if anything,
                // the click does.
                holder.itemView.setOnClickListener(view -> handleItemClick(item, view));

                // The chevron is hidden when the row has no intent or click action, or when a
                // switch is showing.
                if ((item.intent == null && item.getClickAction() == null)
                        || holder.switchView.getVisibility() != View.GONE) {
                    holder.iconView.setVisibility(View.GONE);
                } else {
                    holder.iconView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public AutoModeFragment.SettingsViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
            // viewType comes from getItemViewType as a layout resource id, so it is inflated as
            // is.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            AutoModeFragment.SettingsViewHolder holder = new AutoModeFragment.SettingsViewHolder(view);
            holder.layoutRes = viewType;
            return holder;
        }

        /**
         * Both can run for one click: the intent is started first, then the click action is
         * invoked.
         */
        private void handleItemClick(AutoModeFragment.SettingsItem item, View view) {
            if (item.intent != null) {
                getActivity().startActivity(item.intent);
            }

            if (item.getClickAction() != null) {
                item.getClickAction().invoke();
            }
        }

        /**
         * Reads only the item, so it needs no adapter state; the new state goes to the item's
         * listener when one is set.
         */
        public static void onSwitchCheckedChange(AutoModeFragment.SettingsItem item, CompoundButton buttonView,
                                                 boolean isChecked) {
            if (item.getSwitchListener() != null) {
                item.getSwitchListener().onCheckedChanged(isChecked);
            }
        }

        /**
         * Stores the list by reference without notifying; initViews sets categories before
         * attaching the adapter, so the first layout already sees them.
         */
        public void setCategories(List<AutoModeFragment.SettingsCategory> categories) {
            this.categories = categories;
        }
    }
}
