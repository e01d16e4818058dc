/*
 * Fills all nine rows of the shared guide layout, in order, with the nine items for a device that
 * has no internet access.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class DeviceHasNoNetworkFragment extends CommonFragment{
    @Override
    public void initViews() {
        // Row n gets item n, so adding a tenth item would need a tenth row in the layout and in
        // the base fragment.
        mContentText1.setText(R.string.no_internet_access_item1);
        mContentText2.setText(R.string.no_internet_access_item2);
        mContentText3.setText(R.string.no_internet_access_item3);
        mContentText4.setText(R.string.no_internet_access_item4);
        mContentText5.setText(R.string.no_internet_access_item5);
        mContentText6.setText(R.string.no_internet_access_item6);
        mContentText7.setText(R.string.no_internet_access_item7);
        mContentText8.setText(R.string.no_internet_access_item8);
        mContentText9.setText(R.string.no_internet_access_item9);
    }
}
