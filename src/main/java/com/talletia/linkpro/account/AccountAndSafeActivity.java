/*
 * Shows the signed-in user's nickname and region, and offers renaming, password change, account
 * closure and sign-out. onCreate caches the user from the account manager and builds a map from
 * numeric area code to country info; onResume fills the labels from those two caches. Renaming
 * writes the new nickname into the cached user, sends that user to the server, and posts the
 * result to a handler. The handler updates the label and login status on success or shows a toast
 * on failure. Signing out resets the shared login and device state and always closes the screen.
 */
package com.talletia.linkpro.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.logging.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talletia.iot.IGeneralListener;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.base.AccountBaseActivity;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.countrypick.CountryInfo;
import connection.ConnectionStatus;
import app.logging.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccountAndSafeActivity extends AccountBaseActivity {

    private static final String TAG = "AccountAndSafeActivity";

    /**
     * Message codes the rename callbacks send to the handler, which runs on the thread that built
     * the activity.
     */
    private static final int SET_USER_NAME_SUCCESS = 0;
    private static final int SET_USER_NAME_FAIL = 1;
    /**
     * Nicknames are limited to this many chars. A 33-char entry is rejected with a toast and
     * nothing is sent, but the dialog still closes because AlertDialog buttons dismiss it.
     */
    private static final int MAX_CHAR_NUMBERS = 32;


    @BindView(R.id.change_password)
    TextView mChangePassword;
    @BindView(R.id.exit_account)
    Button mExitAccount;
    @BindView(R.id.user_name_layout)
    LinearLayout mLinearLayoutUserName;
    @BindView(R.id.user_name)
    TextView mTextViewUserName;
    @BindView(R.id.log_off)
    TextView mTextViewLogOff;
    @BindView(R.id.area_country)
    TextView mTextViewCountryName;

    private User mUser;
    private ZteAccountManager mZteAccountManager;

    private Unbinder mUnbinder;
    private ArrayList<CountryInfo> mCountryInfoList = new ArrayList<>();
    /**
     * Keyed by CountryInfo.code. If two entries share a code, the later one in the loaded list
     * overwrites the earlier. onResume looks the user's region up here.
     */
    private Map<Integer , CountryInfo> mAreaCodeAndCountryMap = new HashMap<>();

    /**
     * The updateUser callbacks may arrive on another thread, so they only send message codes here.
     * Views are touched only inside handleMessage. By the time SET_USER_NAME_SUCCESS arrives,
     * mUser already carries the new nickname, so the label simply reads it back.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SET_USER_NAME_SUCCESS:
                    dimissWaitingDialog();
                    if (mTextViewUserName != null) {
                        mTextViewUserName.setText(mUser.getNickname());
                    }
                    mZteAccountManager.updateLoginStatus(true);
                    break;
                case SET_USER_NAME_FAIL:
                    dimissWaitingDialog();
                    AppUtils.showLongToast(getApplicationContext(), getString(R.string.set_user_name_fail));
                    break;
            }
        }
    };



    @OnClick({R.id.change_password, R.id.exit_account,R.id.user_name_layout,R.id.log_off})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.change_password:
                Intent intentRstPsdEmail = new Intent(this, ChangePasswordActivity.class);
                startActivity(intentRstPsdEmail);
                break;
            // Signs out of the auth API, marks the shared login state as logged out and empties
            // the remote device list. Any exception is only printed, and finally closes the screen
            // whether or not these steps succeed.
            case R.id.exit_account:
                try {
                    ZteAccountManager.getInstance(AccountAndSafeActivity.this).getAuthAPI().signout();
                    // The current status object is changed in place and then passed back through
                    // setValue so the logged-out state is published.
                    ConnectionStatus cs = AppBackend.getInstance(AccountAndSafeActivity.this).loginState.getValue();
                    cs.account.loggedIn = false;
                    AppBackend.getInstance(AccountAndSafeActivity.this).loginState.setValue(cs);
                    AppBackend.getInstance(AccountAndSafeActivity.this).deviceState.getValue().remoteDevices.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    finish();
                }
                break;

            case R.id.user_name_layout:
                // The current label text is passed in; if it shows the unknown placeholder, the
                // dialog opens with an empty field.
                showSetUserNameDialog(String.valueOf(mTextViewUserName.getText()));
                break;
            case R.id.log_off:
                Intent intentLogOff = new Intent(this, LogOffActivity.class);
                startActivity(intentLogOff);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        mUnbinder = ButterKnife.bind(this);
        mZteAccountManager = ZteAccountManager.getInstance(AccountAndSafeActivity.this);
        mUser = mZteAccountManager.getUser();
        mCountryInfoList.clear();
        mAreaCodeAndCountryMap.clear();
        // Loads every country entry with null as the second argument and indexes it by code for
        // the region lookup in onResume.
        mCountryInfoList.addAll(CountryInfo.loadAll(getApplication(), null));
        for (CountryInfo countryInfo : mCountryInfoList) {
            mAreaCodeAndCountryMap.put(countryInfo.code, countryInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without a cached user there is nothing to show, so the screen closes at once.
        if (mUser == null){
            finish();
            return;
        }
        DebugLog.logDebug(TAG, "mUser =" + mUser.toString());
        if (TextUtils.isEmpty(mUser.getNickname())){
            mTextViewUserName.setText(getString(R.string.un_known));
        }else {
            mTextViewUserName.setText(mUser.getNickname());
        }
        // A null region shows the unknown placeholder. Otherwise the region string is parsed as an
        // integer and looked up; for example, "44" looks up key 44. A match is shown and its name
        // is saved under the "AreaCodeAndCountry" preference key. No match shows the placeholder.
        if (mUser.getRegion() == null) {
            mTextViewCountryName.setText(getString(R.string.un_known));
        } else {
            CountryInfo countryInfo = mAreaCodeAndCountryMap.get(Integer.parseInt(mUser.getRegion()));
            if (countryInfo != null) {
                mTextViewCountryName.setText(countryInfo.name);
                PreferenceHelper.getInstance(getApplication()).putString("AreaCodeAndCountry", countryInfo.name);
            } else {
                mTextViewCountryName.setText(getString(R.string.un_known));
            }
        }
    }

    /**
     * Builds a non-cancelable dialog prefilled with the current name. OK checks the length and
     * starts the rename request described below; Cancel just closes the dialog.
     */
    private void showSetUserNameDialog(String userName){
        final View dialogView = View.inflate(this, R.layout.set_user_name_dialog, null);
        final EditText editText = (EditText)dialogView.findViewById(R.id.edittext_username);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.name));
        dialogBuilder.setCancelable(false);

        editText.setText(userName.equals(getString(R.string.un_known)) ? "" : userName);
        editText.requestFocus();

        dialogBuilder.setView(dialogView);
        dialogBuilder.setNegativeButton(getString(R.string.action_cancel), null);
        dialogBuilder.setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editText.getText().length() > MAX_CHAR_NUMBERS) {
                    Toast.makeText(getApplicationContext(), getString(R.string.over_max_chars), Toast.LENGTH_SHORT).show();
                    return;
                }
                showWaitingDialog();
                // The nickname is set on the cached user before the server answers. On failure
                // the previous value is restored.
                final String oldNickname = mUser.getNickname();
                mUser.setNickname(String.valueOf(editText.getText()));
                ZteAccountManager.getInstance(AccountAndSafeActivity.this).getAuthAPI().updateUser(mUser, new IGeneralListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        DebugLog.logDebug(TAG, "set user name success");
                        handler.sendEmptyMessage(SET_USER_NAME_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String message) {
                        DebugLog.logDebug(TAG, "set user name fail");
                        mUser.setNickname(oldNickname);
                        handler.sendEmptyMessage(SET_USER_NAME_FAIL);
                    }
                });
            }
        });

        Dialog dialog = dialogBuilder.create();
        // When the dialog appears, the cursor moves to the end of the text. The keyboard request
        // is posted to the handler, so it runs on a later pass of the message loop, after the
        // dialog window is shown.
        dialog.setOnShowListener(dialogInterface -> {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            handler.post(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        });
        dialog.show();
    }
}
