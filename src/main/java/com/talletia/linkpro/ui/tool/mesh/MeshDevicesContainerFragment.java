/*
 * Hosts either a list view or a topology view of the mesh devices in one child container and swaps
 * between them whenever MeshViewModel's viewMode changes. It creates a MeshViewModel scoped to
 * itself, registers the MeshEntranceViewModel from its constructor as that model's listener, and
 * passes both view models to every child it creates.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.DebugLog;

public class MeshDevicesContainerFragment extends BaseFragment {
    private final static String TAG = "MeshDevicesContainer";

    private MeshViewModel mViewModel;
    private MeshEntranceViewModel mContainerViewModel;

    /**
     * With this constructor mContainerViewModel stays null, and that null is what setListener and
     * the child fragments receive.
     */
    public MeshDevicesContainerFragment() {
    }

    public MeshDevicesContainerFragment(MeshEntranceViewModel containerViewModel) {
        this.mContainerViewModel = containerViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mesh_devices_container, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(MeshViewModel.class);

        mViewModel.setListener(mContainerViewModel);
        // The listener is set before observing, so it is already in place when the first view mode
        // is delivered.
        mViewModel.viewMode.observe(this, (viewMode) -> switchViewState(viewMode));
    }

    private void switchViewState(MeshViewModel.MeshViewMode mode) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DebugLog.logDebug(TAG, "devicesViewType = " + mode);

        // Every mode change replaces the child with a new instance tagged by its class name. A
        // mode other than LIST or TOPOLOGY commits an empty transaction and leaves the current
        // child in place.
        switch (mode) {
            case LIST:
                transaction.replace(R.id.fl_fragment_holder_mesh, new MeshDevicesListFragment(mViewModel, mContainerViewModel), MeshDevicesListFragment.class.getName());
                break;

            case TOPOLOGY:
                transaction.replace(R.id.fl_fragment_holder_mesh, new MeshDevicesTopologyFragment(mViewModel, mContainerViewModel), MeshDevicesTopologyFragment.class.getName());
                break;
        }
        transaction.commit();
    }

    @Override
    public void initViews() {
        updateTitle(R.string.mesh_devices);
    }
}
