/*
 * Fills four inherited content text views in order with the four factory reset strings, pairing
 * view n with string n; each setText replaces whatever text the layout supplied.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class HowToResetFactoryFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_how_to_reset_factory_content1);
        mContentText2.setText(R.string.guide_how_to_reset_factory_content2);
        mContentText3.setText(R.string.guide_how_to_reset_factory_content3);
        mContentText4.setText(R.string.guide_how_to_reset_factory_content4);
    }
}
