/*
 * Binds the pager, header, label and underline views of WifiSignalOptimizeActivity from the
 * inflated layout into its fields, and wires both band headers to handleNavigationOptionClick. The
 * two header views are also kept here, so unbind can detach their click listeners before dropping
 * them. unbind nulls every bound field and may run only once.
 */
package com.talletia.linkpro.ui.wifi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class WifiSignalOptimizeActivity_ViewBinding implements Unbinder {

  public WifiSignalOptimizeActivity target;

  /**
   * Kept only so unbind can clear this header's click listener.
   */
  public View wifi24GView;

  public View wifi5GView;

  public WifiSignalOptimizeActivity_ViewBinding(
      final WifiSignalOptimizeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils
        .findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils
        .findRequiredView(source, R.id.navigation_option_wifi_24g, "field 'mWifi24G' and method 'handleNavigationOptionClick'");
    target.mWifi24G = view;
    wifi24GView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, then
    // forwards the click so the activity matches the view to its page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleNavigationOptionClick(clicked);
      }
    });
    target.mLine24G = Utils
        .findRequiredView(source, R.id.line_24g, "field 'mLine24G'");
    view = Utils
        .findRequiredView(source, R.id.navigation_option_wifi_5g, "field 'mWifi5G' and method 'handleNavigationOptionClick'");
    target.mWifi5G = view;
    wifi5GView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleNavigationOptionClick(clicked);
      }
    });

    target.mTap24g = Utils
        .findRequiredViewAsType(source, R.id.navigation_option_wifi_24g_tap, "field 'mTap24g'",
            TextView.class);
    target.mTap5g = Utils
        .findRequiredViewAsType(source, R.id.navigation_option_wifi_5g_tap, "field 'mTap5g'",
            TextView.class);
    target.mLine5G = Utils
        .findRequiredView(source, R.id.line_5g, "field 'mLine5G'");
  }

  @Override
  public void unbind() {
    WifiSignalOptimizeActivity target = this.target;
    if (target == null) {
      // Rejects a second unbind, because the first one cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mViewPager = null;
    target.mWifi24G = null;
    target.mLine24G = null;
    target.mWifi5G = null;
    target.mTap24g = null;
    target.mTap5g = null;
    target.mLine5G = null;

    // Removing the listeners releases the references that the anonymous listeners hold to the
    // activity.
    wifi24GView.setOnClickListener(null);
    wifi24GView = null;

    wifi5GView.setOnClickListener(null);
    wifi5GView = null;
  }
}
