/*
 * Puts the router manager password help string into the first inherited content text view.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class ForgetRouterManagerPasswordFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_forget_router_manager_password_content);
    }

}
