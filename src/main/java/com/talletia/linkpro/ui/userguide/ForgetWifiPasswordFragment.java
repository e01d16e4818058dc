/*
 * Fills the first two inherited content text views with the two Wi-Fi password help strings, in
 * order.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class ForgetWifiPasswordFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_forget_wifi_password_content);
        mContentText2.setText(R.string.guide_forget_wifi_password_content_second);
    }
}
