/*
 * Binds AutoRestartDaysFragment's thirty day radio buttons to its fields. Clicks on each radio
 * button and on each of the thirty row layouts go to the fragment's onClick. The constructor looks
 * up every view in source, assigns the fields, then gives all sixty views one shared listener.
 * unbind undoes this: it detaches the listener, drops the view array and nulls each field. It may
 * be called only once per binding.
 */
package com.talletia.linkpro.ui.tool.autorestart;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

/**
 * Binds the thirty day radio buttons into AutoRestartDaysFragment's fields and routes clicks on
 * them and on their row layouts to onClick, as its @BindView and @OnClick annotations ask.
 * unbind reverses this.
 */
public class AutoRestartDaysFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and treats null as the sign that the bindings
   * were already cleared.
   */
  public AutoRestartDaysFragment target;

  /**
   * The thirty row layouts followed by the thirty radio buttons. unbind uses it to remove the
   * listener from exactly the views that got one.
   */
  public View[] clickViews;

  /**
   * source is the view tree the ids are looked up in. At the first missing or mistyped view,
   * construction stops with an exception; fields assigned before that stay set, and no listener is
   * attached.
   */
  public AutoRestartDaysFragment_ViewBinding(final AutoRestartDaysFragment target, View source) {
    // Stored before any lookup, so unbind can reach the fragment's fields later.
    this.target = target;

    // One listener serves all sixty views. After one click, butterknife's
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the view has run,
    // so a quick second tap on any day is dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through as it is, so onClick must tell the days apart by that
        // view.
        target.onClick(clicked);
      }
    };
    // Each lookup throws if source has no view with that id or if the view is not a RadioButton.
    // The quoted text names the field and the method in that error.
    target.mRadioOne = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_one, "field 'mRadioOne' and method 'onClick'", RadioButton.class);
    target.mRadioTwo = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_two, "field 'mRadioTwo' and method 'onClick'", RadioButton.class);
    target.mRadioThree = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_three, "field 'mRadioThree' and method 'onClick'", RadioButton.class);
    target.mRadioFour = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_four, "field 'mRadioFour' and method 'onClick'", RadioButton.class);
    target.mRadioFive = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_five, "field 'mRadioFive' and method 'onClick'", RadioButton.class);
    target.mRadioSix = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_six, "field 'mRadioSix' and method 'onClick'", RadioButton.class);
    target.mRadioSeven = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_seven, "field 'mRadioSeven' and method 'onClick'", RadioButton.class);
    target.mRadioEight = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_eight, "field 'mRadioEight' and method 'onClick'", RadioButton.class);
    target.mRadioNine = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_nine, "field 'mRadioNine' and method 'onClick'", RadioButton.class);
    target.mRadioTen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_ten, "field 'mRadioTen' and method 'onClick'", RadioButton.class);
    target.mRadioEleven = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_eleven, "field 'mRadioEleven' and method 'onClick'", RadioButton.class);
    target.mRadioTwelve = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twelve, "field 'mRadioTwelve' and method 'onClick'", RadioButton.class);
    target.mRadioThirteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_thirteen, "field 'mRadioThirteen' and method 'onClick'", RadioButton.class);
    target.mRadioFifteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_fifteen, "field 'mRadioFifteen' and method 'onClick'", RadioButton.class);
    target.mRadioFourteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_fourteen, "field 'mRadioFourteen' and method 'onClick'", RadioButton.class);
    target.mRadioSixteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_sixteen, "field 'mRadioSixteen' and method 'onClick'", RadioButton.class);
    target.mRadioSeventeen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_seventeen, "field 'mRadioSeventeen' and method 'onClick'", RadioButton.class);
    target.mRadioEighteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_eighteen, "field 'mRadioEighteen' and method 'onClick'", RadioButton.class);
    target.mRadioNineteen = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_nineteen, "field 'mRadioNineteen' and method 'onClick'", RadioButton.class);
    target.mRadioTwenty = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twenty, "field 'mRadioTwenty' and method 'onClick'", RadioButton.class);
    target.mRadioTwentyone = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentyone, "field 'mRadioTwentyone' and method 'onClick'", RadioButton.class);
    target.mRadioTwentytwo = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentytwo, "field 'mRadioTwentytwo' and method 'onClick'", RadioButton.class);
    target.mRadioTwentythree = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentythree, "field 'mRadioTwentythree' and method 'onClick'", RadioButton.class);
    target.mRadioTwentyfour = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentyfour, "field 'mRadioTwentyfour' and method 'onClick'", RadioButton.class);
    target.mRadioTwentyfive = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentyfive, "field 'mRadioTwentyfive' and method 'onClick'", RadioButton.class);
    target.mRadioTwentysix = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentysix, "field 'mRadioTwentysix' and method 'onClick'", RadioButton.class);
    target.mRadioTwentyseven = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentyseven, "field 'mRadioTwentyseven' and method 'onClick'", RadioButton.class);
    target.mRadioTwentyeight = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentyeight, "field 'mRadioTwentyeight' and method 'onClick'", RadioButton.class);
    target.mRadioTwentynine = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_twentynine, "field 'mRadioTwentynine' and method 'onClick'", RadioButton.class);
    // After this line the fragment's fields hold all thirty radio buttons, in the order the array
    // below lists them.
    target.mRadioThirty = Utils.findRequiredViewAsType(source, R.id.radio_autorestart_date_thirty, "field 'mRadioThirty' and method 'onClick'", RadioButton.class);
    // Built only after the radio fields are assigned, because it reads them; built earlier, it
    // would hold nulls and the listener loop would throw. The row layouts are looked up here and
    // are held only in this array.
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.layout_autorestart_date_one, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_two, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_three, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_six, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_four, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_five, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_seven, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_eight, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_nine, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_ten, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_eleven, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twelve, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_thirteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_fourteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_fifteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_sixteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_seventeen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_eighteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_nineteen, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twenty, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentyone, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentytwo, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentythree, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentyfour, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentyfive, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentysix, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentyseven, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentyeight, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_twentynine, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.layout_autorestart_date_thirty, "method 'onClick'"),
        target.mRadioOne,
        target.mRadioTwo,
        target.mRadioThree,
        target.mRadioFour,
        target.mRadioFive,
        target.mRadioSix,
        target.mRadioSeven,
        target.mRadioEight,
        target.mRadioNine,
        target.mRadioTen,
        target.mRadioEleven,
        target.mRadioTwelve,
        target.mRadioThirteen,
        target.mRadioFifteen,
        target.mRadioFourteen,
        target.mRadioSixteen,
        target.mRadioSeventeen,
        target.mRadioEighteen,
        target.mRadioNineteen,
        target.mRadioTwenty,
        target.mRadioTwentyone,
        target.mRadioTwentytwo,
        target.mRadioTwentythree,
        target.mRadioTwentyfour,
        target.mRadioTwentyfive,
        target.mRadioTwentysix,
        target.mRadioTwentyseven,
        target.mRadioTwentyeight,
        target.mRadioTwentynine,
        target.mRadioThirty,
    };
    // Puts the same listener on all sixty views, so a tap on a row or on its radio button reaches
    // the same onClick.
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  /**
   * Afterwards neither the fragment nor this object refers to the bound views.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the fragment's fields can still be nulled after this.target is
    // cleared.
    AutoRestartDaysFragment target = this.target;
    // A second call throws rather than doing nothing, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so a repeat call still sees the bindings as cleared
    // even if a later step here fails.
    this.target = null;

    // Removes the shared listener, so the views no longer call into the fragment through it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Drops the sixty references this object held; the loop above needed the array first.
    clickViews = null;
    // Nulling each field lets the fragment let go of its views; code that reads these fields after
    // unbind gets null.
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
    target.mRadioThirteen = null;
    target.mRadioFifteen = null;
    target.mRadioFourteen = null;
    target.mRadioSixteen = null;
    target.mRadioSeventeen = null;
    target.mRadioEighteen = null;
    target.mRadioNineteen = null;
    target.mRadioTwenty = null;
    target.mRadioTwentyone = null;
    target.mRadioTwentytwo = null;
    target.mRadioTwentythree = null;
    target.mRadioTwentyfour = null;
    target.mRadioTwentyfive = null;
    target.mRadioTwentysix = null;
    target.mRadioTwentyseven = null;
    target.mRadioTwentyeight = null;
    target.mRadioTwentynine = null;
    // With this line, all thirty fields assigned in the constructor have been nulled.
    target.mRadioThirty = null;
  }
}
