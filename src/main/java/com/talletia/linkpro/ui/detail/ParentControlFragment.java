/*
 * Shows the time-limit rules for one device, whose MAC comes from the hosting activity's intent,
 * and lets the user add, edit, switch on or off, and delete them. Rule data lives in the view
 * model's limitInfo as one string, which ParentControlParser turns into Limit objects. updateViews
 * hands those to the RecyclerView adapter and keeps them in mLimitListData, and
 * updateParentControlSessionView copies them into ParentControlSession rows for a ListView used in
 * selection mode (viewMode 1). Edits are written back by rebuilding the whole
 * "mac;week+start,end,enabled;..." string for updateLimitNetworkInfo, while deleting everything
 * goes through removeChildren, then toggleLimitEnabled, then mFinishCallBack. The loading LiveData
 * and, without the USE_NEW_NV flag, the childGroups LiveData both trigger updateViews.
 */
package com.talletia.linkpro.ui.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.logging.AppUtils;
import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.SubActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Observer lets onResume register this fragment itself on childGroups, so onChanged
 * runs on every child-group update.
 */
public class ParentControlFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "ParentControlFragment";
    /**
     * Used as both the total duration and the tick interval of mVersionCheckingTimer, so the timer
     * does nothing until it finishes after 30 seconds and removes the loading dialog.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 30000;
    /**
     * addLimit refuses to open the editor when the adapter holds exactly this many rules and shows
     * the max-rule dialog instead.
     */
    private static final int MAX_RULE_NUMBER = 10;
    private MenuItem mMenuIcon;
    private LinearLayout DeleteLayout;
    private Button mOkButton;
    private ListView listView;
    /**
     * 0 is the normal list with the add button and RecyclerView; 1 is selection mode with the
     * ListView and the cancel/OK bar.
     */
    private int viewMode = 0;
    /**
     * Number of checked rows in dataList. selectSession moves it by one, selectAllSession sets it
     * to the size or 0, and updateParentControlSessionView resets it to 0 because it rebuilds the
     * rows unchecked.
     */
    private int selectCount = 0;
    /**
     * ListView adapter over dataList, created in onCreateView; notifydata calls it after every
     * selection change.
     */
    private BaseAdapter adapter = null;
    /**
     * The same list object is handed to ParentControlSessionViewAdapter, so it is cleared and
     * refilled in place rather than replaced, which keeps the adapter looking at the current rows.
     */
    private List<ParentControlSession> dataList = new ArrayList<>();
    /**
     * True when every row is checked; removeItemParentControl uses it to choose between removing
     * all rules and writing back the unchecked ones.
     */
    private boolean mSelectedAll = false;
    private ParentControlViewModel mViewModel;
    private String mMac;
    /**
     * The list last given to mAdapter by updateViews; it is the source that
     * updateParentControlSessionView copies into dataList.
     */
    private List<ParentControlInfo.Limit> mLimitListData;
    private ParentControlAdapter mAdapter;
    /**
     * Run after toggleLimitEnabled succeeds: it empties the RecyclerView adapter with a fresh list
     * and asks the view model to reload the rules for mMac. A failure leaves the screen unchanged.
     */
    private ResultCallback<Boolean> mFinishCallBack = new ResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean param) {
            List<ParentControlInfo.Limit> mLimitList = new ArrayList<>();
            mAdapter.setLimits(mLimitList);
            mViewModel.loadLimitNetworkInfo(mMac);
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Set in onCreate when the device value "USE_NEW_NV" parses as true. When set, child groups
     * are neither loaded nor observed, and updateViews shows the parsed rules directly.
     */
    private boolean isSupportNewNv;
    /**
     * Time of the last accepted switch toggle; onBindViewHolder's listener ignores toggles that
     * come within 1000 ms of it.
     */
    private long mPreOperateTime = 0;

    /**
     * Only records the mode and pushes it to every row through setIndex; callers follow it with
     * updateParentControlSessionView to swap the visible lists.
     */
    private void changeViewMode(int mode) {
        DebugLog.logDebug(TAG, "changeViewMode: mode =" + mode);
        viewMode = mode;
        for (ParentControlSession s : dataList) {
            s.setIndex(mode);
        }
    }

    /**
     * Returns true for an empty dataList because the loop never runs, which is why sureButtonClick
     * also checks the size. With rows checked, checked, unchecked it returns false.
     */
    private boolean isSelectedAll() {
        boolean isSelectedAll = true;
        for (ParentControlSession ss : dataList) {
            isSelectedAll = isSelectedAll && ss.isChecked();
        }
        return isSelectedAll;
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu item. For example, in mode 1
     * with 5 rows: 2 selected gives select_some, 5 gives select_highlight, and 0 gives select. In
     * mode 0 it always shows select_all.
     */
    private void setActionBarIcon() {
        if (mMenuIcon == null) {
            return;
        }

        DebugLog.logDebug(TAG, "setActionBarIcon: viewMode = " + viewMode + " selectCount=" + selectCount);
        // check the button select all
        if (viewMode == 0) {
            mMenuIcon.setIcon(R.drawable.action_button_select_all);
        } else if (selectCount > 0 && selectCount < dataList.size()) {
            mMenuIcon.setIcon(R.drawable.action_button_select_some);
        } else if (selectCount == dataList.size()) {
            mMenuIcon.setIcon(R.drawable.action_button_select_highlight);
        } else {
            mMenuIcon.setIcon(R.drawable.action_button_select);
        }
    }

    /**
     * In selection mode the title is the select_breadcrum format filled with num; in any other
     * mode it is the fixed service title.
     */
    private void setActionBarTitle(int num) {
        DebugLog.logDebug(TAG, "setActionBarTitle: num = " + num);
        // set the ActionBar
        if (viewMode != 1) {
            getActivity().setTitle(getResources().getString(R.string.parent_service_control));
        } else {
            getActivity().setTitle(getResources().getString(R.string.select_breadcrum, num));
        }
    }

    /**
     * Confirmation shown only when every row of more than one is selected. OK removes the children
     * for mMac, and on success disables the limit with mFinishCallBack, then returns to mode 0
     * with nothing checked. Cancel changes nothing, and a failed removal is ignored.
     */
    private void showDeleteLimiteTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete_color));
        builder.setMessage(getString(R.string.select_delete_all_rules));
        builder.setPositiveButton(getString((R.string.common_ok)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DebugLog.logDebug(TAG, "mMac = " + mMac);
                mViewModel.removeChildren(mMac, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean param) {
                        mViewModel.toggleLimitEnabled(mMac, mFinishCallBack);
                        changeViewMode(0);
                        updateParentControlSessionView();
                        selectAllSession(false);
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }
        });
        builder.setNegativeButton(getString(R.string.common_cancel), null);
        AlertDialog mSaveDialog = builder.create();
        mSaveDialog.show();
    }

    /**
     * Informational only; the OK button just dismisses it and no rule is added.
     */
    private void showMaxRuleTipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.action_add_rule));
        builder.setMessage(getString(R.string.control_list_max_limit));
        builder.setPositiveButton(getString((R.string.common_ok)), null);
        AlertDialog mSaveDialog = builder.create();
        mSaveDialog.show();
    }

    private void updateOkButtonStatus() {
        mOkButton.setEnabled(selectCount > 0);
    }

    /**
     * With no rules it returns at once, leaving dataList, the counters and the visibility of both
     * lists as they were.
     */
    private void updateParentControlSessionView() {
        if (mLimitListData == null || mLimitListData.size() == 0) {
            return;
        }
        // Rebuilding creates unchecked sessions, so the selection counters and the OK button are
        // reset here to match.
        dataList.clear();
        selectCount = 0;
        mSelectedAll = false;
        updateOkButtonStatus();
        for (int i = 0; i < mLimitListData.size(); i++) {
            ParentControlInfo.Limit limit = mLimitListData.get(i);
            ParentControlSession session = new ParentControlSession();
            // The session's name field carries the start time and its time field carries the end
            // time.
            session.setName(limit.startTime);
            session.setTime(limit.endTime);
            session.setWeek(limit.week);
            session.setEnabledFlag(limit.enabled);
            dataList.add(session);
        }
        // Mode 1 shows the ListView and the cancel/OK bar and hides the add button and
        // RecyclerView; any other mode does the reverse.
        if (viewMode == 1) {
            DeleteLayout.setVisibility(View.VISIBLE);
            mBtnAddLimit.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mRecyclerViewLimit.setVisibility(View.GONE);
        } else {
            DeleteLayout.setVisibility(View.GONE);
            mBtnAddLimit.setVisibility(View.VISIBLE);
            mRecyclerViewLimit.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        setActionBarIcon();
        setActionBarTitle(selectCount);
    }

    /**
     * Picks which list mAdapter shows. If there is no value or the value is "0", the list is
     * empty. Otherwise it shows the parsed rules when the connection is in the special state or
     * the USE_NEW_NV flag is set (an empty list if parsing gave null). Without the flag it shows
     * them when there are no child groups, or when a group's name equals mMac. If no group
     * matches, the adapter keeps its previous list.
     */
    private void updateViews() {
        DebugLog.logDebug(TAG, "updateViews");
        if (mViewModel.limitInfo.getValue() == null || mViewModel.limitInfo.getValue().getLimitValue().equals("0")) {
            // data is not valid
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                List<ParentControlInfo.Limit> mLimitList = new ArrayList<>();
                mAdapter.setLimits(mLimitList);
                mLimitListData = mLimitList;
            } else {
                List<ParentControlInfo.Limit> mLimitList = new ArrayList<>();
                mAdapter.setLimits(mLimitList);
                mLimitListData = mLimitList;
            }
        } else {
            // Parsed once before branching; the special-connection branch parses the same string
            // again.
            ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(mViewModel.limitInfo.getValue().getLimitValue());
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                parentControlInfo = ParentControlParser.parseParentControlInfo(mViewModel.limitInfo.getValue().getLimitValue());
                mAdapter.setLimits(parentControlInfo.mLimitList);
                mLimitListData = parentControlInfo.mLimitList;
            } else if (isSupportNewNv) {
                if (parentControlInfo.mLimitList != null) {
                    mAdapter.setLimits(parentControlInfo.mLimitList);
                    mLimitListData = parentControlInfo.mLimitList;
                } else {
                    List<ParentControlInfo.Limit> mLimitList = new ArrayList<>();
                    mAdapter.setLimits(mLimitList);
                    mLimitListData = mLimitList;
                }
            } else {
                List<ChildGroupItem> childGroupItems = mViewModel.childGroups.getValue();
                if (childGroupItems == null || childGroupItems.size() == 0) {
                    if (parentControlInfo.mLimitList != null) {
                        mAdapter.setLimits(parentControlInfo.mLimitList);
                        mLimitListData = parentControlInfo.mLimitList;
                    } else {
                        List<ParentControlInfo.Limit> mLimitList = new ArrayList<>();
                        mAdapter.setLimits(mLimitList);
                        mLimitListData = mLimitList;
                    }
                } else {
                    for (int i = 0; i < childGroupItems.size(); i++) {
                        ChildGroupItem child = childGroupItems.get(i);
                        if (child.getName().equals(mMac)) {
                            // data is valid
                            mAdapter.setLimits(parentControlInfo.mLimitList);
                            mLimitListData = parentControlInfo.mLimitList;
                            break;
                        }
                    }

                }
            }
        }

        // Swaps in the empty-state layout when there are no rules so the user sees the empty state
        // instead of a blank list.
        if (mAdapter.getItemCount() == 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mRecyclerViewLimit.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mRecyclerViewLimit.setVisibility(View.VISIBLE);
        }

        // RecyclerView throws IllegalStateException when notified while it computes a layout. In
        // that case the refresh is retried once after 1000 ms, and skipped if the fragment is
        // detached or the layout is still running.
        if (mRecyclerViewLimit.isComputingLayout()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || mRecyclerViewLimit.isComputingLayout()) {
                        return;
                    }
                    try {
                        mAdapter.notifyDataSetChanged();
                        setActionBarIcon();
                        // Invalidating the menu makes onPrepareOptionsMenu run again, so the
                        // select-mode item hides or shows for the new rule count.
                        getActivity().invalidateOptionsMenu();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else {
            try {
                mAdapter.notifyDataSetChanged();
                setActionBarIcon();
                getActivity().invalidateOptionsMenu();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves three buttons by view id. For add, the editor gets "addinfo" when there
     * are no rules, or "appendinfo" plus the current rule string when there are some. With exactly
     * MAX_RULE_NUMBER rules it shows the max-rule dialog and returns without starting the editor.
     */
    @OnClick({R.id.add_parent_control_btn, R.id.cancel, R.id.ok})
    public void addLimit(View v) {
        if (v.getId() == R.id.add_parent_control_btn) {
            DebugLog.logDebug(TAG, "mAdapter.getItemCount() = " + mAdapter.getItemCount());
            Intent intent = new Intent(getContext(), SubActivity.class);
            intent.putExtra("fragment",
                    "com.talletia.linkpro.ui.detail.ParentControlLimitFragment");
            intent.putExtra("title", getString(R.string.editsession));
            intent.putExtra("mac", mMac);
            if (mAdapter.getItemCount() == 0) {
                intent.putExtra("addinfo", true);
            } else if (mAdapter.getItemCount() == MAX_RULE_NUMBER) {
                showMaxRuleTipsDialog();
                return;
            } else {
                intent.putExtra("appendinfo", true);
                intent.putExtra("limitnetworkinfo",
                        mViewModel.limitInfo.getValue().getLimitValue());
            }
            startActivity(intent);
        } else if (v.getId() == R.id.cancel) {
            cancelButtonClick();
        } else if (v.getId() == R.id.ok) {
            sureButtonClick();
        }
    }

    /**
     * Views bound through the BindView annotations; updateViews and updateParentControlSessionView
     * switch their visibility.
     */
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.add_parent_control_btn)
    Button mBtnAddLimit;
    @BindView(R.id.recycler_view_limits)
    RecyclerView mRecyclerViewLimit;

    /**
     * Reads the device MAC from the "mac_addr" intent extra. It seeds limitInfo with an empty
     * LimitNetworkInfo so updateViews never reads a null value, and observes loading to show the
     * dialog and start the 30-second timeout on true, or remove the dialog on false, then
     * refreshes either way.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mViewModel = new ViewModelProvider(this).get(ParentControlViewModel.class);
        mMac = getActivity().getIntent().getStringExtra("mac_addr");
        DebugLog.logDebug(TAG, "mMac = " + mMac);
        String version = DeviceManagerEntry.getInstance(getContext()).getOduValue("USE_NEW_NV");
        // Boolean.parseBoolean is true only for "true" in any letter case; any other non-empty
        // value leaves the flag false.
        if (!TextUtils.isEmpty(version) && Boolean.parseBoolean(version)) {
            isSupportNewNv = true;
        }
        mViewModel.limitInfo.setValue(new LimitNetworkInfo());
        mViewModel.loading.observe(this, isOperating -> {
            DebugLog.logDebug(TAG, "mIsShowLoading isOperating = " + isOperating);
            if(isOperating){
                showLoadingDialog();
                mVersionCheckingTimer.start();
            }else{
                removeLoadingDialog();
            }
            updateViews();
        });
        mViewModel.loadLimitNetworkInfo(mMac);
        mAdapter = new ParentControlAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_select_mode, menu);
    }

    /**
     * The first tap enters selection mode; later taps select every row, or clear every row if all
     * are already selected.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_item_select_mode) {
            if (viewMode != 1) {
                changeViewMode(1);
                updateParentControlSessionView();
                setActionBarIcon();
                setActionBarTitle(selectCount);
                updateOkButtonStatus();
            } else {
                // click select all
                if (isSelectedAll()) {
                    selectAllSession(false);
                } else {
                    selectAllSession(true);
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the select-mode item when there are no rules, and stores the item so setActionBarIcon
     * can change its icon. The setActionBarIcon call at the top still uses the item stored on the
     * previous pass.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        setActionBarIcon();
        DebugLog.logDebug(TAG, "onPrepareOptionsMenu");
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                menu.findItem(R.id.menu_item_select_mode).setVisible(false);
            } else {
                menu.findItem(R.id.menu_item_select_mode).setVisible(true);
            }
        }
        mMenuIcon = menu.findItem(R.id.menu_item_select_mode);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds only the selection-mode side: the ListView over dataList and the cancel/OK bar, both
     * hidden until selection mode starts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_control, container, false);
        DeleteLayout = (LinearLayout) view.findViewById(R.id.layout_select);
        mOkButton = (Button) view.findViewById(R.id.ok);
        DeleteLayout.setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.listview);
        updateParentControlSessionView();
        adapter = new ParentControlSessionViewAdapter(dataList, getActivity());
        listView.setAdapter(adapter);
        addListViewClickListener();
        listView.setVisibility(View.GONE);

        return view;
    }

    /**
     * Without the USE_NEW_NV flag it reloads child groups and observes them with this fragment.
     * Both lists are refreshed so they reflect any change made in the editor activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug(TAG, "onResume parentcontrol");
        if(!isSupportNewNv){
            mViewModel.loadChildGroupList();
            mViewModel.childGroups.observe(this, this);
        }
        updateParentControlSessionView();
        updateViews();
    }

    /**
     * Taps only count in selection mode. The row's flag is flipped here, and selectSession sets
     * the same value again and moves selectCount by one.
     */
    public void addListViewClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (viewMode != 0) {
                    ParentControlSession s = dataList.get(position);
                    s.setChecked(!s.isChecked());
                    selectSession(position, s.isChecked());
                    setActionBarIcon();
                }
            }
        });
    }

    /**
     * Attaches mAdapter to the RecyclerView with a vertical linear layout.
     */
    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewLimit.setLayoutManager(layoutManager);
        mRecyclerViewLimit.setAdapter(mAdapter);
    }

    /**
     * Leaves selection mode and clears every check without changing any rule.
     */
    public void cancelButtonClick() {
        // click cancel button
        DebugLog.logDebug(TAG, "cancelButtonClickHandler:");
        changeViewMode(0);
        updateParentControlSessionView();
        setActionBarIcon();
        selectAllSession(false);
    }

    /**
     * When every row of more than one is selected, the user must confirm in a dialog. Otherwise
     * the checked rows are removed at once; a single selected row is also the all-selected case
     * and goes through removeChildren without a dialog.
     */
    public void sureButtonClick() {
        if (isSelectedAll() && dataList != null && dataList.size() > 1) {
            showDeleteLimiteTipsDialog();
        } else {
            removeItemParentControl();
            changeViewMode(0);
            updateParentControlSessionView();
            selectAllSession(false);
        }
        DebugLog.logDebug(TAG, "sureButtonClickHandler: selectCount = ");
    }

    /**
     * Out-of-range indexes are ignored. For example, with 3 rows and 2 checked, checking the third
     * makes selectCount 3, and mSelectedAll becomes true.
     */
    public void selectSession(int index, boolean select) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        dataList.get(index).setChecked(select);
        notifydata();

        selectCount = select ? selectCount + 1 : selectCount - 1;
        setActionBarTitle(selectCount);

        mSelectedAll = selectCount == dataList.size();
        updateOkButtonStatus();
    }

    /**
     * Re-parses the current rule string and keeps the rules whose row at the same index is
     * unchecked, so dataList must be in the parsed order. For example,
     * "mac;0123+08:00,10:00,1;56+20:00,22:00,0;" with the second row checked becomes
     * "mac;0123+08:00,10:00,1;".
     */
    public void removeItemParentControl() {
        LimitNetworkInfo nwInfo = new LimitNetworkInfo();
        ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(mViewModel.limitInfo.getValue().getLimitValue());
        String parentControlInfoStr = parentControlInfo.mMacAddr + ";";
        for (int i = 0; i < dataList.size(); i++) {
            Log.d(TAG, "removeItemParentControl: " + dataList.get(i).isChecked() + "i=" + i);
            ParentControlInfo.Limit limit = parentControlInfo.mLimitList.get(i);
            // keep the rules that are not selected
            if (!dataList.get(i).isChecked()) {
                parentControlInfoStr += limit.week
                        + "+" + limit.startTime + "," + limit.endTime + "," + limit.enabled + ";";
            }
        }

        // When everything is selected, the device's children are removed and the limit is disabled
        // through mFinishCallBack; otherwise the shortened string is written back with no
        // callback.
        if (mSelectedAll) {
            mViewModel.removeChildren(parentControlInfo.mMacAddr, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean param) {
                    mViewModel.toggleLimitEnabled(parentControlInfo.mMacAddr, mFinishCallBack);
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            nwInfo.setLimitValue(parentControlInfoStr);
            mViewModel.updateLimitNetworkInfo(nwInfo, null);
        }
    }

    /**
     * Keeps the row flags, selectCount, mSelectedAll, the title, the icon and the OK button in
     * step. With an empty list and true, selectCount is 0 while mSelectedAll is true.
     */
    public void selectAllSession(boolean selectAll) {
        for (ParentControlSession ss : dataList) {
            ss.setChecked(selectAll);
        }
        notifydata();

        selectCount = selectAll ? dataList.size() : 0;
        mSelectedAll = selectAll;
        setActionBarTitle(selectAll ? dataList.size() : 0);
        setActionBarIcon();
        updateOkButtonStatus();
    }

    /**
     * Refreshes only the ListView; the RecyclerView is refreshed in updateViews.
     */
    public void notifydata() {
        DebugLog.logDebug(TAG, "notifydata");
        adapter.notifyDataSetChanged();
    }

    /**
     * updateViews runs first so mLimitListData holds the list chosen for the new child groups
     * before the session rows are rebuilt from it.
     */
    @Override
    public void onChanged(Object o) {
        DebugLog.logDebug(TAG, "onChanged");
        updateViews();
        updateParentControlSessionView();
    }

    /**
     * Caches the four child views of one rule row so binding skips repeated lookups.
     */
    public static class ParentControlViewHolder extends RecyclerView.ViewHolder {
        public TextView startTimeView;
        public TextView endTimeView;
        public TextView weekView;
        public Switch enabledSwitch;
        public ParentControlViewHolder(View itemView) {
            super(itemView);
            startTimeView = itemView.findViewById(R.id.limit_starttime);
            endTimeView = itemView.findViewById(R.id.limit_endtime);
            weekView = itemView.findViewById(R.id.limit_week);
            enabledSwitch = itemView.findViewById(R.id.limit_switch);
        }

        public static Switch getEnabledSwitch(ParentControlViewHolder holder) {
            return holder.enabledSwitch;
        }
    }

    /**
     * Inner class so it can reach the fragment's strings, view model and mPreOperateTime; limits
     * stays null until setLimits is called.
     */
    public class ParentControlAdapter extends RecyclerView.Adapter<ParentControlViewHolder> {

        public List<ParentControlInfo.Limit> limits;

        public ParentControlAdapter() {
            super();
        }

        @Override
        public ParentControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.parent_control_item, parent, false);
            return new ParentControlViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ParentControlViewHolder holder, int position) {
            // The switch listener is removed before setChecked so binding a recycled row does not
            // fire a toggle write; "1" means the rule is on.
            ParentControlInfo.Limit item = limits.get(position);
            DebugLog.logDebug(TAG, "item.startTime " + item.startTime);
            holder.startTimeView.setText(item.startTime);
            holder.endTimeView.setText(item.endTime);
            holder.weekView.setText(formatWeek(item.week));
            ParentControlViewHolder.getEnabledSwitch(holder).setOnCheckedChangeListener(null);
            ParentControlViewHolder.getEnabledSwitch(holder).setChecked(item.enabled.equals("1"));
            ParentControlViewHolder.getEnabledSwitch(holder).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //add timestamp is used to filter frequent operation.
                    if((System.currentTimeMillis() - mPreOperateTime) < 1000) {
                        return;
                    }
                    // Recorded only for accepted toggles, so a burst of flips within 1000 ms of
                    // the first is dropped.
                    mPreOperateTime = System.currentTimeMillis();
                    DebugLog.logDebug(TAG, "onCheckedChanged");
                    LimitNetworkInfo nwInfo = new LimitNetworkInfo();
                    // Rebuilds the full rule string with only this position's enabled flag
                    // replaced. For example, turning off position 0 of "mac;0+08:00,10:00,1;"
                    // gives "mac;0+08:00,10:00,0;".
                    ParentControlInfo parentControlInfo = ParentControlParser.parseParentControlInfo(mViewModel.limitInfo.getValue().getLimitValue());
                    String parentControlInfoStr = parentControlInfo.mMacAddr + ";";
                    for (int i = 0; i < parentControlInfo.mLimitList.size(); i++) {
                        ParentControlInfo.Limit limit = parentControlInfo.mLimitList.get(i);
                        if (i == position) {
                            if (isChecked) {
                                parentControlInfoStr += limit.week
                                        + "+" + limit.startTime + "," + limit.endTime + "," + 1 + ";";
                            } else {
                                parentControlInfoStr += limit.week
                                        + "+" + limit.startTime + "," + limit.endTime + "," + 0 + ";";
                            }
                        } else {
                            parentControlInfoStr += limit.week
                                    + "+" + limit.startTime + "," + limit.endTime + "," + limit.enabled + ";";
                        }
                    }
                    nwInfo.setLimitValue(parentControlInfoStr);
                    mViewModel.updateLimitNetworkInfo(nwInfo, null);
                }
            });
            // Tapping a row opens the editor for that rule.
            holder.itemView.setOnClickListener(view -> openLimitEditor(item, position, view));
        }

        /**
         * Only stores the reference; callers trigger notifyDataSetChanged. limits must be non-null
         * because its size is logged.
         */
        public void setLimits(List<ParentControlInfo.Limit> limits) {
            DebugLog.logDebug(TAG, "len = " + limits.size());
            this.limits = limits;
        }

        @Override
        public int getItemCount() {
            // Reports 0 before the first setLimits so onPrepareOptionsMenu and addLimit see no
            // rules.
            return limits != null ? limits.size() : 0;
        }

        // day digits '0'..'6' map to Sunday..Saturday
        public final String formatWeek(CharSequence arg0) {
            DebugLog.logDebug(TAG, "week = " + arg0.toString());
            String weekinfo = "";
            // The outer loop goes by day, so names come out Sunday first whatever the input order,
            // each with a leading space. For example, "31" gives " Monday Wednesday". A repeated
            // digit repeats the name, and characters outside '0'..'6' are skipped.
            for (int i = 0; i < 7; i++) {
                for (int j = 0; j < arg0.length(); j++) {
                    if (arg0.charAt(j) == '0' + i) {
                        switch ('0' + i) {
                            case '0':
                                weekinfo += " " + getString(R.string.sunday);
                                break;
                            case '1':
                                weekinfo += " " + getString(R.string.monday);
                                break;
                            case '2':
                                weekinfo += " " + getString(R.string.tuesday);
                                break;
                            case '3':
                                weekinfo += " " + getString(R.string.wednesday);
                                break;
                            case '4':
                                weekinfo += " " + getString(R.string.thursday);
                                break;
                            case '5':
                                weekinfo += " " + getString(R.string.friday);
                                break;
                            case '6':
                                weekinfo += " " + getString(R.string.saturday);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            DebugLog.logDebug(TAG, "weekinfo = " + weekinfo);
            return weekinfo;
        }

        /**
         * Passes the rule's fields, the whole current rule string and its position so the editor
         * can replace that entry; "isedittime" marks this as an edit.
         */
        private void openLimitEditor(ParentControlInfo.Limit limit, int position, View v) {
            Intent intent = new Intent(getContext(), SubActivity.class);
            intent.putExtra("fragment",
                    "com.talletia.linkpro.ui.detail.ParentControlLimitFragment");
            intent.putExtra("title", getString(R.string.editsession));
            intent.putExtra("starttime", limit.startTime);
            intent.putExtra("endtime", limit.endTime);
            intent.putExtra("week", limit.week);
            intent.putExtra("enabled", limit.enabled);
            intent.putExtra("limitnetworkinfo",
                    mViewModel.limitInfo.getValue().getLimitValue());
            intent.putExtra("position", position);
            intent.putExtra("isedittime", true);
            startActivity(intent);
        }
    }

    /**
     * Safety timeout started whenever loading turns true; after 30 seconds it removes the loading
     * dialog even if loading never reports false.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS,
            VERSION_CHECKING_TIMEOUT_IN_MS) {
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
}
