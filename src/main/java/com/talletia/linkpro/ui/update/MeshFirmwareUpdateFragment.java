/*
 * Shows a version-check animation for a mesh of devices, then lists them split into one cap device
 * and its sub devices. onCreate subscribes the view model, starts a 90 s timer and requests the
 * list. An observer on meshUpdateList then splits each non-empty list into entry 0 and the rest
 * and fills the two adapters. The timer ticks about every 15 s and switches to the device list
 * once no entry reports version_checking or version_processing. At 90 s it shows the list, or, if
 * the list is still empty, a timeout message and a retry button. Tapping a row opens
 * MeshUpdateDetailFragment with that DeviceInfo as an extra.
 */
package com.talletia.linkpro.ui.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.mesh.MeshDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;
import device.DeviceInfo;

public class MeshFirmwareUpdateFragment extends BaseFragment implements Observer<Object> {
    /**
     * Intent extra key under which the tapped DeviceInfo is passed to the detail screen.
     */
    static final String KEY_MESH_DEVICE_FOTA_DATA = "key_mesh_device_fota_data";
    private static final String TAG = "MeshFirmUpdateFragment";
    /**
     * 90000 ms is 90 s, and with the 15000 ms interval the timer ticks roughly six times before
     * onFinish.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 90000;
    /**
     * Taken from the img_checking image in onCreateView; it is null-checked before every start and
     * stop.
     */
    AnimationDrawable mAniDraw;

    @BindView(R.id.button_bottom)
    Button mButtonBottom;
    private MeshDeviceAdapter mCapMeshDeviceAdapter;
    private Context mContext;

    @BindView(R.id.layout_checking)
    LinearLayout mLayoutChecking;

    @BindView(R.id.layout_device_list)
    LinearLayout mLayoutDeviceList;

    @BindView(R.id.recycler_view_cap_device_list)
    RecyclerView mRecyclerViewCapDeviceList;

    @BindView(R.id.recycler_view_sub_device_list)
    RecyclerView mRecyclerViewSubDeviceList;
    private MeshDeviceAdapter mSubMeshDeviceAdapter;

    @BindView(R.id.text_view_checking_timeout)
    TextView mTextViewCheckingTimeout;
    ImageView mImageView;
    private MeshUpdateViewModel mViewModel;
    /**
     * The timer object lives as long as the fragment, and each start() runs the full 90 s again
     * from the beginning.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, 15000) {

        @Override
        public void onFinish() {
            // An empty list after 90 s means no device data arrived, so the timeout state is shown
            // instead of the list.
            if (mViewModel.meshUpdateList.getValue().isEmpty()) {
                DebugLog.logDebug(TAG, "version checking timeout");
                mVersionCheckingTimer.cancel();
                mLayoutChecking.setVisibility(View.GONE);
                if (mAniDraw != null && mAniDraw.isRunning()) {
                    mAniDraw.stop();
                }
                // showDeviceListLayout also prepares the adapters, and the next three lines then
                // replace its visibility settings with the timeout state.
                showDeviceListLayout();
                mLayoutDeviceList.setVisibility(View.GONE);
                mTextViewCheckingTimeout.setVisibility(View.VISIBLE);
                mButtonBottom.setVisibility(View.VISIBLE);
                return;
            }
            // A non-empty list at 90 s is shown even if some devices are still checking.
            mLayoutChecking.setVisibility(View.GONE);
            if (mAniDraw != null && mAniDraw.isRunning()) {
                mAniDraw.stop();
            }
            showDeviceListLayout();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.logDebug(TAG, "version checking timer tick");
            // With no entries yet there is nothing to judge, so the timer waits for the next tick.
            if (mViewModel.meshUpdateList.getValue().isEmpty()) {
                return;
            }
            List<DeviceInfo> deviceList = mViewModel.meshUpdateList.getValue();
            for (int i = 0; i < deviceList.size(); i++) {
                DebugLog.logDebug(TAG, "getCurrentStatus = " + deviceList.get(i).getCurrentStatus() + ",deviceList.size() = " + deviceList.size());
                // One device still checking or processing is enough to keep the animation running
                // until a later tick.
                if ("version_checking".equals(deviceList.get(i).getCurrentStatus()) || "version_processing".equals(deviceList.get(i).getCurrentStatus())) {
                    return;
                }
            }
            DebugLog.logDebug(TAG, "mAniDraw stop");
            // Cancelling here stops later ticks and keeps onFinish from running.
            mVersionCheckingTimer.cancel();
            mLayoutChecking.setVisibility(View.GONE);
            if (mAniDraw != null && mAniDraw.isRunning()) {
                mAniDraw.stop();
            }
            showDeviceListLayout();
        }
    };

    /**
     * GONE hides a view without keeping its space. The animation starts only if it is not already
     * running.
     */
    private void showCheckingVersionLayout() {
        // Shows only the checking animation and hides the list, the timeout text and the retry
        // button.
        this.mLayoutChecking.setVisibility(View.VISIBLE);
        if (this.mAniDraw != null && !this.mAniDraw.isRunning()) {
            this.mAniDraw.start();
        }
        this.mLayoutDeviceList.setVisibility(View.GONE);
        this.mTextViewCheckingTimeout.setVisibility(View.GONE);
        this.mButtonBottom.setVisibility(View.GONE);
    }

    private void showDeviceListLayout() {
        DebugLog.logDebug(TAG, "showDeviceListLayout");
        this.mLayoutChecking.setVisibility(View.GONE);
        if (this.mAniDraw != null && this.mAniDraw.isRunning()) {
            this.mAniDraw.stop();
        }
        this.mLayoutDeviceList.setVisibility(View.VISIBLE);
        this.mTextViewCheckingTimeout.setVisibility(View.GONE);
        this.mButtonBottom.setVisibility(View.GONE);
        // The list view needs adapters attached, and updateView creates them on first use.
        updateView();
    }

    private void updateView() {
        if (this.mCapMeshDeviceAdapter == null) {
            this.mCapMeshDeviceAdapter = new MeshDeviceAdapter(this.mContext);
        }
        // The cap adapter only ever holds list entry 0, so the clicked position is ignored.
        this.mCapMeshDeviceAdapter.setOnItemClickListener(position -> {
            DeviceInfo deviceInfo = this.mViewModel.meshUpdateList.getValue().get(0);
            DebugLog.logDebug(TAG, "mesh cap device clicked =" + deviceInfo.getDeviceName());
            Intent launchIntent = SubActivity.getLaunchIntent(this.mContext, MeshUpdateDetailFragment.class, this.mContext.getString(R.string.device_name_detail));
            launchIntent.putExtra(KEY_MESH_DEVICE_FOTA_DATA, deviceInfo);
            this.mContext.startActivity(launchIntent);
        });
        if (this.mSubMeshDeviceAdapter == null) {
            this.mSubMeshDeviceAdapter = new MeshDeviceAdapter(this.mContext);
        }
        this.mSubMeshDeviceAdapter.setOnItemClickListener(position -> {
            // sub devices follow the cap device in the fota list
            DeviceInfo deviceInfo = this.mViewModel.meshUpdateList.getValue().get(position + 1);
            DebugLog.logDebug(TAG, "mesh sub device clicked =" + deviceInfo.getDeviceName());
            Intent launchIntent = SubActivity.getLaunchIntent(this.mContext, MeshUpdateDetailFragment.class, this.mContext.getString(R.string.dynamic_re_name));
            launchIntent.putExtra(KEY_MESH_DEVICE_FOTA_DATA, deviceInfo);
            this.mContext.startActivity(launchIntent);
        });
        // The layout manager is set only once, so repeated updateView calls keep the existing one.
        if (this.mRecyclerViewCapDeviceList.getLayoutManager() == null) {
            this.mRecyclerViewCapDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        this.mRecyclerViewCapDeviceList.setAdapter(this.mCapMeshDeviceAdapter);
        if (this.mRecyclerViewSubDeviceList.getLayoutManager() == null) {
            this.mRecyclerViewSubDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        this.mRecyclerViewSubDeviceList.setAdapter(this.mSubMeshDeviceAdapter);
    }

    @Override
    public void initViews() {
        // The screen starts in the checking state until the timer or the list observer switches
        // it.
        showCheckingVersionLayout();
    }

    @Override
    public void onChanged(Object obj) {
    }

    @OnClick(R.id.button_bottom)
    public void onClick(View view) {
        if (view.getId() == R.id.button_bottom) {
            showCheckingVersionLayout();
            this.mViewModel.subscribeMeshFota();
            // Restarts the 90 s check from the beginning after the timeout state was shown.
            this.mVersionCheckingTimer.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the auto update action would
        // not appear.
        setHasOptionsMenu(true);
        // The hosting activity is used to build the adapters and to start the detail screens.
        this.mContext = getActivity();
        this.mViewModel = new ViewModelProvider(this).get(MeshUpdateViewModel.class);
        this.mViewModel.observeFragmentState(this);
        this.mViewModel.subscribeMeshFota();
        this.mVersionCheckingTimer.start();
        this.mViewModel.updateMeshList();
        // Observing with this fragment as the lifecycle owner delivers updates only while it is
        // active and removes the observer when it is destroyed.
        this.mViewModel.meshUpdateList.observe(this, list -> {
            // An empty list changes nothing, and the timer decides what to show.
            if (list.isEmpty()) {
                return;
            }
            // the first entry is the cap device, the rest are sub devices
            ArrayList<DeviceInfo> capDevices = new ArrayList<>();
            ArrayList<DeviceInfo> subDevices = new ArrayList<>();
            DebugLog.logDebug(TAG, "mesh fota list size =" + list.size());
            // For example, a list of three entries gives cap [0] and sub [1, 2].
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    capDevices.add(list.get(0));
                } else {
                    subDevices.add(list.get(i));
                }
            }
            // hasCap is always true after the empty check, but hasSub is false for a one-entry
            // list, which leaves the sub version names empty.
            boolean hasCap = capDevices.size() != 0;
            boolean hasSub = subDevices.size() != 0;
            String newVersionName = hasCap ? capDevices.get(0).getNewVersionName() : "";
            String currentVersionName = hasCap ? capDevices.get(0).getCurrentVersionName() : "";
            String newVersionNameRe = hasSub ? subDevices.get(0).getNewVersionName() : "";
            String currentVersionNameRe = hasSub ? subDevices.get(0).getCurrentVersionName() : "";
            DebugLog.logDebug(TAG, "newVersionName = " + newVersionName + ",currentVersionName = " + currentVersionName + ",newVersionNameRe = " + newVersionNameRe + ",currentVersionNameRE = " + currentVersionNameRe + ", capStatus = " + (hasCap ? capDevices.get(0).getCurrentStatus() : "") + ",reStatus = " + (hasSub ? subDevices.get(0).getCurrentStatus() : ""));
            // Switches early only when both the cap and the first sub device have a non-empty new
            // version that differs from the current one and is not no_new_software. For example,
            // cap 1.0 to 1.1 and sub 1.0 to 1.1 switches at once, while a one-entry list never
            // does and waits for the timer.
            if (!TextUtils.isEmpty(newVersionName) && !newVersionName.equals(currentVersionName) && !TextUtils.isEmpty(newVersionNameRe) && !newVersionNameRe.equals(currentVersionNameRe) && !"no_new_software".equals(newVersionName) && !"no_new_software".equals(newVersionNameRe)) {
                showDeviceListLayout();
                this.mVersionCheckingTimer.cancel();
                this.mLayoutChecking.setVisibility(View.GONE);
            }
            // The adapters may not exist yet if the list layout was never shown, and setDevices
            // below needs them.
            if (this.mCapMeshDeviceAdapter == null || this.mSubMeshDeviceAdapter == null) {
                updateView();
            }
            this.mCapMeshDeviceAdapter.setDevices(capDevices);
            this.mSubMeshDeviceAdapter.setDevices(subDevices);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the auto update action handled in onOptionsItemSelected.
        inflater.inflate(R.menu.auto_update, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mesh_update, container, false);
        this.mImageView = (ImageView) inflate.findViewById(R.id.img_checking);
        // The cast requires the image's drawable to be an AnimationDrawable.
        this.mAniDraw = (AnimationDrawable) this.mImageView.getDrawable();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not run after the fragment is destroyed.
        this.mVersionCheckingTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_auto_update) {
            // Opens the auto update screen, and the item is still passed on to super.
            SubActivity.launch(getActivity(), AutoUpdateFragment.class, getString(R.string.system_update));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list on every resume, including on return from a detail screen.
        this.mViewModel.updateMeshList();
    }
}
