/*
 * Shows the Wi-Fi coverage modes as four radio buttons. A picked mode goes to
 * CoverageModeViewModel, and the screen redraws whenever the view model's current mode changes. A
 * click checks the chosen button at once and asks the view model to apply the mode. Each change to
 * currentMode then reaches onChanged, which runs updateViews to reapply row visibility, the
 * checked button taken from the stored mode, and the enabled state. Row visibility comes from
 * FeatureConfig, and all four buttons are disabled with a toast while WpsCountDownTimerManager
 * reports a running countdown. The loading LiveData shows or removes the BaseFragment loading
 * dialog.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.utils.FeatureConfig;

import app.logging.AppUtils;

public class CoverageModeFragment extends BaseFragment implements Observer<Object> {

    private static final String TAG = "CoverageModeFragment";

    private CoverageModeViewModel mViewModel;

    @BindView(R.id.layout_mode_auto)
    LinearLayout mLayoutModeAuto;
    @BindView(R.id.radiobutton_mode_auto)
    RadioButton mRadioButtonModeAuto;
    @BindView(R.id.radiobutton_mode_near)
    RadioButton mRadioButtonModeNear;
    @BindView(R.id.radiobutton_mode_standard)
    RadioButton mRadioButtonModeStand;
    @BindView(R.id.radiobutton_mode_penetrate)
    RadioButton mRadioButtonModePenetrate;
    @BindView(R.id.layout_mode_standard)
    LinearLayout mLayoutModeStandard;

    @BindView(R.id.view_mode_standard)
    View mViewModeStandard;
    @BindView(R.id.view_mode_auto)
    View mViewModeAuto;

    /**
     * When true, updateViews hides the standard-mode row and its separator. It is read only once
     * in onCreate, so a later config change is not seen until the fragment is created again.
     */
    private boolean isNoStandard = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNoStandard = FeatureConfig.isInExcludeList("");
        // Scoping the view model to this fragment keeps currentMode and loading across
        // configuration changes for as long as the fragment lives.
        mViewModel = new ViewModelProvider(this).get(CoverageModeViewModel.class);
        // onChanged ignores the value it is given, so any update, including the first delivered
        // value, triggers a full redraw from currentMode.getValue().
        mViewModel.currentMode.observe(this, this);
        mViewModel.loading.observe(this, isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                removeLoadingDialog();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coverage_mode, container, false);
    }

    /**
     * Marks the remote-function UI as showing in AppBackend before the first draw. updateViews
     * reads the bound view fields, so it must only run while they are bound.
     */
    @Override
    public void initViews() {
        AppBackend.getInstance(getContext()).setRemoteFunctionUiShowing(true);
        updateViews();
    }

    @Override
    public void onChanged(@Nullable Object o) {
        updateViews();
    }

    /**
     * Each mode is reachable through more than one id (its row, its radio button or a separate
     * click area), and these are grouped as fall-through cases below.
     */
    @OnClick({R.id.layout_mode_auto, R.id.radiobutton_mode_auto, R.id.radiobutton_mode_near, R.id.radiobutton_mode_standard, R.id.radiobutton_mode_penetrate, R.id.layout_mode_standard, R.id.radiobutton_mode_near_click, R.id.radiobutton_mode_penetrate_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radiobutton_mode_auto:
            case R.id.layout_mode_auto:
                // Checking here gives feedback before the view model answers. If the view model
                // later publishes a different mode, onChanged moves the check to that mode.
                setRadioButtonChecked(mRadioButtonModeAuto);
                setCoverageMode(WifiCoverageMode.MODE_AUTO);
                break;
            case R.id.radiobutton_mode_near_click:
            case R.id.radiobutton_mode_near:
                setRadioButtonChecked(mRadioButtonModeNear);
                // Both near ids, the button and its extra click area, lead here. Penetrate below
                // follows the same pattern.
                setCoverageMode(WifiCoverageMode.MODE_NEAR);
                break;
            case R.id.radiobutton_mode_penetrate_click:
            case R.id.radiobutton_mode_penetrate:
                setRadioButtonChecked(mRadioButtonModePenetrate);
                setCoverageMode(WifiCoverageMode.MODE_PENETRATE);
                break;
            case R.id.layout_mode_standard:
            case R.id.radiobutton_mode_standard:
                setRadioButtonChecked(mRadioButtonModeStand);
                setCoverageMode(WifiCoverageMode.MODE_STANDARD);
                break;
        }
    }

    private void updateViews() {
        if (isNoStandard) {
            mLayoutModeStandard.setVisibility(View.GONE);
            mViewModeStandard.setVisibility(View.GONE);
        } else {
            mLayoutModeStandard.setVisibility(View.VISIBLE);
            mViewModeStandard.setVisibility(View.VISIBLE);
        }
        // The sense is the reverse of the standard row above: the auto row and its separator are
        // shown only when this check returns true.
        if (FeatureConfig.isInExcludedLanguages("")) {
            mLayoutModeAuto.setVisibility(View.VISIBLE);
            mViewModeAuto.setVisibility(View.VISIBLE);
        } else {
            mLayoutModeAuto.setVisibility(View.GONE);
            mViewModeAuto.setVisibility(View.GONE);
        }
        // currentMode holds null until a first value is set. In that case the buttons keep
        // whatever checked state they already have.
        if (mViewModel.currentMode.getValue() != null) {
            setCheckedStatus(mViewModel.currentMode.getValue());
        }
        // This runs on every redraw, so while the countdown is running each currentMode update
        // shows the toast again.
        if (WpsCountDownTimerManager.getInstance().isRunning()) {
            setRadioButtonEnableState(false);
            AppUtils.showLongToast(getContext(), getString(R.string.wps_disabled));
        } else {
            setRadioButtonEnableState(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A mode outside these four cases leaves every button as it is.
     */
    private void setCheckedStatus(WifiCoverageMode coverageMode) {
        switch (coverageMode) {
            case MODE_AUTO:
                setRadioButtonChecked(mRadioButtonModeAuto);
                break;
            case MODE_NEAR:
                setRadioButtonChecked(mRadioButtonModeNear);
                break;
            case MODE_STANDARD:
                setRadioButtonChecked(mRadioButtonModeStand);
                break;
            case MODE_PENETRATE:
                setRadioButtonChecked(mRadioButtonModePenetrate);
                break;
        }
    }

    private void setCoverageMode(WifiCoverageMode wifiCoverageMode) {
        mViewModel.setCoverageMode(wifiCoverageMode);
    }

    /**
     * The loop enforces exclusivity: the button whose id matches is checked and the other three
     * are unchecked. For example, passing mRadioButtonModeNear checks near and clears standard,
     * penetrate and auto. The four buttons must have distinct ids for exactly one to end up
     * checked.
     */
    private void setRadioButtonChecked(RadioButton radioButtonChecked) {
        for (RadioButton radioButton : new RadioButton[]{mRadioButtonModeNear, mRadioButtonModeStand, mRadioButtonModePenetrate, mRadioButtonModeAuto}) {
            radioButton.setChecked(radioButton.getId() == radioButtonChecked.getId());
        }
    }

    /**
     * Sets the same enabled state on all four radio buttons, and only on them.
     */
    private void setRadioButtonEnableState(boolean enableState) {
        for (RadioButton radioButton : new RadioButton[]{mRadioButtonModeNear, mRadioButtonModeStand, mRadioButtonModePenetrate, mRadioButtonModeAuto}) {
            radioButton.setEnabled(enableState);
        }
    }

}
