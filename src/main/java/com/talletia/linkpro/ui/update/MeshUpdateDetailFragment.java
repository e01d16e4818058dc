/*
 * Shows the firmware update state of one mesh node, picked by the MAC address in the DeviceInfo
 * extra of the launching intent, as one of four views: a checking animation, an already-latest
 * panel, a new-version detail panel or a timeout message. onCreate observes the view model's
 * meshUpdateList. Each report for that MAC is merged with the downloading mark kept in AppBackend
 * and mapped to a layout and a bottom-button label. The button's text then acts as state: onClick
 * reads it to ignore the tap, open the confirm dialog or start a new check. mPreStatusCode,
 * mPreCheckingTime and mVersionCheckingTimer carry state between reports and timer callbacks.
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

import androidx.lifecycle.ViewModelProvider;

import app.logging.AppUtils;
import app.logging.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;

import device.DeviceInfo;

public class MeshUpdateDetailFragment extends BaseFragment {

    private static final String TAG = "MeshUpdateDetailFragment";
    /**
     * Total check timeout of 50 s. With the 30 s tick interval below, onTick runs only a couple of
     * times before onFinish.
     */
    private static final int VERSION_CHECKING_TIMEOUT_IN_MS = 50000;
    /**
     * Id passed to popupDialog from onClick and matched in createDialog.
     */
    private static final int DIALOG_CONFIRM_UPDATE = 101;
    private MeshUpdateDetailViewModel mViewModel;
    /**
     * Set true once a real new version is shown. Only then does a tap on the "update now" label
     * open the confirm dialog instead of starting a new check.
     */
    private boolean mIsOptionalPackage = false;
    private String mMacAddrFromIntent = "";
    private String mMeshRoleFromIntent = "";
    private String mCurrentVersionStr = "";
    private String mNewVersionStr = "";
    /**
     * Last status code handled, lowercased. It is also set to "downloading" when the user
     * confirms, and it decides whether the next report replaces the current layout.
     */
    private String mPreStatusCode = "";
    /**
     * Wall-clock milliseconds of the last user-started check or confirmed update. It starts at 0,
     * so the first report is never skipped by the 10 s guard in the observer.
     */
    private long mPreCheckingTime = 0;
    ImageView mImageView;
    /**
     * Taken from the image view's drawable in onCreateView. It is null-checked before every start
     * and stop.
     */
    AnimationDrawable mAniDraw;
    @BindView(R.id.ll_checking)
    LinearLayout mLayoutChecking;
    @BindView(R.id.ll_already_latest)
    LinearLayout mLayoutAlreadyLatest;
    @BindView(R.id.rl_new_version_detail)
    RelativeLayout mLayoutNewVersionDetail;
    @BindView(R.id.tv_current_version)
    TextView mTextViewCurrentVersion;
    @BindView(R.id.tv_version_new)
    TextView mTextViewNewVersion;
    @BindView(R.id.tv_current_firmware_version)
    TextView mTextViewCurrentFirmwareVersion;
    @BindView(R.id.tv_detail)
    TextView mTextViewNewVersionDesc;
    @BindView(R.id.tv_check_result_latest)
    TextView mTextViewUpdateTimeSummaryInLayoutLatest;
    @BindView(R.id.tv_check_result)
    TextView mTextViewUpdateTimeSummaryInLayoutDetail;

    @BindView(R.id.tv_checking_fail)
    TextView mTextViewCheckingTimeout;
    @BindView(R.id.btn_bottom)
    Button mButtonBottom;

    /**
     * Stops only a running animation, so every layout switch can call it whatever the animation's
     * state.
     */
    private void aniDrawStop() {
        if (mAniDraw != null && mAniDraw.isRunning()) {
            mAniDraw.stop();
        }
    }

    /**
     * The dialog message depends on whether the node's role counts as master in the view model.
     */
    private Dialog createConfirmDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCustomTitle(customTitle(getString(R.string.update_router_confirm_dialog_title)));
        int res = mViewModel.isMasterRole(mMeshRoleFromIntent) ? R.string.update_router_confirm_dialog_content_master : R.string.update_router_confirm_dialog_content;
        return builder.setMessage(res)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    mButtonBottom.setText(R.string.btn_update_dowloading);
                    mPreStatusCode = "downloading";
                    if (mViewModel.isMasterRole(mMeshRoleFromIntent)) {
                        AppBackend.getInstance(getContext()).setMeshRoleDownloading(true, "downloading");
                    } else {
                        AppBackend.getInstance(getContext()).setMeshRoleDownloading(false, "downloading");
                    }
                    mViewModel.startMeshUpdate(FirmwareUpdateChoice.CONFIRM_UPDATE, mMacAddrFromIntent, mMeshRoleFromIntent);
                    showUpdatingLayout(mNewVersionStr, mViewModel.versionDescription.getValue());
                    mPreCheckingTime = System.currentTimeMillis();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    // On No, only the cancel choice is sent; the layout and button stay as they
                    // were.
                    mViewModel.startMeshUpdate(FirmwareUpdateChoice.CANCEL_UPDATE, mMacAddrFromIntent, mMeshRoleFromIntent);
                }).create();
    }

    /**
     * The bottom button is hidden while checking, so no tap can start a second check or update
     * until a result or the timeout shows it again.
     */
    private void showCheckingVersionLayout() {
        DebugLog.logDebug(TAG, "showCheckingVersionLayout");
        mLayoutChecking.setVisibility(View.VISIBLE);
        if (mAniDraw != null && !mAniDraw.isRunning()) {
            mAniDraw.start();
        }
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        mTextViewCheckingTimeout.setVisibility(View.GONE);
        mButtonBottom.setVisibility(View.GONE);
    }


    /**
     * An update time that is empty or "0" is shown as "--". The button gets the manual-update
     * label, which onClick turns into a new check.
     */
    private void showLatestVersionLayout(String currentVersionCode) {
        DebugLog.logDebug(TAG, "showLatestVersionLayout");
        mLayoutChecking.setVisibility(View.GONE);
        aniDrawStop();
        mLayoutAlreadyLatest.setVisibility(View.VISIBLE);
        mLayoutNewVersionDetail.setVisibility(View.GONE);
        mTextViewCheckingTimeout.setVisibility(View.GONE);
        String lastSuccessfulUpdateTime = mViewModel.getDmUpdateSuccessfulTime();
        if (TextUtils.isEmpty(lastSuccessfulUpdateTime) || "0".equals(lastSuccessfulUpdateTime)) {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText("--");
        } else {
            mTextViewUpdateTimeSummaryInLayoutLatest.setText(lastSuccessfulUpdateTime);
        }
        mTextViewCurrentVersion.setText(currentVersionCode);
        mButtonBottom.setVisibility(View.VISIBLE);
        mButtonBottom.setText(R.string.internet_manual_update);
    }

    /**
     * @param newVersionCode    mNewVersionStr
     * @param newVersionDesc    viewModel.versionDescription
     * @param routerUpdateState current fota status code, or empty
     */
    private void showNewVersionDetailLayout(String newVersionCode, String newVersionDesc, String routerUpdateState) {
        // The button label follows routerUpdateState: "downloading" gives the downloading label
        // and "download_completed" gives the confirm label, and onClick ignores taps on both. Any
        // other value, including "", gives the "update now" label.
        DebugLog.logDebug(TAG, "showNewVersionDetailLayout");
        mLayoutChecking.setVisibility(View.GONE);
        aniDrawStop();
        mLayoutAlreadyLatest.setVisibility(View.GONE);
        mLayoutNewVersionDetail.setVisibility(View.VISIBLE);
        String lastSuccessfulUpdateTime = mViewModel.getDmUpdateSuccessfulTime();
        if (TextUtils.isEmpty(lastSuccessfulUpdateTime) || "0".equals(lastSuccessfulUpdateTime)) {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText("--");
        } else {
            mTextViewUpdateTimeSummaryInLayoutDetail.setText(lastSuccessfulUpdateTime);
        }
        mButtonBottom.setVisibility(View.VISIBLE);
        mTextViewNewVersion.setText(newVersionCode);
        mTextViewNewVersionDesc.setText(newVersionDesc);
        mTextViewCurrentFirmwareVersion.setText(mCurrentVersionStr);
        DebugLog.logDebug(TAG, "newVersionCode = " + newVersionCode + ",newVersionDesc = " + newVersionDesc + ",mCurrentVersionStr = " + mCurrentVersionStr);
        mTextViewCheckingTimeout.setVisibility(View.GONE);
        if ("downloading".equals(routerUpdateState)) {
            mButtonBottom.setText(R.string.btn_update_dowloading);
        } else if ("download_completed".equals(routerUpdateState)) {
            mButtonBottom.setText(R.string.btn_update_confirm);
        } else {
            mButtonBottom.setText(R.string.setting_btn_update_now);
        }
    }

    /**
     * Only texts and the button label change here. Panel visibility and button visibility stay as
     * they were, and the downloading label makes onClick ignore further taps.
     */
    private void showUpdatingLayout(String newVersionCode, String newVersionDesc) {
        DebugLog.logDebug(TAG, "showUpdatingLayout");
        mLayoutChecking.setVisibility(View.GONE);
        aniDrawStop();
        mTextViewNewVersion.setText(newVersionCode);
        mTextViewNewVersionDesc.setText(newVersionDesc);
        mTextViewCurrentFirmwareVersion.setText(mCurrentVersionStr);
        mTextViewCheckingTimeout.setVisibility(View.GONE);
        mButtonBottom.setText(R.string.btn_update_dowloading);
    }

    /**
     * Only the confirm-update id builds a dialog; any other id returns null.
     */
    @Override
    public Dialog createDialog(int id) {
        if (id == DIALOG_CONFIRM_UPDATE) {
            return createConfirmDialog(getContext());
        }
        return null;
    }

    @Override
    public void initViews() {
    }

    @OnClick(R.id.btn_bottom)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bottom) {
            DebugLog.logDebug(TAG, "mIsOptionalPackage = " + mIsOptionalPackage);
            // The button text is the state: while it shows the downloading or confirm label, a tap
            // does nothing.
            if (getString(R.string.btn_update_dowloading).equals(mButtonBottom.getText().toString()) || getString(R.string.btn_update_confirm).equals(mButtonBottom.getText().toString())) {
                return;
            }
            // Example: an optional package was found and the label reads "update now", so the tap
            // opens the confirm dialog instead of checking again.
            if (mIsOptionalPackage && getString(R.string.setting_btn_update_now).equals(mButtonBottom.getText().toString())) {
                popupDialog(DIALOG_CONFIRM_UPDATE, true);
            } else {
                // Only the manual-update label, shown by the latest layout, switches to the
                // checking layout and stamps the time. Other labels, such as the one kept after a
                // timeout, re-request without changing the layout.
                if (getString(R.string.internet_manual_update).equals(mButtonBottom.getText().toString())) {
                    mPreCheckingTime = System.currentTimeMillis();
                    showCheckingVersionLayout();
                }
                // Both calls lead to a new meshUpdateList emission, which the observer in onCreate
                // handles.
                mViewModel.subscribeAndCheckMeshUpdate();
                mViewModel.updateMeshList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Precondition: the launching activity's intent must carry a DeviceInfo under this key,
        // because it is used without a null check.
        DeviceInfo deviceInfo = (DeviceInfo) getActivity().getIntent().getSerializableExtra("key_mesh_device_fota_data");
        mMacAddrFromIntent = deviceInfo.getMacAddress();
        mMeshRoleFromIntent = deviceInfo.getMeshRole();
        DebugLog.logDebug(TAG, "detail mac =" + mMacAddrFromIntent + ",mMeshRoleFromIntent = " + mMeshRoleFromIntent);
        mViewModel = new ViewModelProvider(this).get(MeshUpdateDetailViewModel.class);
        mViewModel.observeFragmentState(this);
        // The list is requested before the observer is added. LiveData still delivers the latest
        // value once the observer becomes active.
        mViewModel.updateMeshList();
        // Bound to the fragment's own lifecycle. Only the entry whose MAC matches the intent's is
        // handled, and empty lists are ignored.
        mViewModel.meshUpdateList.observe(this, meshList -> {
            if (!meshList.isEmpty()) {
                for (DeviceInfo item : meshList) {
                    if (item.getMacAddress().equals(mMacAddrFromIntent)) {
                        String currStatusCode = item.getStatusCode();
                        // The versions are stored before the 10 s guard, so the timer's onTick and
                        // the confirm dialog see fresh values even for skipped reports.
                        mNewVersionStr = item.getNewVersion();
                        mCurrentVersionStr = item.getCurrentVersion();
                        DebugLog.logDebug(TAG, "mesh detail fota status code =" + currStatusCode);
                        // ignore status reports arriving within 10s of the last user-triggered check or update
                        if (System.currentTimeMillis() - mPreCheckingTime < 10000L) {
                            break;
                        }
                        // These two values are only logged.
                        String mMeshDowndingCap = AppBackend.getInstance(getContext()).capMeshDownloadingState.getValue();
                        String mMeshDowndingRe = AppBackend.getInstance(getContext()).lastMacAddress.getValue();
                        DebugLog.logDebug(TAG, "mMeshDowndingCap = " + mMeshDowndingCap + ",mMeshDowndingRe = " + mMeshDowndingRe);
                        // A completed download clears the AppBackend downloading mark for this
                        // node's role slot.
                        if ("download_completed".equals(currStatusCode)) {
                            AppBackend.getInstance(getContext()).setMeshRoleDownloading(mViewModel.isMasterRole(mMeshRoleFromIntent), "");
                        }
                        // Master nodes read capMeshDownloadingState; other roles read
                        // lastMacAddress.
                        String preStatusCode = mViewModel.isMasterRole(mMeshRoleFromIntent)
                                ? AppBackend.getInstance(getContext()).capMeshDownloadingState.getValue()
                                : AppBackend.getInstance(getContext()).lastMacAddress.getValue();
                        // Example: after Yes, AppBackend holds "downloading" and the node reports
                        // "version_idle", so the report is treated as "downloading" and the
                        // downloading view stays. Only "download_completed" breaks through.
                        if ("downloading".equals(preStatusCode) && !"download_completed".equals(currStatusCode)) {
                            currStatusCode = preStatusCode;
                        }
                        // This covers a download that is complete now, or an idle report just
                        // after a completed one. The button is forced to the confirm label, so
                        // taps are ignored.
                        if (("version_idle".equals(currStatusCode) && "download_completed".equals(mPreStatusCode))
                                || "download_completed".equals(currStatusCode)) {
                            showNewVersionDetailLayout(mNewVersionStr, mViewModel.versionDescription.getValue(), currStatusCode);
                            mButtonBottom.setText(R.string.btn_update_confirm);
                            mPreStatusCode = currStatusCode.toLowerCase();
                            break;
                        }
                        DebugLog.logDebug(TAG, "mNewVersionStr = " + mNewVersionStr + ",mCurrentVersionStr = " + mCurrentVersionStr + ",mPreStatusCode = " + mPreStatusCode + ",currStatusCode = " + currStatusCode + ",mButtonBottom TEXT = " + mButtonBottom.getText().toString());
                        // This branch handles reports with no usable new version, no current
                        // version, or a download in progress or finished. The else branch shows a
                        // real new version.
                        if (TextUtils.isEmpty(mNewVersionStr) || mNewVersionStr.equals("no_new_software") || TextUtils.isEmpty(mCurrentVersionStr)
                                || "no_new_software".equals(mNewVersionStr) || "downloading".equals(mPreStatusCode) || "download_completed".equals(mPreStatusCode)) {
                            // Repeated checking reports, and downloading reports while already
                            // downloading, checking or holding an optional version, change
                            // nothing, so the current view is not reset.
                            if ("version_checking".equals(currStatusCode) || ("downloading".equals(currStatusCode) && ("downloading".equals(mPreStatusCode) || ("version_has_new_optional_software".equals(mPreStatusCode) && !TextUtils.isEmpty(mNewVersionStr)) || "version_checking".equals(mPreStatusCode)))) {
                                break;
                            }
                            // Any other status starts the timeout timer and a new check. The
                            // switch below may replace the checking view at once, for example
                            // version_idle shows the latest layout while the timer keeps running.
                            if (!"version_has_new_optional_software".equals(currStatusCode) && !"downloading".equals(currStatusCode) && !"download_completed".equals(currStatusCode)) {
                                DebugLog.logDebug(TAG, "startMeshedVersionChecking");
                                mVersionCheckingTimer.start();
                                showCheckingVersionLayout();
                                mViewModel.subscribeAndCheckMeshUpdate();
                            }
                            DebugLog.logDebug(TAG, "mesh detail enter");
                            // A code not listed leaves the layout untouched, but it is still
                            // recorded in mPreStatusCode below.
                            switch (currStatusCode.toLowerCase()) {
                                case "downloading":
                                    mIsOptionalPackage = false;
                                    mViewModel.loadUpdatePackageInfo();
                                    showUpdatingLayout(mNewVersionStr, mViewModel.versionDescription.getValue());
                                    break;
                                case "version_checking":
                                    showCheckingVersionLayout();
                                    break;
                                // A success report only shows a toast; the layout stays as it was.
                                case "update_success":
                                    AppUtils.showLongToast(getContext(), getString(R.string.meshupdate_success));
                                    break;
                                case "update_fail":
                                case "download_failed":
                                    // A failed update or download falls back to the latest layout
                                    // with the current version and a failure toast.
                                    showLatestVersionLayout(mCurrentVersionStr);
                                    AppUtils.showLongToast(getContext(), getString(R.string.meshupdate_fail));
                                    break;
                                case "version_checking_failed":
                                case "version_no_new_software":
                                case "version_idle":
                                    showLatestVersionLayout(mCurrentVersionStr);
                                    break;
                                case "version_has_new_optional_software":
                                    mIsOptionalPackage = true;
                                    mViewModel.loadUpdatePackageInfo();
                                    showNewVersionDetailLayout(mNewVersionStr, mViewModel.versionDescription.getValue(), "");
                                    break;
                                case "download_completed":
                                    mIsOptionalPackage = false;
                                    mButtonBottom.setText(R.string.btn_update_confirm);
                                    break;
                            }
                            // Recorded lowercased so the comparisons with lowercase literals above
                            // match on the next report.
                            mPreStatusCode = currStatusCode.toLowerCase();
                        } else {
                            // A conflict toast appears when optional software is reported while
                            // the local state is downloading, or when the role slot holds
                            // "timeDelay" and the node is not downloading.
                            if (("version_has_new_optional_software".equals(currStatusCode) && "downloading".equals(mPreStatusCode))
                                    || ("timeDelay".equals(preStatusCode) && !"downloading".equals(currStatusCode))) {
                                AppUtils.showShortToast(getContext(), getString(R.string.meshupdate_version_check_conflict));
                            }
                            DebugLog.logDebug(TAG, "ENTER SHOW NEW VERSION");
                            mViewModel.loadUpdatePackageInfo();
                            // A result arrived, so the timeout timer and the checking animation
                            // are stopped before the detail view is shown.
                            mVersionCheckingTimer.cancel();
                            aniDrawStop();
                            mLayoutChecking.setVisibility(View.GONE);
                            showNewVersionDetailLayout(mNewVersionStr, mViewModel.versionDescription.getValue(), currStatusCode);
                            // Set after the detail view, so a tap on the "update now" label opens
                            // the confirm dialog. The label itself still depends on
                            // currStatusCode.
                            mIsOptionalPackage = true;
                            break;
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The action_setting item of this menu is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_onoff, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesh_update_detail, container, false);
        mImageView = (ImageView) view.findViewById(R.id.admin_ui_img_mesh_update);
        // Assumes the layout gives this image an AnimationDrawable; the checking layout starts and
        // stops it.
        mAniDraw = ((AnimationDrawable) mImageView.getDrawable());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any later tick or finish callback from touching the fragment's
        // views.
        mVersionCheckingTimer.cancel();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            // Opens the auto-update settings in a SubActivity, then falls through to the default
            // handling.
            SubActivity.launch(getActivity(), AutoUpdateFragment.class, getString(R.string.auto_update));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * version check count down timer
     */
    CountDownTimer mVersionCheckingTimer = new CountDownTimer(VERSION_CHECKING_TIMEOUT_IN_MS, 30 * 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Polls the latest list while a check is running, as a fallback for reports the
            // observer skipped or left in the checking view.
            DebugLog.logDebug(TAG, "version checking timer tick = " + String.valueOf(mViewModel.meshUpdateList.getValue()));
            if (mViewModel.meshUpdateList.getValue().isEmpty()) {
                return;
            }
            for (DeviceInfo item : mViewModel.meshUpdateList.getValue()) {
                if (item.getMacAddress().equals(mMacAddrFromIntent)) {
                    mNewVersionStr = item.getNewVersion();
                    mCurrentVersionStr = item.getCurrentVersion();
                    // While mPreStatusCode is "version_processing", the tick only refreshes the
                    // stored versions.
                    if ("version_processing".equals(mPreStatusCode)) {
                        break;
                    }
                    // A new version that is non-empty and not "no_new_software", with a known
                    // current version, shows the detail view and stops the timer. An empty new
                    // version with a known current version shows the latest view. Other cases,
                    // such as "no_new_software", wait for the next tick or onFinish.
                    if (!(TextUtils.isEmpty(mNewVersionStr) || TextUtils.isEmpty(mCurrentVersionStr) || "no_new_software".equals(mNewVersionStr))) {
                        mViewModel.loadUpdatePackageInfo();
                        showNewVersionDetailLayout(mNewVersionStr, mViewModel.versionDescription.getValue(), "");
                        mVersionCheckingTimer.cancel();
                        mLayoutChecking.setVisibility(View.GONE);
                        aniDrawStop();
                        mIsOptionalPackage = true;
                    } else if (TextUtils.isEmpty(mNewVersionStr) && !TextUtils.isEmpty(mCurrentVersionStr)) {
                        showLatestVersionLayout(mCurrentVersionStr);
                        mVersionCheckingTimer.cancel();
                        mLayoutChecking.setVisibility(View.GONE);
                        aniDrawStop();
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            DebugLog.logDebug(TAG, "onFinish checking timer tick = " + String.valueOf(mViewModel.meshUpdateList.getValue()));
            if (mViewModel.meshUpdateList.getValue().isEmpty()) {
                DebugLog.logDebug(TAG, "version checking timeout");
                mVersionCheckingTimer.cancel();
                mLayoutChecking.setVisibility(View.GONE);
                aniDrawStop();
                mTextViewCheckingTimeout.setVisibility(View.VISIBLE);
                mButtonBottom.setVisibility(View.VISIBLE);
            } else {
                mVersionCheckingTimer.cancel();
                mLayoutChecking.setVisibility(View.GONE);
                aniDrawStop();
                mButtonBottom.setVisibility(View.VISIBLE);
            }
        }

    };
}
