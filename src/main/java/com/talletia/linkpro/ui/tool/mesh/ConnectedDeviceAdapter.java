/*
 * Shows the connected client devices as grid items, each with an icon, a host name and a
 * connection-type label. onBindViewHolder picks the label: wired devices get the wired text.
 * Wireless devices start from the band that getBandByMac returns, switch to 5 GHz when either
 * index string contains "5G", and are finally overridden by the repeater label when
 * isRepeaterDevice is true. Both lookups read the backend's current access point and client
 * connection lists on every call and match the MAC without regard to case. setDevices swaps in a
 * new list and redraws every row, and with no list set the adapter shows nothing.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.utils.MacManufactureUtil;

import java.util.Iterator;
import java.util.List;

import app.logging.DebugLog;

/**
 * Adapter for the list of connected devices.
 */
public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.DeviceViewHolder> {
    /**
     * Used to inflate item layouts, resolve label strings and reach the backend singleton on every
     * lookup.
     */
    public Context context;
    /**
     * Stays null until setDevices is called. getItemCount treats null as empty, so
     * onBindViewHolder is only reached once a list is set.
     */
    public List<ClientDeviceInfo> devices;
    /**
     * Maps a host name and MAC to a drawable resource for the row icon.
     */
    public MacManufactureUtil iconResolver;

    public ConnectedDeviceAdapter(Context context) {
        this.context = context;
        this.iconResolver = new MacManufactureUtil(context);
    }

    @Override
    public int getItemCount() {
        if (devices == null) {
            return 0;
        }

        return devices.size();
    }

    /**
     * Returns the band a device is connected on, looked up by its MAC address.
     * @param deviceMac
     * @return
     */
    public BackendAccessPointInfo.HotSpotBand getBandByMac(String deviceMac) {
        // This default is returned whenever the lookup cannot settle a band: both lists empty, MAC
        // not found, no access point with the matching index pair, or a non-zero chip when no
        // access point info exists.
        BackendAccessPointInfo.HotSpotBand band = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        // Both indexes start at 0. A MAC missing from the connection list gets the 5 GHz default.
        int chipIndex = 0;
        int accessPointIndex = 0;
        // Needed because both indexes also default to 0, so "found at chip 0, access point 0" has
        // to be told apart from "not found".
        boolean matched = false;

        List<BackendAccessPointInfo> accessPoints = AppBackend.getInstance(context).accessPointList.getValue();
        List<ClientDeviceConnectionInfo> deviceConnectionInfos =
                AppBackend.getInstance(context).clientConnectionList.getValue();

        if (null != accessPoints && !accessPoints.isEmpty()) {
            if (null != deviceConnectionInfos && !deviceConnectionInfos.isEmpty()) {
                for (ClientDeviceConnectionInfo clientDeviceConnectionInfo : deviceConnectionInfos) {
                    // The first matching entry wins, and the match ignores case, so
                    // "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF".
                    if (clientDeviceConnectionInfo.mMAC.equalsIgnoreCase(deviceMac)) {
                        chipIndex = clientDeviceConnectionInfo.mChipIndex;
                        accessPointIndex = clientDeviceConnectionInfo.mAccessPointIndex;
                        matched = true;
                        break;
                    }
                }

                // Without this return, an unmatched MAC would keep the 0/0 indexes and take the
                // band of whichever access point sits at chip 0, index 0.
                if (!matched) {
                    return band;
                }

                // Looks for the access point with the same chip and access point index pair. For
                // example, a connection at chip 1, index 2 returns the band of the access point at
                // chip 1, index 2. If none has that pair, the code falls through to the default.
                for (BackendAccessPointInfo accessPoint : accessPoints) {
                    if (accessPoint.mChipIndex == chipIndex && accessPoint.mAccessPointIndex == accessPointIndex) {
                        return accessPoint.mBand;
                    }
                }
            } else {
                return band;
            }
        } else {
            if (null != deviceConnectionInfos && !deviceConnectionInfos.isEmpty()) {
                // Without access point info, chip index 0 means 2.4 GHz
                for (ClientDeviceConnectionInfo clientDeviceConnectionInfo : deviceConnectionInfos) {
                    if (clientDeviceConnectionInfo.mMAC.equalsIgnoreCase(deviceMac)) {
                        if (clientDeviceConnectionInfo.mChipIndex == 0) {
                            return BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
                        } else {
                            return band;
                        }
                    }
                }

            } else {
                return band;
            }
        }
        // Reached when the MAC matched but no access point had its pair, or when the access point
        // list is empty and the MAC is absent from the connection list.
        return band;
    }

    /**
     * Keeps the given list reference and redraws all rows. Passing null clears the grid.
     */
    public void setDevices(List<ClientDeviceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    /**
     * Returns whether the device is connected through a non-host access point.
     * @param deviceMac
     * @return
     */
    public boolean isRepeaterDevice(String deviceMac) {
        // Same lookup as getBandByMac. A MAC not found matches no access point, so it is not
        // counted as a repeater.
        int chipIndex = -1;
        int accessPointIndex = 0;

        List<BackendAccessPointInfo> accessPoints =
                AppBackend.getInstance(context).accessPointList.getValue();
        List<ClientDeviceConnectionInfo> deviceConnectionInfos =
                AppBackend.getInstance(context).clientConnectionList.getValue();

        if (null != accessPoints && !accessPoints.isEmpty()) {
            if (null != deviceConnectionInfos && !deviceConnectionInfos.isEmpty()) {
                for (ClientDeviceConnectionInfo clientDeviceConnectionInfo : deviceConnectionInfos) {
                    if (clientDeviceConnectionInfo.mMAC.equalsIgnoreCase(deviceMac)) {
                        chipIndex = clientDeviceConnectionInfo.mChipIndex;
                        accessPointIndex = clientDeviceConnectionInfo.mAccessPointIndex;
                        break;
                    }
                }

                // The host flag of the access point with the matching chip and index pair decides
                // the result: a non-host access point means a repeater. Because chipIndex starts
                // at -1, an unknown MAC matches no entry here.
                for (BackendAccessPointInfo accessPoint : accessPoints) {
                    if (accessPoint.mChipIndex == chipIndex && accessPoint.mAccessPointIndex == accessPointIndex) {
                        if (!accessPoint.mIsHost) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

                // No access point carries the device's index pair.
                return false;
            } else {
                return false;
            }
        } else {
            if (null != deviceConnectionInfos && !deviceConnectionInfos.isEmpty()) {
                // Without access point info, a non-zero access point index means a repeater
                for (ClientDeviceConnectionInfo clientDeviceConnectionInfo : deviceConnectionInfos) {
                    if (clientDeviceConnectionInfo.mMAC.equalsIgnoreCase(deviceMac)) {
                        if (clientDeviceConnectionInfo.mAccessPointIndex != 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

                // The MAC does not appear in the connection list.
                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // Stays empty for access types that are neither wireless nor wired, so the label is blank
        // for them.
        String connectionType = "";
        final ClientDeviceInfo deviceInfo = devices.get(position);
        String deviceName = deviceInfo.mHostName;
        int deviceIconResId = iconResolver.getDeviceImage(deviceName, deviceInfo.mMAC);

        holder.iconView.setImageResource(deviceIconResId);
        holder.titleView.setText(deviceName);
        // Later steps override earlier ones. For example, a device reported on 2.4 GHz whose
        // mSsidIndex contains "5G" shows the 5 GHz label, and the repeater label replaces either
        // one if the device sits behind a non-host access point.
        if (deviceInfo.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
            BackendAccessPointInfo.HotSpotBand band = getBandByMac(deviceInfo.mMAC);
            connectionType = (band == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ)
                    ? context.getString(R.string.all_24g_connect_type)
                    : context.getString(R.string.all_5g_connect_type);

            // TextUtils.isEmpty also covers null, so missing index strings are skipped instead of
            // dereferenced.
            if ((!TextUtils.isEmpty(deviceInfo.mSsidIndex) && deviceInfo.mSsidIndex.contains("5G")) ||
                    (!TextUtils.isEmpty(deviceInfo.mIndex) && deviceInfo.mIndex.contains("5G"))) {
                connectionType = context.getString(R.string.all_5g_connect_type);
            }

            if(isRepeaterDevice(deviceInfo.mMAC)){
                connectionType = context.getString(R.string.connection_type_wireless_repeater);
            }
        } else if (deviceInfo.mDeviceAccessType == ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE) {
            connectionType = context.getString(R.string.all_wired);
        }

        // Logs the access type, the index and the label chosen, to help trace wrong labels.
        DebugLog.logDebug("TAG", "deviceInfo = " + deviceInfo.mDeviceAccessType + ",deviceInfo" +
                ".mIndex = " + deviceInfo.mIndex + ",connectionType = " + connectionType);
        holder.connectionTypeView.setText(connectionType);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the grid item without attaching it. The parent is passed only so layout params
        // resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_grid_item, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Looks up the three child views once per inflated item, so each bind only sets their
     * contents.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView connectionTypeView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.titleView = itemView.findViewById(R.id.title);
            this.connectionTypeView = itemView.findViewById(R.id.connection_type);
        }
    }

}
