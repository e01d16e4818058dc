/*
 * Runs the mesh setup flow. The start button calls startWpsMesh, which either opens a location/PIN
 * entry dialog (when the stored "wpsmode" preference is "PIN") or applies push-button WPS settings
 * at once. Both paths then call startCountDownTimer, which shows a progress dialog with three
 * animated steps and observes routerState. onChanged acts only when the running-state string
 * changes: it marks steps done on "3" and "4", and on "1" or "0" it shows a success or failure
 * dialog and cancels the timer. If 180 seconds pass first, onFinish decides the outcome from the
 * deployed flag in initialization mode, and otherwise finishes the activity.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.BaseFragment;

import java.util.List;

import prefs.PreferenceUtil;
import app.logging.AppUtils;

public class MeshStartFragment extends BaseFragment implements Observer<Object> {
    /**
     * These running-state codes are matched against routerState's mMeshRunningState in onChanged.
     * MESH_DEPLOYED is also compared with mMeshIsDeployed when the timer runs out.
     */
    private static final String MESH_CONFIGURING = "4";
    private static final String MESH_SYNCING = "3";
    private static final String MESH_RUNNING = "2";
    private static final String MESH_DEPLOYED = "1";
    private static final String MESH_FAILED = "0";

    /**
     * Interval between countdown ticks (milliseconds)
     */
    private static final int MESH_DELAY_TIME = 3 * 1000;

    /**
     * Total time allowed for the mesh setup (milliseconds)
     */
    private static final int MESH_TOTAL_TIME = 180 * 1000;

    /**
     * getHost24gAp treats a host access point on chip 0 as the 2.4 GHz one.
     */
    private static final int LOW_BAND_CHIP_INDEX = 0;

    private static final int HOST_ACCESS_POINT_INDEX = 0;

    private static final String MESH_SUCCESS = "1";

    /**
     * These dialog ids are passed to popupDialog and resolved into dialogs by createDialog.
     */
    private static final int DIALOG_FIND_DEVICE_CONFIRM = 101;
    private static final int DIALOG_WPA3_ALERT = 102;
    private static final int DIALOG_MESH_FAILED = 103;
    private static final int DIALOG_MESH_SUCCESS = 104;
    private static final int DIALOG_MESH_START = 105;

    @BindView(R.id.id_mesh_start)
    Button mStartMesh;

    private MeshWifiSettingViewModel mMeshStartViewModel;
    /**
     * Read from the activity intent in onCreate. It decides whether a timeout reports a result or
     * just closes the screen.
     */
    private boolean isInitialize = false;

    private ImageView mMeshStep1;
    private ImageView mMeshStep2;
    private ImageView mMeshStep3;

    /**
     * Set only when the DIALOG_MESH_START dialog is built. onChanged and onFinish dismiss it,
     * which relies on startCountDownTimer having popped it up first.
     */
    private AlertDialog stepDialog;

    /**
     * The last running state acted on, so repeated deliveries of the same value are ignored.
     */
    private String currentMeshStatus;

    /**
     * These stay null until the progress dialog exists. onChanged checks step3Animaton and returns
     * for any state that arrives before setup has started.
     */
    private AnimationDrawable step1Animaton = null;
    private AnimationDrawable step2Animaton = null;
    private AnimationDrawable step3Animaton = null;

    /**
     * A new timer is created for each run and cancelled by a final state or by onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mesh_start_fragment, container, false);
    }

    private Dialog createEditLocationConfirmDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_CustomDialog);
        View dialogView = View.inflate(context, R.layout.enter_text_dialog, null);
        EditText editText = dialogView.findViewById(R.id.mesh_location_text);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        Button okBtn = dialogView.findViewById(R.id.ok_btn);
        builder.setView(dialogView);
        // The dialog cannot be cancelled by back or outside taps, so it closes only through its
        // two buttons.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        cancelBtn.setOnClickListener(c -> {
            dialog.dismiss();
        });

        okBtn.setOnClickListener(c -> {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first so it does not stay up over the progress dialog.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String meshLocation =  editText.getText().toString().trim();
            // An empty or rejected entry leaves the dialog open with no message, so the user can
            // correct the input.
            if (!TextUtils.isEmpty(meshLocation) && AppUtils.isDigits8Or4(meshLocation)) {
                // Builds PIN-mode WPS params from the entered text and the 2.4 GHz host SSID. The
                // SSID is an empty string when no such host exists.
                final WpsParams wpsParams = new WpsParams(0, 0, meshLocation, WpsParams.WpsMode.PIN,
                        getHost24gAp() != null ? getHost24gAp().mSSID : "");
                // The entry dialog is closed before settings are applied, because starting the
                // timer pops up the progress dialog.
                dialog.dismiss();
                mMeshStartViewModel.applyWifiSettings(wpsParams);
                startCountDownTimer();
            }
        });

        return dialog;
    }

    private void startCountDownTimer() {
        countDownTimer = new CountDownTimer(MESH_TOTAL_TIME, MESH_DELAY_TIME) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // Timeout path: reached only if no final state cancelled the timer first.
                stepDialog.dismiss();
                if (isInitialize) {
                    mMeshStartViewModel.routerState.removeObserver(MeshStartFragment.this);
                    // In initialization mode, the result comes from whether mMeshIsDeployed equals
                    // "1" when the time runs out.
                    if (MESH_DEPLOYED.equals(mMeshStartViewModel.routerState.getValue().mMeshIsDeployed)) {
                        popupDialog(DIALOG_MESH_SUCCESS, false);
                    } else {
                        popupDialog(DIALOG_MESH_FAILED, false);
                    }
                } else {
                    mMeshStartViewModel.routerState.removeObserver(MeshStartFragment.this);
                    getActivity().finish();
                }

            }
        };
        // A timeout in setup mode removed the observer; a new run attaches it again, seeded as in
        // onCreate so a state left from the earlier run is not acted on.
        currentMeshStatus = mMeshStartViewModel.routerState.getValue().mMeshRunningState;
        // LiveData ignores a repeat observe with the same observer and owner, so this is a no-op
        // while the onCreate registration is still attached.
        mMeshStartViewModel.routerState.observe(this, this);
        // The progress dialog is created before the timer starts, so stepDialog is set before
        // onChanged or onFinish dismiss it.
        popupDialog(DIALOG_MESH_START, false);
        countDownTimer.start();
    }

    /**
     * Returns the host access point on the 2.4 GHz chip, or null if there is none.
     */
    public BackendAccessPointInfo getHost24gAp() {
        // Reads the backend's current access point list on every call.
        AppBackend appBackend = AppBackend.getInstance(getContext());
        List<BackendAccessPointInfo> dataList = appBackend.accessPointList.getValue();
        if (null == dataList || dataList.isEmpty()) {
            return null;
        }

        for (BackendAccessPointInfo hotSpotInfo : dataList) {
            // Returns the first host entry on the low-band chip.
            if (hotSpotInfo.mIsHost && hotSpotInfo.mChipIndex == LOW_BAND_CHIP_INDEX) {
                return hotSpotInfo;
            }
        }
        return null;
    }

    private void startWpsMesh() {
        // These push-button params are used only when the stored mode is not "PIN".
        WpsParams wpsParams = new WpsParams(0, 0, "", WpsParams.WpsMode.PBC,
                getHost24gAp() != null ? getHost24gAp().mSSID : "");
        // A missing preference reads as null and so takes the push-button path.
        String wpsMode = PreferenceUtil.getString(getContext(), "wpsmode", null);
        if ("PIN".equals(wpsMode)) {
            popupDialog(DIALOG_FIND_DEVICE_CONFIRM, false);
        } else {
            mMeshStartViewModel.applyWifiSettings(wpsParams);
            startCountDownTimer();
        }
    }

    @Override
    public Dialog createDialog(int id) {
        // Only the progress dialog case uses this builder.
        AlertDialog.Builder builder = null;
        switch (id) {
            case DIALOG_FIND_DEVICE_CONFIRM: {
                return createEditLocationConfirmDialog(getContext());
            }

            case DIALOG_WPA3_ALERT: {
                return super.createDialog(id);
            }

            case DIALOG_MESH_FAILED: {
                // The failure dialog only dismisses itself and leaves the fragment open.
                return new AlertDialog.Builder(getContext()).setCustomTitle(customTitle(getString(R.string.wifi_connect_failed)))
                                                            .setMessage(R.string.find_device_result_failed_speed_up)
                                                            .setPositiveButton(R.string.connect_ok, (d, w) -> {
                                                                d.dismiss();
                                                            }).create();
            }

            case DIALOG_MESH_SUCCESS: {
                // Confirming success stops observing routerState and closes the activity.
                return new AlertDialog.Builder(getContext()).setCustomTitle(customTitle(""))
                                                            .setMessage(R.string.find_device_result_success_speed_up)
                                                            .setPositiveButton(R.string.connect_ok, (d, w) -> {
                                                                d.dismiss();
                                                                mMeshStartViewModel.routerState.removeObserver(MeshStartFragment.this);
                                                                getActivity().finish();
                                                            }).create();
            }
            case DIALOG_MESH_START: {
                builder = new AlertDialog.Builder(getContext());
                builder.setCustomTitle(customTitle(""));
                View view = View.inflate(getContext(), R.layout.mesh_start_dialog, null);
                builder.setView(view);

                // The step images come from the freshly inflated progress layout.
                mMeshStep1 = view.findViewById(R.id.mesh_setp1);
                mMeshStep2 = view.findViewById(R.id.mesh_setp2);
                mMeshStep3 = view.findViewById(R.id.mesh_setp3);

                // The casts expect the layout's step drawables to be animations. All three start
                // together, and onChanged stops them as states arrive.
                step1Animaton = (AnimationDrawable)mMeshStep1.getDrawable();
                step2Animaton = (AnimationDrawable)mMeshStep2.getDrawable();
                step3Animaton = (AnimationDrawable)mMeshStep3.getDrawable();

                step1Animaton.start();
                step2Animaton.start();
                step3Animaton.start();

                // Kept so onChanged and onFinish can dismiss this dialog later.
                stepDialog = builder.create();
                return stepDialog;
            }

            default:
                break;
        }
        return super.createDialog(id);
    }

    @Override
    public void initViews() {
        mStartMesh.setOnClickListener(c -> {
            final List<BackendAccessPointInfo> dataList = mMeshStartViewModel.getHostAccessPoints();
            // A null host list silently aborts the start.
            if (null == dataList) {
                return;
            }

            // Host access points with open authentication currently get no special handling
            for (BackendAccessPointInfo data : dataList) {
                if (!data.mIsHost) {
                    continue;
                }

                if (data.mBand == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ
                        && data.mAuthMode == BackendAccessPointInfo.AuthMode.OPEN) {
                }

                if (data.mBand == BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ
                               && data.mAuthMode == BackendAccessPointInfo.AuthMode.OPEN) {
                }
            }

            // Runs for any non-null host list, whatever the loop above found.
            startWpsMesh();

        });
    }


    @Override
    public void onChanged(Object o) {
        // A null or empty running state is ignored.
        if (TextUtils.isEmpty(mMeshStartViewModel.routerState.getValue().mMeshRunningState)) {
            return;
        }

        // A value equal to the last one handled is dropped. For example, several "3" deliveries
        // mark step 1 only once.
        if (TextUtils.equals(currentMeshStatus, mMeshStartViewModel.routerState.getValue().mMeshRunningState)) {
            return;
        }

        // Recorded before the switch, so a state arriving before the progress dialog exists is
        // still remembered, and its duplicates are skipped later.
        currentMeshStatus = mMeshStartViewModel.routerState.getValue().mMeshRunningState;

        switch (mMeshStartViewModel.routerState.getValue().mMeshRunningState) {
            // On failure the code stops the last animation, swaps the progress dialog for the
            // failure dialog and cancels the timer, so onFinish cannot report a second result.
            case MESH_FAILED:
                if (step3Animaton == null) {
                    return;
                }

                step3Animaton.stop();
                stepDialog.dismiss();
                popupDialog(DIALOG_MESH_FAILED, false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                break;
            // Same sequence as failure, but ends with the success dialog.
            case MESH_DEPLOYED:
                if (step3Animaton == null) {
                    return;
                }

                step3Animaton.stop();
                stepDialog.dismiss();
                popupDialog(DIALOG_MESH_SUCCESS, false);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                break;
            // State "2" changes nothing on screen.
            case MESH_RUNNING:
                break;
            // State "3" marks step 1 done and state "4" marks step 2 done. Step 3's animation
            // stops only on a final state.
            case MESH_SYNCING:
                if (step3Animaton == null) {
                    return;
                }

                step1Animaton.stop();
                mMeshStep1.setImageResource(R.drawable.mesh_step_success);
                break;
            case MESH_CONFIGURING:
                if (step3Animaton == null) {
                    return;
                }
                step2Animaton.stop();
                mMeshStep2.setImageResource(R.drawable.mesh_step_success);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment.
        mMeshStartViewModel = new ViewModelProvider(this).get(MeshWifiSettingViewModel.class);
        mMeshStartViewModel.observeFragmentState(this);

        // Registering here, with the fragment as lifecycle owner, lets routerState updates reach
        // onChanged while the fragment is active.
        mMeshStartViewModel.routerState.observe(this, this);

        isInitialize = getActivity().getIntent().getBooleanExtra("isInitialize", false);
        // Seeds the last state with the current value, so a state already present before setup
        // starts is treated as a duplicate and not acted on.
        currentMeshStatus = mMeshStartViewModel.routerState.getValue().mMeshRunningState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancel and release the countdown timer
        if (null != countDownTimer) {
            // Cancelling stops onFinish from dismissing dialogs or finishing the activity after
            // the fragment is destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
