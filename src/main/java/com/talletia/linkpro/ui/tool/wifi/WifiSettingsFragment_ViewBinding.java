/*
 * Binds the views of a WiFi settings screen to the fields of a WifiSettingsFragment, in one group
 * for the 2.4G band and one for the 5G band. It also wires the two password-visibility toggles to
 * the fragment's onCheckdChanged handler. The constructor looks up every view in the given source
 * view and stores it on the target. unbind reverses that by nulling each field and removing the
 * two listeners. The binding holds the target and the two toggle views between those calls, so
 * unbind can succeed at most once.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;

/**
 * Each binding serves a single fragment instance and cannot be reused after unbind.
 */
public class WifiSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  public WifiSettingsFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach the view to detach its
   * listener after the fragment's fields are nulled.
   */
  public View toggleHidePassword24GView;

  public View toggleHidePassword5GView;

  /**
   * Every lookup goes through ButterKnife's Utils. If an id is absent from source, the lookup
   * throws IllegalStateException naming the field. A layout lacking any of these ids therefore
   * fails here rather than leaving a null field for the fragment to trip on later.
   */
  public WifiSettingsFragment_ViewBinding(final WifiSettingsFragment target, View source) {
    this.target = target;

    // Containers and dividers are fetched with findRequiredView and stay plain View. Typed widgets
    // use findRequiredViewAsType, which also checks the class and throws if it does not match.
    target.mParameterContainer = Utils.findRequiredView(source, R.id.parameter_container, "field 'mParameterContainer'");
    target.mWifi5GOptimizeContainer = Utils.findRequiredView(source, R.id.wifi_5g_optimize_container, "field 'mWifi5GOptimizeContainer'");
    target.mSwitch5GOptimize = Utils.findRequiredViewAsType(source, R.id.switch_5g_optimize, "field 'mSwitch5GOptimize'", Switch.class);
    target.m5gSeparateLine = Utils.findRequiredView(source, R.id.divider_wifi_separate_5g, "field 'm5gSeparateLine'");
    target.mTvCategory24G = Utils.findRequiredViewAsType(source, R.id.tv_wifi_category_24G, "field 'mTvCategory24G'", TextView.class);
    target.mDivider24G = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider24G'");
    target.mParameterContainer24G = Utils.findRequiredView(source, R.id.parameter_container_2d4, "field 'mParameterContainer24G'");
    target.mEtSsid24G = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'mEtSsid24G'", EditText.class);
    target.mCheckBoxHideSsid24G = Utils.findRequiredViewAsType(source, R.id.checkbox_hide_ssid, "field 'mCheckBoxHideSsid24G'", CheckBox.class);
    target.mSpinnerSecurity24G = Utils.findRequiredViewAsType(source, R.id.spinner_security, "field 'mSpinnerSecurity24G'", Spinner.class);
    target.mTvPassword24GLabel = Utils.findRequiredViewAsType(source, R.id.wifi_password_label, "field 'mTvPassword24GLabel'", TextView.class);
    target.mPasswordContainer24G = Utils.findRequiredView(source, R.id.password_container, "field 'mPasswordContainer24G'");
    target.mEtPassword24G = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword24G'", EditText.class);
    // The toggle is looked up once and used for both the field and the listener. The description
    // names both uses so a failed lookup reports each of them.
    View view = Utils.findRequiredView(source, R.id.toggle_hide_password, "field 'mToggleHidePassword24G' and method 'onCheckdChanged'");
    // castView checks the found view against ToggleButton and throws IllegalStateException on a
    // mismatch.
    target.mToggleHidePassword24G = Utils.castView(view, R.id.toggle_hide_password, "field 'mToggleHidePassword24G'", ToggleButton.class);
    // The CompoundButton cast below holds because castView has already confirmed a ToggleButton,
    // which extends CompoundButton.
    toggleHidePassword24GView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both toggles call the same handler, so buttonView is the only way the fragment can
            // tell the 2.4G toggle from the 5G one.
            target.onCheckdChanged(buttonView, isChecked);
          }
        });
    target.mTvPassword24GError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'mTvPassword24GError'", TextView.class);
    target.mPwdStrengthIndicator24G = Utils.findRequiredViewAsType(source, R.id.pwdStrengthIndicator, "field 'mPwdStrengthIndicator24G'", PasswordStrengthIndicator.class);
    target.mCheckBoxPasswordSyncTo5G = Utils.findRequiredViewAsType(source, R.id.checkbox_password_sync_5g, "field 'mCheckBoxPasswordSyncTo5G'", CheckBox.class);
    target.mSpinnerMaxConnection24G = Utils.findRequiredViewAsType(source, R.id.spinner_max_connection, "field 'mSpinnerMaxConnection24G'", Spinner.class);
    target.mSwitchNoForwarding24G = Utils.findRequiredViewAsType(source, R.id.switch_no_forwarding, "field 'mSwitchNoForwarding24G'", Switch.class);
    target.mPmfContainer24G = Utils.findRequiredView(source, R.id.pmf_container, "field 'mPmfContainer24G'");
    target.mSwitchPmf24G = Utils.findRequiredViewAsType(source, R.id.switch_PMF, "field 'mSwitchPmf24G'", Switch.class);
    target.mTvCategory5G = Utils.findRequiredViewAsType(source, R.id.tv_wifi_category_5G, "field 'mTvCategory5G'", TextView.class);
    target.mDivider5G = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider5G'");
    target.mParameterContainer5G = Utils.findRequiredView(source, R.id.parameter_container_5G, "field 'mParameterContainer5G'");
    target.mTvSsid5GLabel = Utils.findRequiredViewAsType(source, R.id.ssid_label_5G, "field 'mTvSsid5GLabel'", TextView.class);
    target.mEtSsid5G = Utils.findRequiredViewAsType(source, R.id.et_ssid_5G, "field 'mEtSsid5G'", EditText.class);
    target.mCheckBoxHideSsid5G = Utils.findRequiredViewAsType(source, R.id.checkbox_hide_ssid_5G, "field 'mCheckBoxHideSsid5G'", CheckBox.class);
    target.mTvSecurity5GLabel = Utils.findRequiredViewAsType(source, R.id.wifi_security_label_5G, "field 'mTvSecurity5GLabel'", TextView.class);
    target.mSpinnerSecurity5G = Utils.findRequiredViewAsType(source, R.id.spinner_security_5G, "field 'mSpinnerSecurity5G'", Spinner.class);
    target.mTvPassword5GLabel = Utils.findRequiredViewAsType(source, R.id.wifi_password_label_5G, "field 'mTvPassword5GLabel'", TextView.class);
    target.mPasswordContainer5G = Utils.findRequiredView(source, R.id.password_container_5G, "field 'mPasswordContainer5G'");
    target.mEtPassword5G = Utils.findRequiredViewAsType(source, R.id.et_password_5G, "field 'mEtPassword5G'", EditText.class);
    // Reuses the same local variable for the 5G toggle, which is bound in the same way and the
    // same order as the 2.4G one.
    view = Utils.findRequiredView(source, R.id.toggle_hide_password_5G, "field 'mToggleHidePassword5G' and method 'onCheckdChanged'");
    target.mToggleHidePassword5G = Utils.castView(view, R.id.toggle_hide_password_5G, "field 'mToggleHidePassword5G'", ToggleButton.class);
    toggleHidePassword5GView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.onCheckdChanged(buttonView, isChecked);
          }
        });
    target.mTvPassword5GError = Utils.findRequiredViewAsType(source, R.id.tv_password_error_5G, "field 'mTvPassword5GError'", TextView.class);
    target.mPwdStrengthIndicator5G = Utils.findRequiredViewAsType(source, R.id.pwdStrengthIndicator_5G, "field 'mPwdStrengthIndicator5G'", PasswordStrengthIndicator.class);
    target.mSpinnerMaxConnection5G = Utils.findRequiredViewAsType(source, R.id.spinner_max_connection_5G, "field 'mSpinnerMaxConnection5G'", Spinner.class);
    target.mSwitchNoForwarding5G = Utils.findRequiredViewAsType(source, R.id.switch_no_forwarding_5G, "field 'mSwitchNoForwarding5G'", Switch.class);
    target.mSecurity5GContainer = Utils.findRequiredView(source, R.id.security_container_5G, "field 'mSecurity5GContainer'");
    target.mSsidEtContainer5G = Utils.findRequiredView(source, R.id.ssid_et_container_5G, "field 'mSsidEtContainer5G'");
    target.mPmfContainer5G = Utils.findRequiredView(source, R.id.pmf_container_5G, "field 'mPmfContainer5G'");
    target.mSwitchPmf5G = Utils.findRequiredViewAsType(source, R.id.switch_PMF_5G, "field 'mSwitchPmf5G'", Switch.class);
    target.mPmf5gLabel = Utils.findRequiredViewAsType(source, R.id.pmf_label, "field 'mPmf5gLabel'", TextView.class);
    target.mPswCheckLabel = Utils.findRequiredViewAsType(source, R.id.pwd_check, "field 'mPswCheckLabel'", TextView.class);
    target.mPswCheckLabel_5g = Utils.findRequiredViewAsType(source, R.id.pwd_check_5g, "field 'mPswCheckLabel_5g'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled. A second
    // call then finds null and throws instead of clearing twice.
    WifiSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view hierarchy. Any fragment
    // code that reads them after unbind will see null.
    target.mParameterContainer = null;
    target.mWifi5GOptimizeContainer = null;
    target.mSwitch5GOptimize = null;
    target.m5gSeparateLine = null;
    target.mTvCategory24G = null;
    target.mDivider24G = null;
    target.mParameterContainer24G = null;
    target.mEtSsid24G = null;
    target.mCheckBoxHideSsid24G = null;
    target.mSpinnerSecurity24G = null;
    target.mTvPassword24GLabel = null;
    target.mPasswordContainer24G = null;
    target.mEtPassword24G = null;
    target.mToggleHidePassword24G = null;
    target.mTvPassword24GError = null;
    target.mPwdStrengthIndicator24G = null;
    target.mCheckBoxPasswordSyncTo5G = null;
    target.mSpinnerMaxConnection24G = null;
    target.mSwitchNoForwarding24G = null;
    target.mPmfContainer24G = null;
    target.mSwitchPmf24G = null;
    target.mTvCategory5G = null;
    target.mDivider5G = null;
    target.mParameterContainer5G = null;
    target.mTvSsid5GLabel = null;
    target.mEtSsid5G = null;
    target.mCheckBoxHideSsid5G = null;
    target.mTvSecurity5GLabel = null;
    target.mSpinnerSecurity5G = null;
    target.mTvPassword5GLabel = null;
    target.mPasswordContainer5G = null;
    target.mEtPassword5G = null;
    target.mToggleHidePassword5G = null;
    target.mTvPassword5GError = null;
    target.mPwdStrengthIndicator5G = null;
    target.mSpinnerMaxConnection5G = null;
    target.mSwitchNoForwarding5G = null;
    target.mSecurity5GContainer = null;
    target.mSsidEtContainer5G = null;
    target.mPmfContainer5G = null;
    target.mSwitchPmf5G = null;
    target.mPmf5gLabel = null;
    target.mPswCheckLabel = null;
    target.mPswCheckLabel_5g = null;

    ((CompoundButton) toggleHidePassword24GView).setOnCheckedChangeListener(null);
    // The listener is detached before the view reference is dropped, because afterwards nothing
    // here can reach the toggle. Without this, toggling would still call onCheckdChanged on a
    // fragment whose fields are now null.
    toggleHidePassword24GView = null;
    ((CompoundButton) toggleHidePassword5GView).setOnCheckedChangeListener(null);
    toggleHidePassword5GView = null;
  }
}
