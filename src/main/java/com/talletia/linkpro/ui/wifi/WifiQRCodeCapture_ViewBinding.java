/*
 * Finds the four views of WifiQRCodeCapture in the inflated layout and stores them in its fields,
 * failing when a required view is absent or of the wrong type. unbind nulls those fields along
 * with the stored target.
 */
package com.talletia.linkpro.ui.wifi;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.wifi.qrcode.view.ViewfinderView;

public class WifiQRCodeCapture_ViewBinding implements Unbinder {

  public WifiQRCodeCapture target;

  public WifiQRCodeCapture_ViewBinding(WifiQRCodeCapture target, View source) {
    this.target = target;

    target.viewfinderView = Utils
        .findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'",
            ViewfinderView.class);
    target.surfaceView = Utils
        .findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    target.surfaceLayout = Utils
        .findRequiredView(source, R.id.sv_layout, "field 'surfaceLayout'");
    target.wifiOffLayout = Utils
        .findRequiredView(source, R.id.ll_wifi_off, "field 'wifiOffLayout'");
  }

  @Override
  public void unbind() {
    WifiQRCodeCapture target = this.target;
    if (target == null) {
      // A second unbind call is rejected because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.viewfinderView = null;
    target.surfaceView = null;
    target.surfaceLayout = null;
    target.wifiOffLayout = null;
  }
}
