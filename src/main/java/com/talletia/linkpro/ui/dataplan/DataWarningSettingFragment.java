/*
 * Lets the user set a data usage warning as a percentage of the plan limit with a seek bar, and
 * turn the warning on or off with a switch. Two labels follow the seek bar thumb: one shows the
 * percent and the other shows that share of the limit, formatted as a size or as hours depending
 * on the limit unit. Releasing the thumb sends the percent to the view model, and switch changes
 * are passed on directly. Loading-state changes show or hide an applying dialog. While the thumb
 * is held, updateViews returns early so incoming data does not move it.
 */
package com.talletia.linkpro.ui.dataplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;

import app.logging.AppUtils;

public class DataWarningSettingFragment extends BaseFragment
        implements Observer<Object>, SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener {
    private DataPlanViewModel mViewModel;

    @BindView(R.id.current_seek)
    TextView mTvCurrentSeek;
    @BindView(R.id.current_seek_value)
    TextView mTvCurrentSeekValue;
    @BindView(R.id.alert_perc_seek_bar)
    SeekBar mSeekBarAlertPercent;
    @BindView(R.id.switch_data_warning)
    Switch mSwitchDataWarning;
    @BindView(R.id.tv_alert_min)
    TextView mTvAlertMin;
    @BindView(R.id.tv_alert_max)
    TextView mTvAlertMax;

    public MutableLiveData<Boolean> mSetDoing = new MutableLiveData<>();
    /**
     * True between touch start and touch stop, which keeps updateViews from resetting the progress
     * during a drag.
     */
    private boolean mSeekBarTracking = false;
    /**
     * The last percent sent to the view model; it stays zero until the first drag ends.
     */
    private int mTempPercent = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_data_plan_settings_warning, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment gets its own fragment-scoped view model instance. Only the switch state
        // and the loading state are observed here.
        mViewModel = new ViewModelProvider(this).get(DataPlanViewModel.class);
        mViewModel.switchState.observe(this, (checked) -> updateDataWarningSwitch());
        mViewModel.loadingState.observe(this, this);
    }

    /**
     * The x point of the seek bar draw percentage
     *
     * @param seek the seek value
     */
    private void updateCurrentSeek(int seek) {
        // Maps the percent to an x offset across the bar's measured width, then clamps it between
        // the right edge of the min label and the left edge of the max label minus the value
        // label's width. For example, width 600 at 40% gives 240; with a 120-wide value label and
        // the max label at 330, 240 + 120 >= 330 pulls the offset back to 210.
        final int seekBarWidth = mSeekBarAlertPercent.getMeasuredWidth();
        float textViewX = seekBarWidth * (seek / 100.0F);
        if (textViewX <= mTvAlertMin.getRight()) {
            textViewX = mTvAlertMin.getRight();
        } else if ((textViewX + mTvCurrentSeekValue.getMeasuredWidth()) >= mTvAlertMax.getLeft()) {
            textViewX = mTvAlertMax.getLeft() - mTvCurrentSeekValue.getMeasuredWidth();
        }
        mTvCurrentSeek.setText(seek + "%");
        mTvCurrentSeek.setTranslationX(textViewX);

        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();
        String[] seekSizeFormat;
        if (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            // The share of the limit is truncated to a long, so 25% of 2000 gives 500.
            seekSizeFormat = AppUtils.formatFileSize(getContext(), (long) (info.mTrafficLimitSize * (seek / 100.0F)));
        } else {
            seekSizeFormat = AppUtils.formatHours(getContext(), (long) (info.mTrafficLimitSize * (seek / 100.0F)));
        }
        String seekSizeText = seekSizeFormat[0] + " " + seekSizeFormat[1];
        mTvCurrentSeekValue.setText(seekSizeText);
        mTvCurrentSeekValue.setTranslationX(textViewX);
    }

    /**
     * Refresh the switch button on the data warning
     */
    private void updateDataWarningSwitch() {
        mSwitchDataWarning.setChecked(mViewModel.switchState.getValue());
    }

    private void updateViews() {
        if (mSeekBarTracking) {
            // Don't update while the seek bar is in user control.
            return;
        }

        DataPlanInfo info = mViewModel.dataPlanInfo.getValue();

        String[] seekSizeFormat;
        if (info.mDataVolumeLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA) {
            seekSizeFormat = AppUtils.formatFileSize(getContext(), info.mTrafficLimitSize);
        } else {
            seekSizeFormat = AppUtils.formatHours(getContext(), info.mTrafficLimitSize);
        }

        // The min label always shows zero in the limit's unit, and the max label shows the full
        // limit.
        mTvAlertMin.setText("0" + " " + seekSizeFormat[1]);
        mTvAlertMax.setText(seekSizeFormat[0] + " " + seekSizeFormat[1]);

        // The stored percent is cast to int and clamped to 0..100, so 150 becomes 100. When the
        // value changes, setProgress fires onProgressChanged, which moves the labels.
        final int progress = Math.max(Math.min((int)info.mTrafficLimitAlertPercent, 100), 0);
        mSeekBarAlertPercent.setProgress(progress);
        updateDataWarningSwitch();
    }

    @Override
    public void initViews() {
        mSeekBarAlertPercent.setOnSeekBarChangeListener(this);
        mSwitchDataWarning.setOnCheckedChangeListener(this);
        // Measured widths are zero before layout, so the labels are placed again after each layout
        // pass.
        mSeekBarAlertPercent.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> updateCurrentSeek(mSeekBarAlertPercent.getProgress()));
        updateViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Update seek bar text
        updateCurrentSeek(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekBarTracking = false;
        // The percent is sent only when the drag ends, not on every progress step.
        mTempPercent = seekBar.getProgress();
        mViewModel.setTrafficAlertPercent(seekBar.getProgress());
    }

    @Override
    public void onChanged(Object object) {
        // The dialog is removed unless the special connection state holds and loading is still
        // true. In that combined case the applying dialog is shown instead.
        if (!AppUtils.hasSpecialConnectionState(getContext())
                || !mViewModel.loadingState.getValue()) {
            removeCancelEnableCustomLoadingDialog();
            if (AppUtils.hasSpecialConnectionState(getContext())) {
                // When the special connection state holds and a percent has already been sent, the
                // labels are redrawn at that percent.
                if (mTempPercent != 0) {
                    updateCurrentSeek(mTempPercent);
                }
            }
        } else {
            showCancelEnableCustomLoadingDialog(getString(R.string.applying));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the warning switch is forwarded, and initViews registers this listener on that
        // switch alone.
        if (buttonView == mSwitchDataWarning) {
            mViewModel.setSwitchState(isChecked);
        }
    }
}
