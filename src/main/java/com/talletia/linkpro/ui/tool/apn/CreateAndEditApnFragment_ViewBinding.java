/*
 * Wires the views of the APN create/edit fragment. Eight TextViews are bound directly. Six
 * RelativeLayout rows and the delete button are each bound, given a debouncing click listener that
 * forwards to the fragment's onClick, and kept in a field of this binder. unbind nulls every
 * fragment field, then removes each stored view's listener, so the views stop holding the fragment
 * through those listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.talletia.linkpro.ui.tool.apn;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.linkpro.R;

public class CreateAndEditApnFragment_ViewBinding implements Unbinder {
	public CreateAndEditApnFragment target;

	/**
	 * These fields let unbind reach the clickable views after the fragment's own fields are
	 * nulled.
	 */
	public View pdpTypeView;
	public View profileView;
	public View apnView;
	public View authenticateView;
	public View userView;
	public View passwordView;
	public View deleteButtonView;

	public CreateAndEditApnFragment_ViewBinding(final CreateAndEditApnFragment target, View source) {
		this.target = target;

		target.mTextViewPdpType = Utils.findRequiredViewAsType(source, R.id.textview_show_pdp_type, "field 'mTextViewPdpType'", TextView.class);
		target.mTextViewApnValue = Utils.findRequiredViewAsType(source, R.id.textview_show_apn, "field 'mTextViewApnValue'", TextView.class);
		target.mTextViewProfile = Utils.findRequiredViewAsType(source, R.id.textview_show_profile, "field 'mTextViewProfile'", TextView.class);
		target.mTextViewAuthenticate = Utils.findRequiredViewAsType(source, R.id.textview_show_authenticate, "field 'mTextViewAuthenticate'", TextView.class);
		target.mTextViewUser = Utils.findRequiredViewAsType(source, R.id.textview_show_user, "field 'mTextViewUser'", TextView.class);
		target.mTextViewPassword = Utils.findRequiredViewAsType(source, R.id.textview_show_password, "field 'mTextViewPassword'", TextView.class);
		target.mTextViewProfileTitle = Utils.findRequiredViewAsType(source, R.id.textview_profile_title, "field 'mTextViewProfileTitle'", TextView.class);
		target.mTextViewApnTitle = Utils.findRequiredViewAsType(source, R.id.textview_apn_title, "field 'mTextViewApnTitle'", TextView.class);
		// findRequiredView throws if the id is absent, and the description string names both the
		// field and the click method in that error. castView then checks the type.
		View view = Utils.findRequiredView(source, R.id.relativelayout_pdptype, "field 'mRelativeLayoutPdpType' and method 'onClick'");
		target.mRelativeLayoutPdpType = Utils.castView(view, R.id.relativelayout_pdptype, "field 'mRelativeLayoutPdpType'", RelativeLayout.class);
		pdpTypeView = view;
		// DebouncingOnClickListener ignores repeat clicks that arrive quickly after an accepted
		// one, then calls doClick. The listener captures target, which is why unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// Each row repeats the same steps with the view variable reused: look up, cast into the
		// fragment field, remember in this binder, and attach the forwarding listener.
		view = Utils.findRequiredView(source, R.id.relativelayout_profile, "field 'mRelativeLayoutProfile' and method 'onClick'");
		target.mRelativeLayoutProfile = Utils.castView(view, R.id.relativelayout_profile, "field 'mRelativeLayoutProfile'", RelativeLayout.class);
		profileView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.relativelayout_apn, "field 'mRelativeLayoutApn' and method 'onClick'");
		target.mRelativeLayoutApn = Utils.castView(view, R.id.relativelayout_apn, "field 'mRelativeLayoutApn'", RelativeLayout.class);
		apnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.relativelayout_authenticate, "field 'mRelativeLayoutAuthenticate' and method 'onClick'");
		target.mRelativeLayoutAuthenticate = Utils.castView(view, R.id.relativelayout_authenticate, "field 'mRelativeLayoutAuthenticate'", RelativeLayout.class);
		authenticateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.relativelayout_user, "field 'mRelativeLayoutUser' and method 'onClick'");
		target.mRelativeLayoutUser = Utils.castView(view, R.id.relativelayout_user, "field 'mRelativeLayoutUser'", RelativeLayout.class);
		userView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.relativelayout_password, "field 'mRelativeLayoutPassword' and method 'onClick'");
		target.mRelativeLayoutPassword = Utils.castView(view, R.id.relativelayout_password, "field 'mRelativeLayoutPassword'", RelativeLayout.class);
		passwordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// All seven clickable views share one handler, target.onClick, which receives the clicked
		// view.
		view = Utils.findRequiredView(source, R.id.button_delete_apn, "field 'mButtonDEleteApn' and method 'onClick'");
		target.mButtonDEleteApn = Utils.castView(view, R.id.button_delete_apn, "field 'mButtonDEleteApn'", Button.class);
		deleteButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		CreateAndEditApnFragment target = this.target;
		// Reading target into a local and clearing this.target first makes a second call fail
		// here, before any view is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTextViewPdpType = null;
		target.mTextViewApnValue = null;
		target.mTextViewProfile = null;
		target.mTextViewAuthenticate = null;
		target.mTextViewUser = null;
		target.mTextViewPassword = null;
		target.mTextViewProfileTitle = null;
		target.mTextViewApnTitle = null;
		target.mRelativeLayoutPdpType = null;
		target.mRelativeLayoutProfile = null;
		target.mRelativeLayoutApn = null;
		target.mRelativeLayoutAuthenticate = null;
		target.mRelativeLayoutUser = null;
		target.mRelativeLayoutPassword = null;
		target.mButtonDEleteApn = null;

		// Listener removal uses the views stored in this binder, since the fragment fields were
		// nulled just above.
		pdpTypeView.setOnClickListener(null);
		pdpTypeView = null;
		profileView.setOnClickListener(null);
		profileView = null;
		apnView.setOnClickListener(null);
		apnView = null;
		authenticateView.setOnClickListener(null);
		authenticateView = null;
		userView.setOnClickListener(null);
		userView = null;
		passwordView.setOnClickListener(null);
		passwordView = null;
		// Setting each stored view to null drops this binder's last references to the layout.
		deleteButtonView.setOnClickListener(null);
		deleteButtonView = null;
	}
}
