/*
 * Connects MeshFirmwareUpdateFragment to its inflated layout. It looks up the two layouts, the
 * timeout text, the bottom button and both recycler views, and stores each in its fragment field.
 * Only the bottom button gets a click listener, which calls fragment.onClick. The checking image
 * is not bound here, because the fragment finds it in onCreateView. unbind clears every field and
 * the listener, and it may run only once.
 */
package com.talletia.linkpro.ui.update;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MeshFirmwareUpdateFragment_ViewBinding implements Unbinder {
    public MeshFirmwareUpdateFragment target;
    public View viewButtonBottom;

    public MeshFirmwareUpdateFragment_ViewBinding(final MeshFirmwareUpdateFragment fragment, View source) {
        this.target = fragment;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted text names the field in that error.
        fragment.mLayoutChecking = Utils.findRequiredViewAsType(source, R.id.layout_checking, "field 'mLayoutChecking'", LinearLayout.class);
        fragment.mLayoutDeviceList = Utils.findRequiredViewAsType(source, R.id.layout_device_list, "field 'mLayoutDeviceList'", LinearLayout.class);
        fragment.mTextViewCheckingTimeout = Utils.findRequiredViewAsType(source, R.id.text_view_checking_timeout, "field 'mTextViewCheckingTimeout'", TextView.class);
        // The button is both a field and a click target, so it is found first and then cast
        // separately.
        View buttonBottom = Utils.findRequiredView(source, R.id.button_bottom, "field 'mButtonBottom' and method 'onClick'");
        fragment.mButtonBottom = Utils.castView(buttonBottom, R.id.button_bottom, "field 'mButtonBottom'", Button.class);
        this.viewButtonBottom = buttonBottom;
        // The debouncing listener guards against repeated taps restarting the check several times.
        buttonBottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        fragment.mRecyclerViewCapDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_view_cap_device_list, "field 'mRecyclerViewCapDeviceList'", RecyclerView.class);
        fragment.mRecyclerViewSubDeviceList = Utils.findRequiredViewAsType(source, R.id.recycler_view_sub_device_list, "field 'mRecyclerViewSubDeviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MeshFirmwareUpdateFragment fragment = this.target;
        // A null target means this binding was already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields lets the destroyed views be collected while the fragment itself lives
        // on.
        this.target = null;
        fragment.mLayoutChecking = null;
        fragment.mLayoutDeviceList = null;
        fragment.mTextViewCheckingTimeout = null;
        fragment.mButtonBottom = null;
        fragment.mRecyclerViewCapDeviceList = null;
        fragment.mRecyclerViewSubDeviceList = null;
        // Removing the listener drops the view's reference to the fragment.
        this.viewButtonBottom.setOnClickListener(null);
        this.viewButtonBottom = null;
    }
}
