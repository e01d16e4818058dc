/*
 * Puts the mesh indicator light string into the first inherited content text view.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class MeshIndicatorLightFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.mesh_indicator_light_content);
    }

}
