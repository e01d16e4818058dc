/*
 * Fills the nine text slots inherited from CommonFragment with string resources. Each slot gets
 * either one resource or several joined with line breaks through joined, and the ninth slot is set
 * to empty text. The page reads no device data, and all of its content comes from resources.
 */
package com.talletia.linkpro.ui.userguide;

import com.talletia.linkpro.R;

/**
 * Guide page about the router's indicator lights: the single-light form, then the power, network
 * and Wi-Fi lights of the multi-light form, in the slots of the shared layout.
 */
public class IndicatorFragment extends CommonFragment {

    @Override
    public void initViews() {
        mContentText1.setText(R.string.faq_indicator_content);
        mContentText2.setText(R.string.faq_indicator_sub_title_1);
        mContentText3.setText(joined(R.string.faq_indicator_one_light_content_1,
                R.string.faq_indicator_one_light_content_2));
        mContentText4.setText(joined(R.string.faq_indicator_one_light_content_3,
                R.string.faq_indicator_one_light_content_4));
        mContentText5.setText(R.string.faq_indicator_sub_title_2);
        mContentText6.setText(joined(R.string.faq_indicator_multi_light_power_title,
                R.string.faq_indicator_multi_light_power_content));
        mContentText7.setText(joined(R.string.faq_indicator_multi_light_network_title,
                R.string.faq_indicator_multi_light_network_content_1,
                R.string.faq_indicator_multi_light_network_content_2,
                R.string.faq_indicator_multi_light_network_content_3,
                R.string.faq_indicator_multi_light_network_content_4,
                R.string.faq_indicator_multi_light_network_content_5));
        mContentText8.setText(joined(R.string.faq_indicator_multi_light_wifi_title,
                R.string.faq_indicator_multi_light_wifi_content_1,
                R.string.faq_indicator_multi_light_wifi_content_2));
        // The ninth slot is set explicitly, so it shows no text on this page.
        mContentText9.setText("");
    }

    /**
     * Resolves each id and puts one newline between neighbouring strings, with none before the
     * first or after the last. For example, ids A, B and C give "A\nB\nC". The newline depends on
     * how much has been appended so far, so if the first string is empty, the second one follows
     * with no newline before it. Passing no ids gives empty text.
     */
    private String joined(int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(getString(id));
        }
        return text.toString();
    }
}
