/*
 * Fills the first two guide rows with the device Wi-Fi connection items and sets no other rows.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class DeviceButtonsWifiFragment extends CommonFragment {
    @Override
    public void initViews() {
        mContentText1.setText(R.string.connect_wifi_item1);
        mContentText2.setText(R.string.connect_wifi_item2);

    }
}
