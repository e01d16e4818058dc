/*
 * Shows a tip as a window docked to the bottom of the screen, spanning its full width with content
 * height. A single button closes it. The window is placed by gravity and a vertical margin before
 * the button is wired up.
 */
package com.talletia.linkpro.ui.dualwifi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;

public class DualWifiTipDialogActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dual_wifi_tip_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Vertical margin is a fraction of the screen height
        lp.verticalMargin = getResources().getDimensionPixelSize(R.dimen.text_bottom_margin) / (getResources().getDisplayMetrics().heightPixels * 1F);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applies the edited margin to the window.
        getWindow().setAttributes(lp);
        Button okBtn = findViewById(R.id.tip_btn);
        // Finishing the activity is the only dismissal path set here.
        okBtn.setOnClickListener(v -> finish());
    }
}
