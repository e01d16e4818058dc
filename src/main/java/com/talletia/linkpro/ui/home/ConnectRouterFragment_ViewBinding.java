/*
 * Attaches ConnectRouterFragment to its view: the constructor finds the required
 * bt_connect_tourter button, stores it in mBtConnectTouter and routes debounced clicks to onClick,
 * and unbind undoes both and may run only once.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ConnectRouterFragment_ViewBinding implements Unbinder {
    public ConnectRouterFragment target;

    /**
     * This reference is kept so unbind can still remove the listener after the fragment's field
     * has been nulled.
     */
    public View viewBtConnectTouter;

    public ConnectRouterFragment_ViewBinding(final ConnectRouterFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.bt_connect_tourter, "field 'mBtConnectTouter' and method 'onClick'");
        target.mBtConnectTouter = Utils.castView(view, R.id.bt_connect_tourter, "field 'mBtConnectTouter'", Button.class);
        viewBtConnectTouter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ConnectRouterFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtConnectTouter = null;

        viewBtConnectTouter.setOnClickListener(null);
        viewBtConnectTouter = null;
    }
}
