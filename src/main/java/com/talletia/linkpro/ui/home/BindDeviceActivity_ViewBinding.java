/*
 * Wires three views of the bind-device screen to its BindDeviceActivity. It looks each view up by
 * id in the source view, stores the text view and bind button in the activity's fields, and sends
 * clicks on all three views to the activity's single onClick. The view references are kept here so
 * that unbind can detach their listeners later.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
    public BindDeviceActivity target;

    public View deviceLocationView;

    public View buttonBindView;

    public View extraClickView;

    public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source view, and the description
        // string names the field and method in that error, so a layout without this view fails at
        // bind time.
        view = Utils.findRequiredView(source, R.id.text_view_device_location, "field 'mTextViewDeviceLocation' and method 'onClick'");
        target.mTextViewDeviceLocation = Utils.castView(view, R.id.text_view_device_location, "field 'mTextViewDeviceLocation'", TextView.class);
        deviceLocationView = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_bind, "field 'mButtonBind' and method 'onClick'");
        target.mButtonBind = Utils.castView(view, R.id.button_bind, "field 'mButtonBind'", Button.class);
        buttonBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel button gets a click listener but no activity field, so extraClickView is the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
        extraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindDeviceActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewDeviceLocation = null;
        target.mButtonBind = null;

        // Clearing each listener drops the anonymous listener, which holds the activity through
        // target.
        deviceLocationView.setOnClickListener(null);
        deviceLocationView = null;
        buttonBindView.setOnClickListener(null);
        buttonBindView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }
}
