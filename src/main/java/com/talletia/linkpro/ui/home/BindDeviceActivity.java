/*
 * Binds the locally connected device to the signed-in account after a device location (a calling
 * area code) has been settled. onCreate builds a map from area code to CountryInfo, registers
 * LiveData observers on BindDeviceViewModel, and starts a chain of device queries that fills in
 * the location. The chain tries the device's stored country code, then its TR069 URL, then its
 * MCC, and falls back to the account's region. Pressing Bind checks the selection against the
 * account region and starts the bind. A successful bind, or a serial number found by polling,
 * leads to the rename dialog. Three CountDownTimers guard the location lookup, the bind and the
 * serial-number polling, and each one closes the activity when it runs out.
 */
package com.talletia.linkpro.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.iot.entity.User;
import com.talletia.linkpro.R;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.countrypick.CountryInfo;
import com.talletia.linkpro.countrypick.CountryPickerActivity;
import com.talletia.linkpro.countrypick.MccCallingCodes;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.LocalDevice;

import prefs.PreferenceUtil;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class BindDeviceActivity extends BaseActivity {
  private static final String TAG = "BindDeviceActivity";
  /**
   * Request code for CountryPickerActivity; onActivityResult only accepts a result carrying this
   * code.
   */
  private static final int REQUEST_CODE = 211;
  /**
   * Value that MccCallingCodes.getCallingCodeByMcc returns for an MCC with no known calling code;
   * it is also checked against device-supplied area codes.
   */
  private static final int UNKNOWN_AREA_CODE = -1;
  /**
   * Dialog ids handed to popupDialog and turned into dialogs by createDialog.
   */
  private static final int DIALOG_DEVICE_RENAME = 1001;
  private static final int DIALOG_DEVICE_BIND_ERROR = 1002;
  private static final int DIALOG_COUNTRY_INFO_NOT_MATCHED = 1003;
  private static final int DIALOG_BIND_UFI_PROMPTION = 1004;
  /**
   * Both 120000 ms limits tick every 3000 ms, which gives about 40 ticks before onFinish.
   */
  private static final int BINDING_TIMEOUT_IN_MS = 120000;
  private static final int SN_CHECKING_TIMEOUT_IN_MS = 120000;
  private static final int COUNTRY_INFO_CHECKING_TIMEOUT_IN_MS = 60000;
  /**
   * Read from the launching intent in onCreate and passed unchanged to bindLocalDevice on every
   * bind attempt.
   */
  public static final String KEY_IS_FORCING_BIND = "is_forcing_bind";
  /**
   * Set on the picker intent only when tr069Loading is true, that is, when the device reported a
   * TR069 URL other than the one fixed to area code 86.
   */
  public static final String KEY_IS_NON_CHINA_URL_READ = "is_non_china_url_read";

  @BindView(R.id.text_view_device_location)
  TextView mTextViewDeviceLocation;

  @BindView(R.id.button_bind)
  Button mButtonBind;

  /**
   * Main-looper handler, used only to defer the soft-keyboard request in the rename dialog.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private BindDeviceViewModel mViewModel;
  private ArrayList<CountryInfo> mCountryInfoList = new ArrayList();
  /**
   * Maps each calling code to its CountryInfo. Every location name shown on screen is looked up
   * here, so it must be filled before initLocationView's callbacks run.
   */
  private Map<Integer, CountryInfo> mAreaCodeAndCountryMap = new HashMap();
  private User mUser;
  /**
   * Account region as a numeric string. It stays empty until onCreate reads the user. It serves
   * both as the fallback location and as the value Bind must match.
   */
  private String mCountryCodeFromZTEAccount = "";
  private ZteAccountManager mZteAccountManager;
  private boolean mIsForcingBind = false;
  /**
   * Keeps the area code chosen at Bind time so the UFI prompt's OK handler can pass it to
   * setTr069Flag later.
   */
  private String mUfiAreaCode;

  /**
   * Builds the error dialog from the view model's current errorCode and deviceBindInfo. By default
   * the message names the device. Error 401 swaps it for the duplicate-bind message. OK closes the
   * whole activity.
   */
  private Dialog createBindErrorDialog() {
    int errorCode = this.mViewModel.errorCode.getValue();
    String errorTips = getString(R.string.device_already_bind_tips, this.mViewModel.deviceBindInfo.getValue().name);
    if (errorCode == 401) {
      errorTips = getString(R.string.bind_error_duplicated);
    }

    return (new AlertDialog.Builder(this)).setCustomTitle(this.customTitle(this.getString(R.string.bind_error_title))).setMessage(errorTips).setPositiveButton(R.string.ok, (dialog, button) -> {
      this.finish();
    }).create();
  }

  /**
   * OK only dismisses this dialog, so the user stays on the screen and can pick another location
   * before pressing Bind again.
   */
  private Dialog createCountryInfoNotMatchedDialog() {
    return (new AlertDialog.Builder(this)).setCustomTitle(this.customTitle(this.getString(R.string.bind_error_title))).setMessage(R.string.account_app_country_not_match_tips).setPositiveButton(R.string.ok, (dialog, button) -> {
      dialog.dismiss();
    }).create();
  }

  private Dialog createDeviceRenameDialog() {
    View view = View.inflate(this, R.layout.view_input_device_name, null);
    EditText newName = view.findViewById(R.id.device_name);
    // The field is prefilled with the name of the current device from the backend's shared device
    // state.
    LocalDevice localDevice = (LocalDevice)AppBackend.getInstance(this.getApplicationContext()).deviceState.getValue().currentDevice;
    newName.setText(localDevice.name);
    // Places the cursor after the prefilled name so typing appends to it.
    newName.setSelection(newName.getText().length());
    // OK sends the edited name to the view model and then finishes, so renaming is the last step
    // of the flow.
    AlertDialog dialog = (new AlertDialog.Builder(this)).setCustomTitle(this.customTitle(this.getString(R.string.register_to_zte_account_result_dialog_title))).setView(view).setPositiveButton(R.string.ok, (dlg, btn) -> {
      this.mViewModel.rename(newName.getText().toString());
      dlg.dismiss();
      this.finish();
    }).create();
    dialog.setOnKeyListener(new Dialog.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Backing out of the rename dialog closes the whole activity instead of
        // returning to the bind screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          BindDeviceActivity.this.finish();
          return true;
        } else {
          return false;
        }
      }
    });
    // The button watcher is attached in the show listener because getButton is called on the shown
    // dialog. The watcher only reacts to later edits, so OK starts enabled for the prefilled name.
    dialog.setOnShowListener((dlg) -> {
      newName.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          // OK stays disabled while the name field is empty, so an
          // empty name is never sent to rename.
          Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
          if (okButton != null) {
            okButton.setEnabled(!TextUtils.isEmpty(s));
          }

        }
      });
      newName.requestFocus();
      // Posting the keyboard request defers it until this show callback and the focus request have
      // finished.
      this.mHandler.post(() -> {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(newName, InputMethodManager.SHOW_IMPLICIT);
      });
    });
    return dialog;
  }

  /**
   * OK runs the same bind sequence as the non-UFI branch of onClick, using the stored
   * mUfiAreaCode. Cancel only dismisses, so no timer or bind is started.
   */
  private Dialog createUfiBindPromptionDialog() {
    return (new AlertDialog.Builder(this)).setMessage(R.string.bind_ufi_tips).setPositiveButton(R.string.ok, (dialog, button) -> {
      // Router info is loaded before binding because pollSerialNumber later reads routerInfo for
      // the IMEI comparison.
      this.mViewModel.loadRouterInfo();
      this.mViewModel.setTr069Flag(this.mUfiAreaCode);
      this.mBindingCheckingTimer.start();
      this.mViewModel.bindLocalDevice(this.mIsForcingBind);
    }).setNegativeButton(R.string.cancel, (dialog, button) -> {
      dialog.dismiss();
    }).create();
  }

  /**
   * Converts a mobile country code into a calling code. For an unknown MCC nothing changes, so the
   * button and the location text keep their current state.
   */
  private void fillDefaultLocationWithMCC(String mobileCountryCode) {
    int areaCode = MccCallingCodes.getCallingCodeByMcc(mobileCountryCode);
    if (areaCode != UNKNOWN_AREA_CODE) {
      // postValue delivers these updates to the observers later on the main thread, not in this
      // call.
      this.mViewModel.bindButtonEnabled.postValue(true);
      this.mViewModel.selectedAreaCode.postValue(String.valueOf(areaCode));
      CountryInfo country = this.mAreaCodeAndCountryMap.get(areaCode);
      this.mTextViewDeviceLocation.setText(country.name);
    }
  }

  /**
   * Applies an area code string read from the device, for example "86" becomes 86, which is then
   * looked up in the map. The location view is disabled afterwards, so the user cannot open the
   * picker and override the device's value.
   */
  private void fillLocationWithDeviceNV(String areaCode) {
    int ac = Integer.valueOf(areaCode);
    if (ac != UNKNOWN_AREA_CODE) {
      this.mViewModel.bindButtonEnabled.postValue(true);
      this.mViewModel.selectedAreaCode.postValue(areaCode);
      CountryInfo country = this.mAreaCodeAndCountryMap.get(Integer.valueOf(areaCode));
      this.mTextViewDeviceLocation.setText(country.name);
      this.mTextViewDeviceLocation.setEnabled(false);
    }

  }

  /**
   * Setting bindFlag to true shows the loading dialog through its observer. The country-info timer
   * watches the same flag, and every branch below clears it once a location source has answered.
   */
  private void initLocationView() {
    this.mViewModel.bindFlag.setValue(true);
    this.mCountryInfoCheckingTimer.start();
    DeviceManagerEntry.getInstance(this.getApplication()).getDeviceCountryCode(new DeviceManagerEntry.Callback<String>() {
      @Override
      public void onFailure() {
        BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
        DebugLog.logDebug(TAG, "getDeviceCountryCode fail");
      }

      @Override
      public void onSuccess(String result) {
        DebugLog.logDebug(TAG, "device countryCode =" + result);
        // An empty country code is not treated as a failure; the chain moves on to asking for the
        // TR069 URL.
        if (!TextUtils.isEmpty(result)) {
          BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
          BindDeviceActivity.this.fillLocationWithDeviceNV(result);
        } else {
          DeviceManagerEntry.getInstance(BindDeviceActivity.this.getApplication()).getDeviceTR069Url(new DeviceManagerEntry.Callback<String>() {
            @Override
            public void onFailure() {
              BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
              DebugLog.logDebug(TAG, "getDeviceTR069URL fail");
            }

            @Override
            public void onSuccess(String result) {
              DebugLog.logDebug(TAG, "device TR069URL =" + result);
              if (!TextUtils.isEmpty(result)) {
                BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
                // A device managed by the China ACS server is fixed to area code 86
                if (result.equals("https://config-cn.example/tr069/")) {
                  // Clearing tr069Loading means the picker is later opened without the non-China
                  // extra.
                  BindDeviceActivity.this.mViewModel.tr069Loading.setValue(false);
                  BindDeviceActivity.this.mViewModel.bindButtonEnabled.postValue(true);
                  BindDeviceActivity.this.mViewModel.selectedAreaCode.postValue(Integer.toString(86));
                  CountryInfo country = BindDeviceActivity.this.mAreaCodeAndCountryMap.get(Integer.valueOf(86));
                  BindDeviceActivity.this.mTextViewDeviceLocation.setText(country.name);
                  BindDeviceActivity.this.mTextViewDeviceLocation.setEnabled(false);
                } else {
                  BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
                  // For any other URL the location stays editable, the account region is
                  // preselected, and tr069Loading makes the picker receive
                  // KEY_IS_NON_CHINA_URL_READ.
                  BindDeviceActivity.this.mViewModel.tr069Loading.setValue(true);
                  BindDeviceActivity.this.mTextViewDeviceLocation.setEnabled(true);
                  BindDeviceActivity.this.mViewModel.selectedAreaCode.postValue(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                  int id = Integer.parseInt(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                  CountryInfo country = BindDeviceActivity.this.mAreaCodeAndCountryMap.get(Integer.valueOf(id));
                  BindDeviceActivity.this.mTextViewDeviceLocation.setText(country.name);
                }
              } else if (BindDeviceActivity.this.isIduDevice()) {
                BindDeviceActivity.this.mViewModel.bindButtonEnabled.postValue(true);
                BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
                BindDeviceActivity.this.mViewModel.selectedAreaCode.postValue(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                int id = Integer.parseInt(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                CountryInfo country = BindDeviceActivity.this.mAreaCodeAndCountryMap.get(Integer.valueOf(id));
                BindDeviceActivity.this.mTextViewDeviceLocation.setText(country.name);
                DebugLog.logDebug(TAG, "idu device skip mcc");
              } else {
                DeviceManagerEntry.getInstance(BindDeviceActivity.this.getApplication()).getDeviceMcc(new DeviceManagerEntry.Callback<String>() {
                  @Override
                  public void onFailure() {
                    // A failed MCC query still enables Bind, using the account region as the
                    // location.
                    BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
                    BindDeviceActivity.this.mViewModel.bindButtonEnabled.postValue(true);
                    BindDeviceActivity.this.mViewModel.selectedAreaCode.postValue(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                    int id = Integer.parseInt(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                    CountryInfo country = BindDeviceActivity.this.mAreaCodeAndCountryMap.get(Integer.valueOf(id));
                    BindDeviceActivity.this.mTextViewDeviceLocation.setText(country.name);
                    DebugLog.logDebug(TAG, "getDeviceMCC fail");
                  }

                  @Override
                  public void onSuccess(String result) {
                    BindDeviceActivity.this.mViewModel.bindFlag.setValue(false);
                    DebugLog.logDebug(TAG, "mccFromDevice mcc =" + result);
                    // bindFlag is already cleared above, so the loading dialog closes even when
                    // the MCC maps to no known area code.
                    if (!TextUtils.isEmpty(result)) {
                      BindDeviceActivity.this.fillDefaultLocationWithMCC(result);
                    } else {
                      // An empty MCC falls back to the account region in the same way as a failed
                      // query.
                      BindDeviceActivity.this.mViewModel.bindButtonEnabled.postValue(true);
                      BindDeviceActivity.this.mViewModel.selectedAreaCode.postValue(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                      int id = Integer.parseInt(BindDeviceActivity.this.mCountryCodeFromZTEAccount);
                      CountryInfo country = BindDeviceActivity.this.mAreaCodeAndCountryMap.get(Integer.valueOf(id));
                      if (BindDeviceActivity.this.mTextViewDeviceLocation != null) {
                        BindDeviceActivity.this.mTextViewDeviceLocation.setText(country.name);
                      }

                    }
                  }
                });
              }

            }
          });
        }

      }
    });
  }

  /**
   * Called on each tick of the serial-number timer. It fetches the account's bound devices and
   * sets renameFlag to false when this device appears in the list with a serial number. The
   * renameFlag observer in onCreate then completes the flow.
   */
  private void pollSerialNumber() {
    DeviceManagerEntry.getInstance(this.getApplicationContext()).getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
      @Override
      public void onFailure(int code) {
        // A failed fetch is only logged. The next tick tries again until the timer runs out.
        DebugLog.logDebug(TAG, "poll bond devices list fail");
      }

      @Override
      public void onSuccess(List<RemoteBondDevice> remoteBondDevices) {
        if (remoteBondDevices != null && !remoteBondDevices.isEmpty()) {
          // The bind is confirmed once this device (same IMEI) is listed with a serial number
          for (RemoteBondDevice remoteBondDevice : remoteBondDevices) {
            String serialNumber = remoteBondDevice.getSn();
            String imei = remoteBondDevice.getImei();
            String currentDeviceIMEI = BindDeviceActivity.this.mViewModel.routerInfo.getValue().getImeiId();
            // Both IMEIs must be non-empty and equal, so an entry with no IMEI never counts as
            // this device.
            boolean isSameIMEI = !TextUtils.isEmpty(imei) && !TextUtils.isEmpty(currentDeviceIMEI) && imei.equals(currentDeviceIMEI);
            if (!TextUtils.isEmpty(serialNumber) && isSameIMEI) {
              BindDeviceActivity.this.mViewModel.renameFlag.setValue(false);
            }
          }

        } else {
          DebugLog.logDebug(TAG, "poll bond devices list empty.");
        }
      }
    });
  }

  /**
   * Maps the four dialog ids to their builders and passes any other id to the base class.
   */
  @Override
  public Dialog createDialog(int which) {
    switch(which) {
      case DIALOG_DEVICE_RENAME:
        return this.createDeviceRenameDialog();
      case DIALOG_DEVICE_BIND_ERROR:
        return this.createBindErrorDialog();
      case DIALOG_COUNTRY_INFO_NOT_MATCHED:
        return this.createCountryInfoNotMatchedDialog();
      case DIALOG_BIND_UFI_PROMPTION:
        return this.createUfiBindPromptionDialog();
      default:
        return super.createDialog(which);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the current location and button state unchanged.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      // The picker returns the chosen country as a string in the "country" extra, which
      // CountryInfo.parse turns back into a code and name.
      CountryInfo region = CountryInfo.parse(data.getStringExtra("country"));
      this.mTextViewDeviceLocation.setText(region.name);
      // Any picked country enables Bind and replaces the selected area code.
      this.mViewModel.bindButtonEnabled.postValue(true);
      this.mViewModel.selectedAreaCode.postValue(String.valueOf(region.code));
    }

  }

  @Override
  public void onBackPressed() {
    // Records the cancellation in preferences under the same key the Cancel button uses.
    PreferenceUtil.put(this, "CANCEL_BIND_STATUS", true);
    super.onBackPressed();
  }

  @OnClick({R.id.text_view_device_location, R.id.button_bind, R.id.button_cancel})
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.button_bind:
        // Clicks are ignored while the button is disabled, that is, until some location source or
        // the picker has enabled it.
        if (this.mButtonBind.isEnabled()) {
          String areaCodeSelected = this.mViewModel.selectedAreaCode.getValue();
          DebugLog.logDebug(TAG, "country from account = " + this.mCountryCodeFromZTEAccount + ", country selected = " + areaCodeSelected);
          // When either the account region or the selection is empty, no bind is attempted. A
          // toast names the device, and the activity closes.
          if (!TextUtils.isEmpty(this.mCountryCodeFromZTEAccount) && !TextUtils.isEmpty(areaCodeSelected)) {
            try {
              // Both values are compared as integers, so "086" and "86" match. A non-numeric value
              // throws, the exception is caught and logged, and nothing else happens.
              int id = Integer.parseInt(this.mCountryCodeFromZTEAccount);
              int areaCode = Integer.parseInt(areaCodeSelected);
              if (areaCode != id) {
                this.popupDialog(DIALOG_COUNTRY_INFO_NOT_MATCHED, true);
              } else if (this.isUfiDevice()) {
                this.mUfiAreaCode = areaCodeSelected;
                this.popupDialog(DIALOG_BIND_UFI_PROMPTION, true);
              } else {
                this.mViewModel.loadRouterInfo();
                this.mViewModel.setTr069Flag(areaCodeSelected);
                // The binding timer is started before the bind request, so a bind that never
                // finishes still ends after about 120 s.
                this.mBindingCheckingTimer.start();
                this.mViewModel.bindLocalDevice(this.mIsForcingBind);
              }
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
          } else {
            AppUtils.showLongToast(this.getApplicationContext(), this.getString(R.string.device_already_bind_tips, this.mViewModel.deviceBindInfo.getValue().name));
            this.finish();
          }
        }
        break;
      case R.id.button_cancel:
        PreferenceUtil.put(this, "CANCEL_BIND_STATUS", true);
        this.finish();
        break;
      case R.id.text_view_device_location:
        Intent intent = new Intent(this.getApplication(), CountryPickerActivity.class);
        if (this.mViewModel.tr069Loading.getValue()) {
          intent.putExtra(KEY_IS_NON_CHINA_URL_READ, true);
        }

        this.startActivityForResult(intent, REQUEST_CODE);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Observers are registered before initLocationView, so the bindFlag set there already shows
    // the loading dialog.
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_local_bind_device);
    this.mIsForcingBind = this.getIntent().getBooleanExtra(KEY_IS_FORCING_BIND, false);
    this.mViewModel = new ViewModelProvider(this).get(BindDeviceViewModel.class);
    // Reacts to each bind result. Success shows a toast and the rename dialog. Error 404 starts
    // serial-number polling instead of failing. Error 401 shows the bind error dialog. Any other
    // code only shows a toast, and the screen stays open.
    this.mViewModel.bindSuccess.observe(this, (deviceBiondSuccess) -> {
      DebugLog.logDebug(TAG, "mDeviceBindSuccess success = " + deviceBiondSuccess + ",Error code = " + this.mViewModel.errorCode.getValue());
      if (deviceBiondSuccess) {
        AppUtils.showLongToast(this.getApplication(), this.getApplication().getString(R.string.bind_success_tips, this.mViewModel.deviceBindInfo.getValue().name));
        this.popupDialog(DIALOG_DEVICE_RENAME, false);
      } else if (this.mViewModel.errorCode.getValue() == 404) {
        this.mSerialNumberCheckingTimer.start();
      } else if (this.mViewModel.errorCode.getValue() == 401) {
        this.popupDialog(DIALOG_DEVICE_BIND_ERROR, true);
      } else {
        AppUtils.showLongToast(this.getApplication(), this.getApplication().getString(R.string.bind_error_not_available));
      }
    });
    this.mViewModel.bindButtonEnabled.observe(this, (enabled) -> {
      this.mButtonBind.setEnabled(enabled);
      // The text colour changes with the enabled state so a disabled button also looks disabled.
      this.mButtonBind.setTextColor(enabled ? this.getResources().getColor(R.color.swiftypoint_color) : this.getResources().getColor(R.color.black_22));
    });
    this.mViewModel.bindFlag.observe(this, (isLoading) -> {
      if (isLoading) {
        this.showLoadingDialog();
      } else {
        this.removeLoadingDialog();
      }
    });
    // A false value means polling found this device with a serial number. Cancelling the SN timer
    // prevents its timeout from closing the activity. Clearing bindLoading removes the loading
    // dialog and lets the binding timer cancel itself on its next tick.
    this.mViewModel.renameFlag.observe(this, (isRenameState) -> {
      if (!isRenameState) {
        DebugLog.logDebug(TAG, "SN is not empty");
        this.mSerialNumberCheckingTimer.cancel();
        this.mViewModel.bindLoading.setValue(Boolean.FALSE);
        AppUtils.showLongToast(this.getApplication(), this.getApplication().getString(R.string.bind_success_tips, this.mViewModel.deviceBindInfo.getValue().name));
        this.popupDialog(DIALOG_DEVICE_RENAME, true);
      }

    });
    // bindLoading and bindFlag drive the same loading dialog, one for the bind itself and one for
    // the location lookup.
    this.mViewModel.bindLoading.observe(this, (isLoading) -> {
      if (isLoading) {
        this.showLoadingDialog();
      } else {
        this.removeLoadingDialog();
      }

    });
    // The list is rebuilt from CountryInfo.loadAll. If two entries share a code, the later one
    // overwrites the earlier in the map.
    this.mCountryInfoList.clear();
    this.mAreaCodeAndCountryMap.clear();
    this.mCountryInfoList.addAll(CountryInfo.loadAll(this.getApplication(), null));
    for (CountryInfo info : this.mCountryInfoList) {
      this.mAreaCodeAndCountryMap.put(info.code, info);
    }

    this.initLocationView();
    this.mZteAccountManager = ZteAccountManager.getInstance(this);
    if (this.mZteAccountManager != null) {
      this.mUser = this.mZteAccountManager.getUser();
    }

    DebugLog.logDebug(TAG, "onCreate MUSER" + this.mUser);
    if (this.mUser != null) {
      DebugLog.logDebug(TAG, "onCreate: REGION = " + this.mUser.getRegion());
      this.mCountryCodeFromZTEAccount = this.mUser.getRegion();
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // All three timers are cancelled so none of their callbacks touches the view model or calls
    // finish after destruction.
    this.mSerialNumberCheckingTimer.cancel();
    this.mBindingCheckingTimer.cancel();
    this.mCountryInfoCheckingTimer.cancel();
  }

  @Override
  public void onStop() {
    super.onStop();
    // The loading dialog is removed whenever the activity stops, even if a timer or bind is still
    // running.
    this.removeLoadingDialog();
  }

  /**
   * Polls the bound-device list on every tick, about every 3 s for 120 s. If renameFlag is still
   * true at the end, the bind is treated as failed and the activity closes.
   */
  CountDownTimer mSerialNumberCheckingTimer = new CountDownTimer(SN_CHECKING_TIMEOUT_IN_MS, 3000L) {
    @Override
    public void onFinish() {
      if (BindDeviceActivity.this.mViewModel.renameFlag.getValue()) {
        DebugLog.logDebug(TAG, "SN timer timeout");
        BindDeviceActivity.this.mViewModel.bindLoading.setValue(false);
        AppUtils.showLongToast(BindDeviceActivity.this.getApplicationContext(), BindDeviceActivity.this.getString(R.string.bind_error_not_available));
        BindDeviceActivity.this.finish();
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      DebugLog.logDebug(TAG, "SN timer tick");
      BindDeviceActivity.this.pollSerialNumber();
    }
  };
  /**
   * This timer does no polling. Each tick checks bindLoading and cancels the timer once it has
   * turned false. If it is still true after 120 s, the bind is abandoned with an error toast and
   * the activity closes.
   */
  CountDownTimer mBindingCheckingTimer = new CountDownTimer(BINDING_TIMEOUT_IN_MS, 3000L) {
    @Override
    public void onFinish() {
      if (BindDeviceActivity.this.mViewModel.bindLoading.getValue()) {
        DebugLog.logDebug(TAG, "binding timer timeout");
        BindDeviceActivity.this.mViewModel.bindLoading.setValue(false);
        AppUtils.showLongToast(BindDeviceActivity.this.getApplicationContext(), BindDeviceActivity.this.getString(R.string.bind_error_not_available));
        BindDeviceActivity.this.finish();
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      DebugLog.logDebug(TAG, "binding timer tick");
      if (!BindDeviceActivity.this.mViewModel.bindLoading.getValue().booleanValue()) {
        BindDeviceActivity.this.mBindingCheckingTimer.cancel();
      }

    }
  };
  /**
   * Watches the location lookup for up to 60 s, checking every 3 s, which gives about 20 checks.
   * Once bindFlag is false the loading dialog is removed and the timer stops. If bindFlag is still
   * true at the end, the activity closes with an error toast.
   */
  CountDownTimer mCountryInfoCheckingTimer = new CountDownTimer(COUNTRY_INFO_CHECKING_TIMEOUT_IN_MS, 3000L) {
    @Override
    public void onFinish() {
      if (BindDeviceActivity.this.mViewModel.bindFlag.getValue()) {
        DebugLog.logDebug(TAG, "country info timer timeout");
        BindDeviceActivity.this.removeLoadingDialog();
        AppUtils.showLongToast(BindDeviceActivity.this.getApplicationContext(), BindDeviceActivity.this.getString(R.string.bind_error_not_available));
        BindDeviceActivity.this.finish();
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      DebugLog.logDebug(TAG, "country info timer tick");
      if (!BindDeviceActivity.this.mViewModel.bindFlag.getValue()) {
        BindDeviceActivity.this.removeLoadingDialog();
        BindDeviceActivity.this.mCountryInfoCheckingTimer.cancel();
      }

    }
  };
}
