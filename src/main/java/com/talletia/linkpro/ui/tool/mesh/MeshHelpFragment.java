/*
 * Shows a fixed mesh help layout and turns taps on five of its entries into user guide pages.
 * ButterKnife sends clicks on the listed view ids to onClick. onClick picks a page class and a
 * title resource for the tapped id and gives both to open, which starts SubActivity. The fragment
 * keeps no state of its own.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.userguide.MeshDistanceForDeviceFragment;
import com.talletia.linkpro.ui.userguide.MeshHowToCreateFragment;
import com.talletia.linkpro.ui.userguide.MeshIndicatorLightFragment;
import com.talletia.linkpro.ui.userguide.MeshTimeForCreateFragment;
import com.talletia.linkpro.ui.userguide.MeshWhyFailedFragment;

/**
 * Mesh help: the help tips and five entries, each opening one of the mesh pages of the user
 * guide, in the order the user guide lists them.
 */
public class MeshHelpFragment extends BaseFragment {

    /**
     * The view is inflated with attachToRoot set to false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mesh_help, container, false);
    }

    /**
     * Nothing is filled in at run time, because the help layout is complete as inflated.
     */
    @Override
    public void initViews() {
    }

    /**
     * ButterKnife calls this only for these five ids, and only after the fragment's views have
     * been bound. An entry added to the layout must be listed here and also get a branch below.
     */
    @OnClick({R.id.mesh_privacy_personal, R.id.mesh_privacy_guest, R.id.mesh_pos,
            R.id.mesh_delete_mode, R.id.mesh_find_device_mode})
    public void onClick(View view) {
        // A view with any other id matches no branch, and nothing opens.
        int id = view.getId();
        if (id == R.id.mesh_privacy_personal) {
            open(MeshHowToCreateFragment.class, R.string.faq_mesh_how_to_create_title);
        } else if (id == R.id.mesh_privacy_guest) {
            open(MeshWhyFailedFragment.class, R.string.faq_mesh_why_failed_title);
        } else if (id == R.id.mesh_pos) {
            open(MeshTimeForCreateFragment.class, R.string.faq_mesh_time_for_create_title);
        } else if (id == R.id.mesh_delete_mode) {
            open(MeshIndicatorLightFragment.class, R.string.faq_mesh_indicator_light_title);
        } else if (id == R.id.mesh_find_device_mode) {
            open(MeshDistanceForDeviceFragment.class, R.string.faq_mesh_distance_for_device_title);
        }
    }

    /**
     * The title resource is resolved to text before the launch, so SubActivity gets a string and
     * not an id. getString needs the fragment to be attached to a context.
     */
    private void open(Class<? extends Fragment> cls, int titleId) {
        SubActivity.launch(getActivity(), cls, getString(titleId));
    }
}
