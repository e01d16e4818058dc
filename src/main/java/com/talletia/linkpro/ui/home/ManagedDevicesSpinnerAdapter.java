/*
 * Adapts a list of DeviceInfo to a spinner. It shows each device's name both in the closed spinner
 * and in the drop-down.
 */
package com.talletia.linkpro.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import device.DeviceInfo;

/**
 * Spinner rows of the managed devices, one row a device, shown by its name. The callers fill the
 * list they get from getManagedDevices and hand it back with setManagedDevices.
 */
public class ManagedDevicesSpinnerAdapter extends BaseAdapter {
    /**
     * The caller's list itself, kept as given; null until setManagedDevices is first called.
     */
    private List<DeviceInfo> mManagedDevices;

    public List<DeviceInfo> getManagedDevices() {
        return mManagedDevices;
    }

    public void setManagedDevices(List<DeviceInfo> devices) {
        mManagedDevices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows before any devices are set.
        return mManagedDevices == null ? 0 : mManagedDevices.size();
    }

    @Override
    public DeviceInfo getItem(int position) {
        return mManagedDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is. Both layouts must have a TextView as their root for
        // the cast to hold.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText(getItem(position).name);
        return view;
    }
}
