/*
 * Shows a per-channel overview of the 2.4 GHz Wi-Fi scan and offers a one-key channel
 * optimization. The fragment obtains a Wifi24GSignalViewModel in onCreate and observes two of its
 * LiveData values, so any change to either ends in updateViews. onResume asks the view model to
 * scan, and onStop empties the result so the next start opens in the refreshing state. updateViews
 * either shows the refreshing animation or folds the scan list into one ChannelItem per channel,
 * orders the items and hands them to SignalAdapter. The optimize button picks a dialog from the
 * scan data, and confirming it starts optimizeChannel(0) and clears the result again.
 */
package com.talletia.linkpro.ui.wifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class Wifi24GSignalFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "Wifi24GSignalFragment";

    private final static int K_BIT_PER_SECOND = 1024;
    /**
     * Derived as 1024 * 1024 = 1048576.
     */
    private final static int M_BIT_PER_SECOND = K_BIT_PER_SECOND * K_BIT_PER_SECOND;
    /**
     * Dialog ids passed to popupDialog by the click listener and matched again in createDialog to
     * choose which AlertDialog to build.
     */
    private static final int DIALOG_NO_USE_TO_OPTIMIZE = 101;
    private static final int DIALOG_OPTIMIZE_AND_RESTART = 102;
    private static final String ON_LINE_STATUE_OFFLINE = "offline";
    /**
     * Taken from the img_drawable ImageView in onViewCreated; updateViews starts it while there is
     * no scan data and stops it once data arrives.
     */
    private AnimationDrawable mDrawing = null;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerViewLimit;
    @BindView(R.id.one_key_optimize)
    TextView mOneKeyOptimize;
    @BindView(R.id.searching_text)
    TextView mSearchingText;
    @BindView(R.id.refreshing)
    View mRefreshing;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives view recreation but
     * not the fragment itself.
     */
    private Wifi24GSignalViewModel mViewModel;
    /**
     * Created in onCreate, replaced by a fresh empty adapter in the no-data branch of updateViews,
     * and reattached to the RecyclerView in onResume.
     */
    private SignalAdapter mAdapter;

    public void oneKeyOptimize(View view) {

    }

    /**
     * Reads the SSID of the current Wi-Fi connection and gives an empty string when WifiInfo is
     * null.
     */
    private String getWifiName() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = (wifiInfo == null ? "" : wifiInfo.getSSID());
        String unknownSsid = "<unknown ssid>";
        // The comparison ignores case; only when the reported SSID is the "<unknown ssid>"
        // placeholder does it use the extra info of the active network.
        if (unknownSsid.equalsIgnoreCase(ssid)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            ssid = connectivityManager.getActiveNetworkInfo().getExtraInfo();
        }
        return ssid;
    }

    @Override
    public void initViews() {

    }

    /**
     * Both channelScanResult and scanning are observed with this method, so a change to either one
     * triggers a full redraw.
     */
    @Override
    public void onChanged(Object data) {
        /* Update the views */
        updateViews();
    }

    /**
     * Draws one of two states: a refreshing animation with a disabled button and a hidden list, or
     * a sorted per-channel list with the button enabled. Each branch reattaches the layout manager
     * and adapter, then refreshes the action bar menu.
     */
    private void updateViews() {
        // A null list and an empty list both count as having no scan data; onStop stores an empty
        // list and the optimize confirmation stores null.
        if (mViewModel.channelScanResult.getValue() == null || mViewModel.channelScanResult.getValue().size() <= 0) {/* Not scan data */
            mRefreshing.setVisibility(View.VISIBLE);
            if (!mDrawing.isRunning()) {
                mDrawing.start();
            }
            if (mOneKeyOptimize != null) {
                mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.wifi_large_button_bg_unable));
                mOneKeyOptimize.setEnabled(false);
            }
            // The new adapter holds null items, and its getItemCount then returns 0.
            mAdapter = new SignalAdapter();
            mAdapter.setItems(null);
            if (mRecyclerViewLimit != null) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerViewLimit.setLayoutManager(manager);
                mRecyclerViewLimit.setAdapter(mAdapter);
                mRecyclerViewLimit.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            // Update actionbar
            getActivity().invalidateOptionsMenu();
        } else {/* Scan data ready */
            mRefreshing.setVisibility(View.GONE);
            if (mDrawing.isRunning()) {
                mDrawing.stop();
            }
            if (mOneKeyOptimize != null) {
                mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.wifi_large_button_bg));
                mOneKeyOptimize.setEnabled(true);
            }

            /* Analysis scan data, show */
            ChannelGroups data = new ChannelGroups();
            ChannelGroups.ChannelItem item;
            int count = 0;
            // Collapses the scan list into one item per channel. The channel counter starts at 1,
            // and an entry is used only when its channel equals the counter. Example: channels
            // [1,1,2] with SSIDs "a","","b". At i=0 count becomes 1. At i=1 the empty SSID adds
            // nothing, the next entry is channel 2, so {channel 1, count 1} is emitted and the
            // counter moves to 2. At i=2 count becomes 1 and, as the last entry, it emits {channel
            // 2, count 1}.
            for (int i = 0, channel = 1; i < mViewModel.channelScanResult.getValue().size(); i++) {
                if (mViewModel.channelScanResult.getValue().get(i).getChannel() == channel) {
                    item = new ChannelGroups.ChannelItem();
                    // Only entries with a non-empty SSID add to the count for the current channel.
                    if (!TextUtils.isEmpty(mViewModel.channelScanResult.getValue().get(i).getSsid())) {
                        count++;
                    }
                    int next = i + 1;
                    // A run ends when the next entry has another channel. The count is then reset
                    // and the counter advanced, so the next run is matched against channel + 1.
                    if (next != mViewModel.channelScanResult.getValue().size()
                            && mViewModel.channelScanResult.getValue().get(next).getChannel() != channel) {
                        item.channel = channel;
                        int rssiLevel = mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel();
                        // Negative levels are clamped to 0 so that the sort below, which only
                        // covers levels 0 to 19, can place them.
                        item.rssiLevel = rssiLevel <= 0 ? 0 : rssiLevel;
                        item.ssidCount = count;
                        // rssiLevel and isMe come from the last entry of the run, not from its
                        // first entry.
                        item.isMe = mViewModel.channelScanResult.getValue().get(i).getIsMe();
                        data.items.add(item);
                        count = 0;
                        channel++;
                    } else if (next == mViewModel.channelScanResult.getValue().size()) {
                        item.channel = channel;
                        int rssiLevel = mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel();
                        item.rssiLevel = rssiLevel <= 0 ? 0 : rssiLevel;
                        item.ssidCount = count;
                        item.isMe = mViewModel.channelScanResult.getValue().get(i).getIsMe();
                        data.items.add(item);
                    }
                }
            }

            /* Sort by ssid number */
            ChannelGroups channelTemp0 = new ChannelGroups();
            ChannelGroups channelTemp1 = new ChannelGroups();
            ChannelGroups channelTemp2 = new ChannelGroups();
            ChannelGroups channelTemp3 = new ChannelGroups();
            ChannelGroups channelTemp4 = new ChannelGroups();
            /* Select item by ssidCount */
            for (int i = 0; i < data.items.size(); i++) {
                // Items are sorted into five buckets by SSID count: 0, 1, 2, 3 and more than 3.
                // Each bucket is filled by a separate pass over data.items.
                if (data.items.get(i).ssidCount == 0) {
                    channelTemp0.items.add(data.items.get(i));
                }
            }
            // Does a counting-style sort by rssiLevel: for each level k from 0 to 19 it appends
            // the bucket's items at that level, keeping scan order among equal levels. Items with
            // a level of 20 or more match no k and never reach the list.
            ChannelGroups channelSortTemp0 = new ChannelGroups();
            /* Sort by rssiLevel from small to large */
            for (int k = 0; k < 20; k++) {
                for (int m = 0; m < channelTemp0.items.size(); m++) {
                    if (channelTemp0.items.get(m).rssiLevel == k) {
                        channelSortTemp0.items.add(channelTemp0.items.get(m));
                    }
                }
            }
            /* Select item by ssidCount */
            for (int i = 0; i < data.items.size(); i++) {
                if (data.items.get(i).ssidCount == 1) {
                    channelTemp1.items.add(data.items.get(i));
                }
            }
            ChannelGroups channelSortTemp1 = new ChannelGroups();
            /* Sort by rssiLevel from small to large */
            for (int k = 0; k < 20; k++) {
                for (int m = 0; m < channelTemp1.items.size(); m++) {
                    if (channelTemp1.items.get(m).rssiLevel == k) {
                        channelSortTemp1.items.add(channelTemp1.items.get(m));
                    }
                }
            }
            /* Select item by ssidCount */
            for (int i = 0; i < data.items.size(); i++) {
                if (data.items.get(i).ssidCount == 2) {
                    channelTemp2.items.add(data.items.get(i));
                }
            }
            ChannelGroups channelSortTemp2 = new ChannelGroups();
            /* Sort by rssiLevel from small to large */
            for (int k = 0; k < 20; k++) {
                for (int m = 0; m < channelTemp2.items.size(); m++) {
                    if (channelTemp2.items.get(m).rssiLevel == k) {
                        channelSortTemp2.items.add(channelTemp2.items.get(m));
                    }
                }
            }
            /* Select item by ssidCount */
            for (int i = 0; i < data.items.size(); i++) {
                if (data.items.get(i).ssidCount == 3) {
                    channelTemp3.items.add(data.items.get(i));
                }
            }
            ChannelGroups channelSortTemp3 = new ChannelGroups();
            /* Sort by rssiLevel from small to large */
            for (int k = 0; k < 20; k++) {
                for (int m = 0; m < channelTemp3.items.size(); m++) {
                    if (channelTemp3.items.get(m).rssiLevel == k) {
                        channelSortTemp3.items.add(channelTemp3.items.get(m));
                    }
                }
            }
            /* Select item by ssidCount */
            for (int i = 0; i < data.items.size(); i++) {
                // Every count above 3 falls into this last bucket, so counts of 4 and 9 are
                // ordered together only by signal level.
                if (data.items.get(i).ssidCount > 3) {
                    channelTemp4.items.add(data.items.get(i));
                }
            }
            ChannelGroups channelSortTemp4 = new ChannelGroups();
            /* Sort by rssiLevel from small to large */
            for (int k = 0; k < 20; k++) {
                for (int m = 0; m < channelTemp4.items.size(); m++) {
                    if (channelTemp4.items.get(m).rssiLevel == k) {
                        channelSortTemp4.items.add(channelTemp4.items.get(m));
                    }
                }
            }

            /* Copy to data, by in order */
            ChannelGroups data_tmp = new ChannelGroups();
            // Concatenates the buckets from fewest SSIDs to most. Example: {ch1, count 2, level
            // 5}, {ch6, count 0, level 9}, {ch11, count 0, level 3} becomes ch11, ch6, ch1.
            if (channelSortTemp0.items.size() > 0) {
                for (int i = 0; i < channelSortTemp0.items.size(); i++) {
                    data_tmp.items.add(channelSortTemp0.items.get(i));
                }
            }
            if (channelSortTemp1.items.size() > 0) {
                for (int i = 0; i < channelSortTemp1.items.size(); i++) {
                    data_tmp.items.add(channelSortTemp1.items.get(i));
                }
            }
            if (channelSortTemp2.items.size() > 0) {
                for (int i = 0; i < channelSortTemp2.items.size(); i++) {
                    data_tmp.items.add(channelSortTemp2.items.get(i));
                }
            }
            if (channelSortTemp3.items.size() > 0) {
                for (int i = 0; i < channelSortTemp3.items.size(); i++) {
                    data_tmp.items.add(channelSortTemp3.items.get(i));
                }
            }
            if (channelSortTemp4.items.size() > 0) {
                for (int i = 0; i < channelSortTemp4.items.size(); i++) {
                    data_tmp.items.add(channelSortTemp4.items.get(i));
                }
            }
            // The existing adapter is reused here, so it may still be the empty one created by an
            // earlier no-data pass.
            mAdapter.setItems(data_tmp.items);
            if (mRecyclerViewLimit != null) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerViewLimit.setLayoutManager(manager);
                mRecyclerViewLimit.setAdapter(mAdapter);
                mRecyclerViewLimit.setVisibility(View.VISIBLE);
            }

            mAdapter.notifyDataSetChanged();
            // Update actionbar
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_24_g_signal, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(Wifi24GSignalViewModel.class);
        // The fragment itself is the lifecycle owner, so updates arrive only while it is started,
        // which comes after onViewCreated has set mDrawing.
        mViewModel.channelScanResult.observe(this, this);
        mViewModel.scanning.observe(this, this);

        // Created before any view exists so that onResume always has an adapter to attach.
        mAdapter = new SignalAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new scan is requested on every resume.
        mViewModel.scanChannel();
        if (mRecyclerViewLimit != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewLimit.setLayoutManager(manager);
            mRecyclerViewLimit.setAdapter(mAdapter);
            mRecyclerViewLimit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores an empty list while the observer is inactive; on the next start LiveData delivers
        // it, and updateViews shows the refreshing state until a new scan result arrives.
        mViewModel.channelScanResult.setValue(new ArrayList<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These views are looked up directly by id in addition to the generated binding, so the
        // fields are set even without it.
        mRecyclerViewLimit = view.findViewById(R.id.recycler_view);
        mOneKeyOptimize = view.findViewById(R.id.one_key_optimize);
        mRefreshing = view.findViewById(R.id.refreshing);
        View drawable = view.findViewById(R.id.img_drawable);
        // The cast requires the ImageView's drawable to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        mDrawing = (AnimationDrawable) ((ImageView) drawable).getDrawable();
        if (mOneKeyOptimize != null) {
            mOneKeyOptimize.setText(R.string.wifi_signal_optimize);
            mOneKeyOptimize.setEnabled(true);
            mOneKeyOptimize.setTextColor(getResources().getColor(R.color.bt_end_btn_text));
            mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.wifi_large_button_bg));
            mOneKeyOptimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With scan data present, optimizing is offered only when at least one entry
                    // is flagged isMe and none of the flagged entries has a level below 6.
                    // Otherwise the no-use tip is shown.
                    if (mViewModel.channelScanResult.getValue() != null
                            && mViewModel.channelScanResult.getValue().size() > 0) {
                        boolean isMe_flag = false;
                        for (int j = 0; j < mViewModel.channelScanResult.getValue().size(); j++) {
                            if (mViewModel.channelScanResult.getValue().get(j).getIsMe()) {
                                // Example: an isMe entry at level 4 shows the tip right away,
                                // while one at level 8 only sets the flag and the scan of the list
                                // continues.
                                if (mViewModel.channelScanResult.getValue().get(j).getChannelRssiLevel() < 6) {
                                    popupDialog(DIALOG_NO_USE_TO_OPTIMIZE, true);
                                    return;
                                } else {
                                    isMe_flag = true;
                                }
                            }
                        }
                        if (!isMe_flag) {
                            popupDialog(DIALOG_NO_USE_TO_OPTIMIZE, true);
                            return;
                        }
                    }
                    // Also reached when there is no scan data at all, since the checks above are
                    // skipped.
                    popupDialog(DIALOG_OPTIMIZE_AND_RESTART, true);
                }
            });
        }
    }

    @Override
    public Dialog createDialog(final int id) {
        switch (id) {
            case DIALOG_OPTIMIZE_AND_RESTART: {
                // Confirming shows the searching text, greys the button, starts optimization with
                // argument 0, then clears the result to null so updateViews falls into the
                // refreshing state. Each case returns, so there is no fall-through.
                return new AlertDialog.Builder(getContext()).setCustomTitle(customTitle(getString(R.string.wifi_settings)))
                        .setMessage(R.string.optimize_channel_confirm)
                        .setPositiveButton(R.string.dlg_btn_ok, (dialogInterface, i) -> {
                            mSearchingText.setText(R.string.wifi_signal_searching);
                            mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.wifi_large_button_bg_unable));
                            /* Optimize with channel 0 */
                            mViewModel.optimizeChannel(0);
                            /* Clear old data for update UI */
                            mViewModel.channelScanResult.setValue(null);
                            updateViews();
                        }).setNegativeButton(R.string.cancel_btn_caption, null).create();
            }
            case DIALOG_NO_USE_TO_OPTIMIZE: {
                return new AlertDialog.Builder(getContext()).setCustomTitle(customTitle(getString(R.string.wifi_settings)))
                        .setMessage(getString(R.string.no_use_to_optimize_tip)).setPositiveButton(R.string.dlg_btn_ok, null).create();
            }
            default:
                // Ids not handled here are passed to BaseFragment.
                return super.createDialog(id);
        }
    }

    /**
     * Removes every double quote, so "\"Home\"" becomes "Home". A null or empty input returns an
     * empty string instead of throwing.
     */
    public String stringReplace(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            ssid = "";
        }
        return ssid.replace("\"", "");
    }

    /**
     * Holds an ordered list of per-channel items; the constructor creates an empty list, so items
     * is never null after construction.
     */
    public static class ChannelGroups {
        public List<ChannelItem> items;

        public ChannelGroups() {
            items = new ArrayList<>();
        }

        /**
         * One row of the list: channel number, number of non-empty SSIDs seen on it, clamped
         * signal level, and whether the run's last entry was flagged isMe.
         */
        public static class ChannelItem {
            public int channel;
            public int ssidCount;
            public int rssiLevel;
            public boolean isMe;

            public ChannelItem() {
                isMe = false;
            }
        }
    }

    /**
     * Looks up the four row views once per holder so binding does not repeat findViewById.
     */
    public static class SignalViewHolder extends RecyclerView.ViewHolder {
        public TextView channelText;
        public TextView countText;
        public TextView meBadge;
        public WifiStrengthIndicator signalIndicator;

        public SignalViewHolder(View item) {
            super(item);

            channelText = item.findViewById(R.id.chanel_text);
            countText = item.findViewById(R.id.count_text);
            meBadge = item.findViewById(R.id.me_badge);
            signalIndicator = item.findViewById(R.id.signal_indicator);
        }
    }

    /**
     * An inner, non-static class so it can use the fragment's getResources and getContext when
     * inflating and formatting rows.
     */
    public class SignalAdapter extends RecyclerView.Adapter<SignalViewHolder> {
        public List<ChannelGroups.ChannelItem> items;

        @Override
        public void onBindViewHolder(SignalViewHolder holder, int position) {
            ChannelGroups.ChannelItem item = items.get(position);
            // A null entry leaves the recycled row showing its previous contents.
            if (item == null) {
                return;
            }

            String string_channel =
                    getResources().getString(R.string.wifi_channel_show, item.channel);
            holder.channelText.setText(string_channel);

            String string_count = getResources().getString(R.string.ssid_count, item.ssidCount);
            holder.countText.setText(string_count);

            holder.signalIndicator.setWifiSignalStrength(item.rssiLevel);

            holder.meBadge.setVisibility(item.isMe ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // Treats null items as an empty list, which the no-data branch of updateViews relies
            // on.
            return items != null ? items.size() : 0;
        }

        @NonNull
        @Override
        public SignalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(getContext()).inflate(R.layout.items_wifi_signal, parent, false);
            return new SignalViewHolder(view);
        }

        /**
         * Stores the given list reference without copying it; the caller must call
         * notifyDataSetChanged afterwards, as updateViews does.
         */
        public void setItems(List<ChannelGroups.ChannelItem> items) {
            this.items = items;
        }
    }
}
