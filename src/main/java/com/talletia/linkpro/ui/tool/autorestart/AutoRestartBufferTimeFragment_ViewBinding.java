/*
 * Binds AutoRestartBufferTimeFragment to its inflated layout. The constructor finds six radio
 * buttons and six labels in the source view and stores each radio button in the fragment's
 * matching field. It gives all twelve views a debouncing click listener that forwards to the
 * fragment's onClick. Each view is also kept in a field here so that unbind can detach its
 * listener and drop the reference. The constructor needs the layout already inflated, and unbind
 * may be called only once per binding.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AutoRestartBufferTimeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    public AutoRestartBufferTimeFragment target;

    /**
     * Held here as well as in the fragment so that unbind can still reach each view to remove its
     * listener after the fragment fields are nulled.
     */
    public View viewRadioOnehour;

    public View viewRadioTwohour;

    public View viewRadioThreehour;

    public View viewRadioFourhour;

    public View viewRadioFivehour;

    public View viewRadioSixhour;

    /**
     * Label views have no field in the fragment, so this binding holds the only reference to them.
     */
    public View viewLabelOnehour;

    public View viewLabelTwohour;

    public View viewLabelFivehour;

    public View viewLabelFourhour;

    public View viewLabelThreehour;

    public View viewLabelSixhour;

    /**
     * Annotated for the main thread because it reads views and sets listeners on them. Every
     * lookup throws if its id is missing from source, so the layout must contain all twelve ids.
     */
    @UiThread
    public AutoRestartBufferTimeFragment_ViewBinding(final AutoRestartBufferTimeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException whose message uses the given
        // description if the id is absent, and castView throws if the view found is not a
        // RadioButton.
        view = Utils.findRequiredView(source, R.id.radio_onehour, "field 'mRadioOnehour' and method 'onClick'");
        target.mRadioOnehour = Utils.castView(view, R.id.radio_onehour, "field 'mRadioOnehour'", RadioButton.class);
        viewRadioOnehour = view;
        // The anonymous listener captures target. DebouncingOnClickListener ignores a click that
        // arrives too soon after the previous one, and it passes the clicked view on so onClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_twohour, "field 'mRadioTwohour' and method 'onClick'");
        target.mRadioTwohour = Utils.castView(view, R.id.radio_twohour, "field 'mRadioTwohour'", RadioButton.class);
        viewRadioTwohour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_threehour, "field 'mRadioThreehour' and method 'onClick'");
        target.mRadioThreehour = Utils.castView(view, R.id.radio_threehour, "field 'mRadioThreehour'", RadioButton.class);
        viewRadioThreehour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_fourhour, "field 'mRadioFourhour' and method 'onClick'");
        target.mRadioFourhour = Utils.castView(view, R.id.radio_fourhour, "field 'mRadioFourhour'", RadioButton.class);
        viewRadioFourhour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_fivehour, "field 'mRadioFivehour' and method 'onClick'");
        target.mRadioFivehour = Utils.castView(view, R.id.radio_fivehour, "field 'mRadioFivehour'", RadioButton.class);
        viewRadioFivehour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_sixhour, "field 'mRadioSixhour' and method 'onClick'");
        target.mRadioSixhour = Utils.castView(view, R.id.radio_sixhour, "field 'mRadioSixhour'", RadioButton.class);
        viewRadioSixhour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Labels get only a click listener and no fragment field, hence the shorter "method
        // 'onClick'" description.
        view = Utils.findRequiredView(source, R.id.label_onehour, "method 'onClick'");
        viewLabelOnehour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.label_twohour, "method 'onClick'");
        viewLabelTwohour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The label lookups run in a different order from the fields, which has no effect since
        // each lookup and listener stands alone.
        view = Utils.findRequiredView(source, R.id.label_fivehour, "method 'onClick'");
        viewLabelFivehour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.label_fourhour, "method 'onClick'");
        viewLabelFourhour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.label_threehour, "method 'onClick'");
        viewLabelThreehour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.label_sixhour, "method 'onClick'");
        viewLabelSixhour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the fragment is still reachable after the field is cleared; a
        // second call finds null and throws.
        AutoRestartBufferTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's button fields means the fragment no longer holds the old views.
        target.mRadioOnehour = null;
        target.mRadioTwohour = null;
        target.mRadioThreehour = null;
        target.mRadioFourhour = null;
        target.mRadioFivehour = null;
        target.mRadioSixhour = null;

        // Each listener captures the fragment, so removing it breaks the reference from the view
        // back to the fragment before this binding lets go of the view.
        viewRadioOnehour.setOnClickListener(null);
        viewRadioOnehour = null;
        viewRadioTwohour.setOnClickListener(null);
        viewRadioTwohour = null;
        viewRadioThreehour.setOnClickListener(null);
        viewRadioThreehour = null;
        viewRadioFourhour.setOnClickListener(null);
        viewRadioFourhour = null;
        viewRadioFivehour.setOnClickListener(null);
        viewRadioFivehour = null;
        viewRadioSixhour.setOnClickListener(null);
        viewRadioSixhour = null;
        // The labels are cleared the same way, in the order they were bound.
        viewLabelOnehour.setOnClickListener(null);
        viewLabelOnehour = null;
        viewLabelTwohour.setOnClickListener(null);
        viewLabelTwohour = null;
        viewLabelFivehour.setOnClickListener(null);
        viewLabelFivehour = null;
        viewLabelFourhour.setOnClickListener(null);
        viewLabelFourhour = null;
        viewLabelThreehour.setOnClickListener(null);
        viewLabelThreehour = null;
        viewLabelSixhour.setOnClickListener(null);
        viewLabelSixhour = null;
    }
}
