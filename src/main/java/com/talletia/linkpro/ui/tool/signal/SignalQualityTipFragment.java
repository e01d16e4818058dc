package com.talletia.linkpro.ui.tool.signal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

/**
 * The signal detection tip, opened from the settings screen's tip entry: a page of text only.
 */
public class SignalQualityTipFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signal_quality_tip, container, false);
    }

    @Override
    public void initViews() {}
}
