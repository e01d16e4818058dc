/*
 * Shows a one-row list offering to bind the current local device, with its name, IMEI or serial
 * number, and a button that opens BindDeviceActivity. onCreate observes deviceStatus of a
 * fragment-scoped HomeDeviceViewModel. initViews and every change call updateView, which
 * reattaches the adapter so the row is rebound from the latest status.
 */
package com.talletia.linkpro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import device.LocalDevice;

public class ToBindDeviceFragment extends BaseFragment implements
        Observer<Object> {
    @BindView(R.id.recycler_to_bind_device_list)
    RecyclerView mRecyclerViewToBindDeviceList;

    private HomeDeviceViewModel mViewModel;
    private DeviceListAdapter mToBindDeviceListAdapter;

    /**
     * Holds the title, subtitle and action views of one item_to_bind_device row, looked up once
     * per inflated row.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public Button actionButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.to_bind_device_title);
            subtitleView = itemView.findViewById(R.id.to_bind_device_subtitle);
            actionButton = itemView.findViewById(R.id.to_bind_device_action);
        }
    }

    /**
     * Reports exactly one row and fills it from currentDevice at bind time rather than from a
     * stored list.
     */
    public class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder> {

        private void openBindDeviceActivity(View view) {
            Intent intent = new Intent(getActivity(), BindDeviceActivity.class);
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(DeviceViewHolder holder, int position) {
            // The cast expects the current device to be local; a null device returns early and
            // leaves the row as inflated.
            LocalDevice localDevice = (LocalDevice) mViewModel.deviceStatus.getValue().currentDevice;
            if (localDevice == null) {
                return;
            }

            holder.titleView.setText(localDevice.deviceName);
            String imei = localDevice.imei;
            String sn = localDevice.serialNumber;
            // The IMEI is shown when isImeiOrSnValid accepts the pair; otherwise the serial number
            // is shown instead.
            if (mViewModel.isImeiOrSnValid(imei, sn)) {
                holder.subtitleView.setText("IMEI: " + imei);
            } else {
                holder.subtitleView.setText("SN: " + sn);
            }
            // The listener is set again on every bind, so the button always opens the bind screen.
            holder.actionButton.setOnClickListener(view -> openBindDeviceActivity(view));
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_to_bind_device, parent, false);
            DeviceViewHolder viewHolder = new DeviceViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this)
                .get(HomeDeviceViewModel.class);
        mViewModel.deviceStatus.observe(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_to_bind_device, container, false);
    }

    @Override
    public void initViews() {
        updateView();
    }

    private void updateView() {
        // Adapter and layout manager are created once and reused; calling setAdapter each time
        // makes the RecyclerView discard and rebind its row with the new status.
        if (mToBindDeviceListAdapter == null) {
            mToBindDeviceListAdapter = new DeviceListAdapter();
        }
        if (mRecyclerViewToBindDeviceList.getLayoutManager() == null) {
            mRecyclerViewToBindDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        mRecyclerViewToBindDeviceList.setAdapter(mToBindDeviceListAdapter);
    }

    @Override
    public void onChanged(Object skuVector) {
        updateView();
    }
}
