/*
 * Wires the fragment's two views and the stop button's click handler from a root view, and undoes
 * that wiring in unbind.
 */
package com.talletia.linkpro.ui.tool.signal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.widget.GifView;

public class SignalQualityDetectFragment_ViewBinding implements Unbinder {
  public SignalQualityDetectFragment target;

  public View clickView;

  public SignalQualityDetectFragment_ViewBinding(final SignalQualityDetectFragment
                                                     target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a GifView; the quoted field name goes into the
    // error message.
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.detect_status,
        "field \'mGifView\'", GifView.class);
    target.mDetecting = Utils.findRequiredViewAsType(source, R.id.detecting,
        "field \'mDetecting\'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.btn_stop, "method " + "'onClick'");
    // The debouncing listener drops rapid repeated clicks before forwarding to the fragment's
    // onClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignalQualityDetectFragment target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGifView = null;
    target.mDetecting = null;

    clickView.setOnClickListener(null);
    clickView = null;

  }
}
