/*
 * Chooses which child fragment fills bound_device_layout, based on network connectivity, the
 * bound-device list and the current device's login result. Each refresh replaces the child. A
 * refresh runs on onResume and initViews, and on a boundDevices change only when the list size
 * differs from mBondDeviceListSize. mLocalLogged starts from the backend login state and is
 * overwritten from the current LocalDevice on each connected refresh.
 */
package com.talletia.linkpro.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.NetworkUtils;

import connection.ConnectionStatus;
import device.DeviceState;
import device.LocalDevice;

public class BoundDeviceFragment
    extends BaseFragment
    implements Observer<Object> {
    private static final String TAG = "BoundDeviceFragment";
    /**
     * The four screens switchViewWithState can show; updateView maps each state to one child
     * fragment.
     */
    private static final int VIEW_STATE_NO_BOUND_DEVICES = 0;
    private static final int VIEW_ONLY_SHOW_BOUND_DEVICES = 1;
    private static final int VIEW_ONLY_SHOW_DEVICES_TO_BIND = 2;
    private static final int VIEW_SHOW_BOUND_DEVICES_AND_DEVICES_TO_BIND = 3;

    private BoundDevicesViewModel mViewModel;
    /**
     * List size seen at the last refresh, seeded in onCreate; onChanged compares against it.
     */
    private int mBondDeviceListSize = 0;
    private boolean mLocalLogged = false;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bound_device_view_layout,
            container,
            false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(BoundDevicesViewModel.class);
        mViewModel.boundDevices.observe(this, this);
        mViewModel.observeFragmentState(this);

        DeviceState mDeviceState = mViewModel.boundDevices.getValue();
        if (mDeviceState != null) {
            mBondDeviceListSize = mDeviceState.remoteDevices.size();
        }

        AppBackend appbackend = AppBackend.getInstance(getContext());
        // A null login state leaves mLocalLogged false.
        ConnectionStatus mLoginState = appbackend.loginState.getValue();
        if (mLoginState != null) {
            mLocalLogged = mLoginState.loginInfo.loggedIn;
        }
        DebugLog.logDebug(TAG, "ONCREATE");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logDebug(TAG, "onResume");
        updateView();
    }

    @Override
    public void initViews() {
        updateView();
    }

    private void switchViewWithState(int state) {
        // Each call commits a new transaction that replaces the child, so every refresh builds a
        // fresh child fragment even when the state is unchanged.
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        switch (state) {
        case VIEW_ONLY_SHOW_DEVICES_TO_BIND:
            trans.replace(R.id.bound_device_layout,
                new ToBindDeviceFragment(),
                ToBindDeviceFragment.class.getName());
            break;
        case VIEW_ONLY_SHOW_BOUND_DEVICES:
            trans.replace(R.id.bound_device_layout,
                new BoundDeviceListFragment(),
                BoundDeviceListFragment.class.getName());
            break;
        case VIEW_SHOW_BOUND_DEVICES_AND_DEVICES_TO_BIND:

            trans.replace(R.id.bound_device_layout,
                new BoundDeviceAndDeviceToBindFragment(),
                BoundDeviceAndDeviceToBindFragment.class.getName());
            break;
        case VIEW_STATE_NO_BOUND_DEVICES:
            trans.replace(R.id.bound_device_layout,
                new NoBoundDeviceFragment(),
                NoBoundDeviceFragment.class.getName());
            break;
        }
        trans.commit();
    }

    private void updateView() {
        // Reads remoteDevices directly, so boundDevices must hold a value by now.
        boolean isBoundDeviceListEmpty = mViewModel.boundDevices.getValue().remoteDevices.isEmpty();
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(getActivity());
        DebugLog.logDebug(TAG,
            "isBoundDeviceListEmpty =" + isBoundDeviceListEmpty + ", " +
                "mLocalLogined =" + mLocalLogged + ", " +
                "isCurrentDevice local =" + (mViewModel.boundDevices.getValue().currentDevice instanceof LocalDevice) + ", " +
                "isBoundAlready() =" + mViewModel.hasCurrentDevice() + ", " +
                "isNetworkConnected =" + isNetworkConnected);
        // With no network, the no-bound-devices screen is shown whatever the list holds.
        if (!isNetworkConnected) {
            switchViewWithState(VIEW_STATE_NO_BOUND_DEVICES);
            return;
        }
        // If the current device is local, the login result picks the screen. Empty list: logged in
        // shows devices to bind, otherwise no devices. Non-empty list and logged in: bound list
        // only if hasCurrentDevice, else both lists. Non-empty and not logged in: bound list only.
        // A non-local current device always gives the bound list, even when it is empty.
        if (mViewModel.boundDevices.getValue().currentDevice instanceof LocalDevice) {
            mLocalLogged = ((LocalDevice) mViewModel.boundDevices.getValue().currentDevice).loginOk;
            if (isBoundDeviceListEmpty) {
                switchViewWithState(
                    mLocalLogged
                        ? VIEW_ONLY_SHOW_DEVICES_TO_BIND
                        : VIEW_STATE_NO_BOUND_DEVICES);
            } else if (mLocalLogged) {
                switchViewWithState(mViewModel.hasCurrentDevice()
                        ? VIEW_ONLY_SHOW_BOUND_DEVICES
                        : VIEW_SHOW_BOUND_DEVICES_AND_DEVICES_TO_BIND);
            } else {
                switchViewWithState(VIEW_ONLY_SHOW_BOUND_DEVICES);
            }
        } else {
            switchViewWithState(VIEW_ONLY_SHOW_BOUND_DEVICES);
        }
    }

    @Override
    public void onChanged(@Nullable Object someObject) {
        // For example, 2 devices followed by 3 triggers a refresh, while a rename keeps the size
        // at 2 and does not.
        int oldSize = mBondDeviceListSize;
        int newSize = mViewModel.boundDevices.getValue().remoteDevices.size();

        if (oldSize != newSize) {
            mBondDeviceListSize = newSize;
            updateView();
        }
    }
}
