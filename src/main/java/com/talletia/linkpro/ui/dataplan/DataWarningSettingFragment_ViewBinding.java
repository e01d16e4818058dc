/*
 * Binds the six views of the data warning screen (the switch, the seek bar and four TextViews)
 * into DataWarningSettingFragment's fields, and clears them on unbind.
 */
package com.talletia.linkpro.ui.dataplan;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class DataWarningSettingFragment_ViewBinding implements Unbinder {
    public DataWarningSettingFragment target;

    @UiThread
    public DataWarningSettingFragment_ViewBinding(DataWarningSettingFragment target, View source) {
        this.target = target;
        target.mSwitchDataWarning = Utils.findRequiredViewAsType(source, R.id.switch_data_warning,
                "field 'mSwitchDataWarning'", Switch.class);
        target.mSeekBarAlertPercent = Utils.findRequiredViewAsType(source, R.id.alert_perc_seek_bar,
                "field 'mSeekBarAlertPercent'", SeekBar.class);
        target.mTvAlertMin = Utils.findRequiredViewAsType(source, R.id.tv_alert_min, "field 'mTvAlertMin'",
                TextView.class);
        target.mTvAlertMax = Utils.findRequiredViewAsType(source, R.id.tv_alert_max, "field 'mTvAlertMax'",
                TextView.class);
        target.mTvCurrentSeek = Utils.findRequiredViewAsType(source, R.id.current_seek, "field 'mTvCurrentSeek'",
                TextView.class);
        target.mTvCurrentSeekValue = Utils.findRequiredViewAsType(source,
                R.id.current_seek_value, "field 'mTvCurrentSeekValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is set to null before the fields, so a repeated unbind reaches the
        // IllegalStateException. After unbind, all of the fragment's view fields are null.
        DataWarningSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwitchDataWarning = null;
        target.mSeekBarAlertPercent = null;
        target.mTvAlertMin = null;
        target.mTvAlertMax = null;
        target.mTvCurrentSeek = null;
        target.mTvCurrentSeekValue = null;
    }
}
