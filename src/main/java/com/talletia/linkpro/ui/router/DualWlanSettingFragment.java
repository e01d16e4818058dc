/*
 * Shows a summary row for each of two WAN links with its connection type, and opens a sub-screen
 * to edit each one. Updates to both accessPoints and runningState lead to updateViews. updateViews
 * reads the current runningState value to pick a PPPoE or DHCP label for each link. It also
 * disables any link whose state is "port_out" and replaces that link's label with the disabled
 * text. initViews attaches the row clicks and hides the second row when isFeatureEnabled returns
 * true.
 */
package com.talletia.linkpro.ui.router;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.tool.wan.CableDualWlanFragment;
import com.talletia.linkpro.ui.tool.wan.CableDualWlanTwoFragment;

public class DualWlanSettingFragment extends BaseFragment implements Observer<Object> {

    private static final int DIALOG_DDNS = 0X65;
    private static final int DIALOG_NAT = 0X66;
    private static final int DIALOG_24G_MAX_CONNECTION_LIMIT = 0X68;
    private static final String TAG = "DualWlanSettingFragment";

    @BindView(R.id.parameter_wlan1)
    View mParameter_wlan1;

    @BindView(R.id.parameter_wlan2)
    View mParameter_wlan2;

    @BindView(R.id.wlan1_summary)
    TextView mWlan1Summary;
    @BindView(R.id.wlan2_summary)
    TextView mWlan2Summary;

    private RouterInfoViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dualwlan_setting, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the model outlives configuration changes but is not shared
        // with other screens.
        mViewModel = new ViewModelProvider(this).get(RouterInfoViewModel.class);
        mViewModel.accessPoints.observe(this, this);
        mViewModel.runningState.observe(this, this);
    }

    @Override
    public void initViews() {
        mParameter_wlan1.setOnClickListener(v -> {
            // Each row launches SubActivity hosting the matching editor fragment, with its
            // localized title passed along.
            startActivity(SubActivity.getLaunchIntent(getContext(), CableDualWlanFragment.class,
                    getString(R.string.ditto_settings_wireless_2g_frequency)));
        });

        mParameter_wlan2.setOnClickListener(v -> {
            startActivity(SubActivity.getLaunchIntent(getContext(), CableDualWlanTwoFragment.class,
                    getString(R.string.ditto_settings_wireless_5g_frequency)));
        });

        // Visibility is set only here, so later model updates do not show or hide the second row.
        if (mViewModel.isFeatureEnabled()) {
            mParameter_wlan2.setVisibility(View.GONE);
        } else {
            mParameter_wlan2.setVisibility(View.VISIBLE);
        }
    }

    private void setText(TextView item, String text) {
        // Null or empty text shows "--", so a summary never appears blank.
        if (TextUtils.isEmpty(text)) {
            text = "--";
        }
        item.setText(text);
    }

    @Override
    public void onChanged(Object object) {
        updateViews();
    }

    private void updateViews() {
        // Any mode other than the exact string "PPPOE", including null, shows the DHCP label; e.g.
        // "pppoe" gives DHCP because equals is case-sensitive.
        setText(mWlan1Summary, "PPPOE".equals(mViewModel.runningState.getValue().mWanlan1LinkMode) ?
                getString(R.string.ditto_home_dual_wan_type_pppoe) : getString(R.string.ditto_home_dual_wan_type_dhcp));
        setText(mWlan2Summary, "PPPOE".equals(mViewModel.runningState.getValue().mWanlan2LinkMode) ?
                getString(R.string.ditto_home_dual_wan_type_pppoe) : getString(R.string.ditto_home_dual_wan_type_dhcp));

        // Calling equals on the literal keeps a null state from throwing and treats it as not
        // disabled.
        final boolean disableWan1 = "port_out".equals(mViewModel.runningState.getValue().mWanlan1LinkState);
        final boolean disableWan2 = "port_out".equals(mViewModel.runningState.getValue().mWanlan2LinkState);

        mParameter_wlan1.setEnabled(!disableWan1);
        mParameter_wlan2.setEnabled(!disableWan2);

        // This overwrite must come after the mode label is set, so a disabled link shows the
        // disabled text whatever its mode.
        if (disableWan1) {
            setText(mWlan1Summary, getString(R.string.ditto_home_dual_wan_disable));
        }

        if (disableWan2) {
            setText(mWlan2Summary, getString(R.string.ditto_home_dual_wan_disable));
        }
    }
}
