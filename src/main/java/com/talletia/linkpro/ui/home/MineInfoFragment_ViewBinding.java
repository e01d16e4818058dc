/*
 * Looks up MineInfoFragment's account icon, title text, tip text and menu list by id and assigns
 * them to its fields. unbind nulls those fields and throws if called a second time.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MineInfoFragment_ViewBinding implements Unbinder {
  public MineInfoFragment target;

  /**
   * Each lookup throws if the id is absent or the view has a different type, so the layout must
   * contain all four views.
   */
  public MineInfoFragment_ViewBinding(MineInfoFragment target, View source) {
    this.target = target;

    target.mAccountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'mAccountIcon'", ImageView.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_no_login, "field 'mTvAccountTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'mTvTip'", TextView.class);
    target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mRecyclerViewMainList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineInfoFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountIcon = null;
    target.mTvAccountTitle = null;
    target.mTvTip = null;
    target.mRecyclerViewMainList = null;
  }
}
