/*
 * Binds NetworkConnectionTypeSettingsFragment's seven radio buttons and eight row containers by
 * id, and sends a click on any radio button to onRadionClick. Each radio button gets a Butter
 * Knife debouncing click listener that checks the clicked view is a CompoundButton before calling
 * the handler. The row containers get fields only, with no listeners. unbind sets every field on
 * the fragment to null and removes the seven click listeners; a second call throws, because target
 * is cleared on the first.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class NetworkConnectionTypeSettingsFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is what makes a
     * second unbind throw.
     */
    public NetworkConnectionTypeSettingsFragment target;

    /**
     * Each raw radio view is kept so unbind can detach its listener after the fragment's typed
     * field is cleared.
     */
    public View viewRbAuto;

    public View viewRbCable;

    public View viewRbWireless;

    public View viewRbBridge;

    public View viewRbHybrid;

    public View viewRbSingle;

    public View viewRbDual;

    /**
     * Every lookup here throws if the id is missing or the view has the wrong type, and the
     * message names the field and method that needed it.
     */
    public NetworkConnectionTypeSettingsFragment_ViewBinding(final NetworkConnectionTypeSettingsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_auto, "field 'mRbAuto' and method 'onRadionClick'");
        target.mRbAuto = Utils.castView(view, R.id.rb_auto, "field 'mRbAuto'", RadioButton.class);
        viewRbAuto = view;
        // A click listener is used instead of a checked-change listener, and setChecked does not
        // fire click listeners, so the fragment's own setChecked calls in updateViews and
        // onRadionClick do not loop back into the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // castParam checks that the clicked view is a CompoundButton and throws with the
                // method and parameter position if it is not.
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_cable, "field 'mRbCable' and method 'onRadionClick'");
        target.mRbCable = Utils.castView(view, R.id.rb_cable, "field 'mRbCable'", RadioButton.class);
        viewRbCable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wireless, "field 'mRbWireless' and method 'onRadionClick'");
        target.mRbWireless = Utils.castView(view, R.id.rb_wireless, "field 'mRbWireless'", RadioButton.class);
        viewRbWireless = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_bridge, "field 'mRbBridge' and method 'onRadionClick'");
        target.mRbBridge = Utils.castView(view, R.id.rb_bridge, "field 'mRbBridge'", RadioButton.class);
        viewRbBridge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        // Hybrid shares the same handler; onRadionClick tells the buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.rb_hybrid, "field 'mRbHybrid' and method 'onRadionClick'");
        target.mRbHybrid = Utils.castView(view, R.id.rb_hybrid, "field 'mRbHybrid'", RadioButton.class);
        viewRbHybrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        // The row containers are bound as plain fields only, because the fragment just shows or
        // hides them.
        target.mView_Wireless = Utils.findRequiredView(source, R.id.view_wireless, "field 'mView_Wireless'");
        target.mView_AutoTye = Utils.findRequiredView(source, R.id.view_auto, "field 'mView_AutoTye'");
        target.mView_Brigde = Utils.findRequiredView(source, R.id.view_bridge, "field 'mView_Brigde'");
        target.mView_cable = Utils.findRequiredView(source, R.id.view_cable, "field 'mView_cable'");
        target.mViewHybrid = Utils.findRequiredView(source, R.id.view_hybrid, "field 'mViewHybrid'");
        target.mViewSingleConection = Utils.findRequiredView(source, R.id.view_singleconnection, "field 'mViewSingleConection'");
        target.mViewDualConection = Utils.findRequiredView(source, R.id.view_dualconnection, "field 'mViewDualConection'");
        target.mViewLastLine = Utils.findRequiredView(source, R.id.view_lastline, "field 'mViewLastLine'");
        // Single and dual are bound after the rows but follow the same pattern as the five buttons
        // above.
        view = Utils.findRequiredView(source, R.id.rb_single_connection, "field 'mRbSingle' and method 'onRadionClick'");
        target.mRbSingle = Utils.castView(view, R.id.rb_single_connection, "field 'mRbSingle'", RadioButton.class);
        viewRbSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_dual_connection, "field 'mRbDual' and method 'onRadionClick'");
        target.mRbDual = Utils.castView(view, R.id.rb_dual_connection, "field 'mRbDual'", RadioButton.class);
        viewRbDual = view;
        // The dual button's clicks are debounced like the others, so a double tap calls
        // onRadionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRadionClick(Utils.castParam(v, "doClick", 0, "onRadionClick", 0, CompoundButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        NetworkConnectionTypeSettingsFragment target = this.target;
        // A second call throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;


        target.mRbAuto = null;
        target.mRbCable = null;
        target.mRbWireless = null;
        target.mRbBridge = null;
        target.mRbHybrid = null;
        target.mView_Wireless = null;
        target.mView_AutoTye = null;
        target.mView_Brigde = null;
        target.mView_cable = null;
        target.mViewHybrid = null;
        target.mViewSingleConection = null;
        target.mViewDualConection = null;
        target.mViewLastLine = null;
        target.mRbSingle = null;
        target.mRbDual = null;

        // Listeners are detached through the saved raw views, because the matching fragment fields
        // were set to null above.
        viewRbAuto.setOnClickListener(null);
        viewRbAuto = null;
        viewRbCable.setOnClickListener(null);
        viewRbCable = null;
        viewRbWireless.setOnClickListener(null);
        viewRbWireless = null;
        viewRbBridge.setOnClickListener(null);
        viewRbBridge = null;
        viewRbHybrid.setOnClickListener(null);
        viewRbHybrid = null;
        viewRbSingle.setOnClickListener(null);
        viewRbSingle = null;
        viewRbDual.setOnClickListener(null);
        viewRbDual = null;
    }
}
