/*
 * Hosts the mesh settings area and swaps its single child fragment according to the mesh entrance
 * state kept in MeshEntranceViewModel. When the fragment is created, it seeds that state from
 * whether a mesh is already deployed. It then observes the LiveData, and each change replaces the
 * child in mesh_container_layout. A not-yet-deployed mesh shows MeshGuideFragment, and a deployed
 * one shows MeshDevicesContainerFragment.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.DebugLog;

/**
 * mesh container Fragment.
 */
public class MeshSettingsContainerFragment extends BaseFragment implements Observer<Object> {
  private static final String TAG = "MeshContainerFragment";
  /**
   * Scoped to this fragment by ViewModelProvider(this), so the same instance survives
   * configuration changes and is handed to the devices child.
   */
  private MeshEntranceViewModel mViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewModel = new ViewModelProvider(this).get(MeshEntranceViewModel.class);
    // The initial entrance must be set before observing, so the first emission already picks the
    // right child.
    if (mViewModel.isMeshDeployed()) {
      mViewModel.setMeshEntrance(
          MeshEntranceViewModel.MeshEntrance.MESH_STATUS_MESH_NETWORK_HAS_BEEN_DEPLOYED);
    } else {
      mViewModel.setMeshEntrance(MeshEntranceViewModel.MeshEntrance.MESH_STATUS_SETTINGS_ENTRANCE);
    }
    // With this fragment as lifecycle owner, LiveData delivers the current value once the fragment
    // is started and again after a restart, so the first child transaction happens at that point
    // rather than in onCreate.
    mViewModel.meshEntranceData.observe(this, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_mesh_container, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void initViews() {
  }

  /**
   * The emitted argument is ignored; updateViews re-reads the LiveData's current value instead.
   */
  @Override
  public void onChanged(Object o) {
    updateViews();
  }

  private void updateViews() {
    MeshEntranceViewModel.MeshEntrance status = mViewModel.meshEntranceData.getValue();
    DebugLog.logDebug(TAG, "current mesh settings status = " + status);
    switchViewState(status);
  }

  private void switchViewState(MeshEntranceViewModel.MeshEntrance status) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // Only the two known entrance values change the child; any other value falls through to commit
    // an empty transaction.
    switch (status) {
      case MESH_STATUS_SETTINGS_ENTRANCE:
        // Each child is tagged with its class name, so findFragmentByTag can locate it on the
        // child fragment manager.
        transaction.replace(R.id.mesh_container_layout, new MeshGuideFragment(),
            MeshGuideFragment.class.getName());
        break;
      case MESH_STATUS_MESH_NETWORK_HAS_BEEN_DEPLOYED:
        // The child receives this fragment's view model directly through its constructor, so both
        // fragments share the same entrance state.
        transaction.replace(R.id.mesh_container_layout,
            new MeshDevicesContainerFragment(mViewModel),
            MeshDevicesContainerFragment.class.getName());
        break;
      default:
        break;
    }
    transaction.commit();
  }
}
