/*
 * Hosts the initial setup wizard: a fragment container plus a step indicator that the setup pages
 * drive through setStep, setStepCount and setStepLayoutGone. Start-up goes through
 * checkPermission. With location services off, it shows a dialog whose OK button continues anyway.
 * Otherwise it checks fine location, queues a request when that is not granted, and sets
 * isRemoteLiveData so later checks return early. Every path that continues ends in jumpToFragment,
 * which places the first page and then opens InitialPrivacyActivity on top of this activity.
 * deviceOnlineFlag is cleared when the activity is destroyed.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseActivity;
import app.logging.DebugLog;

import java.util.List;

public class InitialSetupActivity extends BaseActivity {

    @BindView(value = R.id.setup_layout)
    RelativeLayout mStepLayout;

    @BindView(value = R.id.frame_content)
    FrameLayout mFrameLayoutContent;

    @BindView(value = R.id.num_1_view)
    View mNum1View;

    @BindView(value = R.id.num_2_view)
    View mNum2View;

    @BindView(value = R.id.num_1_img)
    ImageView mNum1Imag;

    @BindView(value = R.id.num_2_img)
    ImageView mNum2Imag;

    @BindView(value = R.id.num_3_img)
    ImageView mNum3Imag;

    @BindView(value = R.id.num_layout)
    LinearLayout mNumLayout;

    @BindView(value = R.id.network_settings_text)
    TextView mNetWorkSetTv;

    @BindView(value = R.id.router_settings_text)
    TextView mRouterSetTv;

    @BindView(value = R.id.finish_text)
    TextView mFinishSetTv;

    /**
     * Default wizard length. setStep uses the full three-step indicator only while stepCount still
     * equals it.
     */
    private static final int STEP_COUNT = 3;
    private int stepCount = STEP_COUNT;
    /**
     * The last value passed to setStep, stored one lower in the shortened layout; onBackPressed
     * decides from it.
     */
    private int currentStep = 0;
    /**
     * Public, and written only by setStep; within this class it is read only by the log line in
     * onBackPressed.
     */
    public boolean isFinish = false;
    /**
     * Dialog id for the location-services prompt, matched in createDialog.
     */
    private static final int LOCATION_CALOSE = 1001;
    private static final String TAG = "InitialSetupActivity";

    private InitialSetupViewModel mInitialViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initial_setup_activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // InitialFinishFragment clears the same flag in its own onDestroy.
        AppBackend.getInstance(getApplication()).deviceOnlineFlag.setValue(false);

    }

    /**
     * Passing false shows the indicator; InitialFinishFragment does this for the final step.
     */
    public void setStepLayoutGone(boolean gone) {
        mStepLayout.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        DebugLog.logDebug(TAG, "onBackPressed = " + isFinish);
        // Back is blocked while currentStep is 1. In the shortened layout that happens after
        // setStep(2), because the step is stored one lower.
        if (currentStep != 1) super.onBackPressed();
    }

    public void setStep(int step) {
        currentStep = step;
        // Three-step layout. Step 1 hides the home button and greys steps 2 and 3, step 2 marks
        // step 1 done, and step 3 marks every step done and sets isFinish. Any other value changes
        // no colours but still resets the three labels.
        if (stepCount == STEP_COUNT) {
            switch (currentStep) {
                case 1: {
                    hideActionBar();
                    mNum1View.setBackgroundColor(getResources().getColor(R.color.initial_setup_step_pending));
                    mNum2View.setBackgroundColor(getResources().getColor(R.color.initial_setup_step_pending));
                    mNum1Imag.setImageResource(R.drawable.ic_setup_step_1_pending);
                    mNum2Imag.setImageResource(R.drawable.ic_setup_step_2_pending);
                    mNum3Imag.setImageResource(R.drawable.ic_setup_step_3_pending);
                    mNetWorkSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mRouterSetTv.setTextColor(getResources().getColor(R.color.initial_setup_step_text_pending));
                    mFinishSetTv.setTextColor(getResources().getColor(R.color.initial_setup_step_text_pending));
                    break;
                }
                case 2: {
                    showActionBar();
                    mNum1View.setBackgroundColor(getResources().getColor(R.color.commomTextcolor));
                    mNum2View.setBackgroundColor(getResources().getColor(R.color.initial_setup_step_pending));
                    mNum1Imag.setImageResource(R.mipmap.status_bt_current);
                    mNum2Imag.setImageResource(R.mipmap.status_bt_ok);
                    mNum3Imag.setImageResource(R.drawable.ic_setup_step_3_pending);
                    mNetWorkSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mRouterSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mFinishSetTv.setTextColor(getResources().getColor(R.color.initial_setup_step_text_pending));
                    break;
                }
                case 3: {
                    showActionBar();
                    isFinish = true;
                    mNum1View.setBackgroundColor(getResources().getColor(R.color.commomTextcolor));
                    mNum2View.setBackgroundColor(getResources().getColor(R.color.commomTextcolor));
                    mNum1Imag.setImageResource(R.mipmap.status_bt_current);
                    mNum2Imag.setImageResource(R.mipmap.status_bt_current);
                    mNum3Imag.setImageResource(R.mipmap.status_bt_currentfinal);
                    mNetWorkSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mRouterSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mFinishSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    break;
                }
            }
            mNetWorkSetTv.setText(R.string.selectionMode);
            mRouterSetTv.setText(getResources().getString(R.string.selectWifiSsid));
            mFinishSetTv.setText(getResources().getString(R.string.finish));
        } else {
            // Shortened layout, used once setStepCount has changed the count. The number row turns
            // invisible but keeps its space, and the first connector is removed.
            mNumLayout.setVisibility(View.INVISIBLE);
            mNum1View.setVisibility(View.GONE);
            // The step shifts down by one, so setStep(3) lands in case 2, which marks the finish
            // and sets isFinish, and setStep(2) lands in case 1. Only the first and third icons
            // are used here.
            currentStep--;
            switch (currentStep) {
                case 1: {
                    hideActionBar();
                    mNum1View.setBackgroundColor(getResources().getColor(R.color.initial_setup_step_pending));
                    mNum2View.setBackgroundColor(getResources().getColor(R.color.initial_setup_step_pending));
                    mNum1Imag.setImageResource(R.drawable.ic_setup_step_1_pending);
                    mNum3Imag.setImageResource(R.drawable.ic_setup_step_2_pending);
                    mNetWorkSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mFinishSetTv.setTextColor(getResources().getColor(R.color.initial_setup_step_text_pending));
                    break;
                }
                case 2: {
                    showActionBar();
                    isFinish = true;
                    mNum1View.setBackgroundColor(getResources().getColor(R.color.commomTextcolor));
                    mNum2View.setBackgroundColor(getResources().getColor(R.color.commomTextcolor));
                    mNum1Imag.setImageResource(R.mipmap.status_bt_current);
                    mNum3Imag.setImageResource(R.mipmap.status_bt_ok);
                    mNetWorkSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    mFinishSetTv.setTextColor(getResources().getColor(R.color.commomTextcolor));
                    break;
                }
            }
            // Here the first label shows the Wi-Fi SSID step, and the router label is left
            // untouched.
            mNetWorkSetTv.setText(R.string.selectWifiSsid);
            mFinishSetTv.setText(getResources().getString(R.string.finish));
        }
    }

    public void setStepCount(int count) {
        stepCount = count;
    }

    /**
     * Obtains InitialSetupViewModel with this activity as owner, commits the first page, and then
     * starts InitialPrivacyActivity above this activity.
     */
    private void jumpToFragment() {
        mInitialViewModel = new ViewModelProvider(this).get(InitialSetupViewModel.class);
        startFragment();

        Intent intent = new Intent(this, InitialPrivacyActivity.class);
        startActivity(intent);
    }

    private void startFragment() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // Home and up are hidden on the first page; setStep(1) keeps them hidden, and steps 2
            // and 3 show them again.
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayHomeAsUpEnabled(false);
        }
        // USE_NEW_NV must read "true" in any letter case to pick LanPortOutFragment. Anything
        // else, including a missing value, falls back to InitialSetupFragment.
        String useNewNv = DeviceManagerEntry.getInstance(getApplication()).getOduValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(useNewNv) && Boolean.parseBoolean(useNewNv)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LanPortOutFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new InitialSetupFragment()).commit();
        }

    }

    private void showActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void hideActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public String[] getPermissionsToCheck() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        DebugLog.logDebug(TAG,"onRequestPermissionsResult" + requestCode);
        // Continues whatever the answer: grantResults are not checked, so a denied permission
        // still moves on to the first page.
        jumpToFragment();
    }

    @Override
    public void checkPermission() {
        DebugLog.logDebug(TAG, "checkPermission");
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 判断定位服务是否开启，未开启则弹出提示框
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Stops here. The dialog's OK button calls onPermissionsCheckDone, which continues
            // without any permission check.
            popupDialog(LOCATION_CALOSE, false);
            return;
        }

        // isRemoteLiveData is set true below once a request is queued, so a later call returns
        // here. A null value fails to unbox, and the exception is caught, so that case also
        // returns.
        try {
            if (AppBackend.getInstance(getApplication()).isRemoteLiveData.getValue()) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        String[] permissionsToCheck = getPermissionsToCheck();
        if (permissionsToCheck == null || permissionsToCheck.length <= 0) {
            return;
        }
        List<String> allRuntimePermissions = getAllRuntimePermissions();
        for (String permission : permissionsToCheck) {
            // Only permissions found in the inherited runtime-permission list are examined. A
            // granted one goes straight to jumpToFragment.
            if (!allRuntimePermissions.isEmpty() && allRuntimePermissions.contains(permission)) {
                DebugLog.logDebug(TAG, "checkSelfPermission(permission): " + checkSelfPermission(permission));
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    DebugLog.logDebug(TAG, "Permission need : " + permission);
                    // Permissions the system wants a rationale for go to one list, and the rest
                    // are requested directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        mPermissionsToRequest.add(permission);
                    } else {
                        mPermissionsToRequestDirectly.add(permission);
                    }
                } else {

                    jumpToFragment();
                }
            }
        }

        // permissions denied by user normally
        if (mPermissionsToRequest.size() > 0) {
            // The rationale list takes priority. Both branches set isRemoteLiveData true, so
            // checkPermission will not queue the request again.
            mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSION_LOCATION_DIALOG);
            AppBackend.getInstance(getApplication()).isRemoteLiveData.setValue(true);
        } else {
            if (mPermissionsToRequestDirectly.size() > 0) {
                AppBackend.getInstance(getApplication()).isRemoteLiveData.setValue(true);
                mHandler.sendEmptyMessage(EventHandler.MSG_REQUEST_PERMISSIONS_DIRECTLY);
            }
        }
    }

    @Override
    public void onPermissionsCheckDone() {
        // Reached from the location dialog's OK button, as well as from the inherited permission
        // flow.
        DebugLog.logDebug(TAG, "onPermissionsCheckDone");
        jumpToFragment();
    }


    @Override
    public Dialog createDialog(int dialogId) {
        // Only the location prompt is built here; other ids go to the base class.
        if (dialogId == LOCATION_CALOSE) {
            Dialog dlg = new AlertDialog.Builder(this).setMessage(R.string.wifi_locate).setPositiveButton(
                    android.R.string.ok, (dialog, which) -> onPermissionsCheckDone()).create();
            return dlg;
        }
        return super.createDialog(dialogId);
    }

}
