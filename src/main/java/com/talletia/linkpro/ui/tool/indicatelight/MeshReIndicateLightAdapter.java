/*
 * Shows one row per RE device in a RecyclerView. Each row has a router icon, a name looked up by
 * MAC in the map passed to setData, the night-mode status and the night-mode time window. Which
 * start and end times are shown depends on the USE_NEW_NV setting, read each time a row is bound.
 * Taps report only the row's position to the registered ItemClickListener.
 */
package com.talletia.linkpro.ui.tool.indicatelight;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;

import java.util.List;
import java.util.Map;

public class MeshReIndicateLightAdapter extends RecyclerView.Adapter<MeshReIndicateLightAdapter.LightViewHolder> {
    // context
    public Context context;
    // data list
    public List<MeshReIndicateLightData> items;
    public ItemClickListener itemClickListener;
    /**
     * Maps MAC address to display name. A MAC missing from the map gives a null name, which leaves
     * the row's name empty.
     */
    public Map<String, String> deviceNames;

    public MeshReIndicateLightAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MeshReIndicateLightAdapter.LightViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mesh_item_indicate_light,
                parent, false);
        return new MeshReIndicateLightAdapter.LightViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MeshReIndicateLightAdapter.LightViewHolder holder, int position) {
        // Binding reads both items and deviceNames, so setData must have supplied them before rows
        // are bound.
        MeshReIndicateLightData data = items.get(position);
        holder.icon.setImageResource(R.drawable.ic_mesh_router);
        String macAddr = data.getMac_address();
        holder.name.setText(deviceNames.get(macAddr));
        // 1==> night mode open,0==>night mode close
        if ("1".equals(data.getNight_mode_switch()) || "1".equals(data.getLed_night_mode_switch())) {
            holder.status.setText(R.string.indicate_light_night_on);
            holder.time.setVisibility(View.VISIBLE);
            String useNewNv = DeviceManagerEntry.getInstance(context.getApplicationContext()).getOduValue("USE_NEW_NV");
            // On a locked device the flag comes from the web config value instead of the ODU
            // value.
            if(AppBackend.getInstance(context).isCurrentDeviceLocked()){
                useNewNv = DeviceManagerEntry.getInstance(context.getApplicationContext()).getOduWebConfigValue("USE_NEW_NV");;
            }
            // An empty flag or "false" selects the plain night-mode times; any other value selects
            // the LED night-mode times.
            if(TextUtils.isEmpty(useNewNv) || "false".equals(useNewNv)){
                holder.time.setText(data.getNight_mode_start_time() + "-" + data.getNight_mode_end_time());
            }else {
                holder.time.setText(data.getLed_night_mode_start_time() + "-" + data.getLed_night_mode_end_time());
            }
        } else if ("0".equals(data.getNight_mode_switch()) || "0".equals(data.getLed_night_mode_switch())) {
            holder.status.setText(R.string.indicate_light_night_off);
            holder.time.setVisibility(View.INVISIBLE);
        } else {
            holder.status.setText("");
            holder.time.setText("");
            holder.time.setVisibility(View.INVISIBLE);
        }
        // The listener captures the position at bind time, and that position is what onItemClick
        // receives.
        holder.itemView.setOnClickListener(view -> notifyItemClicked(position, view));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
        // called.
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list and the name map together and redraws every row, since no finer change
     * notification is sent.
     */
    public void setData(List<MeshReIndicateLightData> infos, Map<String, String> deviceNames) {
        items = infos;
        this.deviceNames = deviceNames;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The clicked view is not passed on; with no listener registered, taps do nothing.
     */
    private void notifyItemClicked(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Caches the four row views looked up once per inflated row layout.
     */
    public static class LightViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView status;
        public TextView name;
        public ImageView icon;

        public LightViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
