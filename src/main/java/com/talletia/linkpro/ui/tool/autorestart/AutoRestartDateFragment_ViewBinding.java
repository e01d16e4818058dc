/*
 * Binds AutoRestartDateFragment to its inflated layout. The constructor finds seven weekday radio
 * buttons and seven labels in the source view and stores each radio button in the fragment's
 * matching field. It gives all fourteen views a debouncing click listener that calls the
 * fragment's onClick. Every view is also kept here so that unbind can later remove its listener
 * and release it. The layout must already be inflated when the constructor runs, and unbind works
 * only once per binding.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AutoRestartDateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public AutoRestartDateFragment target;

  /**
   * Kept alongside the fragment fields because unbind nulls those first and still needs each view
   * to detach its listener.
   */
  public View viewRadioSun;

  public View viewRadioMon;

  public View viewRadioThu;

  public View viewRadioTue;

  public View viewRadioWed;

  public View viewRadioFri;

  public View viewRadioSat;

  /**
   * The fragment has no field for any label, so these are the only references to the label views.
   */
  public View viewLabelSun;

  public View viewLabelMon;

  public View viewLabelThu;

  public View viewLabelWed;

  public View viewLabelTue;

  public View viewLabelFri;

  public View viewLabelSat;

  /**
   * Must run on the main thread since it sets listeners on views. A missing id or a view of the
   * wrong type makes it throw before the fragment is fully bound.
   */
  @UiThread
  public AutoRestartDateFragment_ViewBinding(final AutoRestartDateFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // radio_sun is absent from source.
    view = Utils.findRequiredView(source, R.id.radio_sun, "field 'mRadioSun' and method 'onClick'");
    target.mRadioSun = Utils.castView(view, R.id.radio_sun, "field 'mRadioSun'", RadioButton.class);
    viewRadioSun = view;
    // The listener captures target and passes the tapped view on, so onClick can tell the day by
    // its id. The debouncing base class drops a repeated click that arrives too soon after the
    // last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_mon, "field 'mRadioMon' and method 'onClick'");
    target.mRadioMon = Utils.castView(view, R.id.radio_mon, "field 'mRadioMon'", RadioButton.class);
    viewRadioMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Thursday is bound before Tuesday; the order of lookups has no effect, as each one stands
    // alone.
    view = Utils.findRequiredView(source, R.id.radio_thu, "field 'mRadioThu' and method 'onClick'");
    target.mRadioThu = Utils.castView(view, R.id.radio_thu, "field 'mRadioThu'", RadioButton.class);
    viewRadioThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_tue, "field 'mRadioTue' and method 'onClick'");
    target.mRadioTue = Utils.castView(view, R.id.radio_tue, "field 'mRadioTue'", RadioButton.class);
    viewRadioTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wed, "field 'mRadioWed' and method 'onClick'");
    target.mRadioWed = Utils.castView(view, R.id.radio_wed, "field 'mRadioWed'", RadioButton.class);
    viewRadioWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_fri, "field 'mRadioFri' and method 'onClick'");
    target.mRadioFri = Utils.castView(view, R.id.radio_fri, "field 'mRadioFri'", RadioButton.class);
    viewRadioFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_sat, "field 'mRadioSat' and method 'onClick'");
    target.mRadioSat = Utils.castView(view, R.id.radio_sat, "field 'mRadioSat'", RadioButton.class);
    viewRadioSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Labels receive only a listener, which is why their description names just the method.
    view = Utils.findRequiredView(source, R.id.label_sun, "method 'onClick'");
    viewLabelSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_mon, "method 'onClick'");
    viewLabelMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_thu, "method 'onClick'");
    viewLabelThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_wed, "method 'onClick'");
    viewLabelWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_tue, "method 'onClick'");
    viewLabelTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_fri, "method 'onClick'");
    viewLabelFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_sat, "method 'onClick'");
    viewLabelSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable once the field is nulled; calling unbind a
    // second time throws.
    AutoRestartDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the button fields means the fragment no longer holds the old views.
    target.mRadioSun = null;
    target.mRadioMon = null;
    target.mRadioThu = null;
    target.mRadioTue = null;
    target.mRadioWed = null;
    target.mRadioFri = null;
    target.mRadioSat = null;

    // Removing each listener first breaks the view's reference to the fragment through the
    // captured target, then the binding drops the view.
    viewRadioSun.setOnClickListener(null);
    viewRadioSun = null;
    viewRadioMon.setOnClickListener(null);
    viewRadioMon = null;
    viewRadioThu.setOnClickListener(null);
    viewRadioThu = null;
    viewRadioTue.setOnClickListener(null);
    viewRadioTue = null;
    viewRadioWed.setOnClickListener(null);
    viewRadioWed = null;
    viewRadioFri.setOnClickListener(null);
    viewRadioFri = null;
    viewRadioSat.setOnClickListener(null);
    viewRadioSat = null;
    // Label views are released the same way, in the order they were bound.
    viewLabelSun.setOnClickListener(null);
    viewLabelSun = null;
    viewLabelMon.setOnClickListener(null);
    viewLabelMon = null;
    viewLabelThu.setOnClickListener(null);
    viewLabelThu = null;
    viewLabelWed.setOnClickListener(null);
    viewLabelWed = null;
    viewLabelTue.setOnClickListener(null);
    viewLabelTue = null;
    viewLabelFri.setOnClickListener(null);
    viewLabelFri = null;
    viewLabelSat.setOnClickListener(null);
    viewLabelSat = null;
  }
}
