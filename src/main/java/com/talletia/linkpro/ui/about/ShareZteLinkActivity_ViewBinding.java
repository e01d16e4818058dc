/*
 * Wires the QR code image, its caption text and a switch label from an inflated layout into the
 * fields of a ShareZteLinkActivity, and nulls them again on unbind. Each lookup throws if the id
 * is missing or the view has another type.
 */
package com.talletia.linkpro.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class ShareZteLinkActivity_ViewBinding implements Unbinder {
  public ShareZteLinkActivity target;

  public ShareZteLinkActivity_ViewBinding(ShareZteLinkActivity target, View source) {
    this.target = target;

    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'mQrCode'", ImageView.class);
    target.mQrCodeText = Utils.findRequiredViewAsType(source, R.id.qrcode_text, "field 'mQrCodeText'", TextView.class);
    target.mSwitchText = Utils.findRequiredViewAsType(source, R.id.switch_text, "field 'mSwitchText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareZteLinkActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCode = null;
    target.mQrCodeText = null;
    target.mSwitchText = null;
  }
}
