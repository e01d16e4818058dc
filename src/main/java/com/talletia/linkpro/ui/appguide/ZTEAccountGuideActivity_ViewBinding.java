/*
 * Binds the login and skip buttons of a ZTEAccountGuideActivity and routes clicks on both to its
 * single onClick method, which tells them apart by view id. Each view is stored in its own field
 * so that unbind can detach its listener.
 */
package com.talletia.linkpro.ui.appguide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ZTEAccountGuideActivity_ViewBinding implements Unbinder {
  public ZTEAccountGuideActivity target;

  public View bt_login;

  public View bt_skip;

  public ZTEAccountGuideActivity_ViewBinding(ZTEAccountGuideActivity target, View source) {
    this.target = target;

    View view;
    // The found view is assigned to the shared local inside the call, so the same reference is
    // cast into the field and then receives the listener.
    target.mBtLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'"), R.id.bt_login, "field 'mBtLogin'", Button.class);
    bt_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBtSkip = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_skip, "field 'mBtSkip' and method 'onClick'"), R.id.bt_skip, "field 'mBtSkip'", Button.class);
    bt_skip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZTEAccountGuideActivity target = this.target;
    // A second unbind throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtLogin = null;
    target.mBtSkip = null;

    bt_login.setOnClickListener(null);
    bt_login = null;
    bt_skip.setOnClickListener(null);
    bt_skip = null;
  }
}
