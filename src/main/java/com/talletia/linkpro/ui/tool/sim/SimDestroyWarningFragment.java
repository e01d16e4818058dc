/*
 * Shows a warning screen built only from its layout resource, and obtains a SIM PIN view model in
 * onCreate, before any view exists.
 */
package com.talletia.linkpro.ui.tool.sim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

public class SimDestroyWarningFragment extends BaseFragment {

    private SimPinViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this scopes the model to this fragment, so it survives configuration changes of
        // the fragment.
        mViewModel = new ViewModelProvider(this).get(SimPinViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_sim_destroy_warning, container, false);
    }

    @Override
    public void initViews() {}
}
