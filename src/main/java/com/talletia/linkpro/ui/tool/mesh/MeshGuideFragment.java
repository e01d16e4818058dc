/*
 * Shows the first-run mesh guide screen with an add-device button and an options menu. Pressing
 * the button opens MeshStartFragment in a SubActivity, flagged as an initial setup, and then
 * finishes the current activity. Choosing any menu item opens the mesh help screen.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

public class MeshGuideFragment extends BaseFragment {

  /**
   * Injected by the generated binding before initViews uses it.
   */
  @BindView(R.id.mesh_start_add_device_btn)
  Button mAddDeviceBtn;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
    // fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent returns an unattached view whose root layout params are not
    // resolved against the container; the fragment manager attaches it afterwards.
    return View.inflate(getContext(), R.layout.fragment_container_mesh_start, null);
  }

  @Override
  public void initViews() {
    // The listener calls getActivity() when clicked, so it assumes the fragment is still attached
    // to its activity at that point.
    mAddDeviceBtn.setOnClickListener(v -> {
      String title = getString(R.string.device_title_add_mesh);
      Intent intent = SubActivity.getLaunchIntent(getContext(), MeshStartFragment.class, title);
      // The receiving screen reads isInitialize to tell an initial mesh setup apart from other
      // entries.
      intent.putExtra("isInitialize", true);
      startActivity(intent);
      // Finishing the host activity removes the guide from the back stack, so pressing back from
      // the setup flow does not return here.
      getActivity().finish();
    });
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.mesh_guide, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, whatever its id, opens the help screen, and the result of super is still
    // returned.
    SubActivity.launch(getActivity(), MeshHelpFragment.class, getString(R.string.device_title_mesh_help));
    return super.onOptionsItemSelected(item);
  }
}
