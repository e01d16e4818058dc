/*
 * Connects NetWorkInitialFragment's view fields to the views of an inflated layout, and later
 * detaches them. The constructor looks up each id in the given root view, checks the view's type
 * and assigns it to the matching field of the target. unbind nulls every one of those fields and
 * drops the target, so a second unbind throws. The fragment's methods use these fields directly,
 * so binding must happen before they run and unbind after they stop.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class NetWorkInitialFragment_ViewBinding implements Unbinder {
    public NetWorkInitialFragment target;

    @UiThread
    public NetWorkInitialFragment_ViewBinding(NetWorkInitialFragment target, View source) {
        this.target = target;
        target.spinnerNetworkMode = Utils.findRequiredViewAsType(source, R.id.spinner_network_mode, "field 'spinnerNetworkMode'", Spinner.class);
        target.tvNetworkTip = Utils.findRequiredViewAsType(source, R.id.tv_network_tip, "field 'tvNetworkTip'", TextView.class);
        // The id et_username is bound to textViewUsernameTitle as a TextView; the editable
        // username comes from ecit_username on the next line.
        target.textViewUsernameTitle = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'textViewUsernameTitle'", TextView.class);
        target.ecitUsername = Utils.findRequiredViewAsType(source, R.id.ecit_username, "field 'ecitUsername'", EditText.class);
        target.textViewPwdTitle = Utils.findRequiredViewAsType(source, R.id.textView_pwd_title, "field 'textViewPwdTitle'", TextView.class);
        target.passwordStrengthTv = Utils.findRequiredViewAsType(source, R.id.pwd_strength_tv, "field 'passwordStrengthTv'", TextView.class);
        target.editTextNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_text_new_pwd, "field 'editTextNewPwd'", EditText.class);
        target.toggleButtonPwd = Utils.findRequiredViewAsType(source, R.id.toggle_button_pwd, "field 'toggleButtonPwd'", ToggleButton.class);
        target.pswLayout = Utils.findRequiredViewAsType(source, R.id.psw_layout, "field 'pswLayout'", LinearLayout.class);
        target.pppoeLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_layout, "field 'pppoeLayout'", RelativeLayout.class);
        target.tvCableStaticIpLabel = Utils.findRequiredViewAsType(source, R.id.tv_cable_static_ip_label, "field 'tvCableStaticIpLabel'", TextView.class);
        target.etCableStaticIp = Utils.findRequiredViewAsType(source, R.id.et_cable_ip, "field 'etCableStaticIp'", EditText.class);
        target.tvIpError = Utils.findRequiredViewAsType(source, R.id.tv_ip_error, "field 'tvIpError'", TextView.class);
        target.tvCableStaticIpMaskLabel = Utils.findRequiredViewAsType(source, R.id.tv_cable_static_ip_mask_label, "field 'tvCableStaticIpMaskLabel'", TextView.class);
        target.etCableStaticIpMask = Utils.findRequiredViewAsType(source, R.id.et_cable_ip_mask, "field 'etCableStaticIpMask'", EditText.class);
        target.tvIpMaskError = Utils.findRequiredViewAsType(source, R.id.tv_ip_mask_error, "field 'tvIpMaskError'", TextView.class);
        target.tvCableStaticDefaultGatewayLabel = Utils.findRequiredViewAsType(source, R.id.tv_cable_static_default_gateway_label, "field 'tvCableStaticDefaultGatewayLabel'", TextView.class);
        target.etCableStaticDefaultGateway = Utils.findRequiredViewAsType(source, R.id.et_cable_default_gateway, "field 'etCableStaticDefaultGateway'", EditText.class);
        target.tvGatewayError = Utils.findRequiredViewAsType(source, R.id.tv_gateway_error, "field 'tvGatewayError'", TextView.class);
        target.tvCableStaticPreferredDnsLabel = Utils.findRequiredViewAsType(source, R.id.tv_cable_static_preferred_dns_label, "field 'tvCableStaticPreferredDnsLabel'", TextView.class);
        target.etCableStaticPreferredDns = Utils.findRequiredViewAsType(source, R.id.et_cable_preferred_dns, "field 'etCableStaticPreferredDns'", EditText.class);
        target.tvPrimaryDnsError = Utils.findRequiredViewAsType(source, R.id.tv_primary_dns_error, "field 'tvPrimaryDnsError'", TextView.class);
        target.tvCableStaticBackupDnsLabel = Utils.findRequiredViewAsType(source, R.id.tv_cable_static_backup_dns_label, "field 'tvCableStaticBackupDnsLabel'", TextView.class);
        target.etCableStaticBackupDns = Utils.findRequiredViewAsType(source, R.id.et_cable_backup_dns, "field 'etCableStaticBackupDns'", EditText.class);
        target.tvSecondaryDnsError = Utils.findRequiredViewAsType(source, R.id.tv_secondary_dns_error, "field 'tvSecondaryDnsError'", TextView.class);
        target.staticLayout = Utils.findRequiredViewAsType(source, R.id.static_layout, "field 'staticLayout'", LinearLayout.class);
        target.btConnect = Utils.findRequiredViewAsType(source, R.id.bt_connect, "field 'btConnect'", Button.class);
        target.mMoveText = Utils.findRequiredViewAsType(source, R.id.move_txt, "field 'mMoveText'", TextView.class);
        target.mSkipText = Utils.findRequiredViewAsType(source, R.id.skip_txt, "field 'mSkipText'", TextView.class);
    }

    @Override
    public void unbind() {
        NetWorkInitialFragment target = this.target;
        // A second call finds the target already null and throws, which exposes a double unbind
        // instead of ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added to one list
        // needs adding to the other.
        target.spinnerNetworkMode = null;
        target.tvNetworkTip = null;
        target.textViewUsernameTitle = null;
        target.ecitUsername = null;
        target.textViewPwdTitle = null;
        target.passwordStrengthTv = null;
        target.editTextNewPwd = null;
        target.toggleButtonPwd = null;
        target.pswLayout = null;
        target.pppoeLayout = null;
        target.tvCableStaticIpLabel = null;
        target.etCableStaticIp = null;
        target.tvIpError = null;
        target.tvCableStaticIpMaskLabel = null;
        target.etCableStaticIpMask = null;
        target.tvIpMaskError = null;
        target.tvCableStaticDefaultGatewayLabel = null;
        target.etCableStaticDefaultGateway = null;
        target.tvGatewayError = null;
        target.tvCableStaticPreferredDnsLabel = null;
        target.etCableStaticPreferredDns = null;
        target.tvPrimaryDnsError = null;
        target.tvCableStaticBackupDnsLabel = null;
        target.etCableStaticBackupDns = null;
        target.tvSecondaryDnsError = null;
        target.staticLayout = null;
        target.btConnect = null;
        target.mMoveText = null;
        target.mSkipText = null;
    }
}
