/*
 * Connects IduOduFirewareFragment to its inflated layout. It stores the auto row in
 * mLayoutModeAuto and sends clicks on both rows to fragment.onClick through debouncing listeners.
 * It keeps both views so that unbind can remove the listeners. unbind may run only once per
 * binding, because a second call throws.
 */
package com.talletia.linkpro.ui.update;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class IduOduFirewareFragment_ViewBinding implements Unbinder {
    public IduOduFirewareFragment target;
    public View viewLayoutModeAuto;
    public View viewLayoutModeNormal;

    public IduOduFirewareFragment_ViewBinding(final IduOduFirewareFragment fragment, View source) {
        this.target = fragment;
        // findRequiredView throws if the id is absent from the layout, and the quoted text names
        // the field and method in that error.
        View layoutModeAuto = Utils.findRequiredView(source, R.id.layout_mode_auto, "field 'mLayoutModeAuto' and method 'onClick'");
        fragment.mLayoutModeAuto = Utils.castView(layoutModeAuto, R.id.layout_mode_auto, "field 'mLayoutModeAuto'", LinearLayout.class);
        this.viewLayoutModeAuto = layoutModeAuto;
        // The debouncing listener guards against repeated clicks in quick succession.
        layoutModeAuto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        // The normal row has no fragment field, so it is only looked up to attach its click
        // listener.
        View layoutModeNormal = Utils.findRequiredView(source, R.id.layout_mode_normal, "method 'onClick'");
        this.viewLayoutModeNormal = layoutModeNormal;
        layoutModeNormal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        IduOduFirewareFragment fragment = this.target;
        // A null target means unbind has already run.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the references lets the fragment and the old views be collected after the
        // fragment's view is destroyed.
        this.target = null;
        fragment.mLayoutModeAuto = null;
        this.viewLayoutModeAuto.setOnClickListener(null);
        this.viewLayoutModeAuto = null;
        this.viewLayoutModeNormal.setOnClickListener(null);
        this.viewLayoutModeNormal = null;
    }
}
