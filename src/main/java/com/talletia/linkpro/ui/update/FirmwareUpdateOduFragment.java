/*
 * Drives the outdoor-unit firmware update screen, which shows one of three panels (checking,
 * already latest, new version detail) plus a bottom button, chosen from the view model's update
 * status code. onCreate subscribes this fragment to four LiveData values, and initViews either
 * asks for a fresh ODU check or redraws for an update already in progress. Every change runs
 * through onChanged and refreshViewWithUpdateState, which acts only when the code differs from the
 * one it last handled, and reloads package info with delayed retries before switching panels. A 90
 * s timer is the fallback when a check never leaves the checking code.
 */
package com.talletia.linkpro.ui.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class FirmwareUpdateOduFragment extends BaseFragment implements Observer<Object> {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    private static final String TAG = "FirmwareUpdateOduFragment";

    /**
     * Preference key set to true in onResume and false in onPause, so the stored flag is true only
     * while this screen is in the foreground.
     */
    private static final String KEY_IN_FIRMWARE_UPDATE_FRAGMENT = "key_in_firmware_update_fragment";
    /**
     * Preference key under which onChanged stores the last non-empty current version shown in the
     * new-version panel.
     */
    private static final String KEY_CURRENT_FIRMWARE_VERSION = "key_current_firmware_version";
    /**
     * Same text as the literal that onCreate reads from the activity intent, so both must change
     * together.
     */
    private static final String KEY_LAUNCHED_FROM_DIALOG_HINT = "key_launched_from_dialog_hint";


    /**
     * Panel with the loading animation, shown while a version check runs;
     * showCheckingVersionLayout is the only place that makes it visible.
     */
    @BindView(R.id.layout_checking)
    LinearLayout mLayoutChecking;
    /**
     * Panel shown by showLatestVersionLayout; onChanged refreshes its version text only while it
     * is visible.
     */
    @BindView(R.id.layout_already_latest_version)
    LinearLayout mLayoutAlreadyLatest;

    /**
     * Heading in the already-latest panel, visible only when showLatestVersionLayout gets true for
     * showAlreadyLatestTitle.
     */
    @BindView(R.id.textview_already_latest_title)
    TextView mTextViewAlreadyLatestTitle;

    /**
     * Panel for an available or in-progress update; onChanged fills its version and description
     * fields only while it is visible.
     */
    @BindView(R.id.layout_new_version_detail)
    RelativeLayout mLayoutNewVersionDetail;

    /**
     * Single action button whose text, clickability and visibility each panel method resets; its
     * click meaning depends on mIsOptionalPackage.
     */
    @BindView(R.id.button_bottom)
    Button mButtonBottom;


    /**
     * Last successful update time in the new-version panel; set to an empty string when the view
     * model reports none.
     */
    @BindView(R.id.textview_updatetime_summary_detail)
    TextView mTextViewUpdateTimeSummaryInLayoutDetail;
    /**
     * Last successful update time in the already-latest panel; set to "--" when the view model
     * reports none.
     */
    @BindView(R.id.textview_updatetime_summary_latest)
    TextView mTextViewUpdateTimeSummaryInLayoutLatest;
    @BindView(R.id.textview_current_firmware_version)
    TextView mTextViewCurrentFirmwareVersion;
    @BindView(R.id.textview_new_version)
    TextView mTextViewNewVersion;
    @BindView(R.id.textview_new_version_desc)
    TextView mTextViewNewVersionDesc;
    @BindView(R.id.textview_timeout)
    TextView mTextViewCheckingTimeout;
    @BindView(R.id.textview_current_version)
    TextView mTextViewCurrentVersion;

    /**
     * Loading image looked up in onCreateView rather than bound, because its drawable is needed
     * right after inflation.
     */
    ImageView mImageView;
    /**
     * Animation taken from mImageView; started by showCheckingVersionLayout and stopped by
     * showLatestVersionLayout, and null-checked in both.
     */
    AnimationDrawable mAniDraw;

    /**
     * Fragment-scoped view model that owns the status code, the three version strings and the
     * package-info loads used throughout.
     */
    private FirmwareUpdateIduOduViewModel mViewModel;
    private PreferenceHelper mAppLocalStorage;

    /**
     * Chooses what the bottom button does: true opens the confirm dialog, false asks the view
     * model for a new check. Set true on entering the optional-package state and false when the
     * confirm dialog is cancelled.
     */
    private boolean mIsOptionalPackage = false;

    /**
     * Dialog id handled by createDialog; popupDialog passes it back there to build the confirm
     * dialog.
     */
    private static final int DIALOG_CONFIRM_UPDATE = 101;

    /**
     * Last status code that refreshViewWithUpdateState acted on. It starts as UPDATE_IDLE, so an
     * initial IDLE value counts as unchanged and does nothing; a null code never overwrites it.
     */
    private RouterRunningStateInfo.UpdateStatusCode mPreUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;

    /**
     * 90 * 1000 = 90000 ms before a check still in progress is treated as timed out.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 90 * 1000;

    /**
     * Set only by launchTimer and never cleared, so the checking timer runs at most once per
     * fragment instance.
     */
    private boolean mTimerHasLaunched = false;
    /**
     * Set only when the downloading-state network dialog is shown and never cleared, so that
     * dialog appears at most once per fragment instance.
     */
    private boolean mNetworkDisconnectedDialogShown = false;

    /**
     * Read from the activity intent in onCreate; when true, initViews skips starting a new check
     * and only redraws from the current state.
     */
    private boolean mIsLaunchedFromDialogHint = false;
    /**
     * Set by initViews when a stale result code is already present as a new check starts; while
     * set, refreshViewWithUpdateState ignores updates until the code moves to something other than
     * NO_NEW_PACKAGE or OPTIONAL_PACKAGE.
     */
    private boolean isChecking = false;

    /**
     * Time of the last initViews call; showLatestVersionLayout ignores calls made within 10 s of
     * it.
     */
    private long mInitTime = 0;

    /**
     * Posts the delayed retries of getOduVersion; onDestroy removes everything still queued on it.
     */
    private final Handler mRetryHandler = new Handler();


    /**
     * Fires once after VERSION_CHECKING_TIMEOUT_IN_MS with a 1 s tick that does nothing; only
     * onFinish has an effect.
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Acts only if the check is still running at timeout; if the code already moved on,
            // the transition handling has taken over and nothing happens.
            if (mViewModel.updateStatusCode.getValue() == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                DebugLog.logDebug(TAG, "checking timer finish");
                // Reloads package info and on success shows the already-latest panel with its
                // heading, using whatever current version the view model then holds.
                mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess(UpdatePackageInfoOdu result) {
                        String versionLatest = mViewModel.currentVersion.getValue();
                        showLatestVersionLayout(versionLatest, true);
                    }
                });
                // The timeout toast is shown at once and does not wait for the load above, so it
                // also appears if that load fails.
                AppUtils.showLongToast(getContext(), getString(R.string.error_version_checking_title));
            }
        }
    };

    /**
     * Picks between resuming an update in progress and starting a fresh check. Critical,
     * downloading and installing codes keep the running update and redraw for it; any other code
     * shows the checking panel and sends CHECK_FOR_UPDATE_ODU. When launched from the dialog hint,
     * no check is sent at all.
     */
    @Override
    public void initViews() {
        // Starts the 10 s window in which showLatestVersionLayout does nothing.
        mInitTime = System.currentTimeMillis();
        if (!mIsLaunchedFromDialogHint) {
            RouterRunningStateInfo.UpdateStatusCode updateStatusCode = mViewModel.updateStatusCode.getValue();
            if (updateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE
                    || updateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING
                    || updateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING) {
                refreshViewWithUpdateState();
            } else {
                // A NO_NEW_PACKAGE or OPTIONAL_PACKAGE code here is a result of an earlier check;
                // isChecking keeps refreshViewWithUpdateState from showing it while the new check
                // starts.
                if (updateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE || updateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                    isChecking = true;
                }
                // Shown before the request so the loading panel is up while the check runs.
                showCheckingVersionLayout();
                mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CHECK_FOR_UPDATE_ODU);
            }
        } else {
            // Launched from the dialog hint: no new check is sent, so the screen follows whatever
            // state the view model already has.
            refreshViewWithUpdateState();
        }
    }

    /**
     * Inflates the layout and caches the loading image's AnimationDrawable; the cast requires the
     * image's drawable in the layout to be an AnimationDrawable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firmware_update_odu, container, false);
        mImageView = view.findViewById(R.id.image_loading);
        mAniDraw = (AnimationDrawable) mImageView.getDrawable();
        return view;

    }

    /**
     * Reads the launch flag, creates the fragment-scoped view model and registers this fragment as
     * observer of four LiveData values. Any one of them changing calls onChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Defaults to false when the intent has no such extra.
        mIsLaunchedFromDialogHint = getActivity().getIntent().getBooleanExtra("key_launched_from_dialog_hint", false);
        mAppLocalStorage = PreferenceHelper.getInstance(getContext());
        mViewModel = new ViewModelProvider(this).get(FirmwareUpdateIduOduViewModel.class);
        // Passes this fragment to the view model so it can follow the fragment's state.
        mViewModel.observeFragmentState(this);
        // The same observer handles all four values, so a change to any of them re-runs the full
        // state refresh.
        mViewModel.updateStatusCode.observe(this, this);
        mViewModel.currentVersion.observe(this, this);
        mViewModel.destVersion.observe(this, this);
        mViewModel.versionDescription.observe(this, this);
    }

    /**
     * Adds the menu whose settings item opens the auto-update screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
    }

    /**
     * Opens AutoUpdateFragment in a SubActivity for the settings item and still passes every item
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            SubActivity.launch(getActivity(), AutoUpdateFragment.class, getString(R.string.auto_update_title));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the foreground flag so other code reading the preference sees the screen as not
     * shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, false);
    }

    /**
     * Marks the screen as in the foreground, then checks WAN connectivity on every resume. If it
     * is down, a dialog is shown whose OK button closes the whole activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAppLocalStorage.putBoolean(KEY_IN_FIRMWARE_UPDATE_FRAGMENT, true);
        if (!mViewModel.isWanNetworkingConnected()) {
            AlertDialog dialog =
                    new AlertDialog.Builder(getContext())
                            .setCustomTitle(customTitle(getString(R.string.prompt)))
                            .setMessage(R.string.network_disconnect_warn)
                            .setPositiveButton(R.string.ok, (dialog1, which) -> {
                                dialog1.dismiss();
                                getActivity().finish();
                            })
                            .create();
            dialog.show();
        }
    }


    /**
     * Bound to the bottom button; the id check repeats the binding and only guards against another
     * view being passed in.
     */
    @OnClick(R.id.button_bottom)
    public void onClick(View view) {
        if (view.getId() == R.id.button_bottom) {
            // Optional package: the user must confirm before the update starts. Otherwise the
            // button means check for update again.
            if (mIsOptionalPackage) {
                popupDialog(DIALOG_CONFIRM_UPDATE, true);
            } else {
                mViewModel.updateIduByMacInput(FirmwareUpdateChoice.CHECK_FOR_UPDATE);
            }
        }
    }

    /**
     * Builds the confirm dialog for DIALOG_CONFIRM_UPDATE and leaves any other id to the
     * superclass.
     */
    @Override
    public Dialog createDialog(int id) {
        if (id == DIALOG_CONFIRM_UPDATE) {
            return createConfirmDialog(getContext());
        }

        return super.createDialog(id);
    }

    /**
     * OK starts the update and locks the button as downloading; Cancel drops the optional state
     * and tells the view model to cancel.
     */
    private Dialog createConfirmDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.prompt)))
                .setMessage(R.string.installation_package_confirm_digest)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A loading dialog covers the screen while the confirm request is sent; it is
                    // removed 3.5 s later by a post on the button, whatever the request's outcome.
                    showLoadingDialog();
                    mButtonBottom.setText(R.string.update_downloading);
                    // Made unclickable right away so a second tap cannot send the confirm again
                    // before the status code changes.
                    mButtonBottom.setClickable(false);
                    mViewModel.updateIduByMacInput(FirmwareUpdateChoice.CONFIRM_UPDATE);
                    mButtonBottom.postDelayed(() -> {
                        removeLoadingDialog();
                    }, 3500);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cleared first so the next button tap asks for a check instead of reopening
                    // this dialog.
                    mIsOptionalPackage = false;
                    mViewModel.startFirmwareUpdate(FirmwareUpdateChoice.CANCEL_UPDATE);
                })
                .create();
    }

    /**
     * Runs the status-driven refresh first, because it may switch panels, then fills text for
     * whichever panel is now visible.
     */
    @Override
    public void onChanged(Object o) {
        DebugLog.logDebug(TAG, "onChanged");
        refreshViewWithUpdateState();

        // Keeps the shown current version in step with the view model even when the status code
        // has not changed.
        if (mLayoutAlreadyLatest.getVisibility() == View.VISIBLE) {
            mTextViewCurrentVersion.setText(mViewModel.currentVersion.getValue());
        }
        if (mLayoutNewVersionDetail.getVisibility() == View.VISIBLE) {
            String currentVersion = mViewModel.currentVersion.getValue();
            // An empty current version shows "--" and is not written to preferences, so the stored
            // value is only ever replaced by a non-empty one.
            if (TextUtils.isEmpty(currentVersion)) {
                mTextViewCurrentFirmwareVersion.setText("--");
            } else {
                mTextViewCurrentFirmwareVersion.setText(currentVersion);
                mAppLocalStorage.putString(KEY_CURRENT_FIRMWARE_VERSION, currentVersion);
            }
            // Also refreshed on every change, so the new-version fields follow the view model even
            // before the reloads in showNewVersionDetailLayout finish.
            mTextViewNewVersion.setText(mViewModel.destVersion.getValue());
            mTextViewNewVersionDesc.setText(mViewModel.versionDescription.getValue());
        }
    }

    /**
     * Turns the status code into panel changes. It applies the isChecking suppression and the
     * downloading-state network warning, then reacts only to a code different from
     * mPreUpdateStatusCode, choosing an action from both the new code and the previous one. Most
     * branches reload package info and switch panels in the load's callback, so the panel can
     * change after this method returns.
     */
    private void refreshViewWithUpdateState() {
        RouterRunningStateInfo.UpdateStatusCode currStatusCode = mViewModel.updateStatusCode.getValue();

        // A null code falls back to the backend's router running state; if that is also null, the
        // method returns before the switch without updating mPreUpdateStatusCode.
        if (currStatusCode == null) {
            currStatusCode = AppBackend.getInstance(getActivity()).routerRunningState.getValue().mUpdateStatusCode;
        }
        DebugLog.logDebug(TAG, "current status code = " + currStatusCode + ", pre status code = " + mPreUpdateStatusCode);
        // Any code other than the two stale result codes ends the suppression started in
        // initViews. For example, CHECKING arriving clears isChecking, and the next NO_NEW_PACKAGE
        // is then acted on.
        if (currStatusCode != RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE && currStatusCode != RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
            isChecking = false;
        }
        if (isChecking) {
            return;
        }
        // The network warning is only checked in the downloading state and at most once per
        // instance; unlike the onResume warning, it does not close the activity.
        if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING) {
            if (!mNetworkDisconnectedDialogShown && !mViewModel.isWanNetworkingConnected()) {
                mNetworkDisconnectedDialogShown = true;
                AlertDialog dialog =
                        new AlertDialog.Builder(getContext())
                                .setCustomTitle(customTitle(getString(R.string.prompt)))
                                .setMessage(R.string.network_disconnect_onworkingstate_warn)
                                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                                    dialog1.dismiss();
                                })
                                .create();
                dialog.show();
            }
        }
        DebugLog.logDebug(TAG, "currStatusCode = " + currStatusCode + ",mPreUpdateStatusCode = " + mPreUpdateStatusCode);
        // Transitions are handled only when the code changes; repeated onChanged calls with the
        // same code return here. Any of the four observed values triggers a refresh. The timeout
        // timer starts when the checking case is entered, or on a later refresh that still sees
        // the checking code if it has not started yet.
        if (currStatusCode == mPreUpdateStatusCode) {
            // Covers a CHECKING code that was already current when the fragment started, so the
            // timeout still runs even though no transition into CHECKING is seen.
            if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING && !mTimerHasLaunched) {
                DebugLog.logDebug(TAG, "checking timer start");
                launchTimer();
            }
            return;
        }
        if (currStatusCode == null) {
            return;
        }

        // Each case uses the previous code to decide whether the change is meaningful.
        switch (currStatusCode) {
            case UPDATE_IDLE: {
                DebugLog.logDebug(TAG, "UPDATE_IDLE = " + mPreUpdateStatusCode);
                // Optional package then IDLE follows a confirmed install, so the button is locked
                // as downloading.
                if (mPreUpdateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE) {
                    DebugLog.logDebug(TAG, "UPDATE_IDLE " + " DOWNLOADING");
                    mButtonBottom.setText(R.string.update_downloading);
                    mButtonBottom.setClickable(false);
                }
                // IDLE after CHECKING or after CHECK_FAILED means the check ended, so the current
                // version is loaded and the already-latest panel is shown with its heading.
                if (mPreUpdateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING) {
                    getOduVersion(true);
                }
                if (mPreUpdateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED) {
                    getOduVersion(true);
                }
                break;
            }

            // Start of a check: show the loading panel and start the 90 s timeout unless it
            // already ran in this instance.
            case UPDATE_CHECK_CHECKING: {
                DebugLog.logDebug(TAG, "UPDATE_CHECK_CHECKING");
                showCheckingVersionLayout();
                if (!mTimerHasLaunched) {
                    DebugLog.logDebug(TAG, "checking timer start");
                    launchTimer();
                }
                break;
            }

            // No update available: load the current version and show the already-latest panel with
            // its heading.
            case UPDATE_CHECK_NO_NEW_PACKAGE: {
                getOduVersion(true);
                break;
            }

            // The failure toast and the already-latest panel without its heading appear only if
            // the failure follows CHECKING or IDLE; other previous codes ignore it.
            case UPDATE_CHECK_FAILED: {
                DebugLog.logDebug(TAG, "UPDATE_CHECK_FAILED");
                if (mPreUpdateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING ||
                        mPreUpdateStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE) {
                    getOduVersion(false);
                    AppUtils.showLongToast(getContext(), getString(R.string.error_version_checking_title));
                }
                break;
            }

            // Three update-in-progress codes share one case and branch inside it. Each loads
            // package info up to three times, 4 s apart, then shows the new-version panel with a
            // locked button: installing text for INSTALLING, downloading text for the other two.
            case UPDATE_CHECK_CRITICAL_PACKAGE:
            case UPDATE_DOWNLOAD_DOWNLOADING:
            case UPDATE_INSTALLING: {
                if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING) {
                    DebugLog.logDebug(TAG, "UPDATE_INSTALLING");

                    // The first attempt waits for a non-empty destination version. The two later
                    // attempts instead wait for a non-empty current version before showing the
                    // panel.
                    mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(UpdatePackageInfoOdu result) {
                            String versionDest = mViewModel.destVersion.getValue();
                            if (TextUtils.isEmpty(versionDest)) {
                                // This retry is posted on a new Handler, not mRetryHandler, so
                                // onDestroy does not remove it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                            @Override
                                            public void onFailure() {

                                            }

                                            @Override
                                            public void onSuccess(UpdatePackageInfoOdu result) {
                                                String versionLatest = mViewModel.currentVersion.getValue();
                                                if (TextUtils.isEmpty(versionLatest)) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                                                @Override
                                                                public void onFailure() {

                                                                }

                                                                @Override
                                                                public void onSuccess(UpdatePackageInfoOdu result) {
                                                                    String versionLatestone = mViewModel.currentVersion.getValue();
                                                                    if (TextUtils.isEmpty(versionLatestone)) {

                                                                        // After the third empty result, this posts a
                                                                        // runnable with an empty body, so nothing more
                                                                        // happens until another status change.
                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                            }
                                                                        }, 4 * 1000);
                                                                    } else {
                                                                        showInstallingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 4 * 1000);
                                                } else {
                                                    showInstallingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                }
                                            }
                                        });
                                    }
                                }, 4 * 1000);
                            } else {
                                showInstallingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                            }
                        }
                    });

                } else if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE) {
                    // Same retry chain as the INSTALLING branch, ending in showUpdatingLayout for
                    // a critical package.
                    mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(UpdatePackageInfoOdu result) {

                            String versionDest = mViewModel.destVersion.getValue();
                            // An empty destination version schedules the second load in 4 s; a
                            // non-empty one shows the panel at once.
                            if (TextUtils.isEmpty(versionDest)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                            @Override
                                            public void onFailure() {

                                            }

                                            @Override
                                            public void onSuccess(UpdatePackageInfoOdu result) {

                                                String versionLatest = mViewModel.currentVersion.getValue();
                                                if (TextUtils.isEmpty(versionLatest)) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                                                @Override
                                                                public void onFailure() {

                                                                }

                                                                @Override
                                                                public void onSuccess(UpdatePackageInfoOdu result) {
                                                                    String versionLatestone = mViewModel.currentVersion.getValue();
                                                                    // Third attempt with an empty current version: the
                                                                    // posted runnable has an empty body, so the panel
                                                                    // stays as it is.
                                                                    if (TextUtils.isEmpty(versionLatestone)) {

                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                            }
                                                                        }, 4 * 1000);
                                                                    } else {
                                                                        showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 4 * 1000);
                                                } else {
                                                    showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                }
                                            }
                                        });
                                    }
                                }, 4 * 1000);
                            } else {
                                showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                            }

                        }
                    });
                } else if (currStatusCode == RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING) {
                    // Same retry chain for a download in progress, ending in showUpdatingLayout.
                    mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(UpdatePackageInfoOdu result) {

                            // For example, an empty destination at first, then a non-empty current
                            // version on the load about 4 s later, shows the downloading panel on
                            // that second load.
                            String versionDest = mViewModel.destVersion.getValue();
                            if (TextUtils.isEmpty(versionDest)) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                            @Override
                                            public void onFailure() {

                                            }

                                            @Override
                                            public void onSuccess(UpdatePackageInfoOdu result) {

                                                String versionLatest = mViewModel.currentVersion.getValue();
                                                if (TextUtils.isEmpty(versionLatest)) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                                                @Override
                                                                public void onFailure() {

                                                                }

                                                                @Override
                                                                public void onSuccess(UpdatePackageInfoOdu result) {
                                                                    String versionLatestone = mViewModel.currentVersion.getValue();
                                                                    // Third empty result: nothing further is scheduled
                                                                    // that does any work.
                                                                    if (TextUtils.isEmpty(versionLatestone)) {

                                                                        new Handler().postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                            }
                                                                        }, 4 * 1000);
                                                                    } else {
                                                                        showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }, 4 * 1000);
                                                } else {
                                                    showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                }
                                            }
                                        });
                                    }
                                }, 4 * 1000);
                            } else {
                                showUpdatingLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                            }

                        }
                    });
                }

                break;
            }

            // A failed download, unavailable network or failed result all go back to the
            // already-latest panel without its heading.
            case UPDATE_DOWNLOAD_FAILED:
            case UPDATE_NETWORK_UNAVAILABLE:
            case UPDATE_RESULT_FAIL: {
                getOduVersion(false);
                break;
            }

            // An optional update is available. Package info is reloaded with the same three-step
            // retry before the new-version panel is shown with a clickable button.
            case UPDATE_CHECK_OPTIONAL_PACKAGE: {
                DebugLog.logDebug(TAG, "UPDATE_CHECK_OPTIONAL_PACKAGE = " + mViewModel.destVersion.getValue());
                mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onSuccess(UpdatePackageInfoOdu result) {

                        String versionDest = mViewModel.destVersion.getValue();
                        // The first check is on the destination version; the later two check the
                        // current version.
                        if (TextUtils.isEmpty(versionDest)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                        @Override
                                        public void onFailure() {

                                        }

                                        @Override
                                        public void onSuccess(UpdatePackageInfoOdu result) {

                                            String versionLatest = mViewModel.currentVersion.getValue();
                                            if (TextUtils.isEmpty(versionLatest)) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                                            @Override
                                                            public void onFailure() {

                                                            }

                                                            @Override
                                                            public void onSuccess(UpdatePackageInfoOdu result) {
                                                                String versionLatestone = mViewModel.currentVersion.getValue();
                                                                // After a third empty result, the posted runnable
                                                                // does nothing and the panel is not shown.
                                                                if (TextUtils.isEmpty(versionLatestone)) {

                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                        }
                                                                    }, 4 * 1000);
                                                                } else {
                                                                    showNewVersionDetailLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                                                }
                                                            }
                                                        });
                                                    }
                                                }, 4 * 1000);
                                            } else {
                                                showNewVersionDetailLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                                            }
                                        }
                                    });
                                }
                            }, 4 * 1000);
                        } else {
                            showNewVersionDetailLayout(mViewModel.destVersion.getValue(), mViewModel.versionDescription.getValue());
                        }
                    }
                });
                // Set at once, before any of the loads above finish, so a tap on the button opens
                // the confirm dialog even while the panel is still being filled.
                mIsOptionalPackage = true;
                break;
            }

            // Only a toast; the panels are left as they are.
            case UPDATE_RESULT_SUCCESS: {
                AppUtils.showLongToast(getContext(), getString(R.string.update_success));
                break;
            }

            default:
                break;
        }

        // Recorded after the switch so that the next call with the same code returns early.
        mPreUpdateStatusCode = currStatusCode;
    }


    /**
     * Shows only the loading panel, starting its animation if it is not already running, and hides
     * both other panels and the bottom button.
     */
    private void showCheckingVersionLayout() {
        DebugLog.logDebug(TAG, "showCheckingVersionLayout");

        // show firmware checking ui
        mLayoutChecking.setVisibility(View.VISIBLE);
        if (mAniDraw != null) {
            if (!mAniDraw.isRunning()) {
                mAniDraw.start();
            }
        }
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        mButtonBottom.setVisibility(View.GONE);
    }

    /**
     * Reuses the new-version panel and then overrides the button; the order matters because
     * showNewVersionDetailLayout makes the button clickable with the update text.
     */
    private void showInstallingLayout(String newVersion, String newVersionDescription) {
        DebugLog.logDebug(TAG, "showInstallingLayout");
        showNewVersionDetailLayout(newVersion, newVersionDescription);
        mButtonBottom.setText(R.string.update_installing);
        mButtonBottom.setClickable(false);
    }


    /**
     * Shows the already-latest panel for the given version, unlocks the button as check for
     * update, and shows the heading only when asked.
     */
    private void showLatestVersionLayout(String currentVersion, boolean showAlreadyLatestTitle) {
        // Skipped when the fragment has no view, since load callbacks can arrive after the view is
        // destroyed.
        if (getView() == null) {
            return;
        }
        // Calls within 10 s of initViews are dropped. For example, a result 7 s after start is
        // ignored and the checking panel stays up; only a result at 10 s or later switches panels.
        if ((System.currentTimeMillis() - mInitTime) < (10 * 1000)) {
            return;
        }
        DebugLog.logDebug(TAG, "showCheckingVersionLayout currentVersion = " + currentVersion + ",showAlreadyLatestTitle = " + showAlreadyLatestTitle);
        // Hides the loading panel and stops its animation, since this panel replaces it.
        mLayoutChecking.setVisibility(View.GONE);
        if (mAniDraw != null) {
            if (mAniDraw.isRunning()) {
                mAniDraw.stop();
            }
        }
        mLayoutAlreadyLatest.setVisibility(View.VISIBLE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);

        String updateSuccessTime = mViewModel.getDmUpdateSuccessfulTime();
        // An empty time or "0" means no successful update is recorded, so "--" is shown instead.
        if (!TextUtils.isEmpty(updateSuccessTime) && !"0".equals(updateSuccessTime)) {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText(updateSuccessTime);
        } else {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText("--");
        }
        mTextViewCurrentVersion.setText(currentVersion);
        mButtonBottom.setVisibility(View.VISIBLE);
        mButtonBottom.setText(R.string.check_for_update);
        mButtonBottom.setClickable(true);

        // The heading shows on normal check results and on the timer fallback, and stays hidden
        // after failures (false from getOduVersion).
        mTextViewAlreadyLatestTitle.setVisibility(showAlreadyLatestTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the new-version panel at once, with a clickable firmware-update button. The
     * version and description text are set only after another package-info load succeeds, using
     * the values passed in, not ones read again later.
     */
    private void showNewVersionDetailLayout(String newVersion, String newVersionDescription) {
        DebugLog.logDebug(TAG, "showNewVersionDetailLayout = " + newVersionDescription);
        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(UpdatePackageInfoOdu result) {
                mTextViewNewVersion.setText(newVersion);
                mTextViewNewVersionDesc.setText(newVersionDescription);
            }
        });
        // The panels change without waiting for the load above, so the text fields may show older
        // values until it returns.
        mLayoutChecking.setVisibility(View.GONE);
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.VISIBLE);

        String updateSuccessTime = mViewModel.getDmUpdateSuccessfulTime();
        if (!TextUtils.isEmpty(updateSuccessTime) && !"0".equals(updateSuccessTime)) {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText(updateSuccessTime);
        } else {
            // Unlike the already-latest panel, a missing time here shows an empty string, not
            // "--".
            mTextViewUpdateTimeSummaryInLayoutDetail.setText("");
        }

        mButtonBottom.setVisibility(View.VISIBLE);
        mButtonBottom.setText(R.string.firmware_update);
        mButtonBottom.setClickable(true);
    }

    /**
     * Same as showInstallingLayout but with the downloading text on the locked button.
     */
    private void showUpdatingLayout(String newVersion, String newVersionDescription) {
        DebugLog.logDebug(TAG, "showUpdatingLayout");
        showNewVersionDetailLayout(newVersion, newVersionDescription);
        mButtonBottom.setText(R.string.update_downloading);
        mButtonBottom.setClickable(false);
    }

    // Reloads the package info up to three times, 4 s apart, until the current version is known.
    public void getOduVersion(boolean showAlreadyLatestTitle) {
        // Each retry is posted on mRetryHandler, so retries still queued when the fragment is
        // destroyed are removed by onDestroy. For example, empty, empty and then "1.2" would show
        // the panel on the third load, about 8 s after the first.
        mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(UpdatePackageInfoOdu result) {

                String versionLatest = mViewModel.currentVersion.getValue();
                if (TextUtils.isEmpty(versionLatest)) {
                    // An empty current version after the first load schedules the second load 4 s
                    // later.
                    mRetryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onSuccess(UpdatePackageInfoOdu result) {
                                    String versionLatestone = mViewModel.currentVersion.getValue();
                                    if (TextUtils.isEmpty(versionLatestone)) {
                                        mRetryHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mViewModel.loadUpdatePackageInfoOdu(new DeviceManagerEntry.Callback<UpdatePackageInfoOdu>() {
                                                    @Override
                                                    public void onFailure() {

                                                    }

                                                    @Override
                                                    public void onSuccess(UpdatePackageInfoOdu result) {
                                                        String versionLatestonetwo = mViewModel.currentVersion.getValue();
                                                        if (TextUtils.isEmpty(versionLatestonetwo)) {

                                                            // After the third empty result, a runnable with an
                                                            // empty body is posted, so no panel change follows.
                                                            mRetryHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                }
                                                            }, 4 * 1000);
                                                        } else {
                                                            showLatestVersionLayout(mViewModel.currentVersion.getValue(), showAlreadyLatestTitle);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 4 * 1000);
                                    } else {
                                        showLatestVersionLayout(mViewModel.currentVersion.getValue(), showAlreadyLatestTitle);
                                    }
                                }
                            });
                        }
                    }, 4 * 1000);
                } else {
                    showLatestVersionLayout(mViewModel.currentVersion.getValue(), showAlreadyLatestTitle);
                }
            }
        });
    }

    /**
     * Sets the flag before starting so callers checking mTimerHasLaunched never start the timer
     * twice.
     */
    private void launchTimer() {
        mTimerHasLaunched = true;
        mVersionCheckingTimer.start();
    }

    /**
     * Cancels the checking timer and drops queued getOduVersion retries so they do not touch views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mVersionCheckingTimer.cancel();
        mRetryHandler.removeCallbacksAndMessages(null);
    }
}
