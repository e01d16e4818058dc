/*
 * Looks up the APN settings fragment's profile list, mode spinner and two text views by id when
 * constructed, throwing if any is missing or has the wrong type, and nulls all four fields on
 * unbind. Only the first unbind succeeds; this.target is cleared, so a repeat throws
 * IllegalStateException.
 */
package com.talletia.linkpro.ui.tool.apn;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ApnSettingsFragment_ViewBinding implements Unbinder {
	public ApnSettingsFragment target;

	public ApnSettingsFragment_ViewBinding(ApnSettingsFragment target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_apn_profile, "field 'mListView'", ListView.class);
		target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_apn_mode, "field 'mSpinner'", Spinner.class);
		target.mTextViewApnMode = Utils.findRequiredViewAsType(source, R.id.textView_apn_mode, "field 'mTextViewApnMode'", TextView.class);
		target.mTextViewApnSize = Utils.findRequiredViewAsType(source, R.id.textView_apn_size, "field 'mTextViewApnSize'", TextView.class);
	}

	@Override
	public void unbind() {
		ApnSettingsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
		target.mSpinner = null;
		target.mTextViewApnMode = null;
		target.mTextViewApnSize = null;
	}
}
