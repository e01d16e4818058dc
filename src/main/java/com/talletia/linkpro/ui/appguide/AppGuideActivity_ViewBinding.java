/*
 * Connects an AppGuideActivity to its layout: the pager, the page indicator and the go button are
 * assigned to the activity's fields, and clicks on the button are forwarded to the activity's go
 * method. unbind reverses both, clearing the fields and the click listener.
 */
package com.talletia.linkpro.ui.appguide;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.DotsPageIndicator;

public class AppGuideActivity_ViewBinding implements Unbinder {
  public AppGuideActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  public View go;

  public AppGuideActivity_ViewBinding(AppGuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", DotsPageIndicator.class);
    View view = Utils.findRequiredView(source, R.id.bt_go, "field 'mBtGo' and method 'go'");
    target.mBtGo = Utils.castView(view, R.id.bt_go, "field 'mBtGo'", Button.class);
    go = view;
    // The debouncing listener passes a click on to go and filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mBtGo = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    go.setOnClickListener(null);
    go = null;
  }
}
