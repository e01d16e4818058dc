/*
 * Shows the device's APN profiles as a radio-button list with an auto/manual mode spinner, and
 * sends mode or default-profile changes to the device through ApnViewModel. Each
 * apnProfileLiveData update reaches onChanged, which caches the profile info, hands it to the
 * inner adapter and syncs the spinner, the size text and the add menu item. Spinner and radio
 * changes apply only while PPP is disconnected; each builds a fresh ApnProfileInfo from the cached
 * one and calls updateApnProfile. A dialog-driven path instead disconnects PPP, updates the APN
 * and reconnects, reporting progress through a Handler that rewrites or dismisses one progress
 * dialog. mSelectSpnType ("auto" or "manual") is shared state that picks which profile list the
 * adapter, menu and helpers read.
 */
package com.talletia.linkpro.ui.tool.apn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.ResultCallback;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

import device.DeviceInfo;
import device.LocalDevice;
import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.List;

public class ApnSettingsFragment extends BaseFragment implements Observer<Object> {

   private static final String TAG = "ApnSettingsFragment";

   /**
    * Compared against the PdpType enum name in getView to choose which WAN APN string a row shows.
    */
   private static final String IP = "IP";
   private static final String IPV6 = "IPv6";

   @BindView(R.id.listview_apn_profile)
   ListView mListView;

   @BindView(R.id.textView_apn_mode)
   TextView mTextViewApnMode;

   @BindView(R.id.textView_apn_size)
   TextView mTextViewApnSize;

   @BindView(R.id.spinner)
   Spinner mSpinner;

   /**
    * Scoped to this fragment by ViewModelProvider(this) in onCreate, so it lasts as long as the
    * fragment does.
    */
   ApnViewModel mApnViewModel;
   private ApnAdapter mApnAdapter;

   /**
    * Last value read from apnProfileLiveData in onChanged; every ApnProfileInfo sent to the device
    * copies its PDP type, mode, index and lists from here.
    */
   private ApnProfileInfo mApnProfileInfo;

   /**
    * Holds "auto" or "manual"; stays null until the first onChanged or spinner selection, which is
    * why onPrepareOptionsMenu returns early while it is null.
    */
   private String mSelectSpnType;
   /**
    * Device limit from the extra parameters; set to -1 when they fail to load.
    */
   private int mMaxApnSize;

   /**
    * Text for the progress dialog; assign it before showProgressDialog or before sending message
    * 0.
    */
   public String mDialogContent;
   /**
    * Row chosen by showTipsDialog or a radio click; changeApn and the no-PPP variants read mItem's
    * PDP type and mPos as the new current index.
    */
   private APNConfigItem mItem;
   private int mPos;
   // what 0: refresh the progress dialog text, what 1: dismiss the progress dialog
   public Handler mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (msg.what == 0) {
            DebugLog.logDebug(TAG, "mDialogContent =" + mDialogContent);
            // Message 0 reads mDialog without a null check, so it must only be sent after
            // showProgressDialog has created the dialog.
            TextView content = mDialog.findViewById(R.id.xdialog_message);
            content.setText(mDialogContent);
         }
         if(msg.what == 1) {
            if (mDialog != null) {
               mDialog.dismiss();
            }
         }
      }
   };

   /**
    * Position of the row currently checked as the default; set in getView and before row updates,
    * and passed to the editor as "checkid".
    */
   private int mCheckId;

   /**
    * These three come from the extra parameters and are forwarded unchanged as intent extras to
    * the create/edit screen.
    */
   private int mDefaultApnSize;
   private String mIpv6SupportStatus;
   private int mApnProfileNameMaxLength;
   /**
    * The single progress dialog; showProgressDialog replaces it and the Handler and onDestroy
    * dismiss it.
    */
   private Dialog mDialog;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_apn_settings, container, false);
   }

   /**
    * The adapter is built once and reused when the view is recreated. On a LocalDevice whose
    * features set notSupportAutoApn, the mode label and spinner are hidden; other device types
    * keep the layout's visibility.
    */
   @Override
   public void initViews() {
      if (mApnAdapter == null) {
         mApnAdapter = new ApnAdapter();
      }
      mListView.setAdapter(mApnAdapter);
      AppUtils.refreshSpinnerAdapter(mSpinner);

      DeviceInfo selectedDevice = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
      if (selectedDevice instanceof LocalDevice) {
         mTextViewApnMode.setVisibility(((LocalDevice) selectedDevice).features.notSupportAutoApn ? View.GONE : View.VISIBLE);
         mSpinner.setVisibility(((LocalDevice) selectedDevice).features.notSupportAutoApn ? View.GONE : View.VISIBLE);
      }
   }

   /**
    * Registers the fragment itself (not its view) as lifecycle owner and observer, and asks for
    * the extra parameters once per fragment instance; the profile list itself loads in onResume.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DebugLog.logDebug(TAG, "onCreate");
      setHasOptionsMenu(true);

      mApnViewModel = new ViewModelProvider(this).get(ApnViewModel.class);
      mApnViewModel.apnProfileLiveData.observe(this, this);
      mApnViewModel.loadExtraParameters(mDefaultApnSizeCallBack);
   }

   /**
    * The argument is ignored; the value is read again from the live data. Spinner position 0 means
    * auto and 1 means manual. The listener is detached around each setSelection so this
    * programmatic change does not reach onItemSelected and send a mode change back to the device.
    */
   @Override
   public void onChanged(Object o) {
      DebugLog.logDebug(TAG, "onChanged");
      mApnProfileInfo = mApnViewModel.apnProfileLiveData.getValue();
      mApnAdapter.setApnInfo(mApnProfileInfo);

      if (mApnProfileInfo.getmApnModeType() == ApnModeType.MANUAL) {
         mSpinner.setOnItemSelectedListener(null);
         mSpinner.setSelection(1, true);
         mSpinner.setOnItemSelectedListener(mSpinnerSelectedListener);
         mSelectSpnType = "manual";
         // The size text counts only the list of the active mode.
         mTextViewApnSize.setText(getString(R.string.textview_apn_size, mApnProfileInfo.getmApnManualProfileList().size()));
      } else {
         mSpinner.setOnItemSelectedListener(null);
         mSpinner.setSelection(0, true);
         mSpinner.setOnItemSelectedListener(mSpinnerSelectedListener);
         mSelectSpnType = "auto";
         mTextViewApnSize.setText(getString(R.string.textview_apn_size, mApnProfileInfo.getmApnAutoProfileList().size()));
      }

      mApnAdapter.notifyDataSetChanged();
      // Makes onPrepareOptionsMenu run again so add_apn follows the new mode.
      getActivity().invalidateOptionsMenu();
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.menu_apn, menu);
   }

   /**
    * add_apn is shown only in manual mode; in auto mode profiles cannot be added from here.
    */
   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);
      if (null == mSelectSpnType) {
         return;
      }
      if (mSelectSpnType.equals("auto")) {
         menu.findItem(R.id.add_apn).setVisible(false);
      } else {
         menu.findItem(R.id.add_apn).setVisible(true);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.add_apn:
            // The two tests together mean count < max. Example: max 8 with 7 rows opens the
            // editor, while 8 rows shows the toast; if the extra parameters failed, max is -1 and
            // every attempt shows the toast.
            if (mApnAdapter.getCount() <= mMaxApnSize && mApnAdapter.getCount() != mMaxApnSize) {
               Intent intent = new Intent(getContext(), SubActivity.class);
               // SubActivity hosts the fragment named by this class-name string; "type" tells it
               // to create rather than edit.
               intent.putExtra("fragment", "com.talletia.linkpro.ui.tool.apn.CreateAndEditApnFragment");
               intent.putExtra("title", getString(R.string.title_add_apn));
               intent.putExtra("type", "create_apn");
               intent.putExtra("ipv6supportstatus", mIpv6SupportStatus);
               intent.putExtra("apnprofilenamemaxlen", mApnProfileNameMaxLength);
               startActivity(intent);
            } else {
               Toast.makeText(getContext().getApplicationContext(), getString(R.string.add_apn_number_prompt), Toast.LENGTH_SHORT).show();
            }
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Reloads the profile on every resume, so changes made in the editor show up through onChanged
    * when the user returns.
    */
   @Override
   public void onResume() {
      super.onResume();
      mApnViewModel.loadApnProfile();
      // Runs after initViews, so this device flag overrides the visibility chosen there.
      if ("true".equals(DeviceManagerEntry.getInstance(getContext()).getOduValue("NOT_SUPPORT_MANUAL_APN"))) {
         mSpinner.setVisibility(View.GONE);
         mTextViewApnMode.setVisibility(View.GONE);
      }
   }

   /**
    * Used by changeApn on the disconnect path. Both outcomes reconnect PPP and update the dialog
    * text; the dialog is dismissed later by connect's callbacks through delayed message 1.
    */
   private ResultCallback<Boolean> mSwitchApnCallBack = new ResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean mResult) {
         mDialogContent = getString(R.string.reconnection) + "\n" + getString(R.string.please_later) + "\n" + getString(R.string.apn_reconnecting);
         connect();
         mHandler.sendEmptyMessage(0);
         DebugLog.logDebug(TAG, "switch apn success");
      }

      @Override
      public void onFailure() {
         try {
            DebugLog.logDebug(TAG, "switch apn fail");
            if (mApnAdapter != null) {
               // Redrawing the list moves the radio check back to the row the cached profile marks
               // as default.
               mApnAdapter.notifyDataSetChanged();
            }
            mDialogContent = getString(R.string.apn_reconnecting);
            connect();
            mHandler.sendEmptyMessage(0);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   };

   /**
    * On failure the fallbacks are -1 for both sizes, the IPv4 support string and a name limit of
    * 30.
    */
   private ResultCallback<ApnConfigExtraParameterInfo> mDefaultApnSizeCallBack = new ResultCallback<ApnConfigExtraParameterInfo>() {
      @Override
      public void onSuccess(ApnConfigExtraParameterInfo result) {
         mDefaultApnSize = result.getmDefaultApnSize();
         mIpv6SupportStatus = ApnSupportType.toStringValue(result.getmIpv6SupportStatus());
         mApnProfileNameMaxLength = result.getmApnProfileNameMaxLength();
         mMaxApnSize = result.getmMaxApnSize();
      }

      @Override
      public void onFailure() {
         try {
            mDefaultApnSize = -1;
            mIpv6SupportStatus = ApnSupportType.toStringValue(ApnSupportType.IPV4);
            mApnProfileNameMaxLength = 30;
            mMaxApnSize = -1;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   };

   /**
    * Dismisses any open progress dialog so it does not stay on screen after the fragment is
    * destroyed.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      if (mDialog != null) {
         mDialog.dismiss();
      }
   }

   /**
    * Runs only after disConnect succeeds. When mSpinnerSelect is true, it sends a mode switch that
    * keeps the current index, with "-1" becoming "0"; otherwise it keeps the mode and makes mPos
    * the current index, using the PDP type of the chosen row.
    */
   private void changeApn() {
      ApnProfileInfo apnProfileInfo = new ApnProfileInfo();
      apnProfileInfo.setmPdpType(mApnProfileInfo.getmPdpType());
      DebugLog.logDebug(TAG, "mSpinnerSelect = " + mSpinnerSelect);
      if (mSpinnerSelect) {
         if (mSelectSpnType.equals("manual")) {
            apnProfileInfo.setmApnModeType(ApnModeType.MANUAL);
         } else {
            apnProfileInfo.setmApnModeType(ApnModeType.AUTO);
         }
         // Example: index "-1" is sent as "0", so parseInt later yields 0; any other index is sent
         // unchanged.
         if (mApnProfileInfo.getmCurrentIndex().equals("-1")) {
            apnProfileInfo.setmCurrentIndex("0");
         } else {
            apnProfileInfo.setmCurrentIndex(mApnProfileInfo.getmCurrentIndex());
         }
      } else {
         apnProfileInfo.setmApnModeType(mApnProfileInfo.getmApnModeType());
         apnProfileInfo.setmCurrentIndex(mPos + "");
      }
      apnProfileInfo.setmApnManualProfileList(mApnProfileInfo.getmApnManualProfileList());
      apnProfileInfo.setmApnAutoProfileList(mApnProfileInfo.getmApnAutoProfileList());
      if (mSpinnerSelect) {
         mApnViewModel.updateApnProfile(Integer.parseInt(apnProfileInfo.getmCurrentIndex()), apnProfileInfo.getmPdpType(), apnProfileInfo, mSwitchApnCallBack);
      } else {
         mCheckId = mPos;
         mApnViewModel.updateApnProfile(mCheckId, mItem.getPdpType(), apnProfileInfo, mSwitchApnCallBack);
      }
   }

   /**
    * Called by the spinner listener while PPP is down. It builds the same mode-switch profile as
    * changeApn but replies to the no-PPP callback, skips an empty index and catches a non-numeric
    * one. No loading dialog is shown before the call.
    */
   private void changeApnModeNoPPPconnected() {

      ApnProfileInfo apnProfileInfo = new ApnProfileInfo();
      apnProfileInfo.setmPdpType(mApnProfileInfo.getmPdpType());
      DebugLog.logDebug(TAG, "mSpinnerSelect = " + mSpinnerSelect);
      if (mSelectSpnType.equals("manual")) {
         apnProfileInfo.setmApnModeType(ApnModeType.MANUAL);
      } else {
         apnProfileInfo.setmApnModeType(ApnModeType.AUTO);
      }
      if (mApnProfileInfo.getmCurrentIndex().equals("-1")) {
         apnProfileInfo.setmCurrentIndex("0");
      } else {
         apnProfileInfo.setmCurrentIndex(mApnProfileInfo.getmCurrentIndex());
      }
      apnProfileInfo.setmApnManualProfileList(mApnProfileInfo.getmApnManualProfileList());
      apnProfileInfo.setmApnAutoProfileList(mApnProfileInfo.getmApnAutoProfileList());

      try {
         if (mSpinnerSelect) {
            if ("".equals(apnProfileInfo.getmCurrentIndex())) {
               DebugLog.logDebug(TAG, "The current index is empty, do not set");
            } else {
               mApnViewModel.updateApnProfile(Integer.parseInt(apnProfileInfo.getmCurrentIndex()), apnProfileInfo.getmPdpType(), apnProfileInfo, mSwitchApnCallBackNoPPPconnected);
            }
         } else {
            mCheckId = mPos;
            mApnViewModel.updateApnProfile(mCheckId, mItem.getPdpType(), apnProfileInfo, mSwitchApnCallBackNoPPPconnected);
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

   }

   /**
    * Called by the radio listener while PPP is down; the mode stays and mPos becomes the index.
    * Example: mPos 2 sends index "2" with the chosen row's PDP type. The loading dialog shown here
    * is removed by mSwitchApnCallBackNoPPPconnected.
    */
   private void changeApnNoPPPconnected() {
      ApnProfileInfo apnProfileInfo = new ApnProfileInfo();
      apnProfileInfo.setmPdpType(mApnProfileInfo.getmPdpType());
      apnProfileInfo.setmApnModeType(mApnProfileInfo.getmApnModeType());
      apnProfileInfo.setmCurrentIndex(mPos + "");
      apnProfileInfo.setmApnManualProfileList(mApnProfileInfo.getmApnManualProfileList());
      apnProfileInfo.setmApnAutoProfileList(mApnProfileInfo.getmApnAutoProfileList());
      showLoadingDialog();
      // The radio listener sets mSpinnerSelect to false just before calling this method, so that
      // path takes the else branch.
      if (mSpinnerSelect) {
         mApnViewModel.updateApnProfile(Integer.parseInt(apnProfileInfo.getmCurrentIndex()), apnProfileInfo.getmPdpType(), apnProfileInfo, mSwitchApnCallBackNoPPPconnected);
      } else {
         mCheckId = mPos;
         mApnViewModel.updateApnProfile(mCheckId, mItem.getPdpType(), apnProfileInfo, mSwitchApnCallBackNoPPPconnected);
      }
   }

   /**
    * First step of the dialog path: disconnect PPP, then update the APN through changeApn, whose
    * callback calls connect. On failure it only logs, and the progress dialog stays open.
    */
   private void disConnect() {
      DeviceManagerEntry.getInstance(getContext()).getCurrentDeviceManager().disconnectPpp(new DeviceManagerEntry.Callback<Boolean>() {
         @Override
         public void onSuccess(Boolean mResult) {
            DebugLog.logDebug(TAG, "disConnectNetwork ok");
            mDialogContent = getString(R.string.reconnection) + "\n" + getString(R.string.apn_modification_take_effect);
            mHandler.sendEmptyMessage(0);
            changeApn();
         }

         @Override
         public void onFailure() {
            DebugLog.logDebug(TAG, "disConnectNetwork fail");
         }
      });
   }

   /**
    * Both outcomes show a final message and post message 1 after 2000 ms, so the result stays
    * readable for two seconds before the dialog closes.
    */
   private void connect() {
      try {
         DeviceManagerEntry.getInstance(getContext()).connectPpp(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean mResult) {
               DebugLog.logDebug(TAG, "connect Network onSuccess");
               mDialogContent = getString(R.string.reconnection) + "\n" + getString(R.string.please_later) + "\n" + getString(R.string.apn_switch_success_but_ppconntect_fail);
               mHandler.sendEmptyMessage(0);
               mHandler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void onFailure() {
               try {
                  DebugLog.logDebug(TAG, "connect Network onFailure");
                  mDialogContent = getString(R.string.reconnection) + "\n" + getString(R.string.please_later) + "\n" + getString(R.string.apn_switch_fail);
                  mHandler.sendEmptyMessage(0);
                  mHandler.sendEmptyMessageDelayed(1, 2000);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Reads the latest router state; the spinner and radio listeners use it to refuse changes while
    * PPP is up.
    */
   private boolean isPPPConnected() {
      return AppBackend.getInstance(getContext()).routerRunningState.getValue().mPPPConnected;
   }

   /**
    * Used when PPP was already down. On failure the list is redrawn so the radio check returns to
    * the device's default row.
    */
   private ResultCallback<Boolean> mSwitchApnCallBackNoPPPconnected = new ResultCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean mResult) {
         removeLoadingDialog();
         DebugLog.logDebug(TAG, "switch apn success");
      }

      @Override
      public void onFailure() {
         removeLoadingDialog();
         try {
            DebugLog.logDebug(TAG, "switch apn fail");
            if (mApnAdapter != null) {
               mApnAdapter.notifyDataSetChanged();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   };

   /**
    * True when the last change was a mode switch and false when it was a row switch; the change
    * methods choose the index source and PDP type from it.
    */
   private boolean mSpinnerSelect = false;
   private AdapterView.OnItemSelectedListener mSpinnerSelectedListener = new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
         DebugLog.logDebug(TAG, "i = " + i);
         int position = 1;
         boolean isPPPconnected = isPPPConnected();
         if (isPPPconnected) {
            // Mode cannot change while connected: restore the previous selection without re-triggering
            AppUtils.showLongToast(getActivity(), getString(R.string.sms_send_disconnect));
            mSpinner.setOnItemSelectedListener(null);
            // With position fixed at 1, choosing 0 restores 1 and choosing 1 restores 0, so the
            // spinner returns to the entry it left.
            mSpinner.setSelection(position - i, true);
            mSpinner.setOnItemSelectedListener(mSpinnerSelectedListener);
         } else {
            // The mode is switched locally first, so the list, size text and menu change before
            // the device confirms the update.
            mSpinnerSelect = true;
            if (i == 0) {
               mSelectSpnType = "auto";

            } else {
               mSelectSpnType = "manual";
            }
            mApnAdapter.notifyDataSetChanged();
            mTextViewApnSize.setText(getString(R.string.textview_apn_size, mApnAdapter.getCount()));
            getActivity().invalidateOptionsMenu();
            changeApnModeNoPPPconnected();
         }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
   };

   /**
    * Picks the list for the given mode and returns the name of the profile at the current index.
    * An index that is out of range or not a number falls back to 0. Example: index "5" with three
    * profiles returns the first profile's name, and an empty list returns "".
    */
   private String getCurrentDefaultApnProfileName(ApnProfileInfo mApnProfileInfo, String type) {

      List<APNConfigItem> list = null;

      if(type.equals("manual")) {
         list = mApnProfileInfo.getmApnManualProfileList();
      } else {
         list = mApnProfileInfo.getmApnAutoProfileList();
      }

      int currentIndex = 0;
      try {
         currentIndex = Integer.parseInt(mApnProfileInfo.getmCurrentIndex());
         if (currentIndex < 0 || currentIndex >= list.size()) {
            currentIndex = 0;
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }

      if (list.size() > currentIndex) {
         return list.get(currentIndex).getProfileName();
      } else {
         return "";
      }
   }

   /**
    * Asks for confirmation before a mode change on the disconnect path; pos is the spinner
    * position the user picked.
    */
   private void showModeChangeDialog(int pos) {
      AlertDialog.Builder build = new AlertDialog.Builder(getContext());
      build.setCustomTitle(customTitle(getString(R.string.switch_apn_title)));
      build.setCancelable(false);
      build.setMessage(getString(R.string.apn_switch_tips));
      build.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            mDialogContent = getString(R.string.disConnection);
            showProgressDialog();
            disConnect();
            mSpinnerSelect = true;
            // Records the requested mode for changeApn, which reads it once the disconnect
            // succeeds.
            if (pos == 0) {
               mSelectSpnType = "auto";
            } else {
               mSelectSpnType = "manual";
            }
         }
      });
      build.setNegativeButton(R.string.xdialog_cancel, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // Cancel moves the spinner back to the other entry with the listener detached, so no
            // mode change is sent.
            if (pos == 0) {
               mSpinner.setOnItemSelectedListener(null);
               mSpinner.setSelection(1, true);
               mSpinner.setOnItemSelectedListener(mSpinnerSelectedListener);
            } else {
               mSpinner.setOnItemSelectedListener(null);
               mSpinner.setSelection(0, true);
               mSpinner.setOnItemSelectedListener(mSpinnerSelectedListener);
            }
         }
      });
      build.create().show();
   }

   /**
    * Builds a progress dialog that the user cannot cancel, shows mDialogContent in it, and keeps
    * it in mDialog so the Handler can change its text or dismiss it.
    */
   private void showProgressDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(getString(R.string.switch_apn_title));
      builder.setCancelable(false);
      View view = LayoutInflater.from(getContext()).inflate(R.layout.xaleartdialog_loading, null);
      TextView msg = view.findViewById(R.id.xdialog_message);
      msg.setText(mDialogContent);
      builder.setView(view);
      mDialog = null;
      mDialog = builder.create();
      mDialog.show();
   }

   /**
    * Lists the profiles of the mode in mSelectSpnType from the info passed to setApnInfo; until
    * then it has no rows.
    */
   public class ApnAdapter extends BaseAdapter {
      private ApnProfileInfo mAdapterApnProfileInfo;

      /**
       * Stores the row before confirming, because changeApn reads mPos and mItem only after the
       * disconnect succeeds. Cancel redraws the list so the radio check returns to the default
       * row.
       */
      private void showTipsDialog(int pos, APNConfigItem item) {
         mPos = pos;
         mItem = item;

         AlertDialog.Builder build = new AlertDialog.Builder(getContext());
         build.setTitle(getString(R.string.switch_apn_title));
         build.setCancelable(false);
         build.setMessage(getString(R.string.apn_switch_tips));
         build.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               DebugLog.logDebug(TAG, "onClick");
               mDialogContent = getString(R.string.disConnection);
               mSpinnerSelect = false;
               showProgressDialog();
               disConnect();
            }
         });
         build.setNegativeButton(getString(R.string.xdialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               if (mApnAdapter != null) {
                  mApnAdapter.notifyDataSetChanged();
               }
            }
         });
         build.create().show();
      }

      /**
       * Returns 0 until setApnInfo has been called; after that, the count comes from the list of
       * the active mode.
       */
      @Override
      public int getCount() {
         if (mAdapterApnProfileInfo != null) {
            if (mSelectSpnType.equals("manual")) {
               return mAdapterApnProfileInfo.getmApnManualProfileList().size();
            } else {
               return mAdapterApnProfileInfo.getmApnAutoProfileList().size();
            }
         } else {
            return 0;
         }
      }

      /**
       * Rows are read straight from the profile lists in getView, so these values are not used for
       * display.
       */
      @Override
      public Object getItem(int i) {
         return null;
      }

      @Override
      public long getItemId(int i) {
         return 0;
      }

      /**
       * Reuses the row views kept in a ViewHolder on recycled rows. The radio and click listeners
       * are set again for each bind, so they always refer to this row's pos and item.
       */
      @Override
      public View getView(int pos, View view, ViewGroup parent) {
         ViewHolder viewHolder;
         if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(getContext(), R.layout.item_apn, null);
            viewHolder.setNameView((TextView) view.findViewById(R.id.textview_name));
            viewHolder.setApnView((TextView) view.findViewById(R.id.textview_apn));
            viewHolder.setCheckBox((RadioButton) view.findViewById(R.id.radiobutton));
            viewHolder.setContainer((RelativeLayout) view.findViewById(R.id.iconify_and_biaoti));
            view.setTag(viewHolder);
         } else {
            viewHolder = (ViewHolder) view.getTag();
         }
         final APNConfigItem item;
         if (mSelectSpnType.equals("manual")) {
             item = mAdapterApnProfileInfo.getmApnManualProfileList().get(pos);
         } else {
             item = mAdapterApnProfileInfo.getmApnAutoProfileList().get(pos);
         }
         viewHolder.getNameView().setText(item.getProfileName());
         // IP rows show the IPv4 WAN APN; IPv6 and every other PDP type show the IPv6 WAN APN.
         if (item.getPdpType().name().equals(IP)) {
            viewHolder.getApnView().setText(item.getIpv4WanApn());
         } else if (item.getPdpType().name().equals(IPV6)) {
            viewHolder.getApnView().setText(item.getIpv6WanApn());
         } else {
            viewHolder.getApnView().setText(item.getIpv6WanApn());
         }
         DebugLog.logDebug(TAG, "mDefaultManualApnName = " + getCurrentDefaultApnProfileName(mAdapterApnProfileInfo, mSelectSpnType));
         DebugLog.logDebug(TAG, "item.getProfileName() = " + item.getProfileName());
         // Detach the listener before updating the checked state so it does not fire
         if (getCurrentDefaultApnProfileName(mAdapterApnProfileInfo, mSelectSpnType).equals(item.getProfileName())) {
            viewHolder.getCheckBox().setOnCheckedChangeListener(null);
            viewHolder.getCheckBox().setChecked(true);
            mCheckId = pos;
         } else {
            viewHolder.getCheckBox().setOnCheckedChangeListener(null);
            viewHolder.getCheckBox().setChecked(false);
         }

         // The listener ignores isChecked. While PPP is up it unchecks the radio and shows a
         // toast; otherwise it records this row and sends the update at once, without the
         // disconnect dialog.
         viewHolder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               boolean isPPPconnected = isPPPConnected();
               if (isPPPconnected) {
                  viewHolder.getCheckBox().setChecked(false);
                  AppUtils.showLongToast(getActivity(), getString(R.string.sms_send_disconnect));
               } else {
                  mPos = pos;
                  mItem = item;
                  mSpinnerSelect = false;
                  changeApnNoPPPconnected();
               }
            }
         });

         // Opens the editor for this row. In manual mode the title is the edit_manual_mode string,
         // or "Default" for a profile of that exact name. In auto mode it is the profile name.
         viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(getContext(), SubActivity.class);
               intent.putExtra("fragment", "com.talletia.linkpro.ui.tool.apn.CreateAndEditApnFragment");
               // The title follows the mode held in the live data, while the "apntype" extra below
               // follows mSelectSpnType; the two can differ after a local spinner switch that the
               // device has not yet confirmed.
               if (mApnViewModel.apnProfileLiveData.getValue().getmApnModeType() == ApnModeType.MANUAL) {
                  String title;
                  if(!item.getProfileName().equals("Default")) {
                     title = getString(R.string.edit_manual_mode);
                  } else {
                     title = "Default";
                  }
                  intent.putExtra("title", title);
               } else {
                  intent.putExtra("title", item.getProfileName());
               }
               intent.putExtra("type", "edit_apn");
               intent.putExtra("itemid", pos);
               intent.putExtra("checkid", mCheckId);
               intent.putExtra("defaultapnsize", mDefaultApnSize);
               intent.putExtra("ipv6supportstatus", mIpv6SupportStatus);
               intent.putExtra("apnprofilenamemaxlen", mApnProfileNameMaxLength);
               if (mSelectSpnType.equals("manual")) {
                  intent.putExtra("apntype", "manual");
               } else {
                  intent.putExtra("apntype", "auto");
               }

               startActivity(intent);
            }
         });

         return view;
      }

      /**
       * Only stores the reference; callers must call notifyDataSetChanged, as onChanged does, for
       * the list to redraw.
       */
      public void setApnInfo(ApnProfileInfo mApnInfo) {
         mAdapterApnProfileInfo = mApnInfo;
      }

      /**
       * Holds one row's child views so recycled rows skip findViewById; each setter stores its
       * argument and returns it.
       */
      public class ViewHolder {
         public TextView nameView;
         public TextView apnView;
         public RadioButton checkBox;
         public RelativeLayout container;

         public TextView getNameView() {
            return nameView;
         }

         public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
         }

         public TextView getApnView() {
            return apnView;
         }

         public TextView setApnView(TextView apnView) {
            this.apnView = apnView;
            return apnView;
         }

         public RadioButton getCheckBox() {
            return checkBox;
         }

         public RadioButton setCheckBox(RadioButton checkBox) {
            this.checkBox = checkBox;
            return checkBox;
         }

         public RelativeLayout getContainer() {
            return container;
         }

         public RelativeLayout setContainer(RelativeLayout relativeLayout) {
            this.container = relativeLayout;
            return relativeLayout;
         }
      }
   }
}
