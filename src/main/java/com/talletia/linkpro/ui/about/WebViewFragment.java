package com.talletia.linkpro.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talletia.linkpro.R;

/**
 * Shows the privacy policy page in a web view; SubActivity hosts it under the caller's title.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.loadUrl(getString(R.string.zte_privacy_policy_url));
        return webView;
    }
}
