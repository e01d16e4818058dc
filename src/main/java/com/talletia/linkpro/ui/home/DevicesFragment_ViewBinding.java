/*
 * Binds the view fields of DevicesFragment's three device sections, online, offline and blacklist:
 * each has a label, a RecyclerView, an expand icon and a container layout, and the offline section
 * also has a bar layout. Nothing here gets a click listener, so the binding keeps no view
 * references of its own, and unbind only clears the target's fields, once.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DevicesFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is what makes a second unbind throw.
     */
    public DevicesFragment target;

    public DevicesFragment_ViewBinding(DevicesFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the requested class, so the
        // layout must provide all thirteen views.
        target.mTextViewOnlineDeviceLabel = Utils.findRequiredViewAsType(source, R.id.tv_online_list_label, "field 'mTextViewOnlineDeviceLabel'", TextView.class);
        target.mTextViewOfflineDeviceLabel = Utils.findRequiredViewAsType(source, R.id.tv_offline_list_label, "field 'mTextViewOfflineDeviceLabel'", TextView.class);
        target.mTextViewBlacklistDeviceLabel = Utils.findRequiredViewAsType(source, R.id.tv_blacklist_list_label, "field 'mTextViewBlacklistDeviceLabel'", TextView.class);
        // The lists are bound only as RecyclerView; adapters and layout managers are not set here.
        target.mRecyclerViewOnlineList = Utils.findRequiredViewAsType(source, R.id.rv_online_list, "field 'mRecyclerViewOnlineList'", RecyclerView.class);
        target.mRecyclerViewOfflineList = Utils.findRequiredViewAsType(source, R.id.rv_offline_list, "field 'mRecyclerViewOfflineList'", RecyclerView.class);
        target.mRecyclerViewBlackList = Utils.findRequiredViewAsType(source, R.id.rv_black_list, "field 'mRecyclerViewBlackList'", RecyclerView.class);
        target.mImageViewOnlineExpand = Utils.findRequiredViewAsType(source, R.id.img_online_expand, "field 'mImageViewOnlineExpand'", ImageView.class);
        target.mImageViewOfflineExpand = Utils.findRequiredViewAsType(source, R.id.img_offline_expand, "field 'mImageViewOfflineExpand'", ImageView.class);
        target.mImageViewBlackListExpand = Utils.findRequiredViewAsType(source, R.id.img_black_list_expand, "field 'mImageViewBlackListExpand'", ImageView.class);
        // The containers are typed LinearLayout, so using another layout class for these ids in
        // XML makes the cast fail at bind time.
        target.mLayoutOnlineDevice = Utils.findRequiredViewAsType(source, R.id.layout_online_device, "field 'mLayoutOnlineDevice'", LinearLayout.class);
        target.mLayoutOfflineDevice = Utils.findRequiredViewAsType(source, R.id.layout_offline_device, "field 'mLayoutOfflineDevice'", LinearLayout.class);
        target.mLayoutOfflineDeviceBar = Utils.findRequiredViewAsType(source, R.id.layout_offline_device_bar, "field 'mLayoutOfflineDeviceBar'", LinearLayout.class);
        target.mLayoutBlackListDevice = Utils.findRequiredViewAsType(source, R.id.layout_black_list_device, "field 'mLayoutBlackListDevice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DevicesFragment target = this.target;
        // target is cleared before the fields, so the check catches a second call before any field
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's labels, lists and containers are null, and any fragment code
        // that runs after unbind sees null here.
        target.mTextViewOnlineDeviceLabel = null;
        target.mTextViewOfflineDeviceLabel = null;
        target.mTextViewBlacklistDeviceLabel = null;
        target.mRecyclerViewOnlineList = null;
        target.mRecyclerViewOfflineList = null;
        target.mRecyclerViewBlackList = null;
        target.mImageViewOnlineExpand = null;
        target.mImageViewOfflineExpand = null;
        target.mImageViewBlackListExpand = null;
        target.mLayoutOnlineDevice = null;
        target.mLayoutOfflineDevice = null;
        target.mLayoutOfflineDeviceBar = null;
        target.mLayoutBlackListDevice = null;
    }
}
