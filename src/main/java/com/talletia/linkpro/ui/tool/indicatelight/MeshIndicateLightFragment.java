/*
 * Shows the indicator-light state of the mesh CAP node in a header row and lists the RE nodes
 * below it. onCreate gets MeshLightVM, starts three loads and observes onlineDevices, capInfo and
 * reDevices. The onlineDevices observer fills the CAP location and a MAC-to-location map for RE
 * nodes, then re-renders from the current values of the other two streams, so the screen is right
 * whichever stream arrives first. While a location is still missing, the cancelable loading dialog
 * stays up. Tapping the header opens MeshLightCapDetailFragment, and tapping an RE row opens
 * MeshLightReDetailFragment with that node's MAC.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import meshdata.MeshDeviceItem;

public class MeshIndicateLightFragment extends BaseFragment {
    /**
     * Compared with MeshDeviceItem.getNodeType() in the onlineDevices observer; nodes of any other
     * type are skipped.
     */
    private static final int NODE_TYPE_CAP = 0;
    private static final int NODE_TYPE_RE = 1;
    private static String TAG = "MeshIndicateLightFragment";
    /**
     * Values of getmFunctionIsOpened(); a value that matches neither leaves the mode and time
     * views as they were.
     */
    private static final String OPENED = "1";
    private static final String CLOSED = "0";
    /**
     * Intent extra that carries the tapped RE node's MAC address to the detail screen.
     */
    private static final String KEY_MAC_OF_RE_DEVICE = "key_mac_of_re_device";

    @BindView(R.id.management_mesh_light_location_text_view)
    TextView mTextViewLocation;
    @BindView(R.id.management_mesh_light_mode_text_view)
    TextView mTextViewMode;
    @BindView(R.id.management_mesh_light_time_text_view)
    TextView mTextViewTime;
    @BindView(R.id.management_sub_device_recycler_view)
    RecyclerView mRecyclerViewSubDeviceList;
    @BindView(R.id.management_mesh_light_platform_linear_layout)
    LinearLayout mMeshCapIndicateLightLayout;
    private MeshLightVM mViewModel;
    private MeshReIndicateLightAdapter mSubMeshDeviceAdapter;
    /**
     * mReLocation and mReMac end up holding only the last RE node seen; per-node values are kept
     * in mMacLocationMapOfRe.
     */
    private String mReLocation = "";
    private String mCapLocation = "";
    private String mReMac = "";
    /**
     * Set to the host activity in onCreate; used for the adapter, string lookups and starting the
     * detail activity.
     */
    private Context mContext;
    /**
     * RE MAC to location; each delivery adds or replaces entries and none are removed. The adapter
     * receives it alongside the RE list.
     */
    private Map<String, String> mMacLocationMapOfRe = new HashMap<>();

    /**
     * With flag "1" the time view shows start and end joined by a dash, for example "22:00" and
     * "07:00" give "22:00-07:00". With "0" the time view is hidden as INVISIBLE, so it keeps its
     * space in the layout.
     */
    private void updateCapDeviceView(IndicateLightInfo indicateLightInfo, String location) {
        mTextViewLocation.setText(location);
        if (indicateLightInfo.getmFunctionIsOpened().equals(OPENED)) {
            mTextViewMode.setText(R.string.mesh_running_status);
            mTextViewTime.setVisibility(View.VISIBLE);
            mTextViewTime.setText(indicateLightInfo.getmStartTime() + "-" + indicateLightInfo.getmEndTime());
        } else if (indicateLightInfo.getmFunctionIsOpened().equals(CLOSED)) {
            mTextViewMode.setText(R.string.mesh_call_status);
            mTextViewTime.setVisibility(View.INVISIBLE);
        }
        // Set again on each render, which replaces the earlier listener.
        mMeshCapIndicateLightLayout.setOnClickListener(v -> {
            SubActivity.launch(getActivity(), MeshLightCapDetailFragment.class,
                    getString(R.string.adv_tab_identify));
        });
    }

    @Override
    public void initViews() {
        // The adapter is kept when initViews runs again, so its data survives view recreation.
        if (mSubMeshDeviceAdapter == null) {
            mSubMeshDeviceAdapter = new MeshReIndicateLightAdapter(mContext);
        }
        // The position is looked up in the view model's current reDevices value at click time, the
        // same list the observers pass to setData.
        mSubMeshDeviceAdapter.setItemClickListener(position -> {
            Intent intent = SubActivity.getLaunchIntent(mContext, MeshLightReDetailFragment.class,
                    mContext.getString(R.string.adv_tab_identify));
            List<MeshReIndicateLightData> addressResultList = mViewModel.reDevices.getValue();
            if (addressResultList != null) {
                intent.putExtra(KEY_MAC_OF_RE_DEVICE, addressResultList.get(position).getMac_address());
                mContext.startActivity(intent);
            }
        });
        // Keeps an existing layout manager if the views are set up a second time.
        if (mRecyclerViewSubDeviceList.getLayoutManager() == null) {
            mRecyclerViewSubDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewSubDeviceList.setAdapter(mSubMeshDeviceAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mViewModel = new ViewModelProvider(this).get(MeshLightVM.class);
        mViewModel.observeFragmentState(this);
        //请求onlineDevices，capInfo，reDevices
        mViewModel.loadOnlineDevices();
        mViewModel.loadCapLightInfo();
        mViewModel.loadReDevices();
        // Each CAP node sets mCapLocation, and each RE node adds its MAC and location to the map.
        mViewModel.onlineDevices.observe(this, deviceItems -> {
            for (MeshDeviceItem bean : deviceItems) {
                DebugLog.logDebug(TAG, "getLocation = " + bean.getLocation()
                        + ",getNodeType() = " + bean.getNodeType()
                        + ",MAC () = " + bean.getMac());
                if (bean.getNodeType() == NODE_TYPE_CAP) {
                    mCapLocation = bean.getLocation();
                } else if (bean.getNodeType() == NODE_TYPE_RE) {
                    mReLocation = bean.getLocation();
                    mReMac = bean.getMac();
                    mMacLocationMapOfRe.put(mReMac, mReLocation);
                }
            }
            // capInfo may have arrived before any location. Its observer then showed the loading
            // dialog because mCapLocation was empty. This re-render clears the dialog once a CAP
            // node has supplied a non-empty location.
            IndicateLightInfo capLightInfo = mViewModel.capInfo.getValue();
            if (capLightInfo != null) {
                updateCapDeviceView(capLightInfo, mCapLocation);
                if (TextUtils.isEmpty(mCapLocation)) {
                    showCancelEnableLoadingDialog();
                } else {
                    removeCancelEnableLoadingDialog();
                }
            }
            List<MeshReIndicateLightData> reList = mViewModel.reDevices.getValue();
            // A null or empty list is skipped, and the adapter keeps the data it already had.
            if (reList != null && !reList.isEmpty()) {
                mSubMeshDeviceAdapter.setData(reList, mMacLocationMapOfRe);
                // The dialog stays up until at least one RE location is known.
                if (mMacLocationMapOfRe.isEmpty()) {
                    showCancelEnableLoadingDialog();
                } else {
                    removeCancelEnableLoadingDialog();
                }
            }

        });
        // A null value is ignored. The row is drawn with whatever CAP location onlineDevices has
        // set so far.
        mViewModel.capInfo.observe(this, indicateLightInfo -> {
            if (indicateLightInfo != null) {
                // mCapLocation stays empty until onlineDevices has delivered a CAP node. Until
                // onlineDevices delivers the location, the loading dialog stays up.
                updateCapDeviceView(indicateLightInfo, mCapLocation);
                DebugLog.logDebug(TAG, "mCapLocation = " + mCapLocation);
                if (TextUtils.isEmpty(mCapLocation)) {
                    showCancelEnableLoadingDialog();
                } else {
                    removeCancelEnableLoadingDialog();
                }
            }
        });

        // The map is passed even when it is still empty. In that case the dialog is shown, and the
        // onlineDevices observer calls setData again once locations arrive.
        mViewModel.reDevices.observe(this, addressResultList -> {
            if (addressResultList != null && !addressResultList.isEmpty()) {
                mSubMeshDeviceAdapter.setData(addressResultList, mMacLocationMapOfRe);
                DebugLog.logDebug(TAG, "mMacLocationMapOfRe.isEmpty() = " + mMacLocationMapOfRe.isEmpty());
                if (mMacLocationMapOfRe.isEmpty()) {
                    showCancelEnableLoadingDialog();
                } else {
                    removeCancelEnableLoadingDialog();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.management_mesh_light_flow_fragment, container, false);
    }
}
