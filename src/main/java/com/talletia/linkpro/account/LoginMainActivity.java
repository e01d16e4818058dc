/*
 * Welcome screen with login and register entry points, shown full screen while it is in the
 * foreground. On each resume, unless the stored privacy-policy flag is set, it shows a dialog that
 * cannot be dismissed by back or outside touch. The dialog holds the license text with a link to
 * the privacy policy and an exit button that closes the screen. The OK button only closes the
 * dialog and this class does not set the flag, so the flag's value comes from PreferenceHelper
 * alone.
 */
package com.talletia.linkpro.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.linkpro.R;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.account.login.LoginWithPhoneActivity;
import com.talletia.linkpro.account.login.RegisterWithPhoneActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;

public class LoginMainActivity extends AccountBaseActivity {
  private static final String KEY_PRIVACY_POLICY_READ = "privacy_policy_read";
  public static String TAG = "LoginMainActivity";
  @BindView(R.id.logo)
  ImageView imgLogo;
  @BindView(R.id.login_button)
  Button loginBtn;
  @BindView(R.id.tv_login_hint)
  TextView tvLogin;
  @BindView(R.id.welcome_register)
  RelativeLayout lytWelcomeRegister;
  private Context mContext;

  /**
   * mContext is set to this activity here and is not read anywhere in this class.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fullscreen is set on creation and again on each resume; onPause clears it.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_login_main);
    ButterKnife.bind(this);
    this.mContext = this;
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onPause() {
    super.onPause();
    // Fullscreen is cleared while another screen covers this one and restored in onResume.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public void onResume() {
    super.onResume();
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    AppBackend.getInstance(this);
    // The flag is re-read on every resume, so the dialog comes back each time the screen returns
    // while the flag is false.
    boolean isPrivacy = PreferenceHelper.getInstance(getApplicationContext()).isPrivacyPolicyRead();
    if (! isPrivacy) {
      String agreeCheckedText = getString(R.string.license_agree_checked_text);
      String content1 = getString(R.string.agree_license_para_1);
      String content2 = getString(R.string.agree_license_para_2);
      String content3 = getString(R.string.agree_license_para_3);
      String content4 = getString(R.string.agree_license_para_4);
      String content5 = getString(R.string.agree_license_para_5);
      // Five paragraphs are joined with newlines, then browser_license_text is formatted with
      // agreeCheckedText and appended last.
      String dispString = content1 + "\n" + content2 + "\n" + content3 + "\n" + content4 + "\n" + content5 + "\n" +
          getString(R.string.browser_license_text, agreeCheckedText);
      // The span covers the agreeCheckedText.length() characters just before the last character.
      // With a 100-character message and a 5-character agree text, it covers indices 94 through 98
      // and leaves the final character unlinked.
      SpannableString ss = new SpannableString(dispString);
      // link the agreement text near the end of the message to the protocol address
      ss.setSpan(new URLSpan(getString(R.string.app_privacy_policy_url)), dispString.length() - 1 - agreeCheckedText.length(), dispString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The inflated layout root must be a TextView, or this cast throws.
      TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.license_dialog_content_layout, null, false);
      view.setText(ss);
      // LinkMovementMethod makes the URLSpan respond to taps; without it the link text would not
      // open anything.
      view.setMovementMethod(LinkMovementMethod.getInstance());
      // Because the dialog cannot be cancelled, the user must choose OK, which closes it, or exit,
      // which finishes the activity.
      new AlertDialog.Builder(this)
          .setCustomTitle(customTitle(getString(R.string.license)))
          .setView(view)
          .setCancelable(false)
          .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          })
          .setNegativeButton(R.string.exit_msg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              finish();
            }

          }).create().show();


    }
  }

  /**
   * The View parameter is not used; the method only opens the phone-based login screen.
   */
  public void toLogin(View view) {
    this.startActivity(new Intent(this, LoginWithPhoneActivity.class));
  }

  /**
   * The View parameter is not used; the method only opens the phone-based registration screen.
   */
  public void toRegister(View view) {
    this.startActivity(new Intent(this, RegisterWithPhoneActivity.class));
  }
}
