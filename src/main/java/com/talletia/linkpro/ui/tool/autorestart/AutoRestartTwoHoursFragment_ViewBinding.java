/*
 * Wires the two-hours fragment's layout to its radio-button fields and its click handler with
 * Butter Knife, and undoes that wiring on unbind. The constructor finds each radio button, casts
 * it into the matching fragment field and gives it a click listener; each hour row gets a listener
 * only. Every listener forwards the clicked view to the fragment's onClick, which tells rows and
 * buttons apart by ID. The binding keeps its own reference to each of these views so unbind can
 * remove the listeners, clear the fragment's fields and release the views. A second unbind throws.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class AutoRestartTwoHoursFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeated call.
   */
  public AutoRestartTwoHoursFragment target;

  /**
   * Kept so unbind can reach each radio button and remove its listener; the fragment's own fields
   * for the same views are cleared separately.
   */
  public View radioOneView;
  public View radioTwoView;
  public View radioThreeView;
  public View radioFourView;
  public View radioFiveView;
  public View radioSixView;
  public View radioSevenView;
  public View radioEightView;
  public View radioNineView;
  public View radioTenView;
  public View radioElevenView;
  public View radioTwelveView;

  /**
   * Row containers are never stored on the fragment, so these fields are unbind's only handle for
   * removing their listeners.
   */
  public View zeroHourRowView;
  public View twoHourRowView;
  public View fourHourRowView;
  public View sixHourRowView;
  public View eightHourRowView;
  public View tenHourRowView;
  public View twelveHourRowView;
  public View fourteenHourRowView;
  public View sixteenHourRowView;
  public View eighteenHourRowView;
  public View twentyHourRowView;
  public View twentyTwoHourRowView;

  /**
   * target is final because the anonymous listeners capture it. The source view must contain every
   * radio and row ID below: findRequiredView throws with the description string if an ID is
   * missing, and castView throws if a radio ID is not a RadioButton.
   */
  public AutoRestartTwoHoursFragment_ViewBinding(final AutoRestartTwoHoursFragment target, View source) {
    this.target = target;

    View view;
    // Each radio view is looked up once and used three ways: cast into the fragment field, saved
    // for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.radio_one, "field 'mRadioOne' and method 'onClick'");
    target.mRadioOne = Utils.castView(view, R.id.radio_one, "field 'mRadioOne'", RadioButton.class);
    radioOneView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap reaches onClick once rather than triggering two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is forwarded rather than the bound field, so onClick's switch sees the
        // ID of whichever row or button was actually tapped.
        target.onClick(clickedView);
      }
    });
    // The remaining radio buttons repeat the same lookup, cast, store and listen steps, each with
    // its own ID and fragment field.
    view = Utils.findRequiredView(source, R.id.radio_two, "field 'mRadioTwo' and method 'onClick'");
    target.mRadioTwo = Utils.castView(view, R.id.radio_two, "field 'mRadioTwo'", RadioButton.class);
    radioTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_three, "field 'mRadioThree' and method 'onClick'");
    target.mRadioThree = Utils.castView(view, R.id.radio_three, "field 'mRadioThree'", RadioButton.class);
    radioThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_four, "field 'mRadioFour' and method 'onClick'");
    target.mRadioFour = Utils.castView(view, R.id.radio_four, "field 'mRadioFour'", RadioButton.class);
    radioFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_five, "field 'mRadioFive' and method 'onClick'");
    target.mRadioFive = Utils.castView(view, R.id.radio_five, "field 'mRadioFive'", RadioButton.class);
    radioFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_six, "field 'mRadioSix' and method 'onClick'");
    target.mRadioSix = Utils.castView(view, R.id.radio_six, "field 'mRadioSix'", RadioButton.class);
    radioSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_seven, "field 'mRadioSeven' and method 'onClick'");
    target.mRadioSeven = Utils.castView(view, R.id.radio_seven, "field 'mRadioSeven'", RadioButton.class);
    radioSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_eight, "field 'mRadioEight' and method 'onClick'");
    target.mRadioEight = Utils.castView(view, R.id.radio_eight, "field 'mRadioEight'", RadioButton.class);
    radioEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_nine, "field 'mRadioNine' and method 'onClick'");
    target.mRadioNine = Utils.castView(view, R.id.radio_nine, "field 'mRadioNine'", RadioButton.class);
    radioNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ten, "field 'mRadioTen' and method 'onClick'");
    target.mRadioTen = Utils.castView(view, R.id.radio_ten, "field 'mRadioTen'", RadioButton.class);
    radioTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_eleven, "field 'mRadioEleven' and method 'onClick'");
    target.mRadioEleven = Utils.castView(view, R.id.radio_eleven, "field 'mRadioEleven'", RadioButton.class);
    radioElevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // radio_twelve is the last radio button; everything after it binds rows only.
    view = Utils.findRequiredView(source, R.id.radio_twelve, "field 'mRadioTwelve' and method 'onClick'");
    target.mRadioTwelve = Utils.castView(view, R.id.radio_twelve, "field 'mRadioTwelve'", RadioButton.class);
    radioTwelveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Rows use findRequiredView without a cast because no fragment field holds them. The
    // description names only the method because a row is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.row_zero_hour, "method 'onClick'");
    zeroHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The rows follow in the same order as the radio buttons, and onClick maps each row to the
    // button in the same position.
    view = Utils.findRequiredView(source, R.id.row_two_hour, "method 'onClick'");
    twoHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_four_hour, "method 'onClick'");
    fourHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_six_hour, "method 'onClick'");
    sixHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_eight_hour, "method 'onClick'");
    eightHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_ten_hour, "method 'onClick'");
    tenHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_twelve_hour, "method 'onClick'");
    twelveHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_fourteen_hour, "method 'onClick'");
    fourteenHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_sixteen_hour, "method 'onClick'");
    sixteenHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_eighteen_hour, "method 'onClick'");
    eighteenHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_twenty_hour, "method 'onClick'");
    twentyHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last row, for hour 22, shares its case in onClick with radio_twelve.
    view = Utils.findRequiredView(source, R.id.row_twenty_two_hour, "method 'onClick'");
    twentyTwoHourRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null; any later call then throws.
    AutoRestartTwoHoursFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's field references are dropped first; the binding's own view references are
    // cleared below together with their listeners.
    target.mRadioOne = null;
    target.mRadioTwo = null;
    target.mRadioThree = null;
    target.mRadioFour = null;
    target.mRadioFive = null;
    target.mRadioSix = null;
    target.mRadioSeven = null;
    target.mRadioEight = null;
    target.mRadioNine = null;
    target.mRadioTen = null;
    target.mRadioEleven = null;
    target.mRadioTwelve = null;

    // Each listener is removed before its reference is dropped. The listener holds the fragment
    // through the captured target, so a view that outlived the binding would otherwise keep the
    // fragment reachable and still deliver clicks to it.
    radioOneView.setOnClickListener(null);
    radioOneView = null;
    radioTwoView.setOnClickListener(null);
    radioTwoView = null;
    radioThreeView.setOnClickListener(null);
    radioThreeView = null;
    radioFourView.setOnClickListener(null);
    radioFourView = null;
    radioFiveView.setOnClickListener(null);
    radioFiveView = null;
    radioSixView.setOnClickListener(null);
    radioSixView = null;
    radioSevenView.setOnClickListener(null);
    radioSevenView = null;
    radioEightView.setOnClickListener(null);
    radioEightView = null;
    radioNineView.setOnClickListener(null);
    radioNineView = null;
    radioTenView.setOnClickListener(null);
    radioTenView = null;
    radioElevenView.setOnClickListener(null);
    radioElevenView = null;
    radioTwelveView.setOnClickListener(null);
    radioTwelveView = null;
    // Row views are cleared the same way. They never had fragment fields, so this is the only
    // place their listeners are removed.
    zeroHourRowView.setOnClickListener(null);
    zeroHourRowView = null;
    twoHourRowView.setOnClickListener(null);
    twoHourRowView = null;
    fourHourRowView.setOnClickListener(null);
    fourHourRowView = null;
    sixHourRowView.setOnClickListener(null);
    sixHourRowView = null;
    eightHourRowView.setOnClickListener(null);
    eightHourRowView = null;
    tenHourRowView.setOnClickListener(null);
    tenHourRowView = null;
    twelveHourRowView.setOnClickListener(null);
    twelveHourRowView = null;
    fourteenHourRowView.setOnClickListener(null);
    fourteenHourRowView = null;
    sixteenHourRowView.setOnClickListener(null);
    sixteenHourRowView = null;
    eighteenHourRowView.setOnClickListener(null);
    eighteenHourRowView = null;
    twentyHourRowView.setOnClickListener(null);
    twentyHourRowView = null;
    // After this last pair the binding holds no views and no fragment, and unbind cannot run
    // again; a fresh view needs a new binding.
    twentyTwoHourRowView.setOnClickListener(null);
    twentyTwoHourRowView = null;
  }
}
