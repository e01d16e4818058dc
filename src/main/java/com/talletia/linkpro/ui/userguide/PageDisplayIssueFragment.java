/*
 * Fills four inherited content text views with the four page display issue strings, pairing view n
 * with string n.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

public class PageDisplayIssueFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.guide_page_display_issue_content1);
        mContentText2.setText(R.string.guide_page_display_issue_content2);
        mContentText3.setText(R.string.guide_page_display_issue_content3);
        mContentText4.setText(R.string.guide_page_display_issue_content4);
    }
}
