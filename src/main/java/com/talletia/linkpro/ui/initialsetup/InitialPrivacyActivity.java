/*
 * Shows the welcome and privacy consent screen of initial setup, then logs in to the router once
 * the user accepts. The start button is enabled only while the privacy box is checked. Pressing it
 * shows a loading dialog, posts a 2500 ms timeout on handler that reports failure, and calls
 * RouterLoginViewModel.login; the login callbacks remove the dialog and cancel the timeout. The
 * second checkbox is visible only when the router's running state returns a non-empty register
 * flag, and its visibility decides the value sent with login. A true login result finishes the
 * activity, and back presses are ignored.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.ui.about.WebViewFragment;
import app.logging.AppUtils;

public class InitialPrivacyActivity extends BaseActivity {

    @BindView(value = R.id.tv_device_name)
    TextView mDeviceName;

    @BindView(value = R.id.checkBoxPrivacy)
    CheckBox mPrivicyBox;
    @BindView(value = R.id.checkBoxCity)
    CheckBox mCityBox;

    @BindView(value = R.id.start_init)
    Button mStartInit;

    /**
     * Carries only the login timeout. onDestroy sets it to null, and the login callbacks check for
     * that before using it.
     */
    private Handler handler;

    private RouterLoginViewModel mInitialPrivacyViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walcom_page);
        handler = new Handler();
        mInitialPrivacyViewModel = new ViewModelProvider(this).get(RouterLoginViewModel.class);

        // The result arrives by callback, so each branch checks that the view field is still set
        // before changing it.
        mInitialPrivacyViewModel.loadRouterRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onFailure() {
                if (mCityBox != null) {
                    mCityBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(RouterRunningStateInfo o) {
                // Any non-empty mZteSalesRegisterEnable shows the box, whatever its content; an
                // empty value or a failed load hides it.
                if (!TextUtils.isEmpty(o.mZteSalesRegisterEnable)) {
                    if (mCityBox != null) {
                        mCityBox.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mCityBox != null) {
                        mCityBox.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The clickable tail is the last 32 characters when the text ends with "Policy", and the
        // last 14 otherwise. The text must be at least that long, or setSpan throws. Tapping the
        // tail opens WebViewFragment in a SubActivity.
        String policy = mPrivicyBox.getText().toString();
        boolean isChina = policy.endsWith("Policy");
        SpannableStringBuilder spanStr = new SpannableStringBuilder(policy);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SubActivity.launch(InitialPrivacyActivity.this, WebViewFragment.class, getString(R.string.introduction));
            }
        }, policy.length() - (isChina ? 32 : 14), policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the clickable span, so the two offsets must change together.
        spanStr.setSpan(new ForegroundColorSpan(getColor(R.color.orangecolor)), policy.length() - (!isChina ? 14 : 32), policy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mPrivicyBox.setMovementMethod(LinkMovementMethod.getInstance());

        mPrivicyBox.setHintTextColor(getResources().getColor(R.color.initial_privacy_hint));
        mPrivicyBox.setText(spanStr);
        // The button's enabled state and text colour both follow the checkbox, so login cannot
        // start while the box is unchecked.
        mPrivicyBox.setOnCheckedChangeListener((v, isCheck) -> {
            mStartInit.setEnabled(isCheck);
            mStartInit.setTextColor(getColor(isCheck ? R.color.cmcc02 : R.color.cmcc16));
        });

        mStartInit.setOnClickListener(view -> {
            //to login
            showLoadingDialog();
            // If neither login callback arrives within 2500 ms, this removes the dialog and shows
            // a failure toast. The isDestroyed check stops it after the activity is gone.
            handler.postDelayed(() -> {
                if (isDestroyed()) {
                    return;
                }
                removeLoadingDialog();
                AppUtils.showLongToast(this,getString(R.string.login_fail));
            }, 2500);
            // The second argument is "" when the second box is hidden, otherwise "1" if it is
            // checked and "0" if not. For example, a visible but unchecked box sends "0".
            mInitialPrivacyViewModel.login("1", (mCityBox.getVisibility() == View.VISIBLE ? mCityBox.isChecked() ? "1" : "0" : ""), new DeviceManagerEntry.Callback<Boolean>() {

                @Override
                public void onFailure() {
                    removeLoadingDialog();
                    // Cancelling the timeout here stops a second failure toast from appearing
                    // after this callback has already reported the result.
                    if (handler != null) handler.removeCallbacksAndMessages(null);
                    AppUtils.showLongToast(InitialPrivacyActivity.this,getString(R.string.login_fail));
                }


                @Override
                public void onSuccess(Boolean result) {
                    removeLoadingDialog();
                    if (handler != null) handler.removeCallbacksAndMessages(null);
                    // Only a true result closes the screen; false shows the same failure toast as
                    // onFailure.
                    if (result)
                        finish();
                    else
                        AppUtils.showLongToast(InitialPrivacyActivity.this,getString(R.string.login_fail));
                }

            });
        });

        // The welcome line is set only when the backend holds a current device; otherwise the
        // layout's own text stays.
        if (AppBackend.getInstance(getApplication()).deviceState.getValue() != null && AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice != null)
            mDeviceName.setText(getResources().getString(R.string.welcome, AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice.name));
    }

    /**
     * Left empty so the consent screen cannot be dismissed with back.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it does not run after the activity ends.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }


}
