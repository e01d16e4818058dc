/*
 * Shows one connect button and decides, from FeatureConfig, what a tap does. With the feature off,
 * the tap opens the system Wi-Fi settings straight away. With it on, onClick asks for a dialog by
 * DIALOG_CONNECT_TYPE_SELECTION, and createDialog maps that id to a builder that offers Wi-Fi
 * settings or the Wi-Fi QR scanner. Any other dialog id goes to BaseFragment.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;

public class ConnectRouterFragment extends BaseFragment {
    /**
     * logger tag.
     */
    private static final String TAG = "ConnectRouterFragment";
    /**
     * This id must differ from any id BaseFragment's createDialog handles, because the switch in
     * createDialog here is checked first and would take that id over.
     */
    private static final int DIALOG_CONNECT_TYPE_SELECTION = 101;

    @BindView(R.id.bt_connect_tourter)
    Button mBtConnectTouter;

    @OnClick({R.id.bt_connect_tourter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_connect_tourter:
                // With the flag off no choice is offered, so the button acts as a shortcut to
                // Wi-Fi settings.
                if (!FeatureConfig.isFeatureEnabled()) {
                    AppUtils.openWifiSettings();
                } else {
                    popupDialog(DIALOG_CONNECT_TYPE_SELECTION, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_router, container, false);
        return view;
    }

    @Override
    public void initViews() {

    }

    private Dialog createConnectTypeSelectionDialog() {
        android.app.AlertDialog.Builder mBuilder =
                new AlertDialog.Builder(getActivity());
        // The view is inflated with a null parent, so it has no container while it is built; the
        // two option rows are looked up inside it.
        View mReportBugsView = LayoutInflater.from(getActivity()).inflate(R.layout.view_connect_router_selection, null, false);
        View tvConnectToWifi = mReportBugsView.findViewById(R.id.tv_connect_by_wifi);
        View tvConnectByQrCode = mReportBugsView.findViewById(R.id.tv_connect_by_qrcode);

        mBuilder.setCustomTitle(customTitle(getString(R.string.type_selection))).setView(mReportBugsView);
        // The dialog is created before the listeners are attached, so each lambda can capture it
        // and dismiss it after starting its action.
        Dialog mAlertDialog = mBuilder.create();

        tvConnectToWifi.setOnClickListener(view -> {
            AppUtils.openWifiSettings();
            mAlertDialog.dismiss();
        });

        // The flag is read again here: with it on, the QR row gets a listener; with it off, the
        // row is removed from layout and Wi-Fi stays as the only option.
        if (FeatureConfig.isFeatureEnabled()) {
            tvConnectByQrCode.setOnClickListener(view -> {
                AppUtils.openWifiQrScanner();
                mAlertDialog.dismiss();
            });
        } else {
            tvConnectByQrCode.setVisibility(View.GONE);
        }
        return mAlertDialog;
    }

    @Override
    public Dialog createDialog(int dialogId) {
        switch (dialogId) {
            case DIALOG_CONNECT_TYPE_SELECTION: {
                return createConnectTypeSelectionDialog();
            }
            default: {
                // Unknown ids are left to the base class.
                return super.createDialog(dialogId);
            }
        }
    }
}
