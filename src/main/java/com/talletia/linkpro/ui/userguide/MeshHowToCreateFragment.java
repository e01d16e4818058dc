/*
 * Fills eight inherited content text views with mesh creation strings. The second view takes a
 * resource outside the guide_how_to_create_mesh numbering. Every other view takes the string whose
 * suffix matches its own number.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class MeshHowToCreateFragment extends CommonFragment {
    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_how_to_create_mesh_content1);
        mContentText2.setText(R.string.how_to_create_mesh_mesh_content);
        mContentText3.setText(R.string.guide_how_to_create_mesh_content3);
        mContentText4.setText(R.string.guide_how_to_create_mesh_content4);
        mContentText5.setText(R.string.guide_how_to_create_mesh_content5);
        mContentText6.setText(R.string.guide_how_to_create_mesh_content6);
        mContentText7.setText(R.string.guide_how_to_create_mesh_content7);
        mContentText8.setText(R.string.guide_how_to_create_mesh_content8);
    }
}
