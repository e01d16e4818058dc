/*
 * Connects WifiMoveFragment's five view fields to views found by id in the inflated layout, and
 * clears them on unbind. Each typed lookup throws if the id is missing or the view has another
 * class, and it names the quoted field in the message.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class WifiMoveFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind nulls it.
     */
    public WifiMoveFragment fragment;

    public WifiMoveFragment_ViewBinding(WifiMoveFragment wifiMoveFragment, View view) {
        this.fragment = wifiMoveFragment;
        wifiMoveFragment.mMoveTv = Utils.findRequiredViewAsType(view, R.id.tv_wifiMove,
                "field 'mMoveTv'", TextView.class);
        wifiMoveFragment.mMoveImg =
                Utils.findRequiredViewAsType(view, R.id.img_wifiMove, "field 'mMoveImg'",
                        ImageView.class);
        wifiMoveFragment.mMoveTipTv =
                Utils.findRequiredViewAsType(view, R.id.tv_wifi_move_tip, "field 'mMoveTipTv'",
                        TextView.class);
        wifiMoveFragment.mStartMove =
                Utils.findRequiredViewAsType(view, R.id.start_move, "field 'mStartMove'",
                        Button.class);
        // mMoveMainLayout is declared as a plain View, so this lookup checks only that the id
        // exists.
        wifiMoveFragment.mMoveMainLayout =
                Utils.findRequiredView(view, R.id.main_layout,
                        "field 'mMoveMainLayout'");
    }

    @Override
    public void unbind() {
        WifiMoveFragment wifiMoveFragment = this.fragment;
        // A second unbind finds fragment already null and throws.
        if (wifiMoveFragment != null) {
            this.fragment = null;
            wifiMoveFragment.mMoveTv = null;
            wifiMoveFragment.mMoveImg = null;
            wifiMoveFragment.mMoveTipTv = null;
            wifiMoveFragment.mStartMove = null;
            wifiMoveFragment.mMoveMainLayout = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
