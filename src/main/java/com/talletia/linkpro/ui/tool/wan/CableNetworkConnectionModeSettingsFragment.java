/*
 * Shows and applies the router's wired WAN connection mode (DHCP, PPPoE or static IP). onCreate
 * obtains CableConfigViewModel and observes its configLoaded flag; once loading finishes,
 * updateViews fills the spinners and fields from the view model's cableParameters and routerState.
 * Spinner listeners and one shared TextWatcher keep the apply button's enabled state, label and
 * background in step with the form, and update the static-IP error hints. Pressing apply builds a
 * CableParameters from the form and may ask for confirmation first; it then sends the parameters
 * through the view model. For PPPoE and DHCP, a CountDownTimer polls the connection until it
 * succeeds or times out, then reloads the parameters and the router's running state.
 */
package com.talletia.linkpro.ui.tool.wan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters.CableConnectionMode;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters.CablePppoeParam.PPPOEDialMode;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo.WanMode;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.ztelink.bean.ppp.data.LinkAction;

import app.logging.AppUtils;
import app.logging.DebugLog;

/**
 * Registered as the observer of the view model's cableParameters, but its onChanged does nothing.
 * The form is refreshed through configLoaded and the polling timers instead.
 */
public class CableNetworkConnectionModeSettingsFragment
    extends BaseFragment implements Observer<CableParameters> {

  /**
   * Positions in the connection-type spinner. The index/mode mapping methods below translate
   * between these and CableConnectionMode, so they must follow the order of the spinner's entries.
   */
  public static final int CABLE_CONNECTION_TYPE_DHCP_INDEX = 0;
  public static final int CABLE_CONNECTION_TYPE_PPPOE_INDEX = 1;
  public static final int CABLE_CONNECTION_TYPE_STATIC_INDEX = 2;
  /**
   * Positions in the PPPoE dial-mode spinner, translated by getPppoeDialModeFromIndex and
   * getPppoeDialModeIndex.
   */
  private static final int PPPOE_DIAL_MODE_AUTO_INDEX = 0;
  private static final int PPPOE_DIAL_MODE_MANUAL_INDEX = 1;
  /**
   * Shown in a static-IP field whenever the device reports that value as empty.
   */
  private static final String DEFAULT_ADDRESS = "0.0.0.0";
  /**
   * Id passed to popupDialog and matched in createDialog to build the confirmation dialog.
   */
  private static final int DIALOG_MODIFY_WARNING = 101;
  /**
   * Total run time of the PPPoE polling timer, which ticks roughly every three seconds before
   * onFinish reports the outcome.
   */
  private static final int INFO_LOADING_TIMEOUT_IN_MS = 10 * 1000;
  /**
   * Total run time of the DHCP polling timer, which ticks every 1.9 seconds.
   */
  private static final int DHCP_LOADING_TIMEOUT_IN_MS = 10 * 1000;
  private static final String TAG = "CableNetworkConnectionModeSettingsFragment";

  /**
   * Its enabled state, text and background are recomputed by updateApplyButtonState and
   * updateApplyButtonText whenever the form changes.
   */
  @BindView(R.id.apply)
  Button mBtApply;

  @BindView(R.id.etPppoePassword)
  EditText mEtPppoePassword;

  @BindView(R.id.etPppoeUserName)
  EditText mEtPppoeUserName;

  @BindView(R.id.etStaticBackupDns)
  EditText mEtStaticBackupDns;

  @BindView(R.id.etStaticDefaultGateWay)
  EditText mEtStaticDefaultGateWay;

  @BindView(R.id.etStaticIp)
  EditText mEtStaticIp;

  @BindView(R.id.etStaticIpMask)
  EditText mEtStaticIpMask;

  @BindView(R.id.etStaticPreferredDns)
  EditText mEtStaticPreferredDns;

  @BindView(R.id.spinnerCableConnectionType)
  Spinner mSpinnerCableConnectionType;

  @BindView(R.id.spinnerPppoeDialMode)
  Spinner mSpinnerPppoeDialMode;

  /**
   * Checked means the PPPoE password is shown in plain text; onCheckedChanged passes the inverse
   * as the hide flag.
   */
  @BindView(R.id.btPppoePasswordHidden)
  ToggleButton mToggleHidePppoePassword;

  /**
   * Each error label is made visible by updateStaticIpErrors while its matching static field fails
   * AppUtils.isValidIpv4.
   */
  @BindView(R.id.gateway_error)
  TextView mTvGatewayError;

  @BindView(R.id.ip_error)
  TextView mTvIpError;

  @BindView(R.id.ip_mask_error)
  TextView mTvIpMaskError;

  @BindView(R.id.primary_dns_error)
  TextView mTvPrimaryDnsError;

  @BindView(R.id.secondary_dns_error)
  TextView mTvSecondaryDnsError;

  /**
   * The five static labels get a red trailing asterisk in setupStaticIpLabels.
   */
  @BindView(R.id.tvStaticDefaultGatewayLabel)
  TextView mTvStaticDefaultGatewayLabel;

  @BindView(R.id.tvStaticIpLabel)
  TextView mTvStaticIpLabel;

  @BindView(R.id.tvStaticIpMaskLabel)
  TextView mTvStaticIpMaskLabel;

  @BindView(R.id.tvStaticPrimaryDnsLabel)
  TextView mTvStaticPrimaryDnsLabel;

  @BindView(R.id.tvStaticSecondaryDnsLabel)
  TextView mTvStaticSecondaryDnsLabel;

  /**
   * Visible only while the PPPoE position is selected, as set by updateCableConnectionTypeView.
   */
  @BindView(R.id.cable_pppoe_parameter)
  View mCablePppoeParameter;

  /**
   * Visible only while the static position is selected.
   */
  @BindView(R.id.cable_static_parameter)
  View mCableStaticParameter;

  /**
   * Parameters built by the latest applySettings call. They are read afterwards by
   * doSetCableConnectionTypeAndParameter, by the confirmation dialog's OK button and by the PPPoE
   * timer. The field is null until apply is first pressed.
   */
  private CableParameters mSelectedCableParameters;
  /**
   * Created in onCreate. Its routerState and cableParameters values are read by almost every view
   * update below.
   */
  private CableConfigViewModel mViewModel;

  /**
   * One watcher is shared by all seven edit fields, so any keystroke, and any setText from
   * updateViews, re-evaluates the button and all five static error labels, whichever field
   * changed.
   */
  private TextWatcher mParameterWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      updateApplyButtonState();
      updateStaticIpErrors();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
        int count) {
      // nothing to do
    }
  };

  /**
   * Copies only the selected mode's fields into a fresh CableParameters; the parameter object of
   * the other mode stays null.
   */
  private void applySettings() {
    CableParameters cableParameters = new CableParameters();

    cableParameters.mCableConnectionMode
        = getCableConnectionTypeFromIndex(mSpinnerCableConnectionType.getSelectedItemPosition());
    switch (cableParameters.mCableConnectionMode) {
      case PPPOE:
        // Manual dial mode with PPP already connected disconnects; otherwise connect.
        LinkAction pppoeAction = LinkAction.CONNECT;
        // For example, manual dial with PPP currently up gives DISCONNECT; auto dial always gives
        // CONNECT.
        if (mSpinnerPppoeDialMode.getSelectedItemPosition() ==
            PPPOE_DIAL_MODE_MANUAL_INDEX && AppUtils.isPppConnected(getContext())) {
          pppoeAction = LinkAction.DISCONNECT;
        }
        cableParameters.mCablePppoeParam
            = new CableParameters.CablePppoeParam(
            mEtPppoeUserName.getText().toString(),
            mEtPppoePassword.getText().toString(),
            getPppoeDialModeFromIndex(mSpinnerPppoeDialMode.getSelectedItemPosition()),
            pppoeAction
        );
        break;
      case DHCP:
        break;
      case STATIC:
        // Field text is passed exactly as typed; the apply button is enabled for static only when
        // updateApplyButtonState finds all five values valid IPv4.
        cableParameters.mCableStaticParam = new CableParameters.CableStaticParam(
            mEtStaticIp.getText().toString(),
            mEtStaticIpMask.getText().toString(),
            mEtStaticDefaultGateWay.getText().toString(),
            mEtStaticPreferredDns.getText().toString(),
            mEtStaticBackupDns.getText().toString()
        );
        break;
      default:
        break;
    }
    // Kept in the field because the confirmation dialog applies the parameters later, from its OK
    // button.
    mSelectedCableParameters = cableParameters;
    // While the router's WAN runs wireless or bridge, the user confirms first; the dialog message
    // names the current mode through getWanModeSummary.
    if (mViewModel.routerState.getValue().mWanMode == WanMode.WIRELESS
        || mViewModel.routerState.getValue().mWanMode == WanMode.BRIDGE) {
      popupDialog(DIALOG_MODIFY_WARNING, true);
    } else {
      doSetCableConnectionTypeAndParameter();
    }
  }

  /**
   * Compares the form's parameters with the last loaded ones. DHCP to DHCP is never a change, and
   * a different mode always is. Within the same mode, the non-null parameter object is compared
   * with equals. If the new parameters carry neither PPPoE nor static data, the result stays true.
   */
  private boolean checkCableParameterChanged(CableParameters newCableParameters) {
    boolean isCableParameterChanged = true;
    CableParameters cableParameters = mViewModel.cableParameters.getValue();
    if (cableParameters.mCableConnectionMode == CableConnectionMode.DHCP &&
        newCableParameters.mCableConnectionMode == CableConnectionMode.DHCP) {
      isCableParameterChanged = false;
    } else if (cableParameters.mCableConnectionMode != newCableParameters.mCableConnectionMode) {
      isCableParameterChanged = true;
    } else {
      if (newCableParameters.mCablePppoeParam != null) {
        isCableParameterChanged = !newCableParameters.mCablePppoeParam
            .equals(cableParameters.mCablePppoeParam);
      } else if (newCableParameters.mCableStaticParam != null) {
        isCableParameterChanged = !newCableParameters.mCableStaticParam
            .equals(cableParameters.mCableStaticParam);
      }
    }
    return isCableParameterChanged;
  }

  /**
   * Picks the progress UI by mode. PPPoE and DHCP use their own dialogs, which the polling timers
   * dismiss. Static and other modes use the plain loading dialog, which the apply callback
   * dismisses.
   */
  private void doSetCableConnectionTypeAndParameter() {

    switch (mSelectedCableParameters.mCableConnectionMode) {
      case PPPOE:
        // The PPPoE dialog text tells connecting from disconnecting, following the action chosen
        // in applySettings.
        if (mSelectedCableParameters.mCablePppoeParam.mPpoeAction == LinkAction.CONNECT) {
          showCustomLoadingDialog(getString(R.string.pppoe_sermode_loadingtext));
        } else {
          showCustomLoadingDialog(getString(R.string.pppoe_sermode_stoppppoetext));
        }
        mInfoLoadingCheckingTimer.start();
        break;
      case DHCP:
        showCancelEnableLoadingDialog();
        mDhcpLoadingCheckingTimer.start();
        break;
      case STATIC: {
        showLoadingDialog();
        break;
      }
      default:
        showLoadingDialog();
        break;
    }
    // On failure, both timer dialogs are removed and a failure toast is shown; the plain dialog is
    // removed in every case. The activity finishes only when no timer dialog remains. For example,
    // a successful static apply finishes at once, while a successful PPPoE apply keeps the screen
    // open for the timer to report.
    mViewModel.applyCableParameters(mSelectedCableParameters, success -> {
      if (!success) {
        removeCustomLoadingDialog();
        removeCancelEnableLoadingDialog();
        AppUtils.showLongToast(getContext(),
            getContext().getResources().getString(R.string.message_configuration_failure));
      }
      removeLoadingDialog();
      if (getActivity() != null && !isCustomLoadingDialogShowing() &&
          !isCancelEnableLoadingDialogShowing()) {
        getActivity().finish();
      }
    });
  }

  /**
   * Positions other than PPPoE and static, including unknown ones, fall back to DHCP.
   */
  private CableConnectionMode getCableConnectionTypeFromIndex(int index) {
    CableConnectionMode result = CableConnectionMode.DHCP;
    switch (index) {
      case CABLE_CONNECTION_TYPE_DHCP_INDEX:
        break;
      case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
        result = CableConnectionMode.PPPOE;
        break;
      case CABLE_CONNECTION_TYPE_STATIC_INDEX:
        result = CableConnectionMode.STATIC;
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Inverse mapping. Every mode other than STATIC and PPPOE, for example MULTIWAN, maps to the
   * DHCP position, with no IDU special case.
   */
  public static int getCableConnectionTypeIndex(CableConnectionMode mode) {
    int result = CABLE_CONNECTION_TYPE_DHCP_INDEX;
    switch (mode) {
      case STATIC:
        result = CABLE_CONNECTION_TYPE_STATIC_INDEX;
        break;
      case PPPOE:
        result = CABLE_CONNECTION_TYPE_PPPOE_INDEX;
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Any position other than manual yields AUTO_DIAL.
   */
  private PPPOEDialMode getPppoeDialModeFromIndex(int index) {
    PPPOEDialMode result = PPPOEDialMode.AUTO_DIAL;
    switch (index) {
      case PPPOE_DIAL_MODE_AUTO_INDEX:
        result = PPPOEDialMode.AUTO_DIAL;
        break;
      case PPPOE_DIAL_MODE_MANUAL_INDEX:
        result = PPPOEDialMode.MANUAL_DIAL;
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Maps AUTO_DIAL and MANUAL_DIAL to their spinner positions; any other value falls back to the
   * auto position.
   */
  private int getPppoeDialModeIndex(PPPOEDialMode mode) {
    int result = PPPOE_DIAL_MODE_AUTO_INDEX;
    switch (mode) {
      case AUTO_DIAL:
        result = PPPOE_DIAL_MODE_AUTO_INDEX;
        break;
      case MANUAL_DIAL:
        result = PPPOE_DIAL_MODE_MANUAL_INDEX;
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Text inserted into the confirmation message. WAN modes not listed in the switch, such as
   * MULTICABLE, give an empty string.
   */
  private String getWanModeSummary() {
    String wanModeSummary = "";
    switch (mViewModel.routerState.getValue().mWanMode) {
      case AUTOWIRELESS:
      case AUTO:
        wanModeSummary = getString(R.string.wan_connection);
        break;
      case CABLE:
        wanModeSummary = getString(R.string.cable_connection);
        break;
      case BRIDGE:
        wanModeSummary = getString(R.string.bridge_mode);
        break;
      case WIRELESS:
        wanModeSummary = getString(R.string.tv_local_connection);
        break;
    }
    return wanModeSummary;
  }

  /**
   * Observer of configLoaded. False shows the plain loading dialog; true hides it and fills the
   * form from the loaded parameters.
   */
  private void removeLoadingDialogAndUpdate(Boolean loaded) {
    if (!loaded) {
      showLoadingDialog();
    } else {
      removeLoadingDialog();
      updateViews();
    }
  }

  /**
   * Hide true masks the text with PasswordTransformationMethod; false shows it through
   * HideReturnsTransformationMethod.
   */
  private void setHidePasswordState(EditText editText, boolean hide) {
    // keep the cursor selection across the transformation change
    int selectionStart = editText.getSelectionStart();
    int selectionEnd = editText.getSelectionEnd();

    if (!hide) {
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    editText.setSelection(selectionStart, selectionEnd);
  }

  /**
   * Appends "*" to each label and colours only that last character: for a title of length n, the
   * span covers n to n+1, which is exactly the asterisk.
   */
  private void setupStaticIpLabels() {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    String text = getString(R.string.slModeIPTitle);
    spannableStringBuilder.append(text + "*");
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
        text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvStaticIpLabel.setText(spannableStringBuilder);

    spannableStringBuilder = new SpannableStringBuilder();
    text = getString(R.string.slModeIPMASK);
    spannableStringBuilder.append(text + "*");
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
        text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvStaticIpMaskLabel.setText(spannableStringBuilder);

    spannableStringBuilder = new SpannableStringBuilder();
    text = getString(R.string.slModeIPGATEWAY);
    spannableStringBuilder.append(text + "*");
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
        text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvStaticDefaultGatewayLabel.setText(spannableStringBuilder);

    spannableStringBuilder = new SpannableStringBuilder();
    text = getString(R.string.slModeIPDNS1);
    spannableStringBuilder.append(text + "*");
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
        text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvStaticPrimaryDnsLabel.setText(spannableStringBuilder);

    spannableStringBuilder = new SpannableStringBuilder();
    text = getString(R.string.slModeIPDNS2);
    spannableStringBuilder.append(text + "*");
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
        text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvStaticSecondaryDnsLabel.setText(spannableStringBuilder);
  }

  /**
   * Returns early in MULTICABLE mode so that the grey, disabled button set by initViews and
   * updateViews is not re-enabled.
   */
  private void updateApplyButtonState() {
    if (mViewModel.routerState.getValue().mWanMode == WanMode.MULTICABLE) {
      return;
    }
    switch(mSpinnerCableConnectionType.getSelectedItemPosition()) {
      // DHCP needs no input, so apply is always allowed.
      case CABLE_CONNECTION_TYPE_DHCP_INDEX:
        mBtApply.setEnabled(true);
        break;
      // PPPoE needs a non-empty user name and password, and the background colour follows the same
      // test.
      case CABLE_CONNECTION_TYPE_PPPOE_INDEX:
        mBtApply.setEnabled(!TextUtils.isEmpty(mEtPppoeUserName.getText())
            && !TextUtils.isEmpty(mEtPppoePassword.getText()));
        mBtApply.setBackground(!TextUtils.isEmpty(mEtPppoeUserName.getText())
            && !TextUtils.isEmpty(mEtPppoePassword.getText()) ?
            getResources().getDrawable(R.drawable.button_blue_background)
            : getResources().getDrawable(R.drawable.button_grey_background));
        break;
      // Static needs all five addresses to pass isValidIpv4; the background is left unchanged
      // here.
      case CABLE_CONNECTION_TYPE_STATIC_INDEX:
        boolean enabled = AppUtils.isValidIpv4(mEtStaticIp.getText().toString())
            && AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString())
            && AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString())
            && AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString())
            && AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString());
        mBtApply.setEnabled(enabled);
        break;

      default:
        break;
    }
  }

  /**
   * Sets the button text for PPPoE from three inputs: the device's stored dial mode, whether PPP
   * is up now, and the dial mode selected in the spinner. With stored auto and PPP up, keeping
   * auto gives a grey, disabled "Apply", while picking manual offers an enabled stop button. In
   * MULTICABLE mode, nothing changes.
   */
  @SuppressLint("ResourceAsColor")
  private void updateApplyButtonText(LinkAction action) {
    if (mViewModel.routerState.getValue().mWanMode == WanMode.MULTICABLE) {
      return;
    }
    CableParameters cableParameters = mViewModel.cableParameters.getValue();
    // The assignment into a throwaway CableParameters evaluates to the mapped mode, so both tests
    // hold exactly when the PPPoE position is selected.
    if ((new CableParameters().mCableConnectionMode
        = getCableConnectionTypeFromIndex(mSpinnerCableConnectionType.getSelectedItemPosition()))
        == CableConnectionMode.PPPOE
        && mSpinnerCableConnectionType.getSelectedItemPosition() == CABLE_CONNECTION_TYPE_PPPOE_INDEX) {
      // The device is stored in manual dial mode. The text becomes stop while PPP is up, connect
      // if manual is still selected, and apply otherwise; the enabled state still depends on the
      // credentials.
      if (cableParameters.mCablePppoeParam != null && getPppoeDialModeIndex(
          cableParameters.mCablePppoeParam.mDialMode) == PPPOE_DIAL_MODE_MANUAL_INDEX
      ) {
        if (AppUtils.isPppConnected(getContext())) {
          mBtApply.setText(R.string.pppoe_sermode_stoppppoe);
        } else if (mSpinnerPppoeDialMode.getSelectedItemPosition() == PPPOE_DIAL_MODE_MANUAL_INDEX) {
          mBtApply.setText(R.string.menu_setup_pppoe_connect);
        } else {
          mBtApply.setText(R.string.btn_apply);
        }
        mBtApply.setEnabled(!TextUtils.isEmpty(mEtPppoeUserName.getText()) &&
            !TextUtils.isEmpty(mEtPppoePassword.getText()));
        mBtApply.setBackground(!TextUtils.isEmpty(mEtPppoeUserName.getText())
            && !TextUtils.isEmpty(mEtPppoePassword.getText()) ?
            getResources().getDrawable(R.drawable.button_blue_background)
            : getResources().getDrawable(R.drawable.button_grey_background));
      }
      // The device is stored in auto dial mode.
      if (cableParameters.mCablePppoeParam != null && getPppoeDialModeIndex(
          cableParameters.mCablePppoeParam.mDialMode) == PPPOE_DIAL_MODE_AUTO_INDEX
      ) {
        // While PPP is already up in auto mode, re-applying auto is blocked, and switching to
        // manual turns the button into an enabled stop action, matching the DISCONNECT chosen in
        // applySettings.
        if (AppUtils.isPppConnected(getContext())) {
          if (mSpinnerPppoeDialMode.getSelectedItemPosition() == PPPOE_DIAL_MODE_AUTO_INDEX) {
            mBtApply.setText(R.string.btn_apply);
            mBtApply.setEnabled(false);
            mBtApply.setBackground(getResources().getDrawable(R.drawable.button_grey_background));
          } else {
            mBtApply.setText(R.string.pppoe_sermode_stoppppoe);
            mBtApply.setEnabled(true);
            mBtApply.setBackground(getResources().getDrawable(R.drawable.button_blue_background));
          }
        } else {
          // PPP is down. Manual selection offers connect, auto offers apply, and either needs both
          // credentials filled.
          if (mSpinnerPppoeDialMode.getSelectedItemPosition() == PPPOE_DIAL_MODE_MANUAL_INDEX) {
            mBtApply.setText(R.string.menu_setup_pppoe_connect);
          } else {
            mBtApply.setText(R.string.btn_apply);
          }
          mBtApply.setEnabled(!TextUtils.isEmpty(mEtPppoeUserName.getText()) &&
              !TextUtils.isEmpty(mEtPppoePassword.getText()));
          mBtApply.setBackground(!TextUtils.isEmpty(mEtPppoeUserName.getText())
              && !TextUtils.isEmpty(mEtPppoePassword.getText()) ?
              getResources().getDrawable(R.drawable.button_blue_background)
              : getResources().getDrawable(R.drawable.button_grey_background));
        }
      }
    } else {
      // Every non-PPPoE selection resets the button to a blue "Apply", enabled as
      // updateApplyButtonState allows. If the PPPoE
      // position is selected but the device has no stored PPPoE parameters, none of the branches
      // above run and the button stays as it was.
      mBtApply.setEnabled(true);
      mBtApply.setText(R.string.btn_apply);
      mBtApply.setBackground(getResources().getDrawable(R.drawable.button_blue_background));
      // Lets the per-mode rule refine the enabled state set just above; for example, static
      // disables it again while an address is invalid.
      updateApplyButtonState();
    }

  }


  /**
   * Only the parameter group of the selected mode is shown; DHCP hides both groups.
   */
  private void updateCableConnectionTypeView() {
    mCablePppoeParameter.setVisibility(
        mSpinnerCableConnectionType.getSelectedItemPosition() == CABLE_CONNECTION_TYPE_PPPOE_INDEX ?
            View.VISIBLE : View.GONE);
    mCableStaticParameter.setVisibility(
        mSpinnerCableConnectionType.getSelectedItemPosition() == CABLE_CONNECTION_TYPE_STATIC_INDEX ?
            View.VISIBLE : View.GONE);
  }

  /**
   * Each label is checked on its own, so several error labels can be visible at once.
   */
  private void updateStaticIpErrors() {
    mTvIpError.setVisibility(AppUtils.isValidIpv4(mEtStaticIp.getText().toString())
        ? View.GONE : View.VISIBLE);
    mTvIpMaskError.setVisibility(AppUtils.isValidIpv4(mEtStaticIpMask.getText().toString())
        ? View.GONE : View.VISIBLE);

    mTvGatewayError.setVisibility(AppUtils.isValidIpv4(mEtStaticDefaultGateWay.getText().toString())
        ? View.GONE : View.VISIBLE);

    mTvPrimaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticPreferredDns.getText().toString())
        ? View.GONE : View.VISIBLE);

    mTvSecondaryDnsError.setVisibility(AppUtils.isValidIpv4(mEtStaticBackupDns.getText().toString())
        ? View.GONE : View.VISIBLE);
  }

  /**
   * Order matters here. The spinner is set first, then group visibility, then field contents, and
   * the button is computed last so it reflects the filled fields.
   */
  private void updateViews() {
    CableParameters cableParameters = mViewModel.cableParameters.getValue();
    DebugLog
        .logDebug(TAG, "cableParameters.mCableConnectionMode = " + cableParameters.mCableConnectionMode);
    // In multi-cable mode on non-IDU devices, show the first option and disable applying
    if (mViewModel.routerState.getValue().mWanMode == WanMode.MULTICABLE && !isIduDevice()) {
      mSpinnerCableConnectionType
          .setSelection(0);
      TextView tv = (TextView)mSpinnerCableConnectionType.getSelectedView();
      if (tv != null) {
        DebugLog
            .logDebug(TAG, "tv = " + tv.getText());
        tv.setTextColor(getResources().getColor(R.color.gray_8A8A8A));
      }
      mBtApply.setEnabled(false);
      mBtApply.setBackground(getResources().getDrawable(R.drawable.button_grey_background));
    } else {
      // For MULTICABLE on IDU devices and for every other WAN mode, the spinner follows the stored
      // connection mode.
      mSpinnerCableConnectionType
          .setSelection(getCableConnectionTypeSpinerIndex(cableParameters.mCableConnectionMode));
    }

    updateCableConnectionTypeView();
    // The PPPoE fields are filled only when the device returned PPPoE data; otherwise the user's
    // current input stays.
    if (cableParameters.mCablePppoeParam != null) {
      mEtPppoeUserName.setText(cableParameters.mCablePppoeParam.mUsername);
      mEtPppoePassword.setText(cableParameters.mCablePppoeParam.mPassword);
      mSpinnerPppoeDialMode.setSelection(getPppoeDialModeIndex(cableParameters.mCablePppoeParam.mDialMode));
    }
    if (cableParameters.mCableStaticParam != null) {
      // Empty stored addresses are shown as DEFAULT_ADDRESS rather than left blank.
      mEtStaticIp.setText(TextUtils.isEmpty(cableParameters.mCableStaticParam.mStaticWanIpaddr)
          ? DEFAULT_ADDRESS : cableParameters.mCableStaticParam.mStaticWanIpaddr);
      mEtStaticIpMask.setText(TextUtils.isEmpty(cableParameters.mCableStaticParam.mStaticWanNetmask)
          ? DEFAULT_ADDRESS : cableParameters.mCableStaticParam.mStaticWanNetmask);
      mEtStaticDefaultGateWay.setText(
          TextUtils.isEmpty(cableParameters.mCableStaticParam.mStaticWanGateway)
              ? DEFAULT_ADDRESS : cableParameters.mCableStaticParam.mStaticWanGateway);
      mEtStaticPreferredDns.setText(
          TextUtils.isEmpty(cableParameters.mCableStaticParam.mStaticWanPrimaryDns)
              ? DEFAULT_ADDRESS : cableParameters.mCableStaticParam.mStaticWanPrimaryDns);
      mEtStaticBackupDns.setText(
          TextUtils.isEmpty(cableParameters.mCableStaticParam.mStaticWanSecondaryDns)
              ? DEFAULT_ADDRESS : cableParameters.mCableStaticParam.mStaticWanSecondaryDns);

    }
    // This runs after the fields are filled, because setText has already fired the watcher with
    // partial data.
    updateApplyButtonState();

    updateApplyButtonText(cableParameters.mCablePppoeParam != null ? cableParameters.mCablePppoeParam.mPpoeAction : LinkAction.CONNECT);
  }

  /**
   * Called for ids passed to popupDialog. OK applies mSelectedCableParameters, which applySettings
   * set just before showing the dialog, and Cancel closes it without applying. Other ids go to the
   * superclass.
   */
  @Override
  public Dialog createDialog(int id) {
    switch (id) {
      case DIALOG_MODIFY_WARNING:
        return new AlertDialog.Builder(getActivity())
            .setCustomTitle(customTitle(getString(R.string.ssid_cofirm)))
            .setMessage(getString(R.string.tv_autodetect_change_message, getWanModeSummary()))
            .setPositiveButton(R.string.btn_ok,
                (dialog, which) -> doSetCableConnectionTypeAndParameter())
            .setNegativeButton(R.string.btn_cancel, null)
            .create();
      default:
        return super.createDialog(id);
    }
  }

  /**
   * Like getCableConnectionTypeIndex, except that MULTIWAN also reads routerState, so the view
   * model must already exist.
   */
  public int getCableConnectionTypeSpinerIndex(CableConnectionMode mode) {
    int result = 0;
    switch (mode) {
      case PPPOE:
        result = CABLE_CONNECTION_TYPE_PPPOE_INDEX;
        break;
      case STATIC:
        result = CABLE_CONNECTION_TYPE_STATIC_INDEX;
        break;
      case MULTIWAN:
        // IDU devices in auto PPPoE mode show the PPPoE option
        if ("AUTO_PPPOE".equals(mViewModel.routerState.getValue().mOpmsWanAutoMode)
            && isIduDevice()) {
          result = CABLE_CONNECTION_TYPE_PPPOE_INDEX;
        } else {
          result = CABLE_CONNECTION_TYPE_DHCP_INDEX;
        }

        break;
      case DHCP:
      default:
        result = CABLE_CONNECTION_TYPE_DHCP_INDEX;
        break;
    }
    return result;
  }


  /**
   * Reads routerState through mViewModel, so it relies on onCreate having created the view model.
   * In MULTICABLE mode the connection-type spinner is disabled and gets no item listener, so only
   * the dial-mode spinner and the text watchers react to input.
   */
  @Override
  public void initViews() {
    AppUtils.refreshSpinnerAdapter(mSpinnerCableConnectionType);
    setupStaticIpLabels();

    mToggleHidePppoePassword.setChecked(false);
    // The toggle starts unchecked, so the hide flag is true and the password starts masked.
    setHidePasswordState(mEtPppoePassword, !mToggleHidePppoePassword.isChecked());

    DebugLog.logDebug(TAG, "initViews mWanMode = " + mViewModel.routerState.getValue().mWanMode);
    if (mViewModel.routerState.getValue().mWanMode == WanMode.MULTICABLE) {
      mSpinnerCableConnectionType.setEnabled(false);
      TextView tv = (TextView)mSpinnerCableConnectionType.getSelectedView();
      if (tv != null) {
        DebugLog
                .logDebug(TAG, "tv = " + tv.getText());
        tv.setTextColor(getResources().getColor(R.color.gray_8A8A8A));
      }
      mBtApply.setEnabled(false);
      mBtApply.setBackground(getResources().getDrawable(R.drawable.button_grey_background));
    } else {
      mSpinnerCableConnectionType
      .setOnItemSelectedListener(new OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Visibility, enabled state and then text, in that order. For PPPoE,
          // updateApplyButtonText can override the enabled state just set.
          updateCableConnectionTypeView();
          updateApplyButtonState();
          updateApplyButtonText(LinkAction.CONNECT);
        }

        @Override
        public void onNothingSelected(AdapterView<?> view) {
        }
      });
    }
    // A dial-mode change affects only the button's text and state, not field visibility.
    mSpinnerPppoeDialMode.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        updateApplyButtonText(LinkAction.CONNECT);
      }

      @Override
      public void onNothingSelected(AdapterView<?> view) {
      }
    });
    // The watchers are added before updateViews, so filling the fields from the device also
    // refreshes the button and error labels.
    mEtPppoeUserName.addTextChangedListener(mParameterWatcher);
    mEtPppoePassword.addTextChangedListener(mParameterWatcher);
    mEtStaticIp.addTextChangedListener(mParameterWatcher);
    mEtStaticIpMask.addTextChangedListener(mParameterWatcher);
    mEtStaticDefaultGateWay.addTextChangedListener(mParameterWatcher);
    mEtStaticPreferredDns.addTextChangedListener(mParameterWatcher);
    mEtStaticBackupDns.addTextChangedListener(mParameterWatcher);
    updateViews();

  }

  @Override
  public void onChanged(CableParameters cableParameters) {
  }

  /**
   * Checked shows the password, so the hide flag passed is the inverse.
   */
  @OnCheckedChanged
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    setHidePasswordState(mEtPppoePassword, !checked);
  }

  /**
   * Only the apply button is handled; other ids are ignored.
   */
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.apply:
        applySettings();
        break;
      default:
        break;
    }
  }

  /**
   * Both observers are tied to this fragment's lifecycle. configLoaded drives the loading dialog
   * and form refresh, while the cableParameters observer is a no-op.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewModel = new ViewModelProvider(this).get(CableConfigViewModel.class);
    mViewModel.cableParameters.observe(this, this);
    mViewModel.configLoaded.observe(this, this::removeLoadingDialogAndUpdate);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated without attaching it to the container, so the fragment framework adds
    // the returned view itself.
    return inflater.inflate(R.layout.cable_network_mode_settings_fragment, container, false);
  }

  /**
   * Cancels both polling timers so that their callbacks stop after the fragment is destroyed.
   */
  @Override
  public void onDestroy() {
    mInfoLoadingCheckingTimer.cancel();
    mDhcpLoadingCheckingTimer.cancel();
    super.onDestroy();
  }

  /**
   * Started only for PPPoE applies. Each tick checks whether PPP has reached the requested state;
   * reaching it cancels the timer, so onFinish runs only when the target was not reached in time.
   */
  CountDownTimer mInfoLoadingCheckingTimer = new CountDownTimer(INFO_LOADING_TIMEOUT_IN_MS,
      3 * 1000) {

    @Override
    public void onFinish() {
      // On timeout, reloads the parameters and asks the router for its running state, so the
      // result toast reflects the router's view as well as the phone's.
      mViewModel.loadCableParameters();
      // Passes true when a connect was requested, so the running-state check tests for connected
      // rather than disconnected.
      if (mSelectedCableParameters.mCablePppoeParam.mPpoeAction == LinkAction.CONNECT) {
        getRouterRunningStateInfo(true);
      } else {
        getRouterRunningStateInfo(false);
      }
      mInfoLoadingCheckingTimer.cancel();
      removeCustomLoadingDialog();
    }

    @Override
    public void onTick(long l) {
      // Relies on mSelectedCableParameters still holding PPPoE parameters from the apply that
      // started this timer.
      if (mSelectedCableParameters.mCablePppoeParam.mPpoeAction == LinkAction.CONNECT) { // connecting: wait until connected
        if (AppUtils.isPppConnected(getContext())) {
          removeCustomLoadingDialog();
          AppUtils.showLongToast(getContext(),
              getContext().getResources().getString(R.string.message_configuration_success));
          mInfoLoadingCheckingTimer.cancel();

          mViewModel.loadCableParameters();
          updateViews();
        }
      } else { // disconnecting: wait until disconnected
        if (!AppUtils.isPppConnected(getContext())) {
          removeCustomLoadingDialog();
          AppUtils.showLongToast(getContext(),
              getContext().getResources().getString(R.string.message_configuration_success));
          mInfoLoadingCheckingTimer.cancel();

          mViewModel.loadCableParameters();
          updateViews();
        }
      }

    }
  };

  /**
   * Started only for DHCP applies. It is ended early by a tick that sees success, or else by
   * onFinish after the full timeout.
   */
  CountDownTimer mDhcpLoadingCheckingTimer = new CountDownTimer(
      DHCP_LOADING_TIMEOUT_IN_MS, 1900) {

    @Override
    public void onFinish() {
      // On timeout, reloads the parameters and refreshes the shared running state; the toast then
      // depends only on whether the phone has a network connection.
      mViewModel.loadCableParameters();
      getRouterRunningStateInfo();
      mDhcpLoadingCheckingTimer.cancel();
      removeCancelEnableLoadingDialog();
    }

    @Override
    public void onTick(long l) {
      // A network connection counts as success, ending the poll early, once the router's running
      // state reports the applied DHCP mode (until then it still describes the mode before).
      if (AppUtils.isNetworkConnected(getContext()) && AppBackend.getInstance(getContext())
          .routerRunningState.getValue().cableConnectionMode == CableConnectionMode.DHCP) {
        removeCancelEnableLoadingDialog();
        AppUtils.showLongToast(getContext(),
            getContext().getResources().getString(R.string.auto_detect_connection_success));
        mDhcpLoadingCheckingTimer.cancel();

        mViewModel.loadCableParameters();
        updateViews();
      }
    }
  };

  /**
   * DHCP variant. It stores the router's reply in AppBackend's shared routerRunningState, which
   * the DHCP timer's tick also reads, then reports success or failure from the phone's network
   * state. A failed query does nothing.
   */
  private void getRouterRunningStateInfo() {
    DeviceManagerEntry.getInstance(getContext())
        .getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
          @Override
          public void onFailure() {
          }

          @Override
          public void onSuccess(RouterRunningStateInfo result) {
            AppBackend.getInstance(getContext()).routerRunningState.setValue(result);
            DebugLog.logDebug(TAG, "getRouterRunningStateInfo dhcp onSuccess");
            if (!AppUtils.isNetworkConnected(getContext())) {
              AppUtils.showLongToast(getContext(),
                  getContext().getResources().getString(R.string.auto_detect_connection_failed));
            } else {
              AppUtils.showLongToast(getContext(),
                  getContext().getResources().getString(R.string.auto_detect_connection_success));
            }
            updateViews();
          }
        });
  }

  /**
   * PPPoE variant, where the flag is the requested action. The success and failure toast is
   * decided from the router's reported status together with the phone's own view of PPP.
   */
  private void getRouterRunningStateInfo(boolean isPppConnected) {
    DeviceManagerEntry.getInstance(getContext())
        .getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
          @Override
          public void onFailure() {
          }

          @Override
          public void onSuccess(RouterRunningStateInfo result) {

            AppBackend.getInstance(getContext()).routerRunningState.setValue(result);
            // LiveData.setValue updates synchronously, so this reads back the same object as the
            // result.
            RouterRunningStateInfo info = AppBackend.getInstance(getContext()).routerRunningState.getValue();
            DebugLog.logDebug(TAG, "getRouterRunningStateInfo  onSuccess connect" + isPppConnected);
            if (isPppConnected) { // true means a connect was requested
              // A connect counts as failed only when all three sources agree PPP is down: the
              // router's status string, its connected flag and the phone's check.
              if (!("ppp_connected".equals(info.mPppoeStatus))
                  && !(info.mPPPConnected
                  || AppUtils.isPppConnected(getContext()))) {
                AppUtils.showLongToast(getContext(),
                    getContext().getResources().getString(R.string.message_configuration_failure));
              } else {
                AppUtils.showLongToast(getContext(),
                    getContext().getResources().getString(
                        R.string.message_configuration_success));
              }
            } else {
              // A disconnect counts as failed only when the router's status is not disconnected
              // and the phone still sees PPP up.
              if (!("ppp_disconnected".equals(info.mPppoeStatus))
                  && AppUtils.isPppConnected(getContext())) {
                AppUtils.showLongToast(getContext(),
                    getContext().getResources().getString(R.string.message_configuration_failure));
              } else {
                AppUtils.showLongToast(getContext(),
                    getContext().getResources().getString(
                        R.string.message_configuration_success));
              }
            }
            updateViews();
          }
        });
  }
}
