/*
 * Runs a sequence of connection checks for the router and shows one row per check with a pass or
 * fail icon, then a summary. onClickCheckState fills a DiagnosisAdapter with three or six
 * CheckItem objects and shows the first. Each item inspects the router running state or queries
 * DeviceManagerEntry, then posts its result on the shared Handler after DELAY_TIME. The posted
 * result stores passed and calls the adapter's callback, which updates the row icon, counts
 * failures in mFailItemNumber and starts the next item, so checks run strictly one after another.
 * reDiagnosis clears the rows and replays the same items from the start.
 */
package com.talletia.linkpro.networkdiagnose;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import app.logging.AppUtils;
import app.logging.DebugLog;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.message.AbstractActivity;
import com.talletia.linkpro.utils.NetworkUtils;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;

import java.util.ArrayList;
import java.util.List;

public class NetworkDiagnosticsActivity extends AbstractActivity {

    private static final String TAG = "NetworkDiagnosticsActivity";

    /**
     * Row positions used only to pick each row's arrow icon in getDrawableRes; they follow the
     * order in which onClickCheckState adds items, not the item types.
     */
    private static final int INDEX_SIM = 0;
    private static final int INDEX_NETWORK = 1;
    private static final int INDEX_SIGNAL = 2;
    private static final int INDEX_DATA = 3;
    private static final int INDEX_ROAM = 4;
    private static final int INDEX_APN = 5;

    @BindView(R.id.list)
    LinearLayout mList;

    @BindView(R.id.text_num)
    TextView mNum;

    @BindView(R.id.diagnosis_state_layout)
    RelativeLayout mLayoutState;

    @BindView(R.id.scroller)
    ScrollView mScroller;

    @BindView(R.id.layout_num)
    LinearLayout mLayoutNum;

    @BindView(R.id.layout_diagnosis)
    LinearLayout mLayoutDiagnosis;

    @BindView(R.id.diagnosis_state)
    TextView mDiagnosisState;

    private DiagnosisAdapter mAdapter;
    /**
     * Milliseconds every check waits before reporting, even when its answer is already known, so
     * each row's animation shows for at least this long.
     */
    private static final long DELAY_TIME = 500;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so posted
     * results, and the UI updates they trigger, run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Incremented by updateItemIcon for each failed item; reset before each run starts.
     */
    private int mFailItemNumber = 0;

    /**
     * Reads the current router running state on every call, so ModemInitCheckItem sees the status
     * at the moment its query answers, not when the check started.
     */
    public boolean isModemInitialized() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_diagnostics);

        setTitle(getString(R.string.diagnostics));

        mAdapter = new DiagnosisAdapter(mList);
    }

    /**
     * The first three checks always run; the other three are added only when AppUtils reports no
     * special connection state. Resetting mFailItemNumber after showCurrent still comes before any
     * counting, because the first result is only posted after DELAY_TIME.
     */
    public void onClickCheckState(View view) {
        mLayoutNum.setVisibility(View.VISIBLE);
        mScroller.setVisibility(View.VISIBLE);
        mAdapter.addItem(new ModemStatusCheckItem(getString(R.string.sim)));
        mAdapter.addItem(new NetworkTypeCheckItem(getString(R.string.network)));
        mAdapter.addItem(new SignalCheckItem(getString(R.string.signal)));
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            mAdapter.addItem(new MobileDataCheckItem(getString(R.string.mobile_network)));
            mAdapter.addItem(new ModemInitCheckItem(getString(R.string.network_supervisor)));
            mAdapter.addItem(new ApnCheckItem(getString(R.string.network_APN)));
        }
        mAdapter.showCurrent();
        mLayoutState.setVisibility(View.GONE);
        mLayoutDiagnosis.setVisibility(View.VISIBLE);
        mFailItemNumber = 0;
    }

    /**
     * Reuses the item objects already in the adapter; the failure count is cleared here because
     * restart does not touch it.
     */
    public void reDiagnosis(View view) {
        mFailItemNumber = 0;
        mAdapter.restart();
    }

    private RouterRunningStateInfo getRouterInfo() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue();
    }

    /**
     * True only for the two exact web API version strings shown; it switches MobileDataCheckItem
     * and ModemInitCheckItem to asynchronous DeviceManagerEntry queries.
     */
    private boolean isAndroidHotspot() {
        String deviceId = DeviceManagerEntry.getInstance(getApplication()).getWebApiVersion();
        return "5.0_android".equals(deviceId) || "6.0_android".equals(deviceId);
    }

    /**
     * Fired once per item after its result is stored; the adapter's callback advances to the next
     * item.
     */
    public interface Callback {
        void onComplete();
    }

    // One diagnosis step; its result is reported to the callback after a delay.
    public abstract class CheckItem {
        public Callback callback;

        /**
         * False until complete runs, and kept from the previous run until the item reports again.
         */
        public boolean passed;
        public String title;

        public CheckItem(String title) {
            this.title = title;
        }

        /**
         * passed is set before the callback is called, because advance reads it through isPassed
         * to pick the icon and count failures.
         */
        public void complete(boolean passed) {
            this.passed = passed;
            callback.onComplete();
        }

        private void onDelayedResult(boolean passed) {
            complete(passed);
        }

        /**
         * Always reports through mHandler, so completion never happens inside run or start.
         */
        public void scheduleResult(final boolean passed, long delay) {
            mHandler.postDelayed(() -> onDelayedResult(passed), delay);
        }

        public abstract void run();

        /**
         * The callback is stored before run, because complete calls it.
         */
        public void start(Callback callback) {
            this.callback = callback;
            run();
        }

        public boolean isPassed() {
            return passed;
        }

        public String getTitle() {
            return title;
        }

        public void reset() {
        }
    }

    public class ModemStatusCheckItem extends CheckItem {
        public ModemStatusCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            RouterRunningStateInfo.ModemStatus routerModemStatus = getRouterInfo().mModemStatus;
            // Fails for the PIN, PUK, undetected-SIM and destroyed-SIM statuses; every other modem
            // status, including ones not named here, passes.
            if (routerModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN
                    || routerModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK
                    || routerModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED
                    || routerModemStatus == RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY) {
                scheduleResult(false, DELAY_TIME);
            } else {
                scheduleResult(true, DELAY_TIME);
            }
        }
    }

    public class NetworkTypeCheckItem extends CheckItem {

        public NetworkTypeCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            String networkTypeString = NetworkUtils.convertNetworkType(getRouterInfo().mNetworkType);
            // With a special connection state the type is not judged at all. Otherwise the check
            // fails when the converted type is LIMITED_SERVICE, NO_SERVICE or the localized
            // unknown string, and it passes for any other string.
            if(AppUtils.hasSpecialConnectionState(getApplicationContext())){
                scheduleResult(true, DELAY_TIME);
            } else if ("LIMITED_SERVICE".equals(networkTypeString)
                    || "NO_SERVICE".equals(networkTypeString)
                    || getApplication().getString(R.string.network_UNKNOWN).equals(networkTypeString)) {
                scheduleResult(false, DELAY_TIME);
            } else {
                scheduleResult(true, DELAY_TIME);
            }
        }
    }

    public class SignalCheckItem extends CheckItem {
        public SignalCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            // Any signal above zero passes; 0 or a negative value fails.
            scheduleResult(getRouterInfo().mSignal > 0, DELAY_TIME);
        }
    }

    public class MobileDataCheckItem extends CheckItem {
        public MobileDataCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            DebugLog.logDebug(TAG, "check mobile data");
            // On a hotspot, the check passes only if the query succeeds and returns true.
            if (isAndroidHotspot()) {
                DeviceManagerEntry.getInstance(getApplication()).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        scheduleResult(false, DELAY_TIME);
                    }

                    @Override
                    public void onSuccess(Boolean flag) {
                        scheduleResult(flag, DELAY_TIME);
                    }
                });
            } else {
                // Off a hotspot, the router's PPP connected flag alone decides the result.
                scheduleResult(getRouterInfo().mPPPConnected, DELAY_TIME);
            }
        }
    }

    public class ModemInitCheckItem extends CheckItem {

        public ModemInitCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            if (isAndroidHotspot()) {
                // onFailure reports a failed result. It passes only if the flag is true and the
                // modem is initialised.
                DeviceManagerEntry.getInstance(getApplication()).getDataRoamSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        scheduleResult(false, DELAY_TIME);
                    }

                    @Override
                    public void onSuccess(Boolean flag) {
                        scheduleResult(flag && isModemInitialized(), DELAY_TIME);
                    }
                });
            } else {
                // Fails when the query fails; passes only when the reported dial mode flag is true
                // and the modem has finished initialising at the time of the reply.
                DeviceManagerEntry.getInstance(getApplication()).getDialMode(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        scheduleResult(false, DELAY_TIME);
                    }

                    @Override
                    public void onSuccess(Boolean flag) {
                        scheduleResult(flag && isModemInitialized(), DELAY_TIME);
                    }
                });
            }
        }
    }

    public class ApnCheckItem extends CheckItem {

        public ApnCheckItem(String title) {
            super(title);
        }

        @Override
        public void run() {
            // onFailure reports a failed result.
            DeviceManagerEntry.getInstance(getApplication()).getApnProfile(new DeviceManagerEntry.Callback<ApnProfileInfo>() {
                @Override
                public void onFailure() {
                    scheduleResult(false, DELAY_TIME);
                }

                @Override
                public void onSuccess(ApnProfileInfo data) {
                    boolean invalid = false;
                    try {
                        // The current index arrives as a string and selects a profile from the
                        // manual list. Any exception here, such as a non-numeric index, an index
                        // past the end of the list or a null name, leaves invalid false. For
                        // example, index 2 with a two-profile list throws, and the check then
                        // passes.
                        int curIndex = Integer.parseInt(data.getmCurrentIndex());
                        APNConfigItem item = data.getmApnManualProfileList().get(curIndex);
                        invalid = item.getProfileName().isEmpty();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // A manual APN profile without a name is treated as misconfigured.
                    if (data.getmApnModeType() == ApnModeType.MANUAL && invalid) {
                        scheduleResult(false, DELAY_TIME);
                    } else {
                        // Reached for every mode other than MANUAL and for manual profiles that
                        // have a name.
                        scheduleResult(true, DELAY_TIME);
                    }
                }
            });
        }
    }

    // Runs the check items one after another and adds a row per item to the container.
    public class DiagnosisAdapter {
        /**
         * Child i of container is the row for items[i], because addItemView inserts each row at
         * the current index; onItemClicked and updateItemIcon depend on this alignment.
         */
        public List<CheckItem> items;

        public int index = 0;
        public LinearLayout container;

        public DiagnosisAdapter(LinearLayout container) {
            this.container = container;
            items = new ArrayList<>();
        }

        /**
         * Maps the clicked view back to an item by its child position in the container, then
         * resets that item.
         */
        private void onItemClicked(View view) {
            int childIndex = container.indexOfChild(view);
            CheckItem item = items.get(childIndex);
            item.reset();
        }

        public void addItem(CheckItem item) {
            items.add(item);
        }

        /**
         * Inflated with no parent, so the row's XML layout params are not applied. The icon is
         * expected to hold an AnimationDrawable, which keeps animating until updateItemIcon swaps
         * in the result image. Any exception is printed and no row is added.
         */
        public final void addItemView() {
            try {
                View view = LayoutInflater.from(NetworkDiagnosticsActivity.this).inflate(R.layout.item_diagnosis, null);
                ((TextView) view.findViewById(R.id.item_title)).setText(items.get(index).getTitle());
                ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                ((ImageView) view.findViewById(R.id.item_arrow)).setBackground(getDrawableRes(index));
                ((RelativeLayout) view.findViewById(R.id.item_layout)).setOnClickListener(view1 -> onItemClicked(view1));
                container.addView(view, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only positions 0 to 5 have an arrow image; any other position gets null.
         */
        private Drawable getDrawableRes(int index) {
            switch (index) {
                case INDEX_SIM:
                    return getDrawable(R.drawable.sim_index);
                case INDEX_NETWORK:
                    return getDrawable(R.drawable.network_type_index);
                case INDEX_SIGNAL:
                    return getDrawable(R.drawable.signal_index);
                case INDEX_DATA:
                    return getDrawable(R.drawable.mobile_network_index);
                case INDEX_ROAM:
                    return getDrawable(R.drawable.roam_index);
                case INDEX_APN:
                    return getDrawable(R.drawable.internet_index);

            }
            return null;
        }

        /**
         * Order matters: the finished item's icon and failure count use the old index, and only
         * then does index move on and the next item start.
         */
        private void advance() {
            updateItemIcon();
            index++;
            showCurrent();
        }

        /**
         * Each call either starts the item at index or, past the end, shows the summary. While a
         * check runs, the state label is disabled and the counter shows position over total, so
         * index 2 of 6 items shows 3/6. start is given advance as its callback, which forms the
         * chain showCurrent, run, delayed complete, advance, showCurrent. With 0 failures the
         * summary shows the normal-connection text; otherwise it shows the problem text with the
         * count.
         */
        public void showCurrent() {
            try {
                if (index < items.size()) {
                    mDiagnosisState.setText(getString(R.string.diagnostics_checking));
                    mDiagnosisState.setEnabled(false);
                    mNum.setText(getString(R.string.total, String.valueOf(index + 1) + "/" + items.size()));
                    addItemView();
                    CheckItem item = items.get(index);
                    item.start(() -> advance());
                } else {
                    mDiagnosisState.setText(getString(R.string.diagnostics_recheck));
                    mDiagnosisState.setEnabled(true);
                    if (mFailItemNumber == 0) {
                        mNum.setText(getString(R.string.connection_normal));
                    } else {
                        mNum.setText(getString(R.string.connection_problem_num, mFailItemNumber));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Removes every row and replays from the first item; the items keep their old passed
         * values until each reports again.
         */
        public void restart() {
            container.removeAllViews();
            index = 0;
            showCurrent();
        }

        /**
         * Replaces the animated icon with the ok or fail image and counts a failure when the item
         * did not pass. It reads the row at the current index, so advance calls it before
         * incrementing.
         */
        public final void updateItemIcon() {
            try {
                ImageView imageView = (ImageView) (container.getChildAt(index)).findViewById(R.id.item_icon);
                imageView.setImageDrawable(getResources().getDrawable(items.get(index).isPassed() ? R.drawable.diagnose_ok : R.drawable.diagnose_fail));
                if (!items.get(index).isPassed()) {
                    mFailItemNumber++;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
