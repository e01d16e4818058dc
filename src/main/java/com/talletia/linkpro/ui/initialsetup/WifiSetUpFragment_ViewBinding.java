/*
 * Connects 30 view fields of WifiSetUpFragment to views found by id in the given layout root, and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, which throws if a view is
 * missing or has another class and names the field in the message. The layout must therefore hold
 * every listed id with the matching widget type. The constructor and unbind must stay in step, or
 * a field set here would keep its view after unbind.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.PasswordStrengthIndicator;

public class WifiSetUpFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind nulls it; a second unbind then throws.
     */
    public WifiSetUpFragment fragment;

    public WifiSetUpFragment_ViewBinding(WifiSetUpFragment wifiSetUpFragment, View view) {
        this.fragment = wifiSetUpFragment;
        wifiSetUpFragment.mEditTextSsid = Utils.findRequiredViewAsType(view, R.id.edittext_ssid
                , "field 'mEditTextSsid'", EditText.class);
        wifiSetUpFragment.mEditTextWifiPassword =
                Utils.findRequiredViewAsType(view, R.id.edittext_wifi_password,
                        "field 'mEditTextWifiPassword'", EditText.class);
        // Each password field has a show/hide control bound strictly as ToggleButton, including
        // the admin and 5g ones.
        wifiSetUpFragment.mToggleButtonHideWifiPassword =
                Utils.findRequiredViewAsType(view, R.id.toggle_hide_wifi_password,
                        "field 'mToggleButtonHideWifiPassword'", ToggleButton.class);
        // Both strength indicators, this one and the admin one, must be the custom
        // PasswordStrengthIndicator widget in the layout.
        wifiSetUpFragment.mPasswordIndicator =
                Utils.findRequiredViewAsType(view, R.id.password_strength_indicator,
                        "field 'mPasswordIndicator'", PasswordStrengthIndicator.class);
        // Bound as a CheckBox, unlike mCheckBoxNfc below, which is bound as a Switch.
        wifiSetUpFragment.mChbSameWifi = Utils.findRequiredViewAsType(view, R.id.chb_same_wifi,
                "field 'mChbSameWifi'", CheckBox.class);
        wifiSetUpFragment.mEditTextAdminPassword =
                Utils.findRequiredViewAsType(view, R.id.edittext_admin_password,
                        "field 'mEditTextAdminPassword'", EditText.class);
        wifiSetUpFragment.mToggleButtonHideAdminPassword =
                Utils.findRequiredViewAsType(view, R.id.toggle_hide_admin_password,
                        "field 'mToggleButtonHideAdminPassword'", ToggleButton.class);
        // Containers are bound as LinearLayout, so switching the XML to another layout class would
        // make the lookup throw.
        wifiSetUpFragment.mLinearLayoutMesh = Utils.findRequiredViewAsType(view,
                R.id.linear_layout_mesh, "field 'mLinearLayoutMesh'", LinearLayout.class);
        wifiSetUpFragment.mBtFinish =
                Utils.findRequiredViewAsType(view, R.id.bt_setup_finish, "field 'mBtFinish'",
                        Button.class);
        wifiSetUpFragment.mPasswordAdminIndicator =
                Utils.findRequiredViewAsType(view, R.id.password_strength_indicator_for_admin,
                        "field 'mPasswordAdminIndicator'",
                        PasswordStrengthIndicator.class);
        wifiSetUpFragment.mLLAdmin = Utils.findRequiredViewAsType(view, R.id.ll_admin,
                "field 'mLLAdmin'", LinearLayout.class);
        wifiSetUpFragment.mTvWifiTips =
                Utils.findRequiredViewAsType(view, R.id.tv_wifi_tips, "field 'mTvWifiTips'",
                        TextView.class);
        // Field and id names differ here: mTvAdminTips reads tv_web_password_tips, so a search by
        // one name alone misses the other.
        wifiSetUpFragment.mTvAdminTips =
                Utils.findRequiredViewAsType(view, R.id.tv_web_password_tips, "field 'mTvAdminTips'",
                        TextView.class);
        // The optimize row binds three views: its LinearLayout, the Switch at switch_optimize and
        // the status TextView at optimize_status.
        wifiSetUpFragment.mWifiOptimizeLayout = Utils.findRequiredViewAsType(view,
                R.id.optimize_layout, "field 'mWifiOptimizeLayout'", LinearLayout.class);
        wifiSetUpFragment.mSwithOptimize = Utils.findRequiredViewAsType(view, R.id.switch_optimize, "field 'mSwithOptimize'", Switch.class);
        wifiSetUpFragment.mWifiOptimizeTv = Utils.findRequiredViewAsType(view, R.id.optimize_status, "field 'mWifiOptimizeTv'", TextView.class);
        wifiSetUpFragment.mTvCategory24G = Utils.findRequiredViewAsType(view, R.id.tv_category_24g, "field 'mTvCategory24G'", TextView.class);
        // mNfcLayout is looked up by wifi_nic_layout; the field and id names do not match.
        wifiSetUpFragment.mNfcLayout =  Utils.findRequiredViewAsType(view, R.id.wifi_nic_layout, "field 'mNfcLayout'", LinearLayout.class);
        // The view at checkbox_nfc must be a Switch in the layout even though its id says
        // checkbox, because the lookup casts to Switch.
        wifiSetUpFragment.mCheckBoxNfc = Utils.findRequiredViewAsType(view, R.id.checkbox_nfc, "field 'mCheckBoxNfc'", Switch.class);
        // The 5g group runs from here to mPwdStrength5g: a password-sync CheckBox, the
        // ll_advanced_5g container, SSID and password fields, a toggle, a tip text and a strength
        // indicator.
        wifiSetUpFragment.mCheckBoxPwdSync5g = Utils.findRequiredViewAsType(view, R.id.chb_pwd_5g, "field 'mCheckBoxPwdSync5g'", CheckBox.class);
        wifiSetUpFragment.m5gLayout = Utils.findRequiredViewAsType(view, R.id.ll_advanced_5g, "field 'm5gLayout'", LinearLayout.class);
        wifiSetUpFragment.mEtSsid5g = Utils.findRequiredViewAsType(view, R.id.edittext_ssid_5g, "field 'mEtSsid5g'", EditText.class);
        wifiSetUpFragment.mWifiPwd5g = Utils.findRequiredViewAsType(view, R.id.edittext_wifi_password_5g, "field 'mWifiPwd5g'", EditText.class);
        wifiSetUpFragment.mTogglePwd5g = Utils.findRequiredViewAsType(view, R.id.toggle_hide_wifi_password_5g, "field 'mTogglePwd5g'", ToggleButton.class);
        wifiSetUpFragment.mWifiPwdTip5g = Utils.findRequiredViewAsType(view, R.id.tv_wifi_tips_5g, "field 'mWifiPwdTip5g'", TextView.class);
        wifiSetUpFragment.mPwdStrength5g = Utils.findRequiredViewAsType(view, R.id.password_strength_indicator_5g, "field 'mPwdStrength5g'", PasswordStrengthIndicator.class);
        // The last four are plain TextViews; mTvPassWord and mTvWifiName read password_txt and
        // ssid_txt.
        wifiSetUpFragment.mMoveText = Utils.findRequiredViewAsType(view, R.id.tv_wifi_move, "field 'mMoveText'", TextView.class);
        wifiSetUpFragment.mSkipText = Utils.findRequiredViewAsType(view, R.id.tv_skip, "field 'mSkipText'", TextView.class);
        wifiSetUpFragment.mTvPassWord = Utils.findRequiredViewAsType(view, R.id.password_txt, "field 'mTvPassWord'", TextView.class);
        wifiSetUpFragment.mTvWifiName = Utils.findRequiredViewAsType(view, R.id.ssid_txt, "field 'mTvWifiName'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiSetUpFragment wifiSetUpFragment = this.fragment;
        if (wifiSetUpFragment != null) {
            this.fragment = null;
            wifiSetUpFragment.mEditTextSsid = null;
            wifiSetUpFragment.mEditTextWifiPassword = null;
            wifiSetUpFragment.mToggleButtonHideWifiPassword = null;
            wifiSetUpFragment.mPasswordIndicator = null;
            wifiSetUpFragment.mChbSameWifi = null;
            wifiSetUpFragment.mEditTextAdminPassword = null;
            wifiSetUpFragment.mToggleButtonHideAdminPassword = null;
            wifiSetUpFragment.mLinearLayoutMesh = null;
            wifiSetUpFragment.mBtFinish = null;
            wifiSetUpFragment.mPasswordAdminIndicator = null;
            wifiSetUpFragment.mLLAdmin = null;
            wifiSetUpFragment.mTvWifiTips = null;
            wifiSetUpFragment.mTvAdminTips = null;
            wifiSetUpFragment.mWifiOptimizeLayout = null;
            wifiSetUpFragment.mSwithOptimize = null;
            wifiSetUpFragment.mWifiOptimizeTv = null;
            wifiSetUpFragment.mTvCategory24G = null;
            wifiSetUpFragment.mNfcLayout = null;
            wifiSetUpFragment.mCheckBoxNfc = null;
            wifiSetUpFragment.mCheckBoxPwdSync5g = null;
            wifiSetUpFragment.m5gLayout = null;
            wifiSetUpFragment.mEtSsid5g = null;
            wifiSetUpFragment.mWifiPwd5g = null;
            wifiSetUpFragment.mTogglePwd5g = null;
            wifiSetUpFragment.mWifiPwdTip5g = null;
            wifiSetUpFragment.mPwdStrength5g = null;
            wifiSetUpFragment.mMoveText = null;
            wifiSetUpFragment.mSkipText = null;
            wifiSetUpFragment.mTvPassWord = null;
            wifiSetUpFragment.mTvWifiName = null;
        } else {
            // Reached when unbind runs a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
