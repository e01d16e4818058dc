/*
 * Shows either a grid of tools or a list of tool categories in one RecyclerView, and updateView
 * picks which. onCreate gets ToolsViewModel and observes it. Changes to toolsLive or actionEnabled
 * reach updateView through onChanged. Router and connection changes, and running-state changes in
 * the special connection state, only ask the view model to updateTools. When remote support and
 * the special connection state both hold, a fixed set of categories is built once and shown
 * through MoreToolsAdapter, and the More button is hidden. Otherwise the view model's tools appear
 * in a three-column grid and More opens MoreToolsActivity.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.router.RouterDetailFragment;
import com.talletia.linkpro.ui.tool.MoreToolsActivity;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppUtils;

/**
 * The fragment itself is the observer for toolsLive and actionEnabled, so a new value from either
 * rebuilds the view.
 */
public class ToolsFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "ToolsFragment";
    private static final int COLUMNS = 3;
    /**
     * Id passed to popupDialog by the reboot tool and matched in createDialog.
     */
    private static final int DIALOG_REBOOT = 0x65;
    private ToolsViewModel mViewModel;
    private ToolAdapter mAdapter;
    private MoreToolsAdapter mAdapterMoreTools;
    /**
     * Filled by showMoreTools only while empty, so the category list is built once and reused on
     * later updates.
     */
    private List<MoreToolsActivity.ToolCategory> mMoreToolsCategorys = new ArrayList<>();
    @BindView(R.id.recyclerViewToolList)
    RecyclerView mRecyclerViewToolList;
    @BindView(R.id.btnMore)
    Button mBtnMore;

    /**
     * Alpha for grid tools that are drawn as unavailable in ToolAdapter.onBindViewHolder.
     */
    private static float TOOL_ITEM_DISABLE_ALPHA = 0.38F;

    /**
     * The message text depends on isMeshDevice. Confirming calls rebootRouter on the view
     * model, and cancel only dismisses.
     */
    private Dialog createRebootDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCustomTitle(customTitle(getString(R.string.reboot_device_dlg_title)));

        int msg = mViewModel.isMeshDevice() ? R.string.reboot_device_mesh_dlg_msg : R.string.reboot_device_dlg_msg;
        // Confirming only calls rebootRouter. The dialog itself does nothing further after that
        // call.
        return builder.setMessage(msg).setPositiveButton(R.string.reboot_device_dlg_ok, (dialog, which) -> {
            mViewModel.rebootRouter();
        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).create();
    }

    private void goMoreTools() {
        getActivity().startActivity(new Intent(getActivity(), MoreToolsActivity.class));
    }

    /**
     * Builds two categories, router settings and other settings, each with its items. Calls after
     * the first find the list non-empty and keep the same objects.
     */
    private void showMoreTools() {
        if (mMoreToolsCategorys == null) {
            mMoreToolsCategorys = new ArrayList<>();
        }
        if(mMoreToolsCategorys.isEmpty()) {
            mMoreToolsCategorys.clear();
            MoreToolsActivity.ToolCategory basicSettings = new MoreToolsActivity.ToolCategory(getActivity().getString(R.string.more_tool_category_router_settings));
            MoreToolsActivity.ToolCategory otherSettings = new MoreToolsActivity.ToolCategory(getActivity().getString(R.string.more_tool_category_other_settings));
            mMoreToolsCategorys.add(basicSettings);
            mMoreToolsCategorys.add(otherSettings);
            List<MoreToolsActivity.ToolItem> basicTools = new ArrayList<>();
            // Router info has an intent that launches SubActivity hosting RouterDetailFragment,
            // and no click action.
            basicTools.add(new MoreToolsActivity.ToolItem(getActivity().getDrawable(R.drawable.ic_router_info), getActivity().getString(R.string.more_tool_router_info), null, null,
                    SubActivity.getLaunchIntent(getActivity(), RouterDetailFragment.class, getString(R.string.device_detail_title)),null,"router_info"));
            // Reboot has no intent, so tapping it runs only the click action, which pops up the
            // reboot dialog.
            basicTools.add(new MoreToolsActivity.ToolItem(getActivity().getDrawable(R.drawable.ic_reboot), getActivity().getString(R.string.more_tool_reboot), null, null, null,
                    () -> popupDialog(DIALOG_REBOOT, false),"reboot"));
            basicSettings.setItems(basicTools);
            List<MoreToolsActivity.ToolItem> otherTools = new ArrayList<>();
            // The privacy policy item opens the URL from a string resource with an ACTION_VIEW
            // intent.
            otherTools.add(new MoreToolsActivity.ToolItem(getActivity().getDrawable(R.drawable.ic_help_link), getActivity().getString(R.string.ztelink_privacy_policy_title), null, null, null, () -> {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(getString(R.string.zte_router_privacy_policy_url)));
                startActivity(intent);
            },"zte_router_privacy_policy"));
            otherSettings.setItems(otherTools);

        }
    }

    private void updateView() {
        if (mAdapter == null) {
            mAdapter = new ToolAdapter();
        }
        // Remote branch. The grid manager and ToolAdapter set in the next lines are replaced a few
        // lines later, so the list ends with a LinearLayoutManager and MoreToolsAdapter.
        if (mViewModel.isRemoteSupported() && AppUtils.hasSpecialConnectionState(getContext())) {
            showMoreTools();
            if (mMoreToolsCategorys == null) {
                mMoreToolsCategorys = new ArrayList<>();
            }
            if(mRecyclerViewToolList.getLayoutManager() == null) {
                mRecyclerViewToolList.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            }
            mRecyclerViewToolList.setAdapter(mAdapter);
            if (mAdapterMoreTools == null) {
                mAdapterMoreTools = new MoreToolsAdapter();
            }
            mAdapterMoreTools.setCategories(mMoreToolsCategorys);
            if(mRecyclerViewToolList.getLayoutManager() == null) {
                mRecyclerViewToolList.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                // Both branches install a new LinearLayoutManager, so the category list is always
                // laid out as a single column.
                mRecyclerViewToolList.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            ((SimpleItemAnimator) mRecyclerViewToolList.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerViewToolList.setAdapter(mAdapterMoreTools);
            // INVISIBLE hides the button but keeps its space in the layout.
            mBtnMore.setVisibility(View.INVISIBLE);
        } else {
            // Items are read from toolsLive at this moment. The setAdapter call below makes the
            // RecyclerView bind from them again.
            mAdapter.setItems(mViewModel.toolsLive.getValue());
            // Installs a grid whenever the current layout manager is not a grid, so a
            // LinearLayoutManager left by the remote branch is replaced.
            if(!(mRecyclerViewToolList.getLayoutManager() instanceof GridLayoutManager)) {
                mRecyclerViewToolList.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            }
            mRecyclerViewToolList.setAdapter(mAdapter);
            // The click listener is attached once; later updates find it present and skip this, so
            // repeated updateView calls do not stack listeners.
            if (!mBtnMore.hasOnClickListeners()) {
                mBtnMore.setOnClickListener(v -> {
                    // actionEnabled is unboxed here, so it must hold a value when the button is
                    // tapped.
                    if (mViewModel.actionEnabled.getValue()) {
                        goMoreTools();
                    } else {
                        AppUtils.showLongToast(getActivity(), getString(R.string.function_unavailable));
                    }
                });
            }
            mBtnMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Dialog createDialog(int id) {
        // Only DIALOG_REBOOT is built here; any other id goes to BaseFragment.
        if (id == DIALOG_REBOOT) {
            return createRebootDialog(getContext());
        } else {
            return super.createDialog(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override
    public void initViews() {
        updateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment does.
        mViewModel = new ViewModelProvider(this).get(ToolsViewModel.class);
        mViewModel.toolsLive.observe(this, this);
        // These two observers do not redraw anything themselves; they only ask the view model to
        // recompute its tools.
        mViewModel.routerState.observe(this, deviceStateInt -> mViewModel.updateTools());
        mViewModel.connectionState.observe(this, connectionStatus -> mViewModel.updateTools());
        mViewModel.actionEnabled.observe(this, this);
        if (AppUtils.hasSpecialConnectionState(getContext())) {
            // The start mode is captured once, at creation, and needs runningStateLive to already
            // hold a value. Each later update is compared with that first value, not with the
            // previous one. Starting from mode A, two updates carrying mode B both call
            // updateTools.
            WifiStartMode wifiStartMode = mViewModel.runningStateLive.getValue().mWifiStartMode;
            mViewModel.runningStateLive.observe(this, routerRunningStateInfo -> {
                if (wifiStartMode != routerRunningStateInfo.mWifiStartMode) {
                    mViewModel.updateTools();
                }
            });
        }
    }

    @Override
    public void onChanged(Object value) {
        // Any value from toolsLive or actionEnabled rebuilds the list through updateView.
        updateView();
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Binds the view model's ToolItem list into the grid; a null list shows no rows.
     */
    public class ToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {
        public List<ToolsViewModel.ToolItem> items;

        public void setItems(List<ToolsViewModel.ToolItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ToolViewHolder holder, int position) {
            ToolsViewModel.ToolItem tool = items.get(position);
            holder.icon.setImageDrawable(tool.icon);
            holder.title.setText(tool.title);
            holder.itemView.setOnClickListener(v -> onItemClick(tool, v));
            // Highlighted tools always show at full alpha. Other tools are dimmed when actions are
            // disabled or the tool is not visible. For example, a visible tool with actionEnabled
            // false is drawn at 0.38.
            if (!tool.isHighlighted() && (!mViewModel.actionEnabled.getValue() || !tool.isVisible())) {
                holder.itemView.setAlpha(TOOL_ITEM_DISABLE_ALPHA);
            } else {
                holder.itemView.setAlpha(1F);
            }
        }

        @Override
        public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tool, parent, false);
            return new ToolViewHolder(view);
        }

        private void onItemClick(ToolsViewModel.ToolItem tool, View v) {
            // A highlighted tool launches its intent even when actions are disabled. Any other
            // tool needs an intent, enabled actions and visibility. Any exception thrown while
            // starting the activity shows the same unavailable toast as a refused tap.
            if (tool.isHighlighted() || (tool.intent != null
                    && mViewModel.actionEnabled.getValue()
                    && tool.isVisible())) {
                try {
                    getActivity().startActivity(tool.intent);
                } catch (Exception e) {
                    AppUtils.showLongToast(getActivity(), getString(R.string.function_unavailable));
                }
            } else {
                AppUtils.showLongToast(getActivity(), getString(R.string.function_unavailable));
            }
        }
    }

    /**
     * Flattens categories into rows: each category that has items gets a header row followed by
     * its item rows. Categories with null or empty item lists get no rows.
     */
    public class MoreToolsAdapter extends RecyclerView.Adapter<MoreToolsViewHolder> {
        public List<MoreToolsActivity.ToolCategory> categories;

        public void setCategories(List<MoreToolsActivity.ToolCategory> categories) {
            this.categories = categories;
        }

        // Each non-empty category takes one header row followed by its item rows.
        @Override
        public int getItemViewType(int position) {
            // With categories of 2 and 1 items, positions 0 to 2 cover the first category (0 is
            // its header) and 3 to 4 the second (3 is its header). The returned view type is the
            // layout resource id itself, which onCreateViewHolder inflates.
            int start = 0;
            for (MoreToolsActivity.ToolCategory category : categories) {
                if (category.getItems() == null || category.getItems().isEmpty()) {
                    continue;
                }
                int end = start + category.getItems().size();
                if (position < end + 1) {
                    return position == start ? R.layout.item_more_tools_category : R.layout.item_more_tools;
                }
                start += category.getItems().size() + 1;
            }
            // A position past every category's rows falls back to the item layout.
            return R.layout.item_more_tools;
        }

        @Override
        public int getItemCount() {
            // Counts one header plus the item count for each category with items; for categories
            // of 2 and 1 items the total is 5.
            if (categories == null || categories.isEmpty()) {
                return 0;
            }
            int count = 0;
            for (MoreToolsActivity.ToolCategory c : categories) {
                if (c.getItems() != null && !c.getItems().isEmpty()) {
                    count += c.getItems().size() + 1;
                }
            }
            return count;
        }

        @Override
        public void onBindViewHolder(MoreToolsViewHolder holder, int position) {
            int start = 0;
            Object item = null;
            for (MoreToolsActivity.ToolCategory category : categories) {
                if (category.getItems() == null || category.getItems().isEmpty()) {
                    continue;
                }
                int end = start + category.getItems().size();
                if (position < end + 1) {
                    // The header takes position start, so item indexes begin at start + 1.
                    // Position 4 in the 2-and-1 example has start 3 and picks item 0 of the second
                    // category.
                    item = position == start ? category : category.getItems().get(position - start - 1);
                    break;
                }
                start += category.getItems().size() + 1;
            }
            // When no category covers the position, item stays null and the holder is left as it
            // was.
            if (item instanceof MoreToolsActivity.ToolCategory) {
                MoreToolsActivity.ToolCategory c = (MoreToolsActivity.ToolCategory) item;
                holder.title.setText(c.title);
            } else if (item instanceof MoreToolsActivity.ToolItem) {
                MoreToolsActivity.ToolItem tool = (MoreToolsActivity.ToolItem) item;
                holder.icon.setImageDrawable(tool.icon);
                holder.title.setText(tool.title);
                if (TextUtils.isEmpty(tool.summary)) {
                    holder.subtitle.setVisibility(View.GONE);
                } else {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(tool.summary);
                }
                holder.itemView.setEnabled(tool.isEnabled());
                if (tool.getCheckListener() != null && tool.getCheckedProvider() != null) {
                    holder.toggle.setVisibility(View.VISIBLE);
                    holder.toggle.setEnabled(tool.isEnabled());
                    // The old listener is cleared before setChecked, so setting a recycled
                    // switch's state here does not fire a toggle callback.
                    holder.toggle.setOnCheckedChangeListener(null);
                    holder.toggle.setChecked(tool.getCheckedProvider() == null || tool.getCheckedProvider().isChecked());
                    holder.toggle.setOnCheckedChangeListener((a, b) -> this.onToggle(tool, a, b));
                } else {
                    holder.toggle.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> onItemClick(tool, v));
            }
        }

        @Override
        public MoreToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is a layout resource id from getItemViewType, so headers and items inflate
            // different layouts.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            MoreToolsViewHolder holder = new MoreToolsViewHolder(view);
            holder.layoutRes = viewType;
            return holder;
        }

        /**
         * The intent is started first and the click action runs after it; an item that has both
         * does both.
         */
        private void onItemClick(MoreToolsActivity.ToolItem item, View v) {
            if (item.intent != null) {
                getActivity().startActivity(item.intent);
            }
            if (item.getClickAction() != null) {
                item.getClickAction().perform();
            }
        }

        public static void onToggle(MoreToolsActivity.ToolItem item, CompoundButton button, boolean checked) {
            // Forwards the new checked state to the item's listener; the button itself is not
            // used.
            if (item.getCheckListener() != null) {
                item.getCheckListener().onCheckedChanged(checked);
            }
        }

    }
    /**
     * Shared by header and item rows; layoutRes records which layout was inflated for this holder.
     */
    public static class MoreToolsViewHolder extends RecyclerView.ViewHolder {
        public int layoutRes = R.layout.item_more_tools;
        public ImageView icon;
        public TextView title;
        public TextView subtitle;
        public Switch toggle;
        public MoreToolsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            toggle = itemView.findViewById(R.id.bt_switch);
        }
    }
}
