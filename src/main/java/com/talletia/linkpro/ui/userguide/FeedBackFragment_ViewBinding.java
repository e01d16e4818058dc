/*
 * Connects a feedback fragment to its inflated layout. The constructor looks up fourteen views by
 * id in the source view and stores them in the fragment's fields. It also attaches debounced click
 * listeners to six of those views, and all six forward to the fragment's viewClick. The binding
 * keeps those six views in its own fields so that unbind can detach their listeners later. The
 * constructor must run before the fragment uses any bound field, and unbind may run only once;
 * after it, every bound field on the fragment is null.
 */
package com.talletia.linkpro.ui.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    /**
     * The fragment these bindings were applied to; unbind sets it to null and treats null as the
     * sign that the bindings are already cleared.
     */
    public FeedBackFragment target;

    /**
     * Each of these six fields holds a clickable view only so that unbind can remove its listener;
     * the fragment's own fields are nulled separately.
     */
    public View viewUserImgAdd;

    public View viewProbabilityAlways;

    public View viewProbabilityInterval;

    public View viewProbabilityOnce;

    public View viewTimeState;

    public View viewSubmitOk;

    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
        target.mFeedbackImgAdd = Utils.findRequiredView(source, R.id.feedback_img_add, "field 'mFeedbackImgAdd'");
        // A clickable view is found once as a plain View, then cast for the fragment field, and
        // the same instance is kept for removing its listener.
        view = Utils.findRequiredView(source, R.id.feedback_img_add_pic, "field 'mUserImgAdd' and method 'viewClick'");
        target.mUserImgAdd = Utils.castView(view, R.id.feedback_img_add_pic, "field 'mUserImgAdd'", ImageView.class);
        viewUserImgAdd = view;
        // The debouncing listener filters out repeat clicks that arrive in quick succession before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same viewClick, so that method must tell the sources
                // apart by the view passed in, for example by its id.
                target.viewClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_img_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLimitText = Utils.findRequiredViewAsType(source, R.id.limit_text, "field 'mLimitText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.probability_always, "field 'mProbabilityAlwaysBtn' and method 'viewClick'");
        target.mProbabilityAlwaysBtn = Utils.castView(view, R.id.probability_always, "field 'mProbabilityAlwaysBtn'", TextView.class);
        viewProbabilityAlways = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.probability_interval, "field 'mProbabilityIntervalBtn' and method 'viewClick'");
        target.mProbabilityIntervalBtn = Utils.castView(view, R.id.probability_interval, "field 'mProbabilityIntervalBtn'", TextView.class);
        viewProbabilityInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.probability_once, "field 'mProbabilityOnceBtn' and method 'viewClick'");
        target.mProbabilityOnceBtn = Utils.castView(view, R.id.probability_once, "field 'mProbabilityOnceBtn'", TextView.class);
        viewProbabilityOnce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_state, "field 'mTimeState' and method 'viewClick'");
        target.mTimeState = Utils.castView(view, R.id.time_state, "field 'mTimeState'", TextView.class);
        viewTimeState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.mTimeOccurrenceTitle = Utils.findRequiredViewAsType(source, R.id.time_occurrence_title, "field 'mTimeOccurrenceTitle'", TextView.class);
        target.mProbabilityOccurrenceTitle = Utils.findRequiredViewAsType(source, R.id.probability_occurrence_title, "field 'mProbabilityOccurrenceTitle'", TextView.class);
        target.mFeedbackTab = Utils.findRequiredViewAsType(source, R.id.feedback_tab, "field 'mFeedbackTab'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submitOk' and method 'viewClick'");
        target.submitOk = Utils.castView(view, R.id.submit, "field 'submitOk'", Button.class);
        viewSubmitOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.mPhoneNumberState = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberState'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        // A second unbind fails here instead of going on to touch fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as released from this point
        // on.
        this.target = null;

        target.mEditText = null;
        target.mFeedbackImgAdd = null;
        target.mUserImgAdd = null;
        target.mRecyclerView = null;
        target.mLimitText = null;
        target.mProbabilityAlwaysBtn = null;
        target.mProbabilityIntervalBtn = null;
        target.mProbabilityOnceBtn = null;
        target.mTimeState = null;
        target.mTimeOccurrenceTitle = null;
        target.mProbabilityOccurrenceTitle = null;
        target.mFeedbackTab = null;
        target.submitOk = null;
        target.mPhoneNumberState = null;

        // Listeners are removed because each anonymous listener captures the fragment; left in
        // place, they would keep the fragment reachable from its former views.
        viewUserImgAdd.setOnClickListener(null);
        viewUserImgAdd = null;
        viewProbabilityAlways.setOnClickListener(null);
        viewProbabilityAlways = null;
        viewProbabilityInterval.setOnClickListener(null);
        viewProbabilityInterval = null;
        viewProbabilityOnce.setOnClickListener(null);
        viewProbabilityOnce = null;
        viewTimeState.setOnClickListener(null);
        viewTimeState = null;
        viewSubmitOk.setOnClickListener(null);
        viewSubmitOk = null;
    }
}
