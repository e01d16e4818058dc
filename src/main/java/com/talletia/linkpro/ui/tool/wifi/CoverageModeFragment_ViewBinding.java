/*
 * Wires CoverageModeFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and attaches click listeners that forward to the
 * fragment's onClick. unbind reverses all of this. Eight views get listeners and are also kept in
 * this object's own fields so unbind can detach them, while mViewModeStandard and mViewModeAuto
 * are only assigned. The view tree passed in must contain every id, and unbind may be called only
 * once.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class CoverageModeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  public CoverageModeFragment target;

  /**
   * Each of these view fields holds a view whose click listener was set in the constructor, so
   * unbind can clear that listener after the fragment's fields are already nulled.
   */
  public View layoutModeAutoView;

  public View radioButtonModeAutoView;

  public View radioButtonModeNearView;

  public View radioButtonModeStandView;

  public View radioButtonModePenetrateView;

  public View layoutModeStandardView;

  public View nearModeClickView;

  public View penetrateModeClickView;

  @UiThread
  public CoverageModeFragment_ViewBinding(final CoverageModeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_mode_auto, "field 'mLayoutModeAuto' and method 'onClick'");
    target.mLayoutModeAuto = Utils.castView(view, R.id.layout_mode_auto, "field 'mLayoutModeAuto'", LinearLayout.class);
    layoutModeAutoView = view;
    // The debouncing listener suppresses rapid repeat clicks and then passes the clicked view on,
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_auto, "field 'mRadioButtonModeAuto' and method 'onClick'");
    target.mRadioButtonModeAuto = Utils.castView(view, R.id.radiobutton_mode_auto, "field 'mRadioButtonModeAuto'", RadioButton.class);
    radioButtonModeAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_near, "field 'mRadioButtonModeNear' and method 'onClick'");
    target.mRadioButtonModeNear = Utils.castView(view, R.id.radiobutton_mode_near, "field 'mRadioButtonModeNear'", RadioButton.class);
    radioButtonModeNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_standard, "field 'mRadioButtonModeStand' and method 'onClick'");
    target.mRadioButtonModeStand = Utils.castView(view, R.id.radiobutton_mode_standard, "field 'mRadioButtonModeStand'", RadioButton.class);
    radioButtonModeStandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_penetrate, "field 'mRadioButtonModePenetrate' and method 'onClick'");
    target.mRadioButtonModePenetrate = Utils.castView(view, R.id.radiobutton_mode_penetrate, "field 'mRadioButtonModePenetrate'", RadioButton.class);
    radioButtonModePenetrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mode_standard, "field 'mLayoutModeStandard' and method 'onClick'");
    target.mLayoutModeStandard = Utils.castView(view, R.id.layout_mode_standard, "field 'mLayoutModeStandard'", LinearLayout.class);
    layoutModeStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // The fragment only toggles the visibility of these separator views, so they get no listener.
    target.mViewModeStandard = Utils.findRequiredView(source, R.id.view_mode_standard, "field 'mViewModeStandard'");
    target.mViewModeAuto = Utils.findRequiredView(source, R.id.view_mode_auto, "field 'mViewModeAuto'");
    // These two click areas have no field in the fragment. Each view is kept here only so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_near_click, "method 'onClick'");
    nearModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_mode_penetrate_click, "method 'onClick'");
    penetrateModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverageModeFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so updateViews must not
    // run after this point.
    target.mLayoutModeAuto = null;
    target.mRadioButtonModeAuto = null;
    target.mRadioButtonModeNear = null;
    target.mRadioButtonModeStand = null;
    target.mRadioButtonModePenetrate = null;
    target.mLayoutModeStandard = null;
    target.mViewModeStandard = null;
    target.mViewModeAuto = null;

    // Removing the listeners breaks the links from the views back to these anonymous classes, and
    // through them to the fragment.
    layoutModeAutoView.setOnClickListener(null);
    layoutModeAutoView = null;
    radioButtonModeAutoView.setOnClickListener(null);
    radioButtonModeAutoView = null;
    radioButtonModeNearView.setOnClickListener(null);
    radioButtonModeNearView = null;
    radioButtonModeStandView.setOnClickListener(null);
    radioButtonModeStandView = null;
    radioButtonModePenetrateView.setOnClickListener(null);
    radioButtonModePenetrateView = null;
    layoutModeStandardView.setOnClickListener(null);
    layoutModeStandardView = null;
    nearModeClickView.setOnClickListener(null);
    nearModeClickView = null;
    penetrateModeClickView.setOnClickListener(null);
    penetrateModeClickView = null;
  }
}
