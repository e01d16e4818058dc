/*
 * Connects ChangeIpFragment's button, four edit boxes and four text views to the views of an
 * inflated layout when the binding is constructed, and clears them again when unbind is called.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ChangeIpFragment_ViewBinding implements Unbinder {
  public ChangeIpFragment target;

  public ChangeIpFragment_ViewBinding(ChangeIpFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name is
    // used in the error raised when the view is missing or has the wrong type.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'editText3'", EditText.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'editText4'", EditText.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeIpFragment target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before nulling the fields, so it holds no reference to the
    // fragment afterwards.
    this.target = null;

    target.button = null;
    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.editText4 = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
    target.titleTv = null;
  }
}
