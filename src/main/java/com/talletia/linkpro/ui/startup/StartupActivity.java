/*
 * Drives the launch sequence: privacy consent, then the app guide, then the home screen. Every
 * step is funnelled through StepHandler on the main looper. startup() posts one step, and each
 * change of the ViewModel's privacyAgreed or guideShown posts another. handleNextStep reads the
 * stored consent and both flags and does at most one thing: show the consent dialog, open
 * AppGuideActivity, or schedule a single delayed switch to HomeActivity. Agreeing in the dialog
 * stores consent, initializes the backend and application, and re-runs the decision directly.
 * onDestroy drops any pending step and the delayed switch.
 */
package com.talletia.linkpro.ui.startup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.logging.DebugLog;

import com.talletia.linkpro.LinkProApplication;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.appguide.AppGuideActivity;
import com.talletia.linkpro.ui.home.HomeActivity;

import java.lang.ref.WeakReference;

public class StartupActivity extends AppCompatActivity implements Observer<Boolean> {
    private static final String TAG = "StartupActivity";
    /**
     * Dialog id recognised by createDialog.
     */
    private static final int DIALOG_PRIVACY_POLICY = 1001;
    private StartupViewModel mViewModel;
    /**
     * Posts the startup steps. It is created in onCreate before startup() runs, so goNextStep
     * always has a handler.
     */
    private Handler mStepHandler;
    /**
     * Created by the first step that reaches the home branch; once it is non-null, later steps
     * cannot schedule a second switch.
     */
    Handler handler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_startup);

        mStepHandler = new StepHandler(this);
        mViewModel = new ViewModelProvider(this).get(StartupViewModel.class);
        startup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing both handlers means no queued step and no delayed home switch runs after the
        // activity is destroyed.
        mStepHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startup() {
        init();
        // Observing LiveData that already holds a value delivers that value once the activity is
        // started. Together with goNextStep below, this means handleNextStep can run several times
        // at launch, and the handler guard keeps those repeat runs harmless.
        mViewModel.privacyAgreed.observe(this, this);
        mViewModel.guideShown.observe(this, this);
        goNextStep();
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        goNextStep();
    }

    public static class StepHandler extends Handler {
        private static final int MSG_NEXT_STEP = 1;
        /**
         * Held weakly so that queued messages do not keep the activity reachable.
         */
        private WeakReference<StartupActivity> reference;

        public StepHandler(StartupActivity activity) {
            // Bound to the main looper, so handleNextStep and the UI work it starts always run on
            // the main thread, whichever thread posts the step.
            super(Looper.getMainLooper());

            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT_STEP:
                    reference.get().handleNextStep();
                    break;
            }
        }
    }

    private void init() {
    }

    private void goNextStep() {
        mStepHandler.sendEmptyMessage(StepHandler.MSG_NEXT_STEP);
    }

    private void handleNextStep() {
        // Consent counts as given if the dialog stored it or if the ViewModel's privacyAgreed flag
        // is true. A null flag counts as false, and so does a null guideShown below.
        boolean privacyAgreed = PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead() || (mViewModel.privacyAgreed.getValue() != null && mViewModel.privacyAgreed.getValue().booleanValue());
        boolean guideShown = mViewModel.guideShown.getValue() != null && mViewModel.guideShown.getValue().booleanValue();
        DebugLog.logDebug(TAG, "handleNextStep");
        if (!privacyAgreed) {
            showPrivacy();
        } else if (!guideShown) {
            goAppGuide();
        } else if (handler == null) {
            // The no-argument Handler binds to the current thread's looper, which is the main
            // thread here, because steps arrive through StepHandler or the dialog button.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 1500 ms after scheduling, unless onDestroy removed it first.
                    BaseActivity.setmIsHomeActivity(true);
                    goHome();
                    finish();
                }
            }, 1500);
        }
    }

    private void showPrivacy() {
        String appname = getString(R.string.app_name);
        String privacyPolicy = getString(R.string.privacy_policy_title) + "\n"
                + getString(R.string.privacy_policy_welcome) + "\n"
                + getString(R.string.privacy_policy_help) + "\n"
                + getString(R.string.privacy_policy_proces) + "\n"
                + getString(R.string.privacy_policy_preservation) + "\n"
                + getString(R.string.privacy_policy_store) + "\n"
                + getString(R.string.privacy_policy_security) + "\n"
                + getString(R.string.privacy_policy_youright) + "\n"
                + getString(R.string.privacy_policy_terms) + "\n"
                + getString(R.string.privacy_policy_scope) + "\n"
                + getString(R.string.privacy_policy_dispute) + "\n"
                + getString(R.string.privacy_policy_connect) + "\n\n"
                + getString(R.string.privacy_policy_yourhelps, appname) + "\n"
                + getString(R.string.privacy_policy_linkdetail);
        // The link covers the app name that sits just before the trailing link detail line
        int startIndex = privacyPolicy.length() - getString(R.string.privacy_policy_linkdetail).length() - 2;
        SpannableString sp = new SpannableString(privacyPolicy);
        // Worked example: take a 300-character text with a 20-character link detail. The detail
        // fills indexes 280 to 299 and the newline sits at 279, so startIndex is 278. The link
        // therefore ends just before index 278, one character short of the newline, and starts
        // appname.length() characters earlier. This lines up only if the formatted help line ends
        // with the app name plus one more character.
        sp.setSpan(new URLSpan(getString(R.string.privacy_policy_link)), startIndex - appname.length(), startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LayoutInflater layoutInflater = LayoutInflater.from(StartupActivity.this);
        TextView customView = (TextView) layoutInflater.inflate(R.layout.dialog_privacy_policy_view, null, false);
        customView.setText(sp);
        customView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                .setCustomTitle(customTitle(getString(R.string.privacy_policy_dialog_title)))
                .setView(customView)
                .setPositiveButton(R.string.privacy_policy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores consent before initializing. The handleNextStep call below is
                        // made directly rather than through StepHandler, so it sees the stored
                        // consent and moves on to the guide or home branch.
                        PreferenceHelper.getInstance(getApplicationContext()).setPrivacyPolicyRead(true);
                        AppBackend.getInstance(getApplicationContext()).initState();
                        LinkProApplication.get().init();
                        handleNextStep();

                    }
                })
                .setNegativeButton(R.string.privacy_policy_disagree, (dialog, which) -> System.exit(0))
                .create();
        alertDialog1.show();
        Display mdisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alertDialog1.getWindow().getAttributes();
        // Sizes the dialog window to three quarters of the display height and the full display
        // width, for example 1500 px tall on a 2000 px display; the dialog is also pinned to the
        // bottom below.
        p.height = (int) (mdisplay.getHeight() * 0.75);
        p.width = mdisplay.getWidth();
        alertDialog1.getWindow().setAttributes(p);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it instead
        // of being consumed by the dialog.
        alertDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        alertDialog1.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void goAppGuide() {
        Intent intent = new Intent(getApplicationContext(), AppGuideActivity.class);
        startActivity(intent);
        // Finishing removes the startup screen from the back stack, so returning from the guide
        // does not show it again.
        finish();
    }

    /**
     * Builds an alternative consent dialog for DIALOG_PRIVACY_POLICY and returns null for any
     * other id. Its text has a blank line after the dispute section, and agreeing sets guideShown
     * to true instead of storing consent. The link index arithmetic from showPrivacy applies here
     * too.
     */
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_PRIVACY_POLICY:
                String appname = getString(R.string.app_name);
                String privacyPolicy = getString(R.string.privacy_policy_title) + "\n"
                        + getString(R.string.privacy_policy_welcome) + "\n"
                        + getString(R.string.privacy_policy_help) + "\n"
                        + getString(R.string.privacy_policy_proces) + "\n"
                        + getString(R.string.privacy_policy_preservation) + "\n"
                        + getString(R.string.privacy_policy_store) + "\n"
                        + getString(R.string.privacy_policy_security) + "\n"
                        + getString(R.string.privacy_policy_youright) + "\n"
                        + getString(R.string.privacy_policy_terms) + "\n"
                        + getString(R.string.privacy_policy_scope) + "\n"
                        + getString(R.string.privacy_policy_dispute) + "\n\n"
                        + getString(R.string.privacy_policy_connect) + "\n\n"
                        + getString(R.string.privacy_policy_yourhelps, appname) + "\n"
                        + getString(R.string.privacy_policy_linkdetail);
                int startIndex = privacyPolicy.length() - getString(R.string.privacy_policy_linkdetail).length() - 2;
                SpannableString sp = new SpannableString(privacyPolicy);
                sp.setSpan(new URLSpan(getString(R.string.privacy_policy_link)), startIndex - appname.length(), startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                LayoutInflater layoutInflater = LayoutInflater.from(StartupActivity.this);
                TextView customView = (TextView) layoutInflater.inflate(R.layout.dialog_privacy_policy_view, null, false);
                customView.setText(sp);
                customView.setMovementMethod(LinkMovementMethod.getInstance());
                return new AlertDialog.Builder(this)
                        .setCustomTitle(customTitle(getString(R.string.privacy_policy_dialog_title)))
                        .setView(customView)
                        .setPositiveButton(R.string.privacy_policy_agree, (dialogInterface, i) -> mViewModel.guideShown.setValue(true))
                        .setNegativeButton(R.string.privacy_policy_disagree, (dialogInterface, i) -> System.exit(0))
                        .create();
            default:
                break;
        }
        return null;
    }

    public TextView customTitle(String data) {
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        TextPaint tp = title.getPaint();
        tp.setFakeBoldText(true);
        // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize(float) reads
        // that value as scaled pixels, so the title is 16 sp.
        title.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        title.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen_15), 0, getResources().getDimensionPixelSize(R.dimen.dimen_14));
        title.setTextColor(Color.BLACK);
        title.setText(data);
        return title;
    }

    /**
     * Starts Home only when consent is stored and appGuideDone is true. Otherwise nothing is
     * started, yet the caller still finishes this activity.
     */
    public void goHome() {
        boolean privacyAgreed = PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead();
        if (privacyAgreed) {
            // appGuideDone is the backend field that StartupViewModel exposes as guideShown; a
            // null value counts as not done.
            boolean appGuide = (AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue() != null && AppBackend.getInstance(getApplicationContext()).appGuideDone.getValue().booleanValue());
            if (appGuide) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
            }
        }
    }

}
