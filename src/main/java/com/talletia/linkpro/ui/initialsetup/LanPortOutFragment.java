/*
 * Shows a network mode spinner and a port-out text, and moves the setup flow on to
 * NetWorkInitialFragment with the spinner's selected position. The move happens in either of two
 * cases: the router running state reports a four-character port status that starts with "1", or
 * the user taps the text. It also sets the host InitialSetupActivity's title and step and hides
 * its step layout.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.AppUtils;

public class LanPortOutFragment extends BaseFragment {

    /**
     * The exact length mPortStatus must have before its first character is read; any other length
     * is ignored.
     */
    private static final int PORT_STATUS_LENGTH   = 4;
    private              RouterStateViewModel mLanPortOutViewModel;
    @BindView(R.id.edit_text_port_out)
    TextView                                  mPortOutText;
    @BindView(R.id.spinner_net_work_mode)
    Spinner                                   mSpinnerNetWorkMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lan_port_out, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so its running state is separate from other fragments' view
        // models.
        mLanPortOutViewModel = new ViewModelProvider(this).get(RouterStateViewModel.class);

    }

    @Override
    public void initViews() {
        // The cast assumes the host is InitialSetupActivity; any other host throws
        // ClassCastException.
        InitialSetupActivity initialSetupActivity = (InitialSetupActivity) getActivity();
        initialSetupActivity.setTitle(getString(R.string.initial_setup));
        initialSetupActivity.setStep(1);
        initialSetupActivity.setStepLayoutGone(true);

        AppUtils.refreshSpinnerAdapter(mSpinnerNetWorkMode);
        // Every posted state is checked, so each qualifying update commits another replace tagged
        // "setUp". For example, "1000" moves on, while "0100" or "100" does not.
        mLanPortOutViewModel.routerRunningState.observe(this, info -> {
            if (!TextUtils.isEmpty(info.mPortStatus) && info.mPortStatus.length() == PORT_STATUS_LENGTH) {
                if (info.mPortStatus.startsWith("1")) {
                    FragmentTransaction setup = getActivity().getSupportFragmentManager().beginTransaction();
                    setup.replace(R.id.fragment_container, new NetWorkInitialFragment(mSpinnerNetWorkMode.getSelectedItemPosition()), "setUp");
                    setup.commit();
                }
            }
        });
        // Manual path: uses the same transition as the observer, with no port status check.
        mPortOutText.setOnClickListener(view -> {
            FragmentTransaction setup = getActivity().getSupportFragmentManager().beginTransaction();
            setup.replace(R.id.fragment_container, new NetWorkInitialFragment(mSpinnerNetWorkMode.getSelectedItemPosition()), "setUp");
            setup.commit();
        });
    }
}
