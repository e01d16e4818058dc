/*
 * Looks up the activity's main list RecyclerView in the given view on construction, failing if the
 * id is missing or the view has another type, and nulls that field on unbind. A second unbind call
 * throws IllegalStateException.
 */
package com.talletia.linkpro.ui.tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class MoreToolsActivity_ViewBinding implements Unbinder {
	public MoreToolsActivity target;

	public MoreToolsActivity_ViewBinding(MoreToolsActivity target, View source) {
		this.target = target;

		target.mRecyclerViewMainList = Utils.findRequiredViewAsType(source, R.id.recyclerView_more_tools_main_content, "field 'mRecyclerViewMainList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MoreToolsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerViewMainList = null;
	}
}
