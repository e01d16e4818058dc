/*
 * Assigns the spinner in the inflated layout to the fragment's mSpinnerSleepAfter field and clears
 * it on unbind; a second unbind throws IllegalStateException.
 */
package com.talletia.linkpro.ui.tool.sleepwakeup;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class SleepWakeUpFragmentUfi_ViewBinding implements Unbinder {
  public SleepWakeUpFragmentUfi fragment;

  public SleepWakeUpFragmentUfi_ViewBinding(SleepWakeUpFragmentUfi target, View source) {
    this.fragment = target;

    // Fails with an exception naming the field if the view is missing or not a Spinner.
    target.mSpinnerSleepAfter = Utils.findRequiredViewAsType(source, R.id.sleep_after_spinner, "field 'mSpinnerSleepAfter'", Spinner.class);
  }

  @Override
  public void unbind() {
    SleepWakeUpFragmentUfi fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mSpinnerSleepAfter = null;
  }
}
