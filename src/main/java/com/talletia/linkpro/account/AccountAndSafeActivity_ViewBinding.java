/*
 * Connects AccountAndSafeActivity's annotated fields to views in its layout and sends clicks on
 * four of those views to the activity's onClick. The constructor looks up each id in the source
 * view and fails if a required view is missing or has the wrong type. It keeps the four clickable
 * views so unbind can remove their listeners. unbind clears the field references and listeners,
 * and a second call throws.
 */
package com.talletia.linkpro.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  public AccountAndSafeActivity target;

  /**
   * The four views that received click listeners; unbind needs them to detach those listeners.
   */
  public View changePasswordView, exitAccountView ,userNameLayoutView , logOffView ;

  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'onClick'");
    target.mChangePassword = Utils.castView(view, R.id.change_password, "field 'mChangePassword'", TextView.class);
    changePasswordView = view;
    // The ButterKnife debouncing listener filters rapid repeat taps before forwarding the click to
    // the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_account, "field 'mExitAccount' and method 'onClick'");
    target.mExitAccount = Utils.castView(view, R.id.exit_account, "field 'mExitAccount'", Button.class);
    exitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_layout, "field 'mLinearLayoutUserName' and method 'onClick'");
    target.mLinearLayoutUserName = Utils.castView(view, R.id.user_name_layout, "field 'mLinearLayoutUserName'", LinearLayout.class);
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The user name and area views are bound without listeners, so no reference to them is kept
    // for unbind.
    target.mTextViewUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTextViewUserName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.log_off, "field 'mTextViewLogOff' and method 'onClick'");
    target.mTextViewLogOff = Utils.castView(view, R.id.log_off, "field 'mTextViewLogOff'", TextView.class);
    logOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextViewCountryName = Utils.findRequiredViewAsType(source, R.id.area_country, "field 'mTextViewCountryName'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second unbind reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangePassword = null;
    target.mExitAccount = null;
    target.mLinearLayoutUserName = null;
    target.mTextViewUserName = null;
    target.mTextViewLogOff = null;
    target.mTextViewCountryName = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    exitAccountView.setOnClickListener(null);
    exitAccountView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    logOffView.setOnClickListener(null);
    logOffView = null;
  }
}
