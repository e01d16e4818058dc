/*
 * Drives a firmware update screen through three layouts (checking, already-latest, and new-version
 * detail), choosing among them from the view model's update status code. onCreate registers the
 * fragment as the observer of four LiveData values, and every change goes through onChanged into
 * refreshViewWithUpdateState. That method re-renders only when the status differs from
 * mPreUpdateStatusCode, and several branches depend on the previous status. A 90-second
 * CountDownTimer falls back to the latest-version layout if the status is still checking when it
 * ends. The bottom button either opens a confirm dialog for an optional package or asks for
 * another check.
 */
package com.talletia.linkpro.ui.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo.UpdateStatusCode;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class FirmwareUpdateIduFragment extends BaseFragment implements Observer<Object> {
    private static final String TAG = "FirmwareUpdateIduFragment";

    /**
     * Dialog id that onClick passes to popupDialog and that createDialog matches to build the
     * update confirmation.
     */
    private static final int DIALOG_CONFIRM_UPDATE = 101;

    /**
     * Preference key under which onChanged saves the last non-empty current version shown in the
     * detail layout.
     */
    private static final String KEY_CURRENT_FIRMWARE_VERSION = "key_current_firmware_version";
    /**
     * Intent extra read in onCreate; when true, initViews renders the present state instead of
     * starting a new check.
     */
    private static final String KEY_LAUNCHED_FROM_DIALOG_HINT = "key_launched_from_dialog_hint";
    /**
     * Preference flag set true in onResume and false in onPause, so it reflects whether this
     * screen is in the foreground.
     */
    private static final String KEY_IN_FIRMWARE_UPDATE_FRAGMENT = "key_in_firmware_update_fragment";
    /**
     * 90 * 1000 = 90000 ms, the longest time the checking layout waits before the timer's fallback
     * runs.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 90 * 1000;
    @BindView(R.id.layout_update_checking)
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
    @BindView(R.id.text_view_update_time_summary_in_layout_latest)
    TextView mTextViewUpdateTimeSummaryInLayoutLatest;
    @BindView(R.id.text_view_update_time_summary_in_layout_detail)
    TextView mTextViewUpdateTimeSummaryInLayoutDetail;
    @BindView(R.id.button_bottom)
    Button mButtonBottom;
    @BindView(R.id.text_view_already_latest_title)
    TextView mTextViewAlreadyLatestTitle;
    /**
     * Spinner image and its animation, taken in onCreateView; the show methods null-check mAniDraw
     * before starting or stopping it.
     */
    ImageView mImageView;
    AnimationDrawable mAniDraw;
    private FirmwareUpdateIduOduViewModel mViewModel;
    private PreferenceHelper mAppLocalStorage;
    /**
     * Set when the status becomes OPTIONAL_PACKAGE; it routes the bottom button to the confirm
     * dialog and is cleared when that dialog is cancelled.
     */
    private boolean mIsOptionalPackage = false;
    /**
     * Last status rendered; it starts at IDLE, so an initial IDLE status counts as a repeat and
     * renders nothing.
     */
    private UpdateStatusCode mPreUpdateStatusCode = UpdateStatusCode.UPDATE_IDLE;
    /**
     * Guards the timer so it starts once per fragment instance; nothing resets it.
     */
    private boolean mTimerHasLaunched = false;
    /**
     * Keeps the WAN-disconnected warning during download to at most one showing.
     */
    private boolean mNetworkDisconnectedDialogShown = false;
    private boolean mIsLaunchedFromDialogHint = false;
    /**
     * Set by initViews when a new check starts while the status still holds an old NO_NEW_PACKAGE
     * or OPTIONAL_PACKAGE result, so that stale result is not rendered.
     */
    private boolean isChecking = false;
    /**
     * Ticks every second, but onTick is empty; only onFinish, 90 s after start, has an effect.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If the status has already moved past CHECKING, the timer does nothing. It also
            // leaves mPreUpdateStatusCode unchanged, so a later transition out of CHECKING is
            // still handled by refreshViewWithUpdateState.
            UpdateStatusCode updateStatusCode = mViewModel.updateStatusCode.getValue();
            if (updateStatusCode == UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                DebugLog.logDebug(TAG, "checking timer finish");
                mViewModel.loadRouterVersion();
                showLatestVersionLayout(mViewModel.currentVersion.getValue(), false);
                AppUtils.showLongToast(getContext(), getString(R.string.firmware_update_checking_failed_hint));
            }
        }
    };

    private Dialog createConfirmDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.tip_firmware_update_available)))
                .setMessage(R.string.confirm_firmware_update_package_upgrade)
                .setPositiveButton(R.string.dlg_button_ok, (dialog, which) -> {
                    // Locks the button and shows a loading dialog, which is removed 3500 ms later
                    // by a post on the button whatever the outcome of the request.
                    showLoadingDialog();
                    mButtonBottom.setText(R.string.update);
                    mButtonBottom.setClickable(false);
                    mViewModel.meshFotaUpdateIduByMac(FirmwareUpdateChoice.CONFIRM_UPDATE);
                    mButtonBottom.postDelayed(() -> removeLoadingDialog(), 3500);
                })
                .setNegativeButton(R.string.dlg_button_cancel, (dialog, which) -> {
                    // Clearing the flag makes the next button press request a new check;
                    // cancellation goes through startFirmwareUpdate, while confirmation uses
                    // meshFotaUpdateIduByMac.
                    mIsOptionalPackage = false;
                    mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CANCEL_UPDATE);
                }).create();
    }

    private void launchTimer() {
        // The flag is set before start so no other path starts the timer a second time.
        mTimerHasLaunched = true;
        mVersionCheckingTimer.start();
    }

    /**
     * Maps the current status to a layout, reading destVersion, versionDescription or
     * currentVersion after asking the view model to load them; later changes to those values come
     * back through onChanged.
     */
    private void refreshViewWithUpdateState() {
        UpdateStatusCode currStatusCode = mViewModel.updateStatusCode.getValue();
        if (currStatusCode == null) {
            // Falls back to the backend's router running state when the view model has no status
            // value yet.
            currStatusCode = AppBackend.getInstance(getActivity()).routerRunningState.getValue().mUpdateStatusCode;
        }
        DebugLog.logDebug(TAG, "current status code = " + currStatusCode + ", pre status code = " + mPreUpdateStatusCode);

        // A stale check result is ignored until the status moves on
        if (currStatusCode != UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE && currStatusCode != UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
            // Only initViews sets isChecking, so once the status leaves both result codes the flag
            // stays false for good.
            isChecking = false;
        }
        if (isChecking) {
            return;
        }

        // Runs before the repeat check, so it also fires on repeated DOWNLOADING callbacks;
        // mNetworkDisconnectedDialogShown limits it to one dialog.
        if (currStatusCode == UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING && !mNetworkDisconnectedDialogShown && !mViewModel.isWanNetworkingConnected()) {
            mNetworkDisconnectedDialogShown = true;
            Dialog dialog = new AlertDialog.Builder(getContext())
                    .setCustomTitle(customTitle(getString(R.string.tip_firmware_update_available)))
                    .setMessage(R.string.hint_wan_network_disconnected)
                    .setPositiveButton(R.string.dlg_button_ok, (subDialog, which) -> subDialog.dismiss())
                    .create();
            dialog.show();
        }

        DebugLog.logDebug(TAG, "currStatusCode = " + currStatusCode + ",mPreUpdateStatusCode = " + mPreUpdateStatusCode);
        // A repeated status, such as a version or description update that also triggers onChanged,
        // does not re-render. A repeated CHECKING still starts the timeout timer if it has not
        // started yet.
        if (currStatusCode == mPreUpdateStatusCode) {
            if (currStatusCode == UpdateStatusCode.UPDATE_CHECK_CHECKING && !mTimerHasLaunched) {
                DebugLog.logDebug(TAG, "checking timer start");
                launchTimer();
            }
            return;
        }
        // The old value is kept because the CHECK_FAILED and IDLE cases branch on the status that
        // came before.
        UpdateStatusCode preStatusCode = mPreUpdateStatusCode;
        mPreUpdateStatusCode = currStatusCode;
        // A null status is still stored as the previous one, so the next non-null status counts as
        // a change and renders.
        if (currStatusCode == null) {
            return;
        }
        switch (currStatusCode) {
            // Both statuses show the detail layout with the button locked on the update text.
            case UPDATE_DOWNLOAD_DOWNLOADING:
            case UPDATE_CHECK_CRITICAL_PACKAGE:
                mViewModel.loadUpdatePackageInfo();
                showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                break;
            // The already-latest title is shown here, unlike the failure paths that pass false.
            case UPDATE_CHECK_NO_NEW_PACKAGE:
                mViewModel.loadRouterVersion();
                showLatestVersionLayout(mViewModel.currentVersion.getValue(), true);
                break;
            case UPDATE_CHECK_OPTIONAL_PACKAGE:
                mViewModel.loadUpdatePackageInfo();
                showNewVersionDetailLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                // Set after rendering, so the next button press opens the confirm dialog instead
                // of re-checking.
                mIsOptionalPackage = true;
                break;
            case UPDATE_CHECK_CHECKING:
                showCheckingVersionLayout();
                if (!mTimerHasLaunched) {
                    DebugLog.logDebug(TAG, "checking timer start");
                    launchTimer();
                }
                break;
            case UPDATE_INSTALLING:
                mViewModel.loadUpdatePackageInfo();
                showInstallingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                break;
            // Only a toast is shown; the layout stays as the previous status left it.
            case UPDATE_RESULT_SUCCESS:
                AppUtils.showLongToast(getContext(), getString(R.string.firmware_update_succeeded_tip));
                break;
            case UPDATE_CHECK_FAILED:
                // Failure is shown only after CHECKING or IDLE. For example, CHECKING then
                // CHECK_FAILED shows the latest layout without title plus a toast, while
                // CHECK_FAILED after DOWNLOADING is recorded but changes nothing on screen.
                if (preStatusCode == UpdateStatusCode.UPDATE_CHECK_CHECKING || preStatusCode == UpdateStatusCode.UPDATE_IDLE) {
                    mViewModel.loadRouterVersion();
                    showLatestVersionLayout(mViewModel.currentVersion.getValue(), false);
                    AppUtils.showLongToast(getContext(), getString(R.string.firmware_update_checking_failed_hint));
                }
                break;
            // These three always fall back to the latest layout without title and show the failure
            // toast.
            case UPDATE_DOWNLOAD_FAILED:
            case UPDATE_RESULT_FAIL:
            case UPDATE_NETWORK_UNAVAILABLE:
                mViewModel.loadRouterVersion();
                showLatestVersionLayout(mViewModel.currentVersion.getValue(), false);
                AppUtils.showLongToast(getContext(), getString(R.string.firmware_update_checking_failed_hint));
                break;
            case UPDATE_IDLE:
                // IDLE is handled by its predecessor: after OPTIONAL_PACKAGE the button is locked,
                // after CHECKING the latest layout with title plus a failure toast appears, and
                // after CHECK_FAILED the same layout appears without a toast.
                if (preStatusCode == UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                    mButtonBottom.setText(R.string.update);
                    mButtonBottom.setClickable(false);
                }
                if (preStatusCode == UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                    mViewModel.loadRouterVersion();
                    showLatestVersionLayout(mViewModel.currentVersion.getValue(), true);
                    AppUtils.showLongToast(getContext(), getString(R.string.firmware_update_checking_failed_hint));
                }
                if (preStatusCode == UpdateStatusCode.UPDATE_CHECK_FAILED) {
                    mViewModel.loadRouterVersion();
                    showLatestVersionLayout(mViewModel.currentVersion.getValue(), true);
                }
                break;
        }
    }

    /**
     * Hides the other two layouts and the bottom button, so no action can be taken while checking.
     */
    private void showCheckingVersionLayout() {
        mLayoutChecking.setVisibility(View.VISIBLE);
        if (mAniDraw != null && !mAniDraw.isRunning()) {
            mAniDraw.start();
        }
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        mButtonBottom.setVisibility(View.GONE);
    }

    private void showInstallingLayout(String currentVersion, String versionDescription) {
        // Must run first, because showNewVersionDetailLayout sets the button to install and
        // clickable; the lines after it override that. The first argument is the target version
        // (callers pass destVersion).
        showNewVersionDetailLayout(currentVersion, versionDescription);
        mButtonBottom.setText(R.string.updating);
        mButtonBottom.setClickable(false);
    }

    /**
     * configVersion goes into the current version text, and isShowTitle decides whether the
     * already-latest title is visible.
     */
    private void showLatestVersionLayout(String configVersion, boolean isShowTitle) {
        mLayoutChecking.setVisibility(View.GONE);
        if (mAniDraw != null && mAniDraw.isRunning()) {
            mAniDraw.stop();
        }
        mLayoutAlreadyLatest.setVisibility(View.VISIBLE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        String updateDate = mViewModel.getDmUpdateSuccessfulTime();
        // An empty or "0" update time shows "--" here, whereas the detail layout shows an empty
        // text.
        if (TextUtils.isEmpty(updateDate) || "0".equals(updateDate)) {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText("--");
        } else {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText(updateDate);
        }
        mTextViewCurrentVersion.setText(configVersion);
        mButtonBottom.setVisibility(View.VISIBLE);
        mButtonBottom.setText(R.string.help_firmware_update_again);
        // Clickable again, so the button can start another check.
        mButtonBottom.setClickable(true);
        mTextViewAlreadyLatestTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
    }

    private void showNewVersionDetailLayout(String currentVersion, String versionDescription) {
        // Asks for the router version first so onChanged can fill the current firmware version
        // text. The first parameter, despite its name, receives the target version and is written
        // to mTextViewNewVersion.
        mViewModel.loadRouterVersion();
        mLayoutChecking.setVisibility(View.GONE);
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.VISIBLE);
        String updateDate = mViewModel.getDmUpdateSuccessfulTime();
        if (TextUtils.isEmpty(updateDate) || "0".equals(updateDate)) {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText("");
        } else {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText(updateDate);
        }
        mButtonBottom.setVisibility(View.VISIBLE);
        mTextViewNewVersion.setText(currentVersion);
        mTextViewNewVersionDesc.setText(versionDescription);
        mButtonBottom.setText(R.string.dlg_button_install);
        mButtonBottom.setClickable(true);
    }

    private void showUpdatingLayout(String currentVersion, String versionDescription) {
        // Reuses the detail layout, then replaces its install button with a locked update button;
        // the order of these calls matters.
        showNewVersionDetailLayout(currentVersion, versionDescription);
        mButtonBottom.setText(R.string.update);
        mButtonBottom.setClickable(false);
    }

    @Override
    public Dialog createDialog(int id) {
        if (id == DIALOG_CONFIRM_UPDATE) {
            return createConfirmDialog(getContext());
        }
        return super.createDialog(id);
    }

    /**
     * Unless launched from the hint, any status other than CRITICAL_PACKAGE, DOWNLOADING or
     * INSTALLING (null included) starts a fresh CHECK_FOR_UPDATE; an update in progress, or a hint
     * launch, just renders the present state.
     */
    @Override
    public void initViews() {
        if (!mIsLaunchedFromDialogHint) {
            UpdateStatusCode updateStatusCode = mViewModel.updateStatusCode.getValue();
            boolean checkedForFailed = updateStatusCode != UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE && updateStatusCode != UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING && updateStatusCode != UpdateStatusCode.UPDATE_INSTALLING;
            if (checkedForFailed) {
                if (updateStatusCode == UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE || updateStatusCode == UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                    isChecking = true;
                }
                showCheckingVersionLayout();
                mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CHECK_FOR_UPDATE);
            } else {
                refreshViewWithUpdateState();
            }
        } else {
            refreshViewWithUpdateState();
        }
    }

    @Override
    public void onChanged(@Nullable Object aVoid) {
        DebugLog.logDebug(TAG, "onChanged");
        this.refreshViewWithUpdateState();
        // These updates run after refreshViewWithUpdateState because a repeated status returns
        // early there, so version or description changes would otherwise never reach the text
        // views.
        if (mLayoutAlreadyLatest.getVisibility() == View.VISIBLE) {
            mTextViewCurrentVersion.setText(mViewModel.currentVersion.getValue());
        }
        if (mLayoutNewVersionDetail.getVisibility() == View.VISIBLE) {
            String currVersion = mViewModel.currentVersion.getValue();
            // An empty current version shows "--" and is not written to preferences.
            if (TextUtils.isEmpty(currVersion)) {
                mTextViewCurrentFirmwareVersion.setText("--");
            } else {
                mTextViewCurrentFirmwareVersion.setText(currVersion);
                mAppLocalStorage.putString(KEY_CURRENT_FIRMWARE_VERSION, currVersion);
            }
            mTextViewNewVersion.setText(mViewModel.destVersion.getValue());
            mTextViewNewVersionDesc.setText(mViewModel.versionDescription.getValue());
        }
    }

    @OnClick({R.id.button_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bottom:
                // With an optional package pending, the click asks for confirmation; otherwise it
                // requests a new check through meshFotaUpdateIduByMac.
                if (mIsOptionalPackage) {
                    popupDialog(DIALOG_CONFIRM_UPDATE, true);
                } else {
                    mViewModel.meshFotaUpdateIduByMac(FirmwareUpdateChoice.CHECK_FOR_UPDATE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Intent intent = getActivity().getIntent();
        mIsLaunchedFromDialogHint = intent.getBooleanExtra(KEY_LAUNCHED_FROM_DIALOG_HINT, false);
        mAppLocalStorage = PreferenceHelper.getInstance(getContext());
        // The view model is scoped to this fragment, and the fragment is passed as lifecycle owner
        // for all four observers, which all deliver to onChanged.
        mViewModel = new ViewModelProvider(this).get(FirmwareUpdateIduOduViewModel.class);
        mViewModel.observeFragmentState(this);
        mViewModel.updateStatusCode.observe(this, this);
        mViewModel.currentVersion.observe(this, this);
        mViewModel.destVersion.observe(this, this);
        mViewModel.versionDescription.observe(this, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_auto_update_switch, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_firmware_update_layout, container, false);
        mImageView = rootView.findViewById(R.id.imv_spinner);
        // The cast requires the spinner image in the layout to hold an AnimationDrawable, or
        // onCreateView throws ClassCastException.
        mAniDraw = (AnimationDrawable) mImageView.getDrawable();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running, and touching views or the view model, after the
        // fragment is destroyed.
        mVersionCheckingTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_auto_update_switch) {
            // Opens the auto-update screen in a SubActivity; the item is then passed on to the
            // superclass as well.
            SubActivity.launch(getActivity(), AutoUpdateFragment.class, getString(R.string.title_auto_updates));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, true);
        // Checked on every resume; while WAN is down, the dialog's OK finishes the whole activity
        // rather than only dismissing.
        if (!mViewModel.isWanNetworkingConnected()) {
            Dialog dialog = new AlertDialog.Builder(getContext())
                    .setCustomTitle(customTitle(getString(R.string.tip_firmware_update_available)))
                    .setMessage(R.string.hint_wan_network_disconnected_middle)
                    .setPositiveButton(R.string.dlg_button_ok, (subDialog, which) -> {
                        subDialog.dismiss();
                        getActivity().finish();
                    })
                    .create();
            dialog.show();
        }
    }
}
