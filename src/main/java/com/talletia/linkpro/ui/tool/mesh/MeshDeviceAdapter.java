/*
 * Feeds a RecyclerView with one row per DeviceInfo, inflating mesh_device_item and filling each
 * row's role icon, name, version and update status. setDevices replaces the whole list and
 * triggers a full rebind, and row taps are forwarded by adapter position to the listener set
 * through setOnItemClickListener. The list may be null until setDevices is called; getItemCount
 * then reports zero, so onBindViewHolder is not reached before data arrives.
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
import java.util.List;

import device.DeviceInfo;

public class MeshDeviceAdapter extends RecyclerView.Adapter<MeshDeviceAdapter.DeviceViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, so changes made to this list elsewhere only show after
     * setDevices or another notify call.
     */
    public List<DeviceInfo> devices;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MeshDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The position is the one captured when the row was bound; the clicked view is not passed on
     * to the listener.
     */
    private void notifyItemClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any devices are set.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DeviceInfo deviceInfo = devices.get(position);

        // Role must be non-null because equals is called on it; only the exact strings master and
        // slaver set an icon here, and any other role sets none.
        String role = deviceInfo.getRole();
        if (role.equals("master")) {
            holder.icon.setImageResource(R.drawable.ic_mesh_master);
        } else if (role.equals("slaver")) {
            holder.icon.setImageResource(R.drawable.ic_mesh_satellite);
        }

        // Show the new version with its marker when an update exists, otherwise the current version
        String newVersion = deviceInfo.getNewVersion();
        String currentVersion = deviceInfo.getCurrentVersion();
        // Example: current 1.0 and new 1.2 shows 1.2 with the marker visible; new equal to current
        // and non-empty matches neither branch, so the status views are not changed on this bind.
        if (!TextUtils.isEmpty(newVersion) && !newVersion.equals(currentVersion)) {
            // The sentinel no_new_software means no update: the marker is hidden with INVISIBLE,
            // which keeps its space, and the current version is shown.
            if (newVersion.equals("no_new_software")) {
                holder.statusIcon.setVisibility(View.INVISIBLE);
                holder.statusText.setText(currentVersion);
            } else {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText(newVersion);
            }
        } else if (TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersion)) {
            holder.statusIcon.setVisibility(View.INVISIBLE);
            holder.statusText.setText(currentVersion);
        }

        holder.nameText.setText(deviceInfo.getName());
        holder.versionText.setText(deviceInfo.getVersion());
        // Both extra text rows are hidden for every device in this list.
        holder.extraTextOne.setVisibility(View.GONE);
        holder.extraTextTwo.setVisibility(View.GONE);
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(view -> notifyItemClicked(position, view));
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mesh_device_item, viewGroup, false);
        return new DeviceViewHolder(itemView);
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches view lookups once per inflated row; field names differ from the ids they read, e.g.
     * nameText reads textView_location, versionText reads textView_device_mac and statusIcon reads
     * imageView_red_dot.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView statusIcon;
        public TextView nameText;
        public TextView versionText;
        public TextView statusText;
        public TextView extraTextOne;
        public TextView extraTextTwo;
        public View container;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView_icon);
            statusIcon = itemView.findViewById(R.id.imageView_red_dot);
            nameText = itemView.findViewById(R.id.textView_location);
            versionText = itemView.findViewById(R.id.textView_device_mac);
            statusText = itemView.findViewById(R.id.textView_current_version);
            extraTextOne = itemView.findViewById(R.id.textView_package_size);
            extraTextTwo = itemView.findViewById(R.id.textView_last_update_time);
            container = itemView.findViewById(R.id.view_divider);
        }
    }
}
