/*
 * Connects AccountInfoFragment's four view fields to views found in a given root view, and clears
 * them again. The constructor looks up each id through ButterKnife's Utils, which fails if a
 * required view is missing or has the wrong type. unbind sets the fields back to null.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the bindings as cleared.
     */
    public AccountInfoFragment target;

    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;

        target.mAccountIcon = Utils.castView(Utils.findRequiredView(source, R.id.account_icon, "field 'mAccountIcon'"), R.id.account_icon, "field 'mAccountIcon'", ImageView.class);
        target.mTvAccountTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_account_title, "field 'mTvAccountTitle'"), R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
        target.mTvTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'"), R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mRecyclerViewMainList = Utils.castView(Utils.findRequiredView(source, R.id.device_list, "field 'mRecyclerViewMainList'"), R.id.device_list, "field 'mRecyclerViewMainList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountIcon = null;
        target.mTvAccountTitle = null;
        target.mTvTip = null;
        target.mRecyclerViewMainList = null;
    }
}
