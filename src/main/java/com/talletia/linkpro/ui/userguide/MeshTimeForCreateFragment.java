/*
 * Puts the mesh creation time string into the first inherited content text view.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class MeshTimeForCreateFragment extends CommonFragment {
    @Override
    public void initViews() {
        mContentText1.setText(R.string.mesh_time_to_create_content);
    }
}
