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

import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseFragment;

public class CommunicationModeFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "CommunicationModeFragment";
    private static final int DIALOG_HS_PLUS_WARNING = 101;

    @BindView(2131297362)
    RadioButton mRadioAutoModeHs;

    @BindView(2131297363)
    RadioButton mRadioAutoModeHsPlus;

    private Dialog createAutoModeWarningDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(2131820639)))
                .setMessage(2131820642)
                .setPositiveButton(2131820840, (dialog, which) -> {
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
        return inflater.inflate(2131492942, container, false);
    }

    /**
     * Only the button whose id is bound to mRadioAutoModeHsPlus opens the warning. Both radio
     * buttons then run updateViews, whether or not the dialog was shown.
     */
    @OnClick
    public void onRadionClick(CompoundButton button) {

        int id = button.getId();
        if (id == 2131297363) {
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
