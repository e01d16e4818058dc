/*
 * Connects LocalLoginFragment to its inflated layout. The constructor finds the three login
 * buttons and two spinners by id and stores them in the fragment's fields. It routes clicks from
 * the buttons and the connect-new-router view to the fragment's single onClick through debouncing
 * listeners. The clicked views are kept in fields of their own so unbind can remove their
 * listeners. unbind nulls every field and works once only; a second call throws.
 */
package com.talletia.linkpro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class LocalLoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null marks the bindings as cleared.
   */
  public LocalLoginFragment target;

  public View view2131296435;

  public View view2131296436;

  public View view2131296437;

  public View view2131296851;

  public LocalLoginFragment_ViewBinding(final LocalLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method for the error message.
    view = Utils.findRequiredView(source, R.id.bt_local_login, "field 'mBtLocalLogin' and method 'onClick'");
    target.mBtLocalLogin = Utils.castView(view, R.id.bt_local_login, "field 'mBtLocalLogin'", Button.class);
    view2131296435 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_idu_local_login, "field 'mBtIduLocalLogin' and method 'onClick'");
    target.mBtIduLocalLogin = Utils.castView(view, R.id.bt_idu_local_login, "field 'mBtIduLocalLogin'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_odu_local_login, "field 'mBtOduLocalLogin' and method 'onClick'");
    target.mBtOduLocalLogin = Utils.castView(view, R.id.bt_odu_local_login, "field 'mBtOduLocalLogin'", Button.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeviceListSpinner = Utils.findRequiredViewAsType(source, R.id.device_list_spinner, "field 'mDeviceListSpinner'", Spinner.class);
    target.mDeviceListSpinnerMore = Utils.findRequiredViewAsType(source, R.id.device_list_spinner_more, "field 'mDeviceListSpinnerMore'", Spinner.class);
    // This view is only wired for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_connect_new_router, "method 'onClick'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalLoginFragment target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtLocalLogin = null;
    target.mBtIduLocalLogin = null;
    target.mBtOduLocalLogin = null;
    target.mDeviceListSpinner = null;
    target.mDeviceListSpinnerMore = null;

    // Listeners are cleared so these views no longer call into the fragment.
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}
