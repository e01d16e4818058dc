package com.talletia.linkpro.ui.dataplan;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.userguide.CommonFragment;

/**
 * Help page opened from the home screens when the router is offline for remote management: the
 * offline help text and its six steps in the slots of the shared guide layout.
 */
public class OffLineHelpFragment extends CommonFragment {
    @Override
    public void initViews() {
        mContentText1.setText(R.string.offline_help_text);
        mContentText2.setText(R.string.offline_first_text);
        mContentText3.setText(R.string.offline_second_text);
        mContentText4.setText(R.string.offline_third_text);
        mContentText5.setText(R.string.offline_four_text);
        mContentText6.setText(R.string.offline_five_text);
        mContentText7.setText(R.string.offline_six_text);
    }
}
