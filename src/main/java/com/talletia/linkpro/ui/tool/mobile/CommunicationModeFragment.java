/*
 * Shows two radio options, HS and HS plus, from fragment_communication_mode, with the binding
 * class routing radio clicks to onRadionClick and layout clicks to onClick. Choosing HS plus pops
 * up a warning through BaseFragment's popupDialog, and createDialog builds that dialog for
 * DIALOG_HS_PLUS_WARNING; continuing re-runs updateViews. updateViews is also called from
 * initViews, onChanged and after each radio click.
 */
package com.talletia.linkpro.ui.tool.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseFragment;

public class CommunicationModeFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "CommunicationModeFragment";
    /**
     * Dialog id resolved by createDialog; any other id is delegated to BaseFragment.
     */
    private static final int DIALOG_HS_PLUS_WARNING = 101;

    @BindView(R.id.radioButton_mode_hs)
    RadioButton mRadioAutoModeHs;

    @BindView(R.id.radioButton_mode_hs_plus)
    RadioButton mRadioAutoModeHsPlus;

    private Dialog createAutoModeWarningDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.attention)))
                .setMessage(R.string.auto_hs_plus_warning)
                .setPositiveButton(R.string.dialog_continue, (dialog, which) -> {
                    updateViews();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).create();
    }

    private void setCheckedStatus(WifiCoverageMode status) {
    }

    private void updateViews() {
    }

    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_HS_PLUS_WARNING:
                return createAutoModeWarningDialog(getContext());
            default:
                return super.createDialog(id);
        }
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_communication_mode, container, false);
    }

    @OnClick
    public void onRadionClick(CompoundButton button) {

        int id = button.getId();
        if (id == R.id.radioButton_mode_hs_plus) {
            popupDialog(DIALOG_HS_PLUS_WARNING, true);
        }

        updateViews();
    }

    private void setRadioButtonChecked(RadioButton view) {
        //doing nothing
    }

    private void setRadioButtonEnableState(boolean enabled) {
        //doing nothing
    }
}
