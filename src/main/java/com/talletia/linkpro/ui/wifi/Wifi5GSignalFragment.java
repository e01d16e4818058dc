/*
 * Shows a 5 GHz channel survey. It merges the view model's scan entries into one row per channel
 * and orders the rows so the least crowded and weakest channels come first, and it offers
 * one-click channel optimization. Both LiveData observers, onResume and the confirm action run
 * updateViews. updateViews either fills the list or, while no entries exist, shows the searching
 * animation and disables the optimize button. onResume asks for a scan and wires the button, and
 * onStop empties the result so the next start begins in the searching state.
 */
package com.talletia.linkpro.ui.wifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;

import java.util.ArrayList;
import java.util.List;

public class Wifi5GSignalFragment extends Fragment {

    /**
     * These fields also carry ButterKnife bindings, and onViewCreated assigns every one of them
     * except mChannelIndexOne with findViewById; the null checks elsewhere guard the times they
     * are still unset.
     */
    @BindView(R.id.channel_index_one)
    TextView mChannelIndexOne;
    @BindView(R.id.searching_text)
    TextView mSearchingText;
    @BindView(R.id.one_key_optimize)
    TextView mOneKeyOptimize;
    @BindView(R.id.recycler_view_5g_limit)
    RecyclerView mRecyclerViewLimit;
    @BindView(R.id.searching_container)
    View mRefreshing;

    /**
     * Scoped to this fragment by ViewModelProvider(this); every scan, optimize and result access
     * in this class goes through it.
     */
    private Wifi5GSignalViewModel mViewModel;
    private ChannelAdapter mAdapter;
    /**
     * Taken from the searching icon in onViewCreated; updateViews calls isRunning on it without a
     * null check, so the view must exist before the first update.
     */
    private AnimationDrawable mDrawing = null;

    /**
     * Reads the SSID of the current Wi-Fi connection, which the platform commonly returns wrapped
     * in double quotes, and yields "" when no WifiInfo is available.
     */
    private String getWifiName() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = wifiInfo == null ? "" : wifiInfo.getSSID();
        // When the platform reports "<unknown ssid>", the extra info of the active network is used
        // instead.
        if ("<unknown ssid>".equalsIgnoreCase(wifiName)) {
            wifiName = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getExtraInfo();
        }
        return wifiName;
    }

    //信道扫描结果列表
    public static class ChannelList {
        public static class ChannelInfo {
            public int channel;
            /**
             * Clamped to zero or above when built; the ordering in updateViews ranks values 0
             * through 19.
             */
            public int rssiLevel;
            /**
             * Number of merged scan entries on this channel whose SSID was non-empty; picks the
             * crowding group in updateViews.
             */
            public int networkCount;
            public boolean isMe = false;   //是否本AP信道
        }

        public List<ChannelInfo> channels = new ArrayList<>();
    }

    /**
     * Builds the ordered channel list from channelScanResult, or shows the searching state when
     * that result is null or empty.
     */
    private void updateViews() {
        ChannelList correctList = new ChannelList();
        // Reattaches mAdapter each time because the empty branch below may have swapped in a new,
        // empty adapter and hidden the list.
        if(mRecyclerViewLimit != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewLimit.setLayoutManager(manager);
            mRecyclerViewLimit.setAdapter(mAdapter);
            mRecyclerViewLimit.setVisibility(View.VISIBLE);
        }

        // The merge below needs all entries of one channel to sit next to each other in the
        // result.
        if (mViewModel.channelScanResult.getValue() != null && mViewModel.channelScanResult.getValue().size() > 0) {
            ChannelList channels = new ChannelList();
            int eachChannelUtilization = 0;
            // Entries are merged run by run. Example: channels 36, 36, 40 with SSIDs "a", "", "b"
            // give {36, count 1} when index 1 sees 40 next, then {40, count 1} at the last index.
            for (int i = 0; i < mViewModel.channelScanResult.getValue().size(); i++) {
                // Leaves the searching state: hides the spinner container, stops the animation and
                // re-enables the optimize button.
                mRefreshing.setVisibility(View.GONE);
                if (mDrawing.isRunning()) {
                    mDrawing.stop();
                }
                if (mOneKeyOptimize != null) {
                    mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.drawable_5g_optimize_bg));
                    mOneKeyOptimize.setEnabled(true);
                }
                ChannelList.ChannelInfo channelInfo = new ChannelList.ChannelInfo();
                if (!TextUtils.isEmpty(mViewModel.channelScanResult.getValue().get(i).getSsid())) {
                    eachChannelUtilization++;
                }
                // A run ends when the next entry has a different channel; channel, level and isMe
                // are taken from the run's last entry.
                if (i + 1 != mViewModel.channelScanResult.getValue().size() && mViewModel.channelScanResult.getValue().get(i + 1).getChannel() != mViewModel.channelScanResult.getValue().get(i).getChannel()) {
                    channelInfo.channel = mViewModel.channelScanResult.getValue().get(i).getChannel();
                    // Negative levels become 0, so a level of -3 is stored as 0.
                    channelInfo.rssiLevel = mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel() > 0 ? mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel() : 0;
                    channelInfo.networkCount = eachChannelUtilization;
                    channelInfo.isMe = mViewModel.channelScanResult.getValue().get(i).getIsMe();
                    channels.channels.add(channelInfo);
                    eachChannelUtilization = 0;
                } else if (i + 1 == mViewModel.channelScanResult.getValue().size()) {
                    channelInfo.channel = mViewModel.channelScanResult.getValue().get(i).getChannel();
                    channelInfo.rssiLevel = mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel() > 0 ? mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel() : 0;
                    channelInfo.networkCount = eachChannelUtilization;
                    channelInfo.isMe = mViewModel.channelScanResult.getValue().get(i).getIsMe();
                    channels.channels.add(channelInfo);
                }
            }
            ChannelList channelTemp = new ChannelList();
            for (int n = 0; n < 10; n++) {
                for (int m = 0; m < channels.channels.size(); m++) {
                    if (channels.channels.get(m).networkCount == n) {
                        channelTemp.channels.add(channels.channels.get(m));
                    }
                }
            }
            // Groups by networkCount: 0, 1, 2, 3, and 4 or more.
            ChannelList channels0SsidList = new ChannelList();
            ChannelList channels1SsidList = new ChannelList();
            ChannelList channels2SsidList = new ChannelList();
            ChannelList channels3SsidList = new ChannelList();
            ChannelList channels4SsidList = new ChannelList();

            // 0个ssid的list
            for (int k = 0; k < channels.channels.size(); k++) {
                if (channels.channels.get(k).networkCount == 0) {   //networkCount本次扫描中各自AP归属信道ssid总量
                    channels0SsidList.channels.add(channels.channels.get(k));    //各自AP归属信道ssid为0的加入list
                }
            }
            ChannelList channelsSortList0 = new ChannelList();
            // Counting pass over levels 0 to 19 orders each group from weakest to strongest,
            // keeping input order among equal levels; example levels 5, 2, 5 come out as 2, 5, 5.
            for (int n = 0; n < 20; n++) {
                for (int m = 0; m < channels0SsidList.channels.size(); m++) {
                    if (channels0SsidList.channels.get(m).rssiLevel == n) {
                        channelsSortList0.channels.add(channels0SsidList.channels.get(m));  //各自AP归属信道ssid为0, 且信号由弱（0）到强（MAX）归属信道的加入list
                    }
                }
            }


            // 1个ssid的list
            for (int k = 0; k < channels.channels.size(); k++) {
                if (channels.channels.get(k).networkCount == 1) {
                    channels1SsidList.channels.add(channels.channels.get(k));
                }
            }
            ChannelList channelsSortList1 = new ChannelList();
            for (int n = 0; n < 20; n++) {
                for (int m = 0; m < channels1SsidList.channels.size(); m++) {
                    if (channels1SsidList.channels.get(m).rssiLevel == n) {
                        channelsSortList1.channels.add(channels1SsidList.channels.get(m));
                    }
                }
            }

            // 2个ssid的list
            for (int k = 0; k < channels.channels.size(); k++) {
                if (channels.channels.get(k).networkCount == 2) {
                    channels2SsidList.channels.add(channels.channels.get(k));
                }
            }
            ChannelList channelsSortList2 = new ChannelList();
            for (int n = 0; n < 20; n++) {
                for (int m = 0; m < channels2SsidList.channels.size(); m++) {
                    if (channels2SsidList.channels.get(m).rssiLevel == n) {
                        channelsSortList2.channels.add(channels2SsidList.channels.get(m));
                    }
                }
            }

            // 3个ssid的list
            for (int k = 0; k < channels.channels.size(); k++) {
                if (channels.channels.get(k).networkCount == 3) {
                    channels3SsidList.channels.add(channels.channels.get(k));
                }
            }
            ChannelList channelsSortList3 = new ChannelList();
            for (int n = 0; n < 20; n++) {
                for (int m = 0; m < channels3SsidList.channels.size(); m++) {
                    if (channels3SsidList.channels.get(m).rssiLevel == n) {
                        channelsSortList3.channels.add(channels3SsidList.channels.get(m));
                    }
                }
            }

            // 4个及以上ssid的list
            for (int k = 0; k < channels.channels.size(); k++) {
                // Every count above three lands in this last group.
                if (channels.channels.get(k).networkCount > 3) {
                    channels4SsidList.channels.add(channels.channels.get(k));
                }
            }
            ChannelList channelsSortList4 = new ChannelList();
            for (int n = 0; n < 20; n++) {
                for (int m = 0; m < channels4SsidList.channels.size(); m++) {
                    if (channels4SsidList.channels.get(m).rssiLevel == n) {
                        channelsSortList4.channels.add(channels4SsidList.channels.get(m));
                    }
                }
            }

            // Groups are appended from least to most crowded. Example: {36, 0 nets, level 8}, {40,
            // 0 nets, level 3}, {44, 2 nets, level 1} end up as 40, 36, 44.
            if (channelsSortList0.channels.size() > 0){
                for (int i = 0; i < channelsSortList0.channels.size(); i++) {
                    correctList.channels.add(channelsSortList0.channels.get(i));
                }
            }

            if (channelsSortList1.channels.size() > 0){
                for (int i = 0; i < channelsSortList1.channels.size(); i++) {
                    correctList.channels.add(channelsSortList1.channels.get(i));
                }
            }

            if (channelsSortList2.channels.size() > 0){
                for (int i = 0; i < channelsSortList2.channels.size(); i++) {
                    correctList.channels.add(channelsSortList2.channels.get(i));
                }
            }

            if (channelsSortList3.channels.size() > 0){
                for (int i = 0; i < channelsSortList3.channels.size(); i++) {
                    correctList.channels.add(channelsSortList3.channels.get(i));
                }
            }

            if (channelsSortList4.channels.size() > 0){
                for (int i = 0; i < channelsSortList4.channels.size(); i++) {
                    correctList.channels.add(channelsSortList4.channels.get(i));
                }
            }

            // The adapter keeps this list reference, and a full refresh is signalled because every
            // row may have changed.
            mAdapter.setChannels(correctList.channels);
            mAdapter.notifyDataSetChanged();
            getActivity().invalidateOptionsMenu();

        } else {
            // No entries yet: show the spinner, start the animation and disable optimization until
            // a result arrives.
            mRefreshing.setVisibility(View.VISIBLE);
            if (!mDrawing.isRunning()) {
                mDrawing.start();
            }
            if (mOneKeyOptimize != null) {
                mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.drawable_5g_optimize_bg_triangle));
                mOneKeyOptimize.setEnabled(false);
            }

            // A fresh adapter with a null list reports zero items, so the hidden list holds no
            // stale rows.
            mAdapter = new ChannelAdapter();
            mAdapter.setChannels(null);
            if(mRecyclerViewLimit != null) {
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerViewLimit.setLayoutManager(manager);
                mRecyclerViewLimit.setAdapter(mAdapter);
                mRecyclerViewLimit.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Builds a centered, bold, black dialog title. applyDimension with pixel units returns 16
     * unchanged, and setTextSize(float) reads it as sp, so the size is 16sp.
     */
    public TextView customTitle(String titleName) {
        TextView dialogTitle = new TextView(getContext());
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.getPaint().setFakeBoldText(true);
        dialogTitle.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        dialogTitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.wifi_settings_wlanfilter_dialog), 0, getResources().getDimensionPixelSize(R.dimen.wifi_settings_wlanfilter_dialog_1));
        dialogTitle.setTextColor(Color.BLACK);
        dialogTitle.setText(titleName);
        return dialogTitle;
    }

    /**
     * Caches the row's views once per inflated item so binding does no lookups.
     */
    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView channelText;
        public TextView networkCountText;
        public TextView meIndicator;
        public WifiStrengthIndicator strengthIndicator;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            channelText = itemView.findViewById(R.id.channel_index_one);
            networkCountText = itemView.findViewById(R.id.channel_item_ssid_count);
            meIndicator = itemView.findViewById(R.id.channel_item_me);
            strengthIndicator = itemView.findViewById(R.id.channel_item_strength);
        }
    }

    /**
     * Inner class so it can reach the fragment's context and resources; it holds no data until
     * setChannels is called.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
        public List<ChannelList.ChannelInfo> channels;

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_5g_channel, parent, false);
            return new ChannelViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            // channels is non-null here, since getItemCount reports rows only when a list is set.
            ChannelList.ChannelInfo channel = channels.get(position);
            if (channel == null)
                return;

            // Both labels come from format strings filled with the channel number and the SSID
            // count.
            String channelText = getResources().getString(R.string.wifi_settings_5g_channel_stat_format, channel.channel);
            holder.channelText.setText(channelText);

            String residentsCount = getResources().getString(R.string.wifi_settings_resident_count_format, channel.networkCount);
            holder.networkCountText.setText(residentsCount);

            holder.strengthIndicator.setWifiSignalStrength(channel.rssiLevel);
            // Marks the row of this AP's own channel.
            holder.meIndicator.setVisibility(channel.isMe ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null list means zero rows, which the searching state relies on.
            return channels != null ? channels.size() : 0;
        }

        /**
         * Stores the reference as given; callers must call notifyDataSetChanged afterwards.
         */
        public void setChannels(List<ChannelList.ChannelInfo> channelsList) {
            channels = channelsList;
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_5g_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Observers use the fragment as owner, so LiveData delivers only once it is started, after
     * onViewCreated has set the views. The adapter is created here so it exists before any update.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(Wifi5GSignalViewModel.class);
        // The emitted value is ignored; both observers only rerun updateViews.
        mViewModel.channelScanResult.observe(this, integerIntegerMap -> updateViews());
        mViewModel.scanning.observe(this, aBoolean -> updateViews());
        mAdapter = new ChannelAdapter();
    }

    /**
     * Scan is requested first, then updateViews shows the current result, which after onStop is
     * empty and so shows searching.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewModel.scanChannel();
        if(mRecyclerViewLimit != null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewLimit.setLayoutManager(manager);
            mRecyclerViewLimit.setAdapter(mAdapter);
            mRecyclerViewLimit.setVisibility(View.VISIBLE);
        }
        if (mOneKeyOptimize != null) {
            mOneKeyOptimize.setText(R.string.one_click_optimize_text);
            mOneKeyOptimize.setEnabled(true);
            mOneKeyOptimize.setTextColor(getResources().getColor(R.color.white));
            mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.drawable_5g_optimize_bg));
            mOneKeyOptimize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any entry flagged isMe with level below 6 brings up the tips dialog, and so
                    // does a result with no isMe entry at all. Example: an isMe level of 4 shows
                    // tips, while 7 goes on to the action dialog.
                    if (mViewModel.channelScanResult.getValue() != null && mViewModel.channelScanResult.getValue().size() > 0) {
                        boolean flag = false;
                        for (int i = 0; i < mViewModel.channelScanResult.getValue().size(); i++) {
                            if (mViewModel.channelScanResult.getValue().get(i).getIsMe()) {
                                if (mViewModel.channelScanResult.getValue().get(i).getChannelRssiLevel() < 6) {
                                    showConfirmDilog();
                                    return;
                                } else {
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            showConfirmDilog();
                            return;
                        }
                    }
                    // Also reached when the result is null or empty.
                    showActionDilog();
                }
            });
        }
        // 刷新界面
        updateViews();
    }

    /**
     * Looks up the views by hand and pulls the animation from the searching icon; the cast needs
     * that icon's drawable to be an AnimationDrawable.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerViewLimit = view.findViewById(R.id.recycler_view_5g_limit);
        mOneKeyOptimize = (TextView) view.findViewById(R.id.one_key_optimize);
        mRefreshing = view.findViewById(R.id.searching_container);
        ImageView drawImage = view.findViewById(R.id.action_bar_searching_item);
        mDrawing = (AnimationDrawable) drawImage.getDrawable();
        mSearchingText = (TextView) view.findViewById(R.id.searching_text);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the result makes the next start show the searching state instead of stale
        // channels.
        mViewModel.channelScanResult.setValue(new ArrayList<>());
    }

    /**
     * Gives both buttons weight 10 so they share the row equally, then docks the dialog at the
     * bottom.
     */
    public void setDialogButtonStyle(AlertDialog alertDialog) {
        // getButton gives buttons only after the dialog is shown, so this must run after show().
        if (alertDialog != null && alertDialog.isShowing()) {
            Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
            // Both buttons receive the same params object, so they end up with identical layout.
            layoutParams.weight = 10;
            btnPositive.setLayoutParams(layoutParams);
            btnNegative.setLayoutParams(layoutParams);
        }
        alertDialog.getWindow().setGravity(Gravity.BOTTOM); //位置在底部
        //调整按钮显示点的高度
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // verticalMargin is a fraction of screen height; for example, 24 px over a 2400 px screen
        // gives 0.01.
        params.verticalMargin = (float) getResources().getDimensionPixelSize(R.dimen.wifi_settings_wlan_8) / getResources().getDisplayMetrics().heightPixels;
        alertDialog.getWindow().setAttributes(params);
    }

    /**
     * Asks the user to confirm optimization; OK starts it and returns the screen to the searching
     * state.
     */
    public void showActionDilog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        TextView dialogTitle = customTitle(getString(R.string.open));
        builder.setCustomTitle(dialogTitle);
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.wlan_simple_list_item_1, null);
        builder.setView(linearLayout);
        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        textView.setText(getString(R.string.one_click_optimize_dialog_text));

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSearchingText.setText(getString(R.string.one_click_optimize_dialog_setting));
                mOneKeyOptimize.setBackground(getResources().getDrawable(R.drawable.drawable_5g_optimize_bg_triangle));
                // The argument 1 is passed through unchanged to optimizeChannel.
                mViewModel.optimizeChannel(1);
                // A null result makes updateViews take the empty branch; setValue also notifies
                // the active observers, which run updateViews too.
                mViewModel.channelScanResult.setValue(null);
                updateViews();
            }
        });
        // Cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM); //位置在底部
        alertDialog.show();
        // Styling needs the shown dialog, hence after show().
        setDialogButtonStyle(alertDialog);
    }

    /**
     * Shows the optimize tips text with only an OK button, which just dismisses.
     */
    public void showConfirmDilog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        TextView dialogTitle = customTitle(getString(R.string.open));
        builder.setCustomTitle(dialogTitle);

        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.wlan_simple_list_item_1, null);
        builder.setView(linearLayout);
        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        textView.setText(getString(R.string.one_click_optimize_dialog_text_tips));

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM); //位置在底部
        alertDialog.show();
        setDialogButtonStyle(alertDialog);
    }

    /**
     * Null or empty input yields ""; otherwise every double quote is removed, so "\"Home\""
     * becomes "Home".
     */
    public String stringReplace(String str) {
        str = TextUtils.isEmpty(str) ? "" : str;
        return str.replace("\"", "");
    }
    private static final String TAG = "Wifi5GSignalFragment";
}
