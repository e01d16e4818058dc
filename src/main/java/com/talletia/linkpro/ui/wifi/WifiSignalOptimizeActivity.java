/*
 * Shows a two-page pager for Wi-Fi signal optimization, one page for the 2.4 GHz band and one for
 * 5 GHz. Each page is built from a NavigationOption that pairs a fragment class with its header
 * view and tab label. setUpFragmentViewPager and setUpFragmentViewPager5G rebuild the options and
 * the adapter and differ only in which page starts selected; the refresh menu item calls whichever
 * one matches the current page. Header clicks and swipes both lead to onPageSelected, which
 * recolors the labels and moves the underline. An option's array index is its page position for
 * both the adapter and the click lookup.
 */
package com.talletia.linkpro.ui.wifi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseActivity;

public class WifiSignalOptimizeActivity extends BaseActivity implements
    ViewPager.OnPageChangeListener, Observer<Object> {

  private static final long DELAY_TIME = 500;

  private static final String TAG = "WifiSignalOptimizeActivity";
  private static final int INDEX_SIM = 0;
  private static final int INDEX_NETWORK = 1;
  private static final int INDEX_SIGNAL = 2;
  private static final int INDEX_DATA = 3;
  private static final int INDEX_ROAM = 4;
  private static final int INDEX_APN = 5;


  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  @BindView(R.id.navigation_option_wifi_24g)
  View mWifi24G;
  @BindView(R.id.line_24g)
  View mLine24G;
  @BindView(R.id.navigation_option_wifi_5g)
  View mWifi5G;

  @BindView(R.id.navigation_option_wifi_24g_tap)
  TextView mTap24g;
  @BindView(R.id.navigation_option_wifi_5g_tap)
  TextView mTap5g;
  @BindView(R.id.line_5g)
  View mLine5G;

  private NavigationOption[] mNavigationOptions;

  private MenuItem mRefreshItem;

  /**
   * Returns the icon for one of the six INDEX_ values and null for any other value; for example, 2
   * gives the signal icon.
   */
  private Drawable getDrawableRes(int i) {
    switch (i) {
      case INDEX_SIM:
        return getDrawable(R.drawable.ic_optimize_sim);
      case INDEX_NETWORK:
        return getDrawable(R.drawable.ic_optimize_network);
      case INDEX_SIGNAL:
        return getDrawable(R.drawable.ic_optimize_signal);
      case INDEX_DATA:
        return getDrawable(R.drawable.ic_optimize_data);
      case INDEX_ROAM:
        return getDrawable(R.drawable.ic_optimize_roam);
      case INDEX_APN:
        return getDrawable(R.drawable.ic_optimize_apn);
      default:
        break;
    }
    return null;
  }

  /**
   * Reads the latest router running state held by the AppBackend singleton.
   */
  private RouterRunningStateInfo getRouterInfo() {
    return AppBackend.getInstance(getApplication())
        .routerRunningState.getValue();
  }

  /**
   * True only when the device manager reports exactly one of the two listed web API version
   * strings.
   */
  private boolean isAndroidHotspot() {
    DeviceManagerEntry deviceManagerEntry = DeviceManagerEntry
        .getInstance(getApplication());
    String mDeviceId = deviceManagerEntry.getWebApiVersion();
    return "5.0_android".equals(mDeviceId) || "6.0_android"
        .equals(mDeviceId);
  }

  @OnClick
  public void handleNavigationOptionClick(final View clicked) {
    // Finds the page by matching the clicked view's id against each option's header view, so
    // option order must follow page order.
    int selected = -1;
    for (int i = 0; i < mNavigationOptions.length; i++) {
      if (mNavigationOptions[i].view.getId() == clicked.getId()) {
        selected = i;
        break;
      }
    }
    // No matching option: leave the current page as it is
    if (selected == -1) {
      return;
    }
    // Passing false switches pages without animation. The page-change listener then calls
    // onPageSelected to restyle the tabs.
    mViewPager.setCurrentItem(selected, false);
  }

  @Override
  public void onChanged(Object integer) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wifi_signal_optimize);
    setTitle(getString(R.string.wifi_signal_optimize));
    setUpFragmentViewPager();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_wifi_signal_optimize, menu);
    mRefreshItem = menu.findItem(R.id.action_refresh);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    mViewPager.removeOnPageChangeListener(this);
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Refresh rebuilds the pager and keeps the user on the same band: page 0 reopens on 2.4 GHz,
    // and any other page reopens on 5 GHz.
    if (item.getItemId() == R.id.action_refresh) {
      if (mViewPager.getCurrentItem() == 0) {
        // Clears the pager's current page views before a new adapter is attached.
        mViewPager.removeAllViews();
        setUpFragmentViewPager();
      } else {
        mViewPager.removeAllViews();
        setUpFragmentViewPager5G();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The selected label gets the focus color and every other label the unfocus color; for
    // example, with position 1 the 2.4 GHz label dims and the 5 GHz label is highlighted.
    int focusColor = this.getResources().getColor(R.color.wifi_tab_focus);
    int unFocusColor = this.getResources().getColor(R.color.wifi_tab_unfocus);
    for (int i = 0, n = mNavigationOptions.length; i < n; i++) {
      NavigationOption navigationOption = mNavigationOptions[i];
      TextView textView = navigationOption.tab;
      if (i != position) {
        textView.setTextColor(unFocusColor);
      } else {
        textView.setTextColor(focusColor);
        textView.setTextColor(focusColor);
      }
    }
    // Only the selected band's underline is visible, and any position other than 0 is treated as
    // the 5 GHz page.
    if (position == 0) {
      mLine24G.setVisibility(View.VISIBLE);
      mLine5G.setVisibility(View.GONE);
    } else {
      mLine5G.setVisibility(View.VISIBLE);
      mLine24G.setVisibility(View.GONE);
    }
  }

  private void setUpFragmentViewPager() {
    try {
      // The icon is passed as null; only the header view and the label are used by this class.
      mNavigationOptions = new NavigationOption[]{
          new NavigationOption(
              getString(R.string.connection_type_2_4_ghz),
              Wifi24GSignalFragment.class, mWifi24G, null, mTap24g),
          new NavigationOption(
              getString(R.string.connection_type_5_ghz),
              Wifi5GSignalFragment.class, mWifi5G, null, mTap5g)
      };
      mViewPager.setAdapter(new NavigationPagerAdapter(
          getSupportFragmentManager(), mNavigationOptions));
      mViewPager.setCurrentItem(0, false);
      // Called directly because setCurrentItem runs before this activity is added as a listener,
      // so the styling for page 0 must be applied here.
      onPageSelected(mViewPager.getCurrentItem());
      mViewPager.addOnPageChangeListener(this);
    } catch (Exception e) {
    }

  }

  private void setUpFragmentViewPager5G() {
    try {
      mNavigationOptions = new NavigationOption[]{
          new NavigationOption(
              getString(R.string.connection_type_2_4_ghz),
              Wifi24GSignalFragment.class, mWifi24G, null, mTap24g),
          new NavigationOption(
              getString(R.string.connection_type_5_ghz),
              Wifi5GSignalFragment.class, mWifi5G, null, mTap5g)
      };
      mViewPager.setAdapter(new NavigationPagerAdapter(
          getSupportFragmentManager(), mNavigationOptions));
      // Starts on the 5 GHz page, which is index 1 in the option array.
      mViewPager.setCurrentItem(1, false);
      onPageSelected(mViewPager.getCurrentItem());
      mViewPager.addOnPageChangeListener(this);
    } catch (Exception e) {
    }

  }

  /**
   * Adapts the option array to pages. The count is the array length, and each position builds a
   * new fragment from that option's class.
   */
  public class NavigationPagerAdapter extends FragmentPagerAdapter {

    public NavigationOption[] options;

    public NavigationPagerAdapter(FragmentManager fm,
        NavigationOption[] navigationOptions) {
      // The value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
      // visible page's fragment reaches the resumed state.
      super(fm, 1);
      options = navigationOptions;
    }

    @Override
    public int getCount() {
      return options.length;
    }

    @Override
    public Fragment getItem(int position) {
      try {
        // newInstance needs an accessible no-argument constructor. If reflection fails, a 2.4 GHz
        // fragment is returned so the pager still gets a page.
        return options[position].fragmentClass.newInstance();
      } catch (IllegalAccessException | InstantiationException e) {
        e.printStackTrace();
      }
      return new Wifi24GSignalFragment();
    }
  }

  /**
   * Holds what one tab needs: its title, the fragment class for its page, the clickable header
   * view, the label recolored on selection, and an icon slot.
   */
  public static class NavigationOption {

    public String title;
    public Class<? extends Fragment> fragmentClass;
    public View view;
    public TextView tab;
    public ImageView icon;

    public NavigationOption(String title,
        Class<? extends Fragment> fragmentClass, View view,
        ImageView icon, TextView tab) {
      this.title = title;
      this.fragmentClass = fragmentClass;
      this.view = view;
      this.tab = tab;
      this.icon = icon;
    }
  }
}
