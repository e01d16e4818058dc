/*
 * Binds HomeActivity's ViewPager and its four navigation entries: router, devices, tools and
 * account. Each entry's container view is stored on the activity and routed through a debounced
 * listener to the shared handleNavigationOptionClick, which gets the clicked view so it can tell
 * the entries apart. The matching icon and label views are bound as plain fields. unbind clears
 * all thirteen fields and the four listeners, and throws if called again.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a repeated unbind is detected by the null check.
     */
    public HomeActivity target;

    /**
     * These four references copy mNvRouter and its siblings so unbind can still reach the views
     * after the activity's fields are nulled.
     */
    public View viewNvRouter;

    public View viewNvDevices;

    public View viewNvTools;

    public View viewNvAccount;

    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;
        View view;
        // The pager must be a ViewPager, or this cast fails when the activity binds.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_container, "field 'mViewPager'", ViewPager.class);
        // The entry container stays a plain View, so any widget class works for nv_router; the
        // description names the field and the method only for the failure message.
        view = Utils.findRequiredView(source, R.id.nv_router, "field 'mNvRouter' and method 'handleNavigationOptionClick'");
        target.mNvRouter = view;
        viewNvRouter = view;
        // All four entries share one handler, and the debounce keeps a fast double tap from firing
        // it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleNavigationOptionClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_devices, "field 'mNvDevices' and method 'handleNavigationOptionClick'");
        target.mNvDevices = view;
        viewNvDevices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleNavigationOptionClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_tools, "field 'mNvTools' and method 'handleNavigationOptionClick'");
        target.mNvTools = view;
        viewNvTools = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleNavigationOptionClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv_account, "field 'mNvAccount' and method 'handleNavigationOptionClick'");
        target.mNvAccount = view;
        viewNvAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleNavigationOptionClick(clicked);
            }
        });
        // Icons and labels are looked up apart from their containers, so each nv_iv_ and nv_tv_ id
        // must exist even though only the containers receive clicks.
        target.mNvIvRouter = Utils.findRequiredViewAsType(source, R.id.nv_iv_router, "field 'mNvIvRouter'", ImageView.class);
        target.mNvIvDevices = Utils.findRequiredViewAsType(source, R.id.nv_iv_devices, "field 'mNvIvDevices'", ImageView.class);
        target.mNvIvTools = Utils.findRequiredViewAsType(source, R.id.nv_iv_tools, "field 'mNvIvTools'", ImageView.class);
        target.mNvIvAccount = Utils.findRequiredViewAsType(source, R.id.nv_iv_account, "field 'mNvIvAccount'", ImageView.class);
        target.mNvTvRouter = Utils.findRequiredViewAsType(source, R.id.nv_tv_router, "field 'mNvTvRouter'", TextView.class);
        target.mNvTvDevices = Utils.findRequiredViewAsType(source, R.id.nv_tv_devices, "field 'mNvTvDevices'", TextView.class);
        target.mNvTvTools = Utils.findRequiredViewAsType(source, R.id.nv_tv_tools, "field 'mNvTvTools'", TextView.class);
        target.mNvTvAccount = Utils.findRequiredViewAsType(source, R.id.nv_tv_account, "field 'mNvTvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // target is read and cleared before anything else, so a second call throws before touching
        // any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen activity fields are nulled, and activity code that runs after unbind sees
        // null for them.
        target.mViewPager = null;
        target.mNvRouter = null;
        target.mNvDevices = null;
        target.mNvTools = null;
        target.mNvAccount = null;
        target.mNvIvRouter = null;
        target.mNvIvDevices = null;
        target.mNvIvTools = null;
        target.mNvIvAccount = null;
        target.mNvTvRouter = null;
        target.mNvTvDevices = null;
        target.mNvTvTools = null;
        target.mNvTvAccount = null;

        // The listeners capture target, so they are removed through the binding's own references,
        // since the activity's navigation fields were just nulled.
        viewNvRouter.setOnClickListener(null);
        viewNvRouter = null;
        viewNvDevices.setOnClickListener(null);
        viewNvDevices = null;
        viewNvTools.setOnClickListener(null);
        viewNvTools = null;
        viewNvAccount.setOnClickListener(null);
        viewNvAccount = null;
    }
}
