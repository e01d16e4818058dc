/*
 * Reuses the app guide pager as a read-only introduction. The go button is kept invisible on
 * creation and again on every page change, overriding whatever the parent shows.
 */
package com.talletia.linkpro.ui.about;

import android.os.Bundle;
import android.view.View;

import com.talletia.linkpro.ui.appguide.AppGuideActivity;

public class AppIntroductionActivity extends AppGuideActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtGo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageSelected(int i) {
        mBtGo.setVisibility(View.INVISIBLE);
    }
}
