/*
 * Supplies shared behaviour for the app's fragments: view binding, dialog creation, loading
 * spinners, screen titles and queries on the current device. onViewCreated binds views with
 * ButterKnife and then calls the subclass's initViews. Dialogs are shown as BaseDialogFragment
 * instances in the child fragment manager, which calls back into createDialog here with the dialog
 * id. Each of the four spinner variants is tracked by one field that stays non-null after its show
 * call, so a second show is ignored until the matching remove call clears it. Device queries read
 * the current device from AppBackend's deviceState.
 */
package com.talletia.linkpro.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.home.HomeActivity;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceInfo;
import device.LocalDevice;
import device.RemoteDevice;

public abstract class BaseFragment extends Fragment implements DialogFactory {

    public static final String TAG = "BaseFragment";
    protected static final int DIALOG_ID_BASE = 100;
    private static final int DIALOG_CANCLE_ENABLE_LOADING = 12;
    private static final int DIALOG_CUSTOM_LOADING = 11;
    private static final int DIALOG_LOADING = 10;
    public static final int DIALOG_FIRMWARE_UPDATE_SUCCESS = 13;
    /**
     * Guards only mLoadingDialog, so showLoadingDialog and removeLoadingDialog exclude each other.
     * The other spinner fields are used without it.
     */
    private final Object mLoadingDialogLock = new Object();
    private static String KEY_REMEMBER_SUPPORT_REMOTE_STATE = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    private SharedPreferences mShareSupportRemoteState;
    /**
     * Set by onResume while the current local device is logged in. A later resume that finds it
     * logged out uses this to send the user home once.
     */
    boolean isLogin = false;
    private BaseDialogFragment mCustomLoadingDialog;
    /**
     * Shared by both message spinners. The dialog reads it when it is built, so the show methods
     * set it before showing, and either message-spinner remove method clears it.
     */
    private String mCustomLoadingMessage;
    private BaseDialogFragment mLoadingDialog;

    private Unbinder mUnbinder;

    private BaseDialogFragment mCancelEnableCustomLoadingDialog;
    private BaseDialogFragment mCancelEnableLoadingDialog;

    /**
     * 创建 可以取消 的对话框，无任何文字提示信息
     */
    private Dialog createCancelEnableLoadingDialog() {
        // Builds the same spinner as createLoadingDialog. Whether it can be cancelled depends on
        // the flag the BaseDialogFragment was created with, not on this dialog.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_loading_layout, null, false);
        ImageView loadingImageView = contentView.findViewById(R.id.loading_img);
        // Runs once the view is attached. The parent's parent is the dialog's container view,
        // whose minimum height is set to dialog_height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if ((contentView.getParent() != null) && (contentView.getParent().getParent() != null)) {
                int dialogHeg = getResources().getDimensionPixelSize(R.dimen.dialog_height);
                int topPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                int leftPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int rightPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                // Set once: setMinimumHeight always asks for a new layout, which would run this
                // listener again, frame after frame.
                if (((View) contentView.getParent().getParent()).getMinimumHeight() != dialogHeg) {
                    ((View) contentView.getParent().getParent()).setMinimumHeight(dialogHeg);
                }
                // setPadding takes left, top, right, bottom. Both vertical sides therefore get
                // dialog_loading_padding_bottom, and both horizontal sides get
                // dialog_loading_padding_left.
                contentView.setPadding(leftPadding, bottomPadding, rightPadding, topPadding);
            }
        });
        ((AnimationDrawable) loadingImageView.getDrawable()).start();
        // The loading_img drawable must be an AnimationDrawable or the cast just above throws. Its
        // animation is started before the dialog is built.
        AlertDialog loadingDialog = new AlertDialog.Builder(getActivity(), R.style.Dialog_ProgressContainer)
                .setView(contentView).create();
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the spinner undimmed.
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return loadingDialog;
    }

    /**
     * 创建 显示自定义信息 的对话框
     */
    private Dialog createCustomLoadingDialog() {
        // Same as the plain spinner plus a message line, taken from mCustomLoadingMessage at build
        // time.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_loading_layout, null, false);
        ImageView loadingImageView = contentView.findViewById(R.id.loading_img);
        TextView loadingTextView = contentView.findViewById(R.id.loading_msg);
        // A null message leaves the line with empty text.
        loadingTextView.setText(mCustomLoadingMessage);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if ((contentView.getParent() != null) && (contentView.getParent().getParent() != null)) {
                int dialogHeg = getResources().getDimensionPixelSize(R.dimen.dialog_height);
                int topPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                int leftPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int rightPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                // Set once: setMinimumHeight always asks for a new layout, which would run this
                // listener again, frame after frame.
                if (((View) contentView.getParent().getParent()).getMinimumHeight() != dialogHeg) {
                    ((View) contentView.getParent().getParent()).setMinimumHeight(dialogHeg);
                }
                contentView.setPadding(leftPadding, bottomPadding, rightPadding, topPadding);
            }
        });
        ((AnimationDrawable) loadingImageView.getDrawable()).start();
        AlertDialog loadingDialog = new AlertDialog.Builder(getActivity(), R.style.Dialog_ProgressContainer)
                .setView(contentView).create();
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return loadingDialog;
    }

    /**
     * 创建 无任何文字提示信息 的对话框
     */
    private Dialog createLoadingDialog() {
        // Used for id 10. It sizes and pads the container the same way as the other two builders.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.circle_loading_layout, null, false);
        ImageView loadingImageView = contentView.findViewById(R.id.loading_img);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if ((contentView.getParent() != null) && (contentView.getParent().getParent() != null)) {
                int dialogHeg = getResources().getDimensionPixelSize(R.dimen.dialog_height);
                int topPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                int leftPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int rightPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_left);
                int bottomPadding = getResources().getDimensionPixelSize(R.dimen.dialog_loading_padding_bottom);
                // Set once: setMinimumHeight always asks for a new layout, which would run this
                // listener again, frame after frame.
                if (((View) contentView.getParent().getParent()).getMinimumHeight() != dialogHeg) {
                    ((View) contentView.getParent().getParent()).setMinimumHeight(dialogHeg);
                }
                contentView.setPadding(leftPadding, bottomPadding, rightPadding, topPadding);
            }
        });
        ((AnimationDrawable) loadingImageView.getDrawable()).start();
        AlertDialog loadingDialog = new AlertDialog.Builder(getActivity(), R.style.Dialog_ProgressContainer)
                .setView(contentView).create();
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return loadingDialog;
    }

    /**
     * Reports false by default; subclasses can override it to take the back press.
     */
    public boolean canHandleBackPressed() {
        return false;
    }

    /**
     * BaseDialogFragment.onCreateDialog calls this with its stored id. Ids other than the four
     * handled here return null.
     */
    @Override
    public Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_LOADING:
                dialog = createLoadingDialog();
                break;
            case DIALOG_CUSTOM_LOADING:
                dialog = createCustomLoadingDialog();
                break;
            case DIALOG_CANCLE_ENABLE_LOADING:
                dialog = createCancelEnableLoadingDialog();
                break;
            case DIALOG_FIRMWARE_UPDATE_SUCCESS:
                // Firmware-update notice with a bold custom title and a single OK button that
                // dismisses it.
                dialog = new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.update_dialog_title)))
                        .setMessage(R.string.update_dialog_msg)
                        .setPositiveButton(R.string.ok_btn, (di, which) -> {
                            di.dismiss();
                        }).create();
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * Builds a centred, bold, black title view whose top and bottom padding come from dimension
     * resources.
     */
    public TextView customTitle(String title) {
        TextView customTitle = new TextView(getActivity());
        customTitle.setGravity(Gravity.CENTER);
        TextPaint tp = customTitle.getPaint();
        tp.setFakeBoldText(true);
        // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize(float) reads
        // it as sp, so the title is 16 sp.
        customTitle.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
        customTitle.setPadding(0, getResources().getDimensionPixelSize(R.dimen.title_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.title_padding_bottom));
        customTitle.setTextColor(Color.BLACK);
        customTitle.setText(title);
        return customTitle;
    }

    public abstract void initViews();

    /**
     * 跳转到Home页面
     */
    public void goHome() {
        // Starts HomeActivity only when the privacy policy has been read and the app guide is
        // done; otherwise it does nothing.
        if (PreferenceHelper.getInstance(getContext()).isPrivacyPolicyRead()
                && AppBackend.getInstance(getContext()).appGuideDone.getValue()) {
            startActivity(new Intent(getActivity().getApplicationContext(), HomeActivity.class));
        }
    }

    /**
     * True from the show call until removeCancelEnableLoadingDialog clears the field, whether or
     * not the dialog is still on screen.
     */
    public boolean isCancelEnableLoadingDialogShowing() {
        return mCancelEnableLoadingDialog != null;
    }

    public boolean isCustomLoadingDialogShowing() {
        return mCustomLoadingDialog != null;
    }

    public boolean isIduDevice() {
        // Only LocalDevice and RemoteDevice carry the flag. No device, or any other DeviceInfo
        // type, reports false.
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).isIdu;
        } else if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).isIdu;
        } else {
            return false;
        }
    }

    public boolean isKddi() {
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        // No device, or no features object, reports false.
        if (deviceInfo != null && deviceInfo.features != null) {
            return deviceInfo.features.kddi;
        }
        return false;
    }

    public boolean isLoadingDialogDialogShowing() {
        return mLoadingDialog != null;
    }

    public boolean isOduDevice() {
        // Mirrors isIduDevice using the isOdu flag.
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            return false;
        } else if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).isOdu;
        } else if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).isOdu;
        } else {
            return false;
        }
    }

    /**
     * 是否支持zte link pro新规则
     */
    public boolean isSupportNewZteLinkPro() {
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        // Remote devices always count as supported and local ones follow their
        // newZtelinkProSupported feature. No device, or any other type, also yields true.
        if (AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice instanceof RemoteDevice) {
            return true;
        } else {
            if (deviceInfo instanceof LocalDevice) {
                return deviceInfo.features.newZtelinkProSupported;

            } else {
                return true;
            }
        }
    }

    /**
     * 是否支持远程
     */
    public boolean isSupportRemote() {
        // Checks run in order and the first true wins. The ODU value must be exactly the string
        // true, so a null value fails; then come the special connection state and the guest Wi-Fi
        // flag.
        String supportRemoteValue = DeviceManagerEntry.getInstance(getActivity()).getOduValue("IS_SUPPORT_REMOTE");
        boolean working = "true".equals(supportRemoteValue);
        if (AppUtils.hasSpecialConnectionState(getContext()) || working) {
            return true;
        }
        boolean wifiState = AppBackend.getInstance(getContext()).isGuestWifiLiveData.getValue();
        if (wifiState) {
            return true;
        }
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        // With no current device, the answer comes from default shared preferences, or false when
        // the key is absent.
        if (deviceInfo == null) {
            mShareSupportRemoteState = PreferenceManager.getDefaultSharedPreferences(getContext());
            return mShareSupportRemoteState.getBoolean(KEY_REMEMBER_SUPPORT_REMOTE_STATE, false);
        } else if (deviceInfo.features == null) {
            return false;
        } else {
            return deviceInfo.features.remoteSupported;
        }
    }

    public void onBackPressed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only local devices change isLogin; a remote or absent device leaves it as it was.
        DeviceInfo deviceInfo = AppBackend.getInstance(getContext()).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo instanceof LocalDevice) {
            if (((LocalDevice) deviceInfo).loginOk) {
                isLogin = true;
            } else {
                // Example: one resume with loginOk true sets isLogin. The next with loginOk false
                // calls goHome and resets it, and a third logged-out resume does nothing.
                if (isLogin) {
                    goHome();
                }
                isLogin = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the plain spinner is removed on stop; the other three variants stay until their own
        // remove call.
        removeLoadingDialog();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Binding happens before initViews so the subclass sees bound views.
        mUnbinder = ButterKnife.bind(this, v);
        initViews();
    }

    public void popupDialog(int dialogId, boolean dialogCancelable) {
        try {
            // Shown in the child fragment manager so the new BaseDialogFragment finds this
            // fragment as its DialogFactory. A show after state is saved throws
            // IllegalStateException, which is logged and dropped.
            BaseDialogFragment.newInstance(dialogId, dialogCancelable).show(getChildFragmentManager(),
                    BaseDialogFragment.class.getName());
        } catch (IllegalStateException e) {
            DebugLog.logError(TAG, "IllegalStateException " + e);
        }
    }

    public void popupDialog(int dialogId, boolean dialogCancelable, BaseDialogFragment.DismissListener listener) {
        // Unlike the two-argument overload, an IllegalStateException from show reaches the caller.
        BaseDialogFragment baseDialogFragment = BaseDialogFragment.newInstance(dialogId, dialogCancelable);
        baseDialogFragment.setDismissListener(listener);
        baseDialogFragment.show(getChildFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * 去掉（有消息提示）可以取消的转菊花
     */
    public void removeCancelEnableCustomLoadingDialog() {
        // Dismisses only while the dialog fragment is still attached to a fragment manager. If
        // dismiss throws, the field and message are still cleared so a later show can proceed.
        if (mCancelEnableCustomLoadingDialog != null && mCancelEnableCustomLoadingDialog.getFragmentManager() != null) {
            try {
                mCancelEnableCustomLoadingDialog.dismiss();
                mCancelEnableCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
            } catch (Exception e) {
                mCancelEnableCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 去掉可取消的转菊花
     */
    public void removeCancelEnableLoadingDialog() {
        // Follows the same rule as the other remove methods; on failure the field is cleared
        // anyway.
        if (mCancelEnableLoadingDialog != null && mCancelEnableLoadingDialog.getFragmentManager() != null) {
            try {
                mCancelEnableLoadingDialog.dismiss();
                mCancelEnableLoadingDialog = null;
            } catch (Exception e) {
                mCancelEnableLoadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 去掉（有消息提示）不可取消的转菊花
     */
    public void removeCustomLoadingDialog() {
        // Also clears the shared message, which the cancelable message spinner reads too.
        if (mCustomLoadingDialog != null && mCustomLoadingDialog.getFragmentManager() != null) {
            try {
                mCustomLoadingDialog.dismiss();
                mCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
            } catch (Exception e) {
                mCustomLoadingDialog = null;
                mCustomLoadingMessage = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 去掉转菊花
     */
    public void removeLoadingDialog() {
        // Held while checking and dismissing, so a concurrent showLoadingDialog cannot set the
        // field between the check and the reset.
        synchronized (mLoadingDialogLock) {
            if (mLoadingDialog != null && mLoadingDialog.getFragmentManager() != null) {
                try {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                } catch (Exception e) {
                    mLoadingDialog = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing until the dialog is showing, since its buttons and window attributes exist only
     * then. Combines the equal-weight buttons with the same bottom placement BaseDialogFragment
     * applies.
     */
    public void setDialogButtonStyle(AlertDialog alertDialog) {
        if (alertDialog != null && alertDialog.isShowing()) {
            Button b1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button b2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) b1.getLayoutParams();
            layoutParams.weight = 10;
            b1.setLayoutParams(layoutParams);
            b2.setLayoutParams(layoutParams);
            //set dialog position
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();
            int windowHeightPixel = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_window_height);
            // A fraction of the display height; for example, 120 px on a 2400 px screen gives
            // 0.05.
            wl.verticalMargin = (float) windowHeightPixel / (float) getActivity().getResources().getDisplayMetrics().heightPixels;
            alertDialog.getWindow().setAttributes(wl);
        }
    }

    /**
     * 显示（有消息提示）可以取消的转菊花
     *
     * @param message 消息提示
     */
    public void showCancelEnableCustomLoadingDialog(String message) {
        if (mCancelEnableCustomLoadingDialog != null) {
            return;
        }
        mCustomLoadingMessage = message;
        // Reuses the message spinner id 11 with cancelable true. A second call while the field is
        // set is ignored, including its message.
        mCancelEnableCustomLoadingDialog = BaseDialogFragment.newInstance(DIALOG_CUSTOM_LOADING, true);
        mCancelEnableCustomLoadingDialog.show(getChildFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * 显示可取消的转菊花
     */
    public void showCancelEnableLoadingDialog() {
        if (mCancelEnableLoadingDialog != null) {
            return;
        }
        // The dialog built for id 12 matches the plain spinner. This variant differs by being
        // tracked in its own field and by surviving onStop.
        mCancelEnableLoadingDialog = BaseDialogFragment.newInstance(DIALOG_CANCLE_ENABLE_LOADING, true);
        mCancelEnableLoadingDialog.show(getChildFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * 显示（有消息提示）不可取消的转菊花
     *
     * @param message 消息提示
     */
    public void showCustomLoadingDialog(String message) {
        if (mCustomLoadingDialog != null) {
            return;
        }
        // The message must be stored before show, because the dialog is built later from this
        // field.
        mCustomLoadingMessage = message;
        mCustomLoadingDialog = BaseDialogFragment.newInstance(DIALOG_CUSTOM_LOADING, false);
        mCustomLoadingDialog.show(getChildFragmentManager(), BaseDialogFragment.class.getName());
    }

    /**
     * 显示转菊花
     */
    public void showLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            if (mLoadingDialog != null) {
                return;
            }
            // Created cancelable, like the cancel-enabled variant; onStop removes it.
            mLoadingDialog = BaseDialogFragment.newInstance(DIALOG_LOADING, true);
            mLoadingDialog.show(getChildFragmentManager(), BaseDialogFragment.class.getName());
        }
    }

    public void updateTitle(int resId) {
        // Skipped while detached, when getActivity returns null.
        if (getActivity() != null) {
            getActivity().setTitle(resId);
        }
    }

    public void updateTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
