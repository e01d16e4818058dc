/*
 * Shows the login entry screen for devices on the local network and picks which device and login
 * screen to open. The fragment observes the home view model's device state, and each change runs
 * updateViews. updateViews rebuilds the device list for both spinners from the local IDU, the
 * local ODU and the remote devices, then chooses which login buttons to show. It also reads a
 * remember-password flag from default shared preferences and may open a login activity
 * automatically. Button clicks and spinner selections write the chosen device back to the view
 * model before LocalLoginActivity or LocalLoginActivityOdu starts.
 */
package com.talletia.linkpro.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.login.LocalLoginActivity;
import com.talletia.linkpro.ui.login.LocalLoginActivityOdu;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Serves as its own DeviceState observer, so onChanged re-renders the screen, and as the
 * item-selected listener of the second spinner.
 */
public class LocalLoginFragment extends BaseFragment implements Observer<DeviceState>, AdapterView.OnItemSelectedListener {
    private static final String TAG = "LocalLoginFragment";
    @BindView(R.id.bt_local_login)
    Button mBtLocalLogin;
    @BindView(R.id.bt_idu_local_login)
    Button mBtIduLocalLogin;
    @BindView(R.id.bt_odu_local_login)
    Button mBtOduLocalLogin;
    @BindView(R.id.device_list_spinner)
    Spinner mDeviceListSpinner;
    @BindView(R.id.device_list_spinner_more)
    Spinner mDeviceListSpinnerMore;
    private HomeViewModel mViewModel;
    private long mPreFreshLogin = 0;

    /**
     * Created lazily the first time it is needed; updateViews sets it on both spinners.
     */
    private ManagedDevicesSpinnerAdapter mSpinnerAdapter;

    /**
     * Default shared preferences, looked up again on each updateViews pass that has a local
     * device; keys are device ids or names, and the boolean values are remember-password flags.
     */
    private SharedPreferences mSharePrefOfRememberPsw;

    // Falls back to the last position when no device matches.
    private int getSelectedPosition(List<DeviceInfo> allDevices, DeviceInfo selectedDeiceInfo) {
        // Starts at 0, so a null or empty list yields 0.
        int selectedPosition = 0;
        if (allDevices != null && allDevices.size() > 0) {
            for (int i = 0; i < allDevices.size(); i++) {
                try {
                    // A remote selection matches only remote entries and any other selection
                    // matches only LocalDevice entries, in both cases by name, so a local and a
                    // remote device sharing a name stay distinct.
                    if (selectedDeiceInfo instanceof RemoteDevice) {
                        if (allDevices.get(i) instanceof RemoteDevice && selectedDeiceInfo.name.equals(allDevices.get(i).name)) {
                            selectedPosition = i;
                            break;
                        }
                    } else {
                        if (allDevices.get(i) instanceof LocalDevice && selectedDeiceInfo.name.equals(allDevices.get(i).name)) {
                            selectedPosition = i;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // An exception here, such as one from a null selected device or name, is
                    // swallowed and the loop moves on to the next index.
                    e.printStackTrace();
                }
                // Reached only when no break happened, so after a full miss this holds the last
                // index; three devices with no match return 2, while a match at index 1 returns 1.
                selectedPosition = i;
            }
        }
        return selectedPosition;
    }

    /**
     * One handler serves the generic, IDU and ODU login buttons and the connect-new-router view,
     * chosen by view id. deviceStatus must already hold a value, or getValue() returns null and
     * the call fails.
     */
    @OnClick ({R.id.bt_local_login, R.id.bt_idu_local_login, R.id.bt_odu_local_login, R.id.tv_connect_new_router})
    public void onClick(View view) {
        if (view.getId() == R.id.bt_local_login) {
            // The generic button leads to the ODU login when the current device is a local ODU,
            // and to the regular login otherwise.
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice
                    && ((LocalDevice) mViewModel.deviceStatus.getValue().currentDevice).isOdu) {
                goLoginOdu();
            } else {
                goLogin();
            }
        } else if (view.getId() == R.id.bt_idu_local_login) {
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice
                    && mViewModel.deviceStatus.getValue().localDevice != null) {
                // Changes a field of the state object in place rather than posting a new value, so
                // observers are not notified by this assignment.
                mViewModel.deviceStatus.getValue().currentDevice = mViewModel.deviceStatus.getValue().localDevice;

            }
            // Checks only the first three spinner entries for a local IDU and selects the first
            // one found. If reading an entry throws, for example on a bad cast, the selection
            // falls back to 0.
            for (int i = 0; i < 3; i++) {
                try {
                    DeviceInfo deviceInfo = (DeviceInfo) mDeviceListSpinnerMore.getItemAtPosition(i);
                    if (deviceInfo instanceof LocalDevice && ((LocalDevice) deviceInfo).isIdu) {
                        mDeviceListSpinnerMore.setSelection(i);
                        break;
                    }
                } catch (Exception e) {
                    mDeviceListSpinnerMore.setSelection(0);
                }
            }
            goLogin();

        } else if (view.getId() == R.id.bt_odu_local_login) {
            if (mViewModel.deviceStatus.getValue().currentDevice instanceof LocalDevice
                    && mViewModel.deviceStatus.getValue().localOduDevice != null) {
                // Like the IDU case above: a current local device is replaced by the local ODU in
                // place, without notifying observers.
                mViewModel.deviceStatus.getValue().currentDevice = mViewModel.deviceStatus.getValue().localOduDevice;
            }
            if (mSpinnerAdapter == null) {
                mSpinnerAdapter = new ManagedDevicesSpinnerAdapter();
            }
            // Builds a list with remote devices first, then the local IDU and ODU. It is used here
            // only to find the spinner position of the current device.
            List<DeviceInfo> managedDevices = mSpinnerAdapter.getManagedDevices();
            if (managedDevices == null) {
                managedDevices = new ArrayList<>();
            }
            managedDevices.clear();
            DeviceState state = mViewModel.deviceStatus.getValue();
            managedDevices.addAll(state.remoteDevices);
            if (state.localDevice != null) {
                managedDevices.add(state.localDevice);
            }
            if (state.localOduDevice != null) {
                managedDevices.add(state.localOduDevice);
            }
            int pos = getSelectedPosition(managedDevices, state.currentDevice);
            mDeviceListSpinnerMore.setSelection(pos);
            // goLoginOdu also pushes the local ODU to the view model before the activity starts.
            goLoginOdu();

        } else if (view.getId() == R.id.tv_connect_new_router) {
            showConnectNewRouterMenu(view);
        }

    }

    private void goLogin() {
        // Starts LocalLoginActivity with no extras, using the application context.
        DebugLog.logDebug(TAG, "goLogin");
        Intent intent = new Intent(getContext().getApplicationContext(), LocalLoginActivity.class);
        startActivity(intent);
    }

    private void goLoginOdu() {
        // The ODU is passed through updateDeviceInfo before the activity starts. When there is no
        // local ODU, only the activity is started.
        LocalDevice odu = mViewModel.deviceStatus.getValue().localOduDevice;
        if (odu != null) {
            mViewModel.updateDeviceInfo(odu);
        }

        DebugLog.logDebug(TAG, "goLoginOdu");
        Intent intent = new Intent(getContext().getApplicationContext(), LocalLoginActivityOdu.class);
        startActivity(intent);
    }

    /**
     * Split IDU/ODU buttons appear only when at least two devices are listed and both a local IDU
     * and a local ODU exist. Otherwise just the generic button shows, with its default text. With
     * a current IDU and an available ODU, only the IDU button shows; with a current ODU and an
     * available IDU, only the ODU button shows; any other local selection shows both. A current
     * device that is not local leaves visibility as it was.
     */
    private void showButtonOduIdu(List<DeviceInfo> managedDevices, DeviceState state) {
        if (managedDevices.size() >= 2 && state.localDevice != null && state.localOduDevice != null) {
            DeviceInfo selectedDevice = mViewModel.deviceStatus.getValue().currentDevice;

            if (selectedDevice instanceof LocalDevice) {
                if (((LocalDevice) selectedDevice).isIdu && state.localOduDevice.available) {
                    mBtLocalLogin.setVisibility(View.GONE);
                    mBtIduLocalLogin.setVisibility(View.VISIBLE);
                    mBtOduLocalLogin.setVisibility(View.GONE);
                    mBtLocalLogin.setText(R.string.local_login_bt_idu_text);
                } else if (((LocalDevice) selectedDevice).isOdu && state.localDevice.available) {
                    mBtLocalLogin.setVisibility(View.GONE);
                    mBtLocalLogin.setText(R.string.local_login_bt_odu_text);
                    mBtIduLocalLogin.setVisibility(View.GONE);
                    mBtOduLocalLogin.setVisibility(View.VISIBLE);
                } else {
                    mBtLocalLogin.setVisibility(View.GONE);
                    mBtIduLocalLogin.setVisibility(View.VISIBLE);
                    mBtOduLocalLogin.setVisibility(View.VISIBLE);
                    mBtLocalLogin.setText(R.string.local_login_bt_text);
                }
            }
        } else {
            mBtLocalLogin.setText(R.string.local_login_bt_text);
            mBtLocalLogin.setVisibility(View.VISIBLE);
            mBtIduLocalLogin.setVisibility(View.GONE);
            mBtOduLocalLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // Does the same work as onChanged: renders from the value deviceStatus holds now.
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. Observing with the fragment as owner delivers
        // changes only while the fragment is at least started.
        mViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mViewModel.deviceStatus.observe(this, this);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_login, container, false);
    }

    @Override
    public void onChanged(DeviceState deviceState) {
        // The argument is ignored; updateViews reads deviceStatus again.
        updateViews();
    }

    private void showConnectNewRouterMenu(View view) {
        // The popup is anchored to the tapped view. Its listener returns false for every item
        // after opening the matching system screen.
        PopupMenu menu = new PopupMenu(getActivity(), view);
        menu.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.action_wlan_settings) {
                AppUtils.openWifiSettings();
            } else if (item.getItemId() == R.id.action_scan_qr) {
                AppUtils.openWifiQrScanner();
            }

            return false;
        });
        menu.inflate(R.menu.menu_local_login_connect);
        // The QR-scan item is hidden unless FeatureConfig reports the feature as enabled.
        if (!FeatureConfig.isFeatureEnabled()) {
            menu.getMenu().findItem(R.id.action_scan_qr).setVisible(false);
        }
        menu.show();
    }

    /**
     * Builds the displayed list in this order: the local IDU if its features report online, then
     * the local ODU, then the remote devices kept by the filter below. It then sets the spinners
     * and buttons and may trigger an automatic login.
     */
    private void updateViews() {
        if (mSpinnerAdapter == null) {
            mSpinnerAdapter = new ManagedDevicesSpinnerAdapter();
        }
        List<DeviceInfo> managedDevices = mSpinnerAdapter.getManagedDevices();
        if (managedDevices == null) {
            managedDevices = new ArrayList<>();
        }
        managedDevices.clear();
        DeviceState state = mViewModel.deviceStatus.getValue();
        if (state.localDevice != null && state.localDevice.features.online) {
            managedDevices.add(state.localDevice);
        }
        if (state.localOduDevice != null) {
            managedDevices.add(state.localOduDevice);
        }

        try {

            // With no local device of either kind, every remote device is listed unfiltered.
            if (state.localDevice == null && state.localOduDevice == null) {
                managedDevices.addAll(state.remoteDevices);
            } else {

                // Each remote device is kept by the first test that passes. Devices whose id
                // differs from the local IDU's id are kept, except for the peer case below. When
                // the local IDU is missing, devices whose id differs from the ODU's id are kept. A
                // device sharing the local device's id is kept only when that device is an IDU and
                // the id differs from its peerId.
                List<RemoteDevice> detacheLists = new ArrayList<>();
                for (int i = 0; i < state.remoteDevices.size(); i++) {
                    if (state.localDevice != null && !state.remoteDevices.get(i).id.equals(state.localDevice.id)) {
                        try {
                            // Skip the peer of a local IDU whose id is 0.
                            if (Long.valueOf(state.localDevice.id).intValue() == 0
                                    && state.remoteDevices.get(i).id.equals(state.localDevice.peerId)) {
                                continue;
                            }
                        } catch (Exception e) {
                            // A local id that Long.valueOf cannot parse lands here, and the remote
                            // device is still added.
                            e.printStackTrace();
                        }
                        detacheLists.add((RemoteDevice) state.remoteDevices.get(i));

                    } else if (state.localOduDevice != null && !state.remoteDevices.get(i).id.equals(state.localDevice != null ? state.localDevice.id : state.localOduDevice.id)) {
                        detacheLists.add((RemoteDevice) state.remoteDevices.get(i));
                    } else if (state.localDevice != null && state.localDevice.isIdu && !state.remoteDevices.get(i).id.equals(state.localDevice.peerId)) {
                        detacheLists.add((RemoteDevice) state.remoteDevices.get(i));
                    }
                }
                managedDevices.addAll(detacheLists);
            }
        } catch (Exception e) {
            // Remote devices are added only after the loop. Any failure inside, such as a null id
            // or an entry that is not a RemoteDevice, therefore drops every remote device from
            // this pass.
            e.printStackTrace();
        }

        // The position is computed on the final list, local entries first, so both spinners show
        // the same current device.
        int selectedPosition = getSelectedPosition(managedDevices, state.currentDevice);
        showButtonOduIdu(managedDevices, state);
        mSpinnerAdapter.setManagedDevices(managedDevices);
        mDeviceListSpinner.setAdapter(mSpinnerAdapter);
        mDeviceListSpinner.setSelection(selectedPosition);
        mDeviceListSpinnerMore.setAdapter(mSpinnerAdapter);
        mDeviceListSpinnerMore.setSelection(selectedPosition);
        // With two or more devices, the selectable spinner shows. With zero or one, the plain
        // spinner shows disabled and without a background.
        if (managedDevices.size() > 1) {
            mDeviceListSpinnerMore.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setVisibility(View.GONE);
        } else {
            mDeviceListSpinner.setVisibility(View.VISIBLE);
            mDeviceListSpinner.setEnabled(false);
            mDeviceListSpinnerMore.setVisibility(View.GONE);
            mDeviceListSpinner.setBackground(null);
        }

        if (state.localDevice != null && state.currentDevice != null) {
            mSharePrefOfRememberPsw = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            String iduId = null;
            // The preference key is the local device's name when it is an IDU or has an empty id,
            // and its id otherwise.
            if (state.localDevice.isIdu || TextUtils.isEmpty(state.localDevice.id)) {
                iduId = state.localDevice.name;

            } else {
                iduId = state.localDevice.id;
            }
            boolean rememberPsw = mSharePrefOfRememberPsw.getBoolean(iduId, false);
            // Setting remoteStateFlag to TRUE before launching makes this a one-time auto-login;
            // later state changes skip it while the flag stays true. The flag must hold a non-null
            // value, or unboxing throws.
            if (rememberPsw && !mViewModel.remoteStateFlag.getValue()) {
                mViewModel.remoteStateFlag.setValue(Boolean.TRUE);
                if (state.currentDevice instanceof LocalDevice && ((LocalDevice) state.currentDevice).isOdu) {
                    goLoginOdu();
                } else {
                    DebugLog.logDebug(TAG, "isTypeOfCurrentManagedDeviceRemote = " + AppUtils.hasSpecialConnectionState(getContext()));
                    // Regular auto-login is skipped when hasSpecialConnectionState reports true;
                    // the ODU branch above does not check it.
                    if (!AppUtils.hasSpecialConnectionState(getContext())) {
                        goLogin();

                    }
                }

            }
        } else if (state.localOduDevice != null) {
            // With only a local ODU, the key is its id, falling back to its name when the id is
            // empty.
            mSharePrefOfRememberPsw = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            String oduId = null;
            if (!TextUtils.isEmpty(state.localOduDevice.id)) {
                oduId = state.localOduDevice.id;

            } else {
                oduId = state.localOduDevice.name;
            }
            boolean rememberPsw = mSharePrefOfRememberPsw.getBoolean(oduId, false);
            if (rememberPsw && !mViewModel.remoteStateFlag.getValue()) {
                mViewModel.remoteStateFlag.setValue(Boolean.TRUE);
                if (!AppUtils.hasSpecialConnectionState(getContext())) {
                    goLoginOdu();
                }
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Always reads from the second spinner, the only one given this listener. Any failure,
            // such as a bad cast, is swallowed.
            DeviceInfo deviceInfo = (DeviceInfo) mDeviceListSpinnerMore.getItemAtPosition(position);
            DeviceState state = mViewModel.deviceStatus.getValue();
            mViewModel.updateDeviceInfo(deviceInfo);

        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener exists only from onResume to onPause, so selection changes made while
        // paused do not reach updateDeviceInfo.
        mDeviceListSpinnerMore.setOnItemSelectedListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again on every resume, since onPause removes it.
        mDeviceListSpinnerMore.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
    }
}
