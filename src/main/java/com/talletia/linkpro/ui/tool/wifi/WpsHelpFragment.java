package com.talletia.linkpro.ui.tool.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

/**
 * WPS help, opened from the WPS screen's menu: how the push-button and the PIN modes work.
 */
public class WpsHelpFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wps_help, container, false);
    }

    @Override
    public void initViews() {
    }
}
