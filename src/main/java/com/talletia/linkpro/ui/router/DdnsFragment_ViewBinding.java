/*
 * Fills DdnsFragment's annotated view fields from the root view and clears them again. The
 * constructor resolves each id under the given root and stores the view on the fragment. A missing
 * id, or a view of the wrong class in a typed lookup, makes it throw, so the layout inflated in
 * onCreateView must contain all of them. No listeners are attached here, so unbind only nulls
 * fields. unbind works once: the first call clears the target and every field, and a second call
 * throws.
 */
package com.talletia.linkpro.ui.router;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DdnsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public DdnsFragment target;

    /**
     * Needs the fragment's inflated root; because fields are assigned in order, an exception
     * partway leaves the earlier fields set and the later ones null.
     */
    public DdnsFragment_ViewBinding(DdnsFragment ddnsFragment, View view) {
        target = ddnsFragment;
        // Plain findRequiredView returns an uncast View for fields declared as View; the AsType
        // calls below cast to each field's declared widget class.
        ddnsFragment.mParameterDdnssetting = Utils.findRequiredView(view, R.id.ddns_setting, "field 'mParameterDdnssetting'");
        ddnsFragment.mDdnsStatusLayout = Utils.findRequiredView(view, R.id.ddns_status_layout, "field 'mDdnsStatusLayout'");
        ddnsFragment.mSwitchDdnsSetting = Utils.findRequiredViewAsType(view, R.id.ddns_switch, "field 'mSwitchDdnsSetting'", Switch.class);
        ddnsFragment.mDdnsModeSelect = Utils.findRequiredViewAsType(view, R.id.ddns_mode_select, "field 'mDdnsModeSelect'", TextView.class);
        ddnsFragment.mDividerLine2 = Utils.findRequiredView(view, R.id.divider_line2, "field 'mDividerLine2'");
        ddnsFragment.mParameterDdnsMode = Utils.findRequiredView(view, R.id.parameter_ddns_mode, "field 'mParameterDdnsMode'");
        ddnsFragment.mDdnsServiceSelect = Utils.findRequiredViewAsType(view, R.id.select_ddnsService_text, "field 'mDdnsServiceSelect'", TextView.class);
        ddnsFragment.mPasswordDdnsService = Utils.findRequiredView(view, R.id.ddns_password_selectService, "field 'mPasswordDdnsService'");
        ddnsFragment.mDdnsParameter = Utils.findRequiredView(view, R.id.ddns_parameter, "field 'mDdnsParameter'");
        ddnsFragment.mTvIpLabel = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_ip_lable, "field 'mTvIpLabel'", TextView.class);
        ddnsFragment.mDdnsIp = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_ip, "field 'mDdnsIp'", EditText.class);
        ddnsFragment.mTvPasswordLabel = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_password_lable, "field 'mTvPasswordLabel'", TextView.class);
        ddnsFragment.mDnsPassword = Utils.findRequiredViewAsType(view, R.id.dns_dialog_password, "field 'mDnsPassword'", EditText.class);
        // The password toggle is only bound here, with no check listener attached, so any response
        // to it comes from DdnsFragment's own code.
        ddnsFragment.mToggleHidePassword = Utils.findRequiredViewAsType(view, R.id.dns_hide_password, "field 'mToggleHidePassword'", ToggleButton.class);
        ddnsFragment.mTvDnsLabel = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_dns_lable, "field 'mTvDnsLabel'", TextView.class);
        ddnsFragment.mDnsEditText = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_dns, "field 'mDnsEditText'", EditText.class);
        ddnsFragment.mTvHashcodeLabel = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_hashcode_lable, "field 'mTvHashcodeLabel'", TextView.class);
        ddnsFragment.mDnsHashcode = Utils.findRequiredViewAsType(view, R.id.ddns_dialog_hashcode, "field 'mDnsHashcode'", EditText.class);
        // Both spinners are bound here without an adapter or a selection listener.
        ddnsFragment.mSpinnerDdnsMode = Utils.findRequiredViewAsType(view, R.id.spinner_ddns_mode, "field 'mSpinnerDdnsMode'", Spinner.class);
        ddnsFragment.mSpinnerDdnsService = Utils.findRequiredViewAsType(view, R.id.spinner_ddns_service, "field 'mSpinnerDdnsService'", Spinner.class);
    }

    @Override
    public void unbind() {
        // Nulling target before the fields turns any later call into the throw below.
        DdnsFragment ddnsFragment = target;
        if (ddnsFragment != null) {
            target = null;
            // Clearing every field drops the fragment's hold on the old view tree, so code that
            // runs after unbind, such as an observer callback, finds these fields null.
            ddnsFragment.mParameterDdnssetting = null;
            ddnsFragment.mDdnsStatusLayout = null;
            ddnsFragment.mSwitchDdnsSetting = null;
            ddnsFragment.mDdnsModeSelect = null;
            ddnsFragment.mDividerLine2 = null;
            ddnsFragment.mParameterDdnsMode = null;
            ddnsFragment.mDdnsServiceSelect = null;
            ddnsFragment.mPasswordDdnsService = null;
            ddnsFragment.mDdnsParameter = null;
            ddnsFragment.mTvIpLabel = null;
            ddnsFragment.mDdnsIp = null;
            ddnsFragment.mTvPasswordLabel = null;
            ddnsFragment.mDnsPassword = null;
            ddnsFragment.mToggleHidePassword = null;
            ddnsFragment.mTvDnsLabel = null;
            ddnsFragment.mDnsEditText = null;
            ddnsFragment.mTvHashcodeLabel = null;
            ddnsFragment.mDnsHashcode = null;
            ddnsFragment.mSpinnerDdnsMode = null;
            ddnsFragment.mSpinnerDdnsService = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
