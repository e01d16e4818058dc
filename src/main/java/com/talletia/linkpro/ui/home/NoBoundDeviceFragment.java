package com.talletia.linkpro.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

/**
 * Shown by BoundDeviceFragment when the account has no bound device and there is nothing to bind
 * (or no network).
 */
public class NoBoundDeviceFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_bound_device, container, false);
    }

    @Override
    public void initViews() {
    }
}
