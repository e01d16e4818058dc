/*
 * Shows a text from the layout whose tail is colored and made tappable; a tap opens the change-IP
 * screen in a sub-activity with its title.
 */
package com.talletia.linkpro.ui.userguide;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

public class ManagerOutDeviceFragment extends BaseFragment {

    @BindView(R.id.change_ip_tv)
    TextView mChangeIpTv;

    @Override
    public void initViews() {
        // Reads the text the layout already set, so the spans match whichever localized string was
        // loaded.
        String text = mChangeIpTv.getText().toString();
        SpannableStringBuilder spannableStringBuilder;
        // The link covers the last 24 characters of the English text, the last 11 otherwise.
        boolean isEnLanguage = text.endsWith("address");
        // The text must be at least 24 characters long in the English case and 11 otherwise, or
        // the span start goes negative and setSpan throws. For example, a 40-character English
        // text gets spans from 16 to 40.
        spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan correctForegroundBlueColor = new ForegroundColorSpan(getResources().getColor(R.color.blue_text_color));
        spannableStringBuilder.setSpan(correctForegroundBlueColor, text.length() - (isEnLanguage ? 24 : 11), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span and the click span must cover the same range; changing one offset without
        // the other leaves colored text that does not respond to taps, or the reverse.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                startActivity(SubActivity.getLaunchIntent(getContext(), ChangeIpFragment.class, getResources().getString(R.string.change_ip_title)));
            }

        }, text.length() - (!isEnLanguage ? 11 : 24), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // link would never fire.
        mChangeIpTv.setMovementMethod(LinkMovementMethod.getInstance());
        mChangeIpTv.setHintTextColor(getResources().getColor(R.color.red_text_color));
        mChangeIpTv.setText(spannableStringBuilder);
    }

    /**
     * Inflates without attaching to container; the fragment framework adds the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manager_out_device, container, false);
    }

}
