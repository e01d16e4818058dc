/*
 * Wires GuestWifiSettingsFragment to its layout. The constructor finds each required view by id,
 * casts it where a type is given, and stores it in the fragment's fields; unbind nulls them all
 * again. The views form an unsuffixed group and a parallel _5g group, plus shared rows for access
 * time, the countdown clock and connected devices. Only the two password visibility toggles get
 * listeners. Both forward to onCheckdChanged, so that method must tell the toggles apart by the
 * button it receives. Every id must exist in the view tree passed in.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;

public class GuestWifiSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    public GuestWifiSettingsFragment target;

    /**
     * These two views are held only so unbind can remove the checked-change listener from each
     * toggle.
     */
    public View hidePasswordToggleView;

    public View hidePassword5gToggleView;

    /**
     * Utils.findRequiredView throws IllegalStateException naming the quoted field when an id is
     * missing. findRequiredViewAsType also throws when the view is not of the given class. So a
     * layout change that drops or retypes any of these ids fails here, rather than later as a null
     * field.
     */
    public GuestWifiSettingsFragment_ViewBinding(GuestWifiSettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View with no cast, so the fragment fields bound this
        // way must be declared as View or a supertype.
        target.mParameter_container24 = Utils.findRequiredView(source, R.id.guest_parameter_container24, "field 'mParameter_container24'");
        target.mParameterContainer = Utils.findRequiredView(source, R.id.guest_parameter_container, "field 'mParameterContainer'");
        target.mTvSsidLabel = Utils.findRequiredViewAsType(source, R.id.tv_ssid_label, "field 'mTvSsidLabel'", TextView.class);
        target.mSsidContainer = Utils.findRequiredView(source, R.id.ssid_container, "field 'mSsidContainer'");
        target.mTvCategory24G = Utils.findRequiredViewAsType(source, R.id.tv_category_24g, "field 'mTvCategory24G'", TextView.class);
        target.mDivider_24g =  Utils.findRequiredView(source, R.id.divider_24g, "field 'mDivider_24g'");
        // Fields for the unsuffixed group: SSID text, hidden-SSID box, security spinner, password
        // field, and the error and strength views further down. Most of them have a _5g
        // counterpart bound later.
        target.mEtSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'mEtSsid'", EditText.class);
        target.mCheckBoxHideSsid = Utils.findRequiredViewAsType(source, R.id.cb_hide_ssid, "field 'mCheckBoxHideSsid'", CheckBox.class);
        target.mTvSecurityLabel = Utils.findRequiredViewAsType(source, R.id.tv_security_method_label, "field 'mTvSecurityLabel'", TextView.class);
        target.mSecurityContainer = Utils.findRequiredView(source, R.id.security_container, "field 'mSecurityContainer'");
        target.mSpinnerSecurity = Utils.findRequiredViewAsType(source, R.id.spinner_security_method, "field 'mSpinnerSecurity'", Spinner.class);
        target.mTvPasswordLabel = Utils.findRequiredViewAsType(source, R.id.tv_password_label, "field 'mTvPasswordLabel'", TextView.class);
        target.mPasswordContainer = Utils.findRequiredView(source, R.id.password_container, "field 'mPasswordContainer'");
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // The toggle is fetched as a plain View so the same reference can be cast to ToggleButton
        // for the field and to CompoundButton for the listener.
        view = Utils.findRequiredView(source, R.id.toggle_hide_guest_password, "field 'mToggleHidePassword' and method 'onCheckdChanged'");
        target.mToggleHidePassword = Utils.castView(view, R.id.toggle_hide_guest_password, "field 'mToggleHidePassword'", ToggleButton.class);
        hidePasswordToggleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckdChanged(buttonView, isChecked);
            }
        });
        target.mTvPasswordError = Utils.findRequiredViewAsType(source, R.id.tv_password_error, "field 'mTvPasswordError'", TextView.class);
        // PasswordStrengthIndicator is a custom widget type, so findRequiredViewAsType throws here
        // if the layout puts any other view under this id.
        target.mPwdStrengthIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pwd_strength, "field 'mPwdStrengthIndicator'", PasswordStrengthIndicator.class);
        target.mTvAccessTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_access_time_label, "field 'mTvAccessTimeLabel'", TextView.class);
        target.mTvMaxConnectionsLabel = Utils.findRequiredViewAsType(source, R.id.tv_max_connections_label, "field 'mTvMaxConnectionsLabel'", TextView.class);
        target.mMaxConnectionContainer = Utils.findRequiredView(source, R.id.max_connection_container, "field 'mMaxConnectionContainer'");
        target.mSpinnerMaxConnection = Utils.findRequiredViewAsType(source, R.id.spinner_max_connection, "field 'mSpinnerMaxConnection'", Spinner.class);
        // mSwitchGuestEnable has no partner in the _5g group. The fragment shares one enable
        // switch between both groups.
        target.mSwitchGuestEnable = Utils.findRequiredViewAsType(source, R.id.switch_guest_enable, "field 'mSwitchGuestEnable'", Switch.class);
        target.m5gSeparateLine =  Utils.findRequiredView(source, R.id.view_5g_seperate, "field 'm5gSeparateLine'");
        target.mLimiteTimeLine =  Utils.findRequiredView(source, R.id.view_limite_time, "field 'mLimiteTimeLine'");
        // Access-time fields are bound once, with no _5g counterpart.
        target.mAccessTimeContainer = Utils.findRequiredView(source, R.id.access_time_container, "field 'mAccessTimeContainer'");
        target.mSpinnerAccessTimeLimit = Utils.findRequiredViewAsType(source, R.id.spinner_access_time_limit, "field 'mSpinnerAccessTimeLimit'", Spinner.class);
        target.mSwitchNoForwarding = Utils.findRequiredViewAsType(source, R.id.switch_no_pool_forward, "field 'mSwitchNoForwarding'", Switch.class);
        // Clock rows, the remaining-time text and the add-30-minutes button are bound here only.
        // This binding attaches no listener to mAdd_30min.
        target.mRelativeLayoutClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mRelativeLayoutClock'", RelativeLayout.class);
        target.mRelativeLayoutGuest = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'mRelativeLayoutGuest'", RelativeLayout.class);
        target.mTextViewLeftTime = Utils.findRequiredViewAsType(source, R.id.clock_left, "field 'mTextViewLeftTime'", TextView.class);
        target.mAdd_30min = Utils.findRequiredViewAsType(source, R.id.button_add_30min, "field 'mAdd_30min'", Button.class);
        target.mConnectDeviceNum = Utils.findRequiredViewAsType(source, R.id.wifi_home_connected_hint, "field 'mConnectDeviceNum'", TextView.class);
        // The _5g fields mirror most of the unsuffixed ones. There is no _5g security label,
        // security container, max-connection container or access-time row.
        target.mSsidContainer5g = Utils.findRequiredView(source, R.id.ssid_container_5g, "field 'mSsidContainer5g'");
        target.mEtSsid5g = Utils.findRequiredViewAsType(source, R.id.et_ssid_5g, "field 'mEtSsid5g'", EditText.class);
        target.mCheckBoxHideSsid5g = Utils.findRequiredViewAsType(source, R.id.cb_hide_ssid_5g, "field 'mCheckBoxHideSsid5g'", CheckBox.class);
        target.mSpinnerSecurity5g = Utils.findRequiredViewAsType(source, R.id.spinner_security_method_5g, "field 'mSpinnerSecurity5g'", Spinner.class);
        target.mTvPasswordLabel_5g = Utils.findRequiredViewAsType(source, R.id.tv_password_label_5g, "field 'mTvPasswordLabel_5g'", TextView.class);
        target.mPasswordContainer_5g = Utils.findRequiredView(source, R.id.password_container_5g, "field 'mPasswordContainer_5g'");
        target.mEtPassword5g = Utils.findRequiredViewAsType(source, R.id.et_password_5g, "field 'mEtPassword5g'", EditText.class);
        // Same pattern as the first toggle, forwarding to the same onCheckdChanged method.
        view = Utils.findRequiredView(source, R.id.toggle_hide_guest_password_5g, "field 'mToggleHidePassword5g' and method 'onCheckdChanged'");
        target.mToggleHidePassword5g = Utils.castView(view, R.id.toggle_hide_guest_password_5g, "field 'mToggleHidePassword5g'", ToggleButton.class);
        hidePassword5gToggleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckdChanged(buttonView, isChecked);
            }
        });
        target.mTvPasswordError5g = Utils.findRequiredViewAsType(source, R.id.tv_password_error_5g, "field 'mTvPasswordError5g'", TextView.class);
        target.mPwdStrengthIndicator5g = Utils.findRequiredViewAsType(source, R.id.tv_pwd_strength_5g, "field 'mPwdStrengthIndicator5g'", PasswordStrengthIndicator.class);
        target.mTvMaxConnectionsLabel5g = Utils.findRequiredViewAsType(source, R.id.tv_max_connections_label_5g, "field 'mTvMaxConnectionsLabel5g'", TextView.class);
        target.mSpinnerMaxConnection5g = Utils.findRequiredViewAsType(source, R.id.spinner_max_connection_5g, "field 'mSpinnerMaxConnection5g'", Spinner.class);
        target.mSwitchNoForwarding5g = Utils.findRequiredViewAsType(source, R.id.switch_no_pool_forward_5g, "field 'mSwitchNoForwarding5g'", Switch.class);
        // The PMF container and switch are bound only for the 24G side, and no 5G counterpart
        // exists in this binding.
        target.mPmfContainerGuest24G = Utils.findRequiredView(source, R.id.guest_pmf_container_24G, "field 'mPmfContainerGuest24G'");
        target.mPmfSwitchGuest24G = Utils.findRequiredViewAsType(source, R.id.guest_switch_PMF_24G, "field 'mPmfSwitchGuest24G'", Switch.class);
        // One password-check label per group, bound as TextView.
        target.mPswCheckLabel = Utils.findRequiredViewAsType(source, R.id.password_check_label, "field 'mPswCheckLabel'", TextView.class);
        target.mPswCheckLabel_5g = Utils.findRequiredViewAsType(source, R.id.password_check_label_5g, "field 'mPswCheckLabel_5g'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied into a local before the field is cleared, so the fragment's fields can
        // still be nulled after this.target becomes null.
        GuestWifiSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's references to the view tree. Fragment code
        // that uses these fields afterwards gets a NullPointerException.
        target.mParameter_container24 = null;
        target.mParameterContainer = null;
        target.mTvSsidLabel = null;
        target.mSsidContainer = null;
        target.mTvCategory24G = null;
        target.mDivider_24g = null;
        target.mEtSsid = null;
        target.mCheckBoxHideSsid = null;
        target.mTvSecurityLabel = null;
        target.mSecurityContainer = null;
        target.mSpinnerSecurity = null;
        target.mTvPasswordLabel = null;
        target.mPasswordContainer = null;
        target.mEtPassword = null;
        target.mToggleHidePassword = null;
        target.mTvPasswordError = null;
        target.mPwdStrengthIndicator = null;
        target.mTvAccessTimeLabel = null;
        target.mTvMaxConnectionsLabel = null;
        target.mMaxConnectionContainer = null;
        target.mSpinnerMaxConnection = null;
        target.mSwitchGuestEnable = null;
        target.m5gSeparateLine = null;
        target.mLimiteTimeLine = null;
        target.mAccessTimeContainer = null;
        target.mSpinnerAccessTimeLimit = null;
        target.mSwitchNoForwarding = null;
        target.mRelativeLayoutClock = null;
        target.mRelativeLayoutGuest = null;
        target.mTextViewLeftTime = null;
        target.mAdd_30min = null;
        target.mConnectDeviceNum = null;
        target.mSsidContainer5g = null;
        target.mEtSsid5g = null;
        target.mCheckBoxHideSsid5g = null;
        target.mSpinnerSecurity5g = null;
        target.mTvPasswordLabel_5g = null;
        target.mPasswordContainer_5g = null;
        target.mEtPassword5g = null;
        target.mToggleHidePassword5g = null;
        target.mTvPasswordError5g = null;
        target.mPwdStrengthIndicator5g = null;
        target.mTvMaxConnectionsLabel5g = null;
        target.mSpinnerMaxConnection5g = null;
        target.mSwitchNoForwarding5g = null;
        target.mPmfContainerGuest24G = null;
        target.mPmfSwitchGuest24G = null;
        target.mPswCheckLabel = null;
        target.mPswCheckLabel_5g = null;

        ((CompoundButton) hidePasswordToggleView).setOnCheckedChangeListener(null);
        // Removing both listeners breaks the links from the toggles back to the fragment through
        // the anonymous listener classes. Both views must still be set here, which holds because
        // the constructor always assigns them.
        hidePasswordToggleView = null;
        ((CompoundButton) hidePassword5gToggleView).setOnCheckedChangeListener(null);
        hidePassword5gToggleView = null;
    }
}
