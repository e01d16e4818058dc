/*
 * Connects the nine row text views of CommonFragment to a layout's views by id when the binding is
 * constructed, and nulls them all in unbind so the fragment no longer points at the old views.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class CommonFragment_ViewBinding implements Unbinder {
  public CommonFragment target;

  public CommonFragment_ViewBinding(CommonFragment target, View source) {
    this.target = target;

    // All nine rows are required. If any id is missing from the layout or is not a TextView, the
    // lookup fails, so every layout used with this binding must contain all nine rows.
    target.mContentText1 = Utils.findRequiredViewAsType(source, R.id.mContentText_1, "field 'mContentText1'", TextView.class);
    target.mContentText2 = Utils.findRequiredViewAsType(source, R.id.mContentText_2, "field 'mContentText2'", TextView.class);
    target.mContentText3 = Utils.findRequiredViewAsType(source, R.id.mContentText_3, "field 'mContentText3'", TextView.class);
    target.mContentText4 = Utils.findRequiredViewAsType(source, R.id.mContentText_4, "field 'mContentText4'", TextView.class);
    target.mContentText5 = Utils.findRequiredViewAsType(source, R.id.mContentText_5, "field 'mContentText5'", TextView.class);
    target.mContentText6 = Utils.findRequiredViewAsType(source, R.id.mContentText_6, "field 'mContentText6'", TextView.class);
    target.mContentText7 = Utils.findRequiredViewAsType(source, R.id.mContentText_7, "field 'mContentText7'", TextView.class);
    target.mContentText8 = Utils.findRequiredViewAsType(source, R.id.mContentText_8, "field 'mContentText8'", TextView.class);
    target.mContentText9 = Utils.findRequiredViewAsType(source, R.id.mContentText_9, "field 'mContentText9'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonFragment target = this.target;
    // Bindings can be cleared only once, and a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled one by one after the target is released, and they stay null until a
    // new binding assigns them.
    target.mContentText1 = null;
    target.mContentText2 = null;
    target.mContentText3 = null;
    target.mContentText4 = null;
    target.mContentText5 = null;
    target.mContentText6 = null;
    target.mContentText7 = null;
    target.mContentText8 = null;
    target.mContentText9 = null;
  }
}
