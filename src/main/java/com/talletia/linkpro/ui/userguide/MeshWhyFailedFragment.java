/*
 * Fills the first five inherited content text views, one to one, with the five
 * guide_mesh_why_failed strings.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class MeshWhyFailedFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_mesh_why_failed_content1);
        mContentText2.setText(R.string.guide_mesh_why_failed_content2);
        mContentText3.setText(R.string.guide_mesh_why_failed_content3);
        mContentText4.setText(R.string.guide_mesh_why_failed_content4);
        mContentText5.setText(R.string.guide_mesh_why_failed_content5);
    }
}
