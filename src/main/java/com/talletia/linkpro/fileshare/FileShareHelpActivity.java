/*
 * Help screen for file sharing: it sets the tab title, underlines the get-code text, and lets the
 * OK button close the screen by the same path as the system back key. The public method that takes
 * a View can be bound in a layout as a click handler, and it opens a separate share activity.
 */
package com.talletia.linkpro.fileshare;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.about.ShareZteLinkActivity;

public class FileShareHelpActivity extends BaseActivity {
    private TextView mGetCode;
    private Button mHelpOK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_share_help);
        setTitle(getResources().getString(R.string.pc_tab_title));

        mGetCode = (TextView) findViewById(R.id.help_get_code_btn);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be turned back on in the next line.
        mGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mGetCode.getPaint().setAntiAlias(true);

        mHelpOK = (Button) findViewById(R.id.help_ok_btn);
        mHelpOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }

    public void shareZteLink(View view) {
        startActivity(new Intent(this, ShareZteLinkActivity.class));
    }


    public class Help5OnClickListener implements View.OnClickListener {

        private int clickCount = 0;

        @Override
        public void onClick(View view) {
            // The count only grows, so the toast appears on exactly the ninth click; the tenth and
            // later clicks show nothing.
            clickCount++;
            if (clickCount == 9) {
                Toast.makeText(FileShareHelpActivity.this, getDeviceAndProviderInfo(), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        private String getDeviceAndProviderInfo() {
            return "";
        }
    }

}
