/*
 * Shows MeshDeviceItem rows in a RecyclerView. Each row gets an icon chosen by node type, a
 * weak-signal marker driven by the RSSI string, and a primary/secondary text pair; a missing
 * secondary text greys the primary text and hides the second line. Clicks and long clicks are
 * passed on by position to optional listeners. setDevices replaces the whole list and rebinds
 * every row.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;

import java.util.List;

import app.logging.DebugLog;

import meshdata.MeshDeviceItem;

public class MeshDevicesAdapter extends RecyclerView.Adapter<MeshDevicesAdapter.MeshDeviceViewHolder>
{
    public Context context;
    /**
     * Null until setDevices is called. getItemCount reports 0 while it is null.
     */
    public List<MeshDeviceItem> devices;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public MeshDevicesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MeshDeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mesh_list_item, viewGroup, false);
        return new MeshDeviceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (devices == null) ? 0 : devices.size();
    }

    @Override
    public void onBindViewHolder(MeshDeviceViewHolder viewHolder, int i) {
        MeshDeviceItem device = devices.get(i);
        // A null type shows the assign icon, 0 shows mimo, and any other value shows mismart.
        Integer type = device.getNodeType();
        if (type == null) {
            viewHolder.typeIcon.setImageResource(R.drawable.assign);
        } else {
            viewHolder.typeIcon.setImageResource(type == 0 ? R.drawable.mimo : R.drawable.mismart);
        }
        String rssi = device.getRssi();
        DebugLog.logDebug("MeshDevicesAdapter", "mesh list device rssi =" + rssi);
        // The marker shows for readings below -75. For example, "-80" makes it visible and "-60"
        // hides it. A null or non-numeric RSSI leaves the visibility unchanged, so a recycled row
        // keeps what its previous binding set.
        if (rssi != null) {
            try { // rssi is kept as a string, convert it to int
                if(Integer.valueOf(rssi) < -75){
                    viewHolder.signalIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.signalIcon.setVisibility(View.GONE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        String primaryText = device.getPrimaryText();
        String secondaryText = device.getSecondaryText();
        if(!TextUtils.isEmpty(secondaryText)) {
            viewHolder.primaryText.setText(primaryText);
            // Restores the colours saved when the holder was created, because a recycled row may
            // have been greyed by the branch below.
            viewHolder.primaryText.setTextColor(viewHolder.primaryTextColors);
            viewHolder.secondaryText.setText(secondaryText);
            viewHolder.secondaryText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.primaryText.setText(primaryText);
            viewHolder.primaryText.setTextColor(context.getResources().getColor(R.color.off_line_icon_color));
            viewHolder.secondaryText.setVisibility(View.GONE);
        }

        // Listeners get the adapter position captured when this row was last bound.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(i, view));
        viewHolder.itemView.setOnLongClickListener(view -> handleItemLongClick(i, viewHolder, view));
    }

    private void handleItemClick(int position, View view) {
        if(clickListener != null)
            clickListener.onItemClick(position);
    }

    private boolean handleItemLongClick(int position, MeshDeviceViewHolder viewHolder, View view) {
        if (longClickListener != null)
            longClickListener.onItemLongClick(position, viewHolder.itemView);
        // Returning true consumes the long press, so an ordinary click is not also delivered.
        return true;
    }

    public void setDevices(List<MeshDeviceItem> devices)
    {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View anchorView);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Caches the row's views once per holder so binding does not repeat findViewById.
     */
    public static class MeshDeviceViewHolder extends RecyclerView.ViewHolder
   {
       public ImageView typeIcon;
       public TextView primaryText;
       public TextView secondaryText;
       public ImageView signalIcon;
       public View extraView;
       private final ColorStateList primaryTextColors;

       public MeshDeviceViewHolder(View itemView) {
           super(itemView);
           typeIcon = itemView.findViewById(R.id.mesh_item_type);
           signalIcon = itemView.findViewById(R.id.mesh_item_signal_icon);
           primaryText = itemView.findViewById(R.id.mesh_item_main);
           // Saved before any binding changes the colour, so it reflects the layout's own text
           // colours.
           primaryTextColors = primaryText.getTextColors();
           secondaryText = itemView.findViewById(R.id.mesh_item_vice);
           extraView = itemView.findViewById(R.id.mesh_item_arrow);
        }
    }
}
