/*
 * Drives a screen that starts a move on the router and hands the moved data back to the calling
 * activity. The move is the PPPoE one when the launching intent's isLanMove extra is true, and the
 * Wi-Fi one otherwise. A click shows a popup that dims the window and asks the view model to start
 * the move; a true result starts polling the matching status LiveData every 3000 ms until a flag
 * marks it done or failed. Done loads the move data, whose arrival closes the popup and shows the
 * success dialog. That dialog's OK button returns the data as the activity result.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.widget.GifView;

public class WifiMoveFragment extends BaseFragment {

    /**
     * Dialog ids built by createDialog and passed to popupDialog; createDialog hands any other id
     * to the base class.
     */
    public static final int DIALOG_MOVE_FAILED = 101;
    public static final int DIALOG_MOVE_SUCCESS = 102;

    @BindView(R.id.tv_wifiMove)
    TextView mMoveTv;
    @BindView(R.id.img_wifiMove)
    ImageView mMoveImg;
    @BindView(R.id.tv_wifi_move_tip)
    TextView mMoveTipTv;
    @BindView(R.id.start_move)
    Button mStartMove;
    @BindView(R.id.main_layout)
    View mMoveMainLayout;

    private WifiMoveViewModel mWifiMoveViewModel;
    /**
     * Read once from the activity intent in initViews; it chooses the PPPoE or Wi-Fi branch in the
     * start callback, the click handler, the dialog texts and the result extra.
     */
    private boolean isLanMove;

    /**
     * Replaced by a new window on every showPopup call and null until the first click; the start
     * callback calls dismiss on it without a null check.
     */
    private PopupWindow movePopup;

    /**
     * Shared by both start calls. A true result begins status polling for the branch chosen by
     * isLanMove. False or a failed request closes the popup, whose dismiss listener restores the
     * window alpha, and shows the failure dialog.
     */
    private Callback<Boolean> callback = new Callback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            if (result) {
                if (isLanMove) {
                    mWifiMoveViewModel.loadPppoeMoveStatus();
                } else {
                    mWifiMoveViewModel.loadWifiMoveStatus();
                }
            } else {
                movePopup.dismiss();
                popupDialog(DIALOG_MOVE_FAILED, false);
            }
        }

        @Override
        public void onFailure() {
            movePopup.dismiss();
            popupDialog(DIALOG_MOVE_FAILED, false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_move, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWifiMoveViewModel = new ViewModelProvider(this).get(WifiMoveViewModel.class);
    }

    @Override
    public void initViews() {
        // PPPoE polling loop: a null status or any unrecognised flag schedules another
        // loadPppoeMoveStatus 3000 ms later, flag 1 loads the move data, and flag 0 ends in the
        // failure dialog. A failed status request sets no value, so no retry is scheduled from
        // here.
        mWifiMoveViewModel.pppoeMoveStatus.observe(this, wifiMoveStatusBean -> {
            if (wifiMoveStatusBean == null) {
                // The hidden tip view serves only to post the delayed retry onto the UI thread.
                mMoveTipTv.postDelayed(() -> {
                    mWifiMoveViewModel.loadPppoeMoveStatus();
                }, 3000);
                return;
            } else if ("1".equals(wifiMoveStatusBean.getObtain_pppoe_info_flag())) {
                mWifiMoveViewModel.loadPppoeMoveData();
            } else if ("0".equals(wifiMoveStatusBean.getObtain_pppoe_info_flag())) {
                movePopup.dismiss();
                popupDialog(DIALOG_MOVE_FAILED, false);
            } else {
                mMoveTipTv.postDelayed(() -> {
                    mWifiMoveViewModel.loadPppoeMoveStatus();
                }, 3000);
            }
        });
        // Any arrival of move data counts as success; the null check lets this run even when no
        // popup exists.
        mWifiMoveViewModel.pppoeMoveData.observe(this, pppoeMoveData -> {
            if (movePopup != null) {
                movePopup.dismiss();
            }
            popupDialog(DIALOG_MOVE_SUCCESS, false);
        });
        // Wi-Fi polling loop, same shape as the PPPoE one: status 2 loads the move data, status 3
        // fails, and null or any other status retries after 3000 ms.
        mWifiMoveViewModel.wifiMoveStatus.observe(this, wifiMoveStatusBean -> {
            if (wifiMoveStatusBean == null) {
                mMoveTipTv.postDelayed(() -> {
                    mWifiMoveViewModel.loadWifiMoveStatus();
                }, 3000);
                return;
            } else if ("2".equals(wifiMoveStatusBean.getWifi_moving_2G_status())) {
                mWifiMoveViewModel.loadWifiMoveData();
            } else if ("3".equals(wifiMoveStatusBean.getWifi_moving_2G_status())) {
                movePopup.dismiss();
                popupDialog(DIALOG_MOVE_FAILED, false);
            } else {
                mMoveTipTv.postDelayed(() -> {
                    mWifiMoveViewModel.loadWifiMoveStatus();
                }, 3000);
            }
        });
        mWifiMoveViewModel.wifiMoveData.observe(this, wifiMoveData -> {
            if (movePopup != null) {
                movePopup.dismiss();
            }
            popupDialog(DIALOG_MOVE_SUCCESS, false);
        });
        // Defaults to false, the Wi-Fi path; the start callback and click handler read it, so it
        // must be set before the first click.
        isLanMove = getActivity().getIntent().getBooleanExtra("isLanMove", false);
        mMoveTv.setText(isLanMove ? R.string.wifimove_lan : R.string.wifimove_wan);
        mMoveTipTv.setVisibility(View.GONE);
        // Boolean.parseBoolean is true only for the text true in any letter case, so a missing,
        // empty or other value keeps the older Wi-Fi image; the LAN image is the same either way.
        String isNewWebUi = DeviceManagerEntry.getInstance(getActivity()).getOduValue("USE_NEW_NV");
        if (!TextUtils.isEmpty(isNewWebUi) && Boolean.parseBoolean(isNewWebUi))
            mMoveImg.setImageResource(isLanMove ? R.drawable.lan_move_img : R.drawable.wan_move_img_new);
        else mMoveImg.setImageResource(isLanMove ? R.drawable.lan_move_img : R.drawable.wan_move_img);
        mStartMove.setOnClickListener(v -> {
            showPopup();
            if (isLanMove) {
                mWifiMoveViewModel.startPppoeMove(callback);
            } else {
                mWifiMoveViewModel.startWifiMove(callback);
            }
        });
    }

    @Override
    public boolean canHandleBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the popup is showing; otherwise it finishes the whole activity
        // rather than just this fragment.
        if (movePopup != null && movePopup.isShowing()) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Converts dp to pixels, adding 0.5 so the int cast rounds: 350 dp at density 2.75 gives 962.5
     * + 0.5 = 963 px.
     */
    public int dip2px(float dpValue) {
        return (int) ((dpValue * getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Builds a full-width popup 350 dp tall, anchors it to the bottom of the main layout, starts
     * its animation and dims the window to half alpha. Its dismiss listener stops the animation
     * and restores full alpha, so every dismiss path undoes the dimming.
     */
    private void showPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_wifi_move, null);
        movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, dip2px(350));
        movePopup.setAnimationStyle(R.style.PopupAnimation);
        // Outside touches do not close it, and onBackPressed ignores back meanwhile, so dismissal
        // is left to the move callbacks and observers.
        movePopup.setOutsideTouchable(false);
        movePopup.setTouchable(true);
        movePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        TextView pop_tv = movePopup.getContentView().findViewById(R.id.tv_wifiMove);
        pop_tv.setText(isLanMove ? R.string.popup_moving_lan : R.string.popup_moving_wan);
        GifView gifView = movePopup.getContentView().findViewById(R.id.img_wifiMove);
        gifView.setAnimation(true);
        movePopup.setOnDismissListener(() -> {
            gifView.setAnimation(false);
            viewClickEnable();
        });
        viewClick();
        movePopup.showAtLocation(mMoveMainLayout, Gravity.BOTTOM, 0, 0); // 显示窗口
    }

    /**
     * For both ids, isLanMove picks the message. The success dialog's OK button puts the current
     * move data into the result intent, PPPoE data as ppPoEMoveData and Wi-Fi data cast to
     * Parcelable as wifiMoveData. It then sets RESULT_OK and finishes the activity. The failure
     * dialog only closes itself.
     */
    @Override
    public Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_MOVE_FAILED:
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.pop_title_tip)))
                        .setMessage(isLanMove ? R.string.wan_move_failed_tip : R.string.wifi_move_failed_tip)
                        .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> dialogInterface.dismiss()).create();
            case DIALOG_MOVE_SUCCESS:
                return new AlertDialog.Builder(getActivity())
                        .setCustomTitle(customTitle(getString(R.string.pop_title_tip)))
                        .setMessage(isLanMove ? R.string.wan_move_success_tip : R.string.wifi_move_success_tip)
                        .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            if (isLanMove) {
                                Intent intent = new Intent();
                                intent.putExtra("ppPoEMoveData", mWifiMoveViewModel.pppoeMoveData.getValue());
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("wifiMoveData", (Parcelable) mWifiMoveViewModel.wifiMoveData.getValue());
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            }
                        }).create();
            default:
                return super.createDialog(id);
        }
    }

    public void viewClick() {
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 0.5f;
        getActivity().getWindow().setAttributes(wl);
    }

    public void viewClickEnable() {
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 1;
        getActivity().getWindow().setAttributes(wl);
    }

}
