/*
 * Shows the router firmware update screen and keeps it in step with the update status from
 * FirmwareUpdateViewModel. The fragment observes four view-model values with itself as the single
 * Observer, so every change runs onChanged and then refreshViewWithUpdateState. That method
 * compares the status with mPreUpdateStatusCode and, on a change, swaps among the checking,
 * already-latest and new-version-detail layouts. initViews starts a fresh check unless an update
 * is already running or the screen came from a dialog hint. A 90-second timer falls back to the
 * latest-version layout, and the bottom button either re-checks or confirms an optional update.
 */
package com.talletia.linkpro.ui.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class FirmwareUpdateFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "FirmwareUpdateFragment";

    /**
     * Preference key under which onChanged stores the last non-empty current version shown in the
     * detail layout.
     */
    private static final String KEY_CURRENT_FIRMWARE_VERSION = "key_current_firmware_version";
    /**
     * Intent extra read in onCreate; when true, initViews skips the new check and only redraws
     * from the current status.
     */
    private static final String KEY_LAUNCHED_FROM_DIALOG_HINT = "key_launched_from_dialog_hint";
    /**
     * Preference flag set true in onResume and false in onPause, so it records whether this screen
     * is in the foreground.
     */
    private static final String KEY_IN_FIRMWARE_UPDATE_FRAGMENT = "key_in_firmware_update_fragment";
    /**
     * 90 * 1000 = 90000 ms; the timer ticks every 1000 ms, but only its onFinish acts.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 90 * 1000;

    /**
     * Id passed to popupDialog and resolved back to a dialog through createDialog.
     */
    private static final int DIALOG_CONFIRM_UPDATE = 101;

    private FirmwareUpdateViewModel mViewModel;
    /**
     * Set when the status becomes OPTIONAL_PACKAGE and cleared when the user cancels; decides
     * whether the bottom button opens the confirmation or re-checks.
     */
    private boolean mIsOptionalPackage = false;
    /**
     * Last status handled by refreshViewWithUpdateState; layouts change only when the current
     * status differs from it. It starts as UPDATE_IDLE, so an initial IDLE status draws nothing.
     */
    private RouterRunningStateInfo.UpdateStatusCode mPreUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
    private PreferenceHelper mAppLocalStorage;
    /**
     * Keeps the checking timer from being started more than once per fragment instance; nothing
     * here resets it.
     */
    private boolean mTimerHasLaunched = false;
    /**
     * Limits the network-lost warning during a download to one dialog per fragment instance.
     */
    private boolean mNetworkDisconnectedDialogShown = false;
    private boolean mIsLaunchedFromDialogHint = false;
    /**
     * While true, refreshViewWithUpdateState returns early for NO_NEW_PACKAGE and
     * OPTIONAL_PACKAGE, so an earlier check's result is not drawn before the new check reports a
     * different status.
     */
    private boolean isChecking = false;

    @BindView(R.id.layout_checking)
    LinearLayout mLayoutChecking;

    @BindView(R.id.layout_already_latest)
    LinearLayout mLayoutAlreadyLatest;

    @BindView(R.id.layout_new_version_detail)
    RelativeLayout mLayoutNewVersionDetail;

    @BindView(R.id.text_view_current_version)
    TextView mTextViewCurrentVersion;

    @BindView(R.id.text_view_new_version)
    TextView mTextViewNewVersion;

    @BindView(R.id.text_view_current_firmware_version)
    TextView mTextViewCurrentFirmwareVersion;

    @BindView(R.id.text_view_new_version_desc)
    TextView mTextViewNewVersionDesc;

    @BindView(R.id.text_view_checking_timeout)
    TextView mTextViewCheckingTimeout;

    @BindView(R.id.update_time_summary_in_layout_latest)
    TextView mTextViewUpdateTimeSummaryInLayoutLatest;

    @BindView(R.id.update_time_summary_in_layout_detail)
    TextView mTextViewUpdateTimeSummaryInLayoutDetail;

    @BindView(R.id.button_bottom)
    Button mButtonBottom;

    @BindView(R.id.text_view_already_latest_title)
    TextView mTextViewAlreadyLatestTitle;

    /**
     * Looked up by hand in onCreateView rather than bound; the image's drawable must be an
     * AnimationDrawable or the cast there throws.
     */
    ImageView mImageView;
    AnimationDrawable mAniDraw;

    @Override
    public Dialog createDialog(int dialog) {
        switch (dialog){
        case DIALOG_CONFIRM_UPDATE:
            return createConfirmDialog(getContext());
        default:
            return super.createDialog(dialog);
        }
    }

    /**
     * OK shows a loading dialog, locks the bottom button and starts the update. Cancel clears
     * mIsOptionalPackage so the next button press runs a check instead of reopening this dialog.
     */
    private Dialog createConfirmDialog(Context context){
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.firmware_update_title)))
                .setMessage(R.string.update_hint_optional)
                .setPositiveButton(R.string.account_hint_ok,
                    (dialogInterface, i) -> {
                    showLoadingDialog();
                    mButtonBottom.setText(R.string.update_in_update_process);
                    mButtonBottom.setClickable(false);
                    mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CONFIRM_UPDATE);
                    // The loading dialog is removed after a fixed 3500 ms posted on the button,
                    // not when a status arrives.
                    mButtonBottom.postDelayed(() -> removeLoadingDialog(), 3500);
                 })
                .setNegativeButton(R.string.action_cancel,
                    (dialogInterface, i) -> {
                    mIsOptionalPackage = false;
                    mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CANCEL_UPDATE);
                })
        .create();
    }

    @Override
    public void initViews(){
        if (!mIsLaunchedFromDialogHint){
            RouterRunningStateInfo.UpdateStatusCode statusCode = mViewModel.updateStatusCode.getValue();

            if (statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE ||
                statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING ||
                statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING) {
                refreshViewWithUpdateState();
            } else {
                // The old check result is ignored until the new check reports another status
                if (statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE
                        || statusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                    isChecking = true;
                }
                // The checking layout appears at once, before the view model reports CHECKING.
                showCheckingVersionLayout();
                mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CHECK_FOR_UPDATE);
            }
        } else {
            refreshViewWithUpdateState();
        }
    }

    @Override
    public void onChanged(Object updateState){
        DebugLog.logDebug(TAG, "onChanged");

        refreshViewWithUpdateState();

        if (mLayoutAlreadyLatest.getVisibility() == View.VISIBLE) {
            String crVersion = mViewModel.crVersion.getValue();
            mTextViewCurrentVersion.setText(crVersion);
        }

        if (mLayoutNewVersionDetail.getVisibility() == View.VISIBLE){
            String crVersion = mViewModel.crVersion.getValue();
            // An empty current version shows "--" and is not stored, so the saved preference keeps
            // the last real version.
            if (TextUtils.isEmpty(crVersion)) {
                mTextViewCurrentFirmwareVersion.setText("--");
            } else {
                mTextViewCurrentFirmwareVersion.setText(crVersion);
                mAppLocalStorage.putString(KEY_CURRENT_FIRMWARE_VERSION, crVersion);
            }
            mTextViewNewVersion.setText(mViewModel.versionCode.getValue());
            mTextViewNewVersionDesc.setText(mViewModel.versionDescription.getValue());
        }
    }

     @OnClick(R.id.button_bottom)
    public void onClick(View view){
        int id = view.getId();
        switch (id) {
            default:
                break;
            case R.id.button_bottom:
                if (mIsOptionalPackage) {
                    popupDialog(DIALOG_CONFIRM_UPDATE, true);
                } else {
                    mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CHECK_FOR_UPDATE);
                }
                break;
        }
     }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The flag comes from the host activity's intent, not from fragment arguments, so
        // getActivity() must already be set here.
        mIsLaunchedFromDialogHint = getActivity().getIntent()
                     .getBooleanExtra(KEY_LAUNCHED_FROM_DIALOG_HINT, false);
        mAppLocalStorage = PreferenceHelper.getInstance(getContext());

        mViewModel = new ViewModelProvider(this).get(FirmwareUpdateViewModel.class);
        mViewModel.observeFragmentState(this);
        // The fragment is both lifecycle owner and observer, so LiveData detaches these observers
        // when the fragment is destroyed.
        mViewModel.updateStatusCode.observe(this, this);
        mViewModel.crVersion.observe(this, this);
        mViewModel.versionCode.observe(this, this);
        mViewModel.versionDescription.observe(this, this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
        // Adds the menu holding the auto-update entry handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_firmware_update, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_firmware_update, container, false);
        mImageView = view.findViewById(R.id.iv_updating);
        // Kept so the checking and latest layouts can start and stop the frame animation.
        mAniDraw = (AnimationDrawable)mImageView.getDrawable();
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancelling stops a pending timeout, so onFinish cannot run after the fragment is
        // destroyed.
        mVersionCheckingTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id) {
            default:
                break;
            case R.id.menu_item_auto_update:
                SubActivity.launch(getActivity(), AutoUpdateFragment.class, getString(R.string.menu_item_auto_update));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        super.onPause();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, false);
    }

    @Override
    public void onResume(){
        super.onResume();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, true);
        // Without a WAN connection, the dialog's OK closes the host activity rather than just the
        // dialog.
        if (!mViewModel.isWanNetworkingConnected()) {
            new AlertDialog.Builder(getContext())
                    .setCustomTitle(customTitle(getString(R.string.firmware_update_title)))
                    .setMessage(R.string.network_disconnected)
                    .setPositiveButton(R.string.account_hint_ok, (dialog, which) -> {
                        dialog.dismiss();
                        getActivity().finish();
                    }).create().show();
        }
    }

    private void launchTimer(){
        // The flag is set before starting so repeated CHECKING notifications in
        // refreshViewWithUpdateState do not start it again.
        mTimerHasLaunched = true;
        mVersionCheckingTimer.start();
    }

    /**
     * One-shot timeout for a version check; onTick does nothing.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, 1000) {
        @Override
        public void onTick(long millisUntilFinished){
        }

        @Override
        public void onFinish(){
            // Both branches fall back to the "already latest" layout, unless a new version or update
            // progress is showing. Only a check still stuck in CHECKING after 90 s also shows the
            // failure toast.
            if (mViewModel.updateStatusCode.getValue()
                    == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                DebugLog.logDebug(TAG, "checking timer finish");
                mViewModel.loadRouterVersion();
                showLatestVersionLayout(mViewModel.crVersion.getValue(), true);
                AppUtils.showLongToast(getContext(), getString(R.string.get_new_version_fail));
            } else if (mLayoutNewVersionDetail.getVisibility() != View.VISIBLE) {
                mViewModel.loadRouterVersion();
                showLatestVersionLayout(mViewModel.crVersion.getValue(), true);
            }
        }
    };

    /**
     * Hides the bottom button, so no action is offered while checking; the animation starts only
     * if it is not already running.
     */
    private void showCheckingVersionLayout(){
        mLayoutChecking.setVisibility(View.VISIBLE);

        if (mAniDraw != null && !mAniDraw.isRunning()) {
            mAniDraw.start();
        }

        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        mButtonBottom.setVisibility(View.GONE);
    }

    /**
     * Failure paths pass false to hide the already-latest title; NO_NEW_PACKAGE, IDLE fallbacks
     * and the timeout pass true.
     */
    private void showLatestVersionLayout(String crVersion, boolean titleVisibility){

        mLayoutChecking.setVisibility(View.GONE);

        if (mAniDraw != null && mAniDraw.isRunning()) {
            mAniDraw.stop();
        }

        mLayoutAlreadyLatest.setVisibility(View.VISIBLE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        String updateTime = mViewModel.getDmUpdateSuccessfulTime();
        // An empty or "0" success time shows "--" here, while the detail layout shows an empty
        // string for the same case.
        if(!TextUtils.isEmpty(updateTime) && !"0".equals(updateTime)) {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText(updateTime);
        } else {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText("--");
        }

        mTextViewCurrentVersion.setText(crVersion);
        mButtonBottom.setVisibility(View.VISIBLE);
        // Re-enables the button so a press runs a new check through onClick, unless
        // mIsOptionalPackage is still set.
        mButtonBottom.setText(R.string.update_get_new_version_again);
        mButtonBottom.setClickable(true);
        mTextViewAlreadyLatestTitle.setVisibility(titleVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses the detail layout, then overrides its button text and locks the button, since
     * showNewVersionDetailLayout leaves it clickable.
     */
    private void showUpdatingLayout(String versionCode, String versionDescription){
        showNewVersionDetailLayout(versionCode, versionDescription);
        mButtonBottom.setText(R.string.update_in_update_process);
        mButtonBottom.setClickable(false);
    }

    private void showInstallingLayout(String versionCode, String versionDescription) {
        showNewVersionDetailLayout(versionCode, versionDescription);
        mButtonBottom.setText(R.string.update_in_install_process);
        mButtonBottom.setClickable(false);
    }

    private void showNewVersionDetailLayout(String versionCode, String versionDescription){
        mViewModel.loadRouterVersion();

        mLayoutChecking.setVisibility(View.GONE);
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.VISIBLE);

        String updateTime = mViewModel.getDmUpdateSuccessfulTime();
        if(!TextUtils.isEmpty(updateTime) && !"0".equals(updateTime)) {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText(updateTime);
        } else {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText("");
        }

        mButtonBottom.setVisibility(View.VISIBLE);
        mTextViewNewVersion.setText(versionCode);
        mTextViewNewVersionDesc.setText(versionDescription);
        mButtonBottom.setText(R.string.btn_update);
        mButtonBottom.setClickable(true);
    }

    /**
     * When the view model has no status yet, the backend's router running state supplies it.
     * Status changes drive the layouts; the same status arriving again only matters for starting
     * the timer.
     */
    private void refreshViewWithUpdateState(){
        RouterRunningStateInfo.UpdateStatusCode currStatusCode = mViewModel.updateStatusCode.getValue();
        if (currStatusCode == null) {
            // Requires routerRunningState to hold a value at this point.
            currStatusCode = AppBackend.getInstance(getActivity()).routerRunningState.getValue().mUpdateStatusCode;
        }

        DebugLog.logDebug(TAG, "current status code = " + currStatusCode + ", pre status code = " + mPreUpdateStatusCode);

        // Any status other than the two old check results ends the suppression set in initViews.
        // Example: stored NO_NEW_PACKAGE, then CHECKING arrives; isChecking is cleared and
        // CHECKING is handled normally.
        if (currStatusCode != RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE &&
            currStatusCode != RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
            isChecking = false;
        }

        if (isChecking) {
            return;
        }

        // The dialog here only dismisses itself, unlike the one in onResume, so the update screen
        // stays open during the download.
        if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING &&
            !mNetworkDisconnectedDialogShown && !mViewModel.isWanNetworkingConnected()) {
            mNetworkDisconnectedDialogShown = true;
            new AlertDialog.Builder(getContext())
                    .setCustomTitle(customTitle(getString(R.string.firmware_update_title)))
                    .setMessage(R.string.network_disconnected_update_hint)
                    .setPositiveButton(R.string.account_hint_ok, (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }

        DebugLog.logDebug(TAG, "currStatusCode = " + currStatusCode +
                ",mPreUpdateStatusCode = " + mPreUpdateStatusCode);
        // Layouts change only on status transitions. A repeated CHECKING notification, from any of
        // the observed values, still starts the timeout if the transition into it has not.
        if (currStatusCode == mPreUpdateStatusCode) {
            if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING &&
                    !mTimerHasLaunched) {
                DebugLog.logDebug(TAG, "checking timer start");
                launchTimer();
            }
        } else {
            // The old status is kept so transitions can be told apart, e.g. IDLE after CHECKING
            // counts as a failed check.
            RouterRunningStateInfo.UpdateStatusCode preStatusCode = mPreUpdateStatusCode;
            mPreUpdateStatusCode = currStatusCode;
            // A null status is still recorded as the previous one, so the next non-null status
            // counts as a change.
            if (currStatusCode == null) return;
            switch (currStatusCode) {
                case UPDATE_IDLE:
                    // IDLE after OPTIONAL_PACKAGE locks the button as if the update were running;
                    // IDLE after CHECKING or CHECK_FAILED falls back to the latest-version layout,
                    // the first with the failure toast.
                    if (preStatusCode
                            == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                        mButtonBottom.setText(R.string.update_in_update_process);
                        mButtonBottom.setClickable(false);
                    }
                    if (preStatusCode
                            == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                        mViewModel.loadRouterVersion();
                        showLatestVersionLayout(mViewModel.crVersion.getValue(), true);
                        AppUtils.showLongToast(getContext(), getString(R.string.get_new_version_fail));
                    }

                    if (preStatusCode ==
                            RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED) {
                        mViewModel.loadRouterVersion();
                        showLatestVersionLayout(mViewModel.crVersion.getValue(), true);
                    }
                    break;
                case UPDATE_CHECK_CRITICAL_PACKAGE:
                case UPDATE_DOWNLOAD_DOWNLOADING:
                    // Package info is reloaded before versionCode and versionDescription are read.
                    mViewModel.loadUpdatePackageInfo();
                    showUpdatingLayout(mViewModel.versionCode.getValue(), mViewModel.versionDescription.getValue());
                    break;
                case UPDATE_INSTALLING:
                    mViewModel.loadUpdatePackageInfo();
                    showInstallingLayout(mViewModel.versionCode.getValue(), mViewModel.versionDescription.getValue());
                    break;
                case UPDATE_CHECK_OPTIONAL_PACKAGE:
                    mViewModel.loadUpdatePackageInfo();
                    showNewVersionDetailLayout(mViewModel.versionCode.getValue(), mViewModel.versionDescription.getValue());
                    // Set after the layout so the bottom button, now labelled for update, opens
                    // the confirmation dialog.
                    mIsOptionalPackage = true;
                    break;
                case UPDATE_CHECK_CHECKING:
                    showCheckingVersionLayout();
                    if (!mTimerHasLaunched) {
                        DebugLog.logDebug(TAG, "checking timer start");
                        launchTimer();
                    }
                    break;
                case UPDATE_CHECK_NO_NEW_PACKAGE:
                    mViewModel.loadRouterVersion();
                    showLatestVersionLayout(mViewModel.crVersion.getValue(), true);
                    break;
                // Only a toast; the visible layout stays as it was.
                case UPDATE_RESULT_SUCCESS:
                    AppUtils.showLongToast(getContext(), getString(R.string.update_success_hint));
                    break;
                case UPDATE_CHECK_FAILED:
                    // Only a failure following CHECKING or IDLE redraws; from any other status
                    // CHECK_FAILED is just recorded in mPreUpdateStatusCode.
                    if (preStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING ||
                        preStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE) {
                        mViewModel.loadRouterVersion();
                        showLatestVersionLayout(mViewModel.crVersion.getValue(), false);
                        AppUtils.showLongToast(getContext(), getString(R.string.get_new_version_fail));
                    }
                    break;
                // These three end states return to the latest-version layout with the title hidden
                // and show the failure toast.
                case UPDATE_RESULT_FAIL:
                case UPDATE_DOWNLOAD_FAILED:
                case UPDATE_NETWORK_UNAVAILABLE:
                    mViewModel.loadRouterVersion();
                    showLatestVersionLayout(mViewModel.crVersion.getValue(), false);
                    AppUtils.showLongToast(getContext(), getString(R.string.get_new_version_fail));
                    break;
                default:
                    break;
            }
        }
    }
}
