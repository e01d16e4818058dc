/*
 * Shows the three Wi-Fi connection trouble items in the first three rows of the shared guide
 * layout and sets no other rows.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class CanNotConnectWifiFragment extends CommonFragment{
    @Override
    public void initViews() {
        mContentText1.setText(R.string.pc_wifi_not_connect_item1);
        mContentText2.setText(R.string.pc_wifi_not_connect_item2);
        mContentText3.setText(R.string.pc_wifi_not_connect_item3);

    }
}
