/*
 * Binds LogOffActivity's views and click handlers and removes them again. The constructor looks up
 * five fields and four clickable views by id; all four clicks go to the activity's single onClick,
 * which branches on the view id. The clickable views are kept in fields so that unbind, which may
 * run once, can remove their listeners as well as null the activity fields.
 */
package com.talletia.linkpro.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class LogOffActivity_ViewBinding implements Unbinder {
  public LogOffActivity target;

  /**
   * Each of these four fields keeps a clicked view only so that unbind can reach it and remove its
   * listener.
   */
  public View viewHiddenCode;

  public View viewForgetPassword;

  public View viewCheckPassword;

  public View viewLogOff;

  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is fetched once and then cast to
    // ImageView. The message names both in case the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.img_hidden_code, "field 'mImageViewHiddenCode' and method 'onClick'");
    target.mImageViewHiddenCode = Utils.castView(view, R.id.img_hidden_code, "field 'mImageViewHiddenCode'", ImageView.class);
    viewHiddenCode = view;
    // DebouncingOnClickListener ignores clicks that come too soon after another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEditTextPassword'", EditText.class);
    target.mWrongPassword = Utils.findRequiredViewAsType(source, R.id.wrong_user, "field 'mWrongPassword'", TextView.class);
    target.mRelativeLayoutLogOff = Utils.findRequiredViewAsType(source, R.id.relativeLayoutLogOff, "field 'mRelativeLayoutLogOff'", RelativeLayout.class);
    target.mLinearLayoutCheckPassword = Utils.findRequiredViewAsType(source, R.id.linearLayoutCheckPass, "field 'mLinearLayoutCheckPassword'", LinearLayout.class);
    // This id has a click handler but no activity field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_password, "method 'onClick'");
    viewCheckPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_log_off, "method 'onClick'");
    viewLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LogOffActivity target = this.target;
    // A second unbind throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewHiddenCode = null;
    target.mEditTextPassword = null;
    target.mWrongPassword = null;
    target.mRelativeLayoutLogOff = null;
    target.mLinearLayoutCheckPassword = null;

    // Listeners are removed before the references are dropped, so later clicks no longer call into
    // the destroyed activity.
    viewHiddenCode.setOnClickListener(null);
    viewHiddenCode = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewCheckPassword.setOnClickListener(null);
    viewCheckPassword = null;
    viewLogOff.setOnClickListener(null);
    viewLogOff = null;
  }
}
