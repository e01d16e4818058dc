/*
 * Shows a screen with two tappable rows, and each row opens a firmware update screen in a
 * sub-activity titled with the system update string. The auto row opens FirmwareUpdateFragment and
 * the normal row opens FirmwareUpdateOduFragment. On creation the fragment gets a
 * CoverageModeViewModel scoped to itself and calls subscribeMeshFota on it. Any change delivered
 * to onChanged is passed to updateViews. Views and click listeners are attached by the matching
 * _ViewBinding class, which calls onClick.
 */
package com.talletia.linkpro.ui.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.FeatureConfig;

public class IduOduFirewareFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "CoverageModeFragment";
    private boolean isOldDevice;
    private CoverageModeViewModel mViewModel;

    @BindView(R.id.layout_mode_auto)
    LinearLayout mLayoutModeAuto;

    @Override
    public void initViews() {
    }

    @Override
    public void onChanged(Object o) {
        updateViews();
    }

    @OnClick({R.id.layout_mode_auto, R.id.layout_mode_normal})
    public void onClick(View view) {
        // The ids come from the @OnClick annotation; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.layout_mode_auto:
                startActivity(SubActivity.getLaunchIntent(getContext(), FirmwareUpdateFragment.class, getString(R.string.system_update)));
                break;
            case R.id.layout_mode_normal:
                startActivity(SubActivity.getLaunchIntent(getContext(), FirmwareUpdateOduFragment.class, getString(R.string.system_update)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOldDevice = FeatureConfig.isInExcludeList("");
        // ViewModelProvider(this) ties the model to this fragment, so the same instance is
        // returned again after a configuration change recreates the fragment.
        mViewModel = new ViewModelProvider(this).get(CoverageModeViewModel.class);
        mViewModel.subscribeMeshFota();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iduoduupdate, container, false);
    }

    private void updateViews() {
    }

}
