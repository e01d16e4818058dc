/*
 * Fills the first three inherited content text views with the three mesh-to-access-point distance
 * strings, in order.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class MeshDistanceForDeviceFragment extends CommonFragment {
    @Override
    public void initViews() {
        mContentText1.setText(R.string.mesh_to_access_point_distance_content1);
        mContentText2.setText(R.string.mesh_to_access_point_distance_content2);
        mContentText3.setText(R.string.mesh_to_access_point_distance_content3);
    }

}
