/*
 * Shows a two-way choice, auto or high speed, for one device, and keeps its two radio buttons in
 * step with a view model. onCreate passes two intent strings to the view model and subscribes to
 * its enabledState. Each change, like initViews, redraws the radios from isSelected(). A tap on
 * either row sends the new choice to the view model and sets the radios at once.
 */
package com.talletia.linkpro.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

public class DeviceItemTypeFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "DeviceItemTypeFragment";

    @BindView(R.id.layout_auto)
    View mLayoutAuto;
    @BindView(R.id.layout_high_speed)
    View mLayoutHighSpeed;
    @BindView(R.id.radio_auto)
    RadioButton mRadioAuto;
    @BindView(R.id.radio_high_speed)
    RadioButton mRadioHighSpeed;

    private DeviceItemTypeViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_item_type, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DeviceItemTypeViewModel.class);
        // getStringExtra returns null when the extra is absent, so the view model can receive null
        // keys here.
        mViewModel.setCurrentKey(getActivity().getIntent().getStringExtra("mac_addr"));
        mViewModel.setOriginalKey(getActivity().getIntent().getStringExtra("high_mac_addr"));
        // The fragment is both lifecycle owner and observer. onChanged ignores the emitted value
        // and rereads the view model instead.
        mViewModel.enabledState.observe(this, this);
    }

    @Override
    public void initViews() {
        updateViews();
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    private void updateViews() {
        // True checks high speed and false checks auto, so exactly one radio ends up checked.
        final boolean enabled = mViewModel.isSelected();
        mRadioAuto.setChecked(!enabled);
        mRadioHighSpeed.setChecked(enabled);
    }

    @OnClick({R.id.layout_auto, R.id.layout_high_speed})
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than layout_auto counts as high speed.
        if (id == R.id.layout_auto) {
            mViewModel.updateEnabled(false);
            mRadioAuto.setChecked(true);
            mRadioHighSpeed.setChecked(false);
        } else {
            mViewModel.updateEnabled(true);
            mRadioAuto.setChecked(false);
            mRadioHighSpeed.setChecked(true);
        }
    }
}
