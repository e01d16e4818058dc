/*
 * Runs a camera screen that scans a Wi-Fi QR code and passes each decoded result to
 * WifiQrCodeViewModel, which reports the connection outcome back through
 * mWifiQrCodeCaptureCallback. Setup is gated in order on camera permission, then overlay
 * permission (checked only on Android Q and later), then Wi-Fi being on. onCreate,
 * onPermissionsCheckDone and onActivityResult each end with the same Wi-Fi check, which shows
 * either the Wi-Fi-off layout or the preview layout. Capture starts in onResume when a surface
 * already exists, otherwise in surfaceCreated, and hasSurface records which case applies. A decode
 * first plays a short beep and vibration, then goes to the view model.
 */
package com.talletia.linkpro.ui.wifi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.google.zxing.Result;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.ui.wifi.qrcode.view.ViewfinderView;

import java.io.IOException;

import app.logging.DebugLog;

public class WifiQRCodeCapture extends BaseActivity
    implements SurfaceHolder.Callback {

  private static final String TAG = "WifiQRCodeCapture";
  /**
   * Vibration length in milliseconds, as taken by Vibrator.vibrate(long).
   */
  private static final long VIBRATE_DURATION = 200L;
  /**
   * When the beep has finished playing, rewind to queue up another one.
   */
  private final MediaPlayer.OnCompletionListener beepListener = player -> player.seekTo(0);
  private static final int REQUEST_CODE_OVERLAY_PERMISSION = 101;
  private static final int REQUEST_CODE_ENABLE_WIFI = 102;
  private static final int DIALOG_ID_OVERLAY_PERMISSION = 1001;
  private static final int DIALOG_ID_ENABLE_WIFI = 1002;
  /**
   * Left and right channel scalar on MediaPlayer's 0.0 to 1.0 scale, so the beep plays at a tenth
   * of the stream volume.
   */
  private static final float BEEP_VOLUME = 0.10f;
  /**
   * True between surfaceCreated and surfaceDestroyed. It decides whether initSurfaceView starts
   * capture at once or registers this activity as a surface callback, and whether onPause must
   * unregister it.
   */
  boolean hasSurface = false;
  private boolean playBeep;
  private boolean vibrate;
  private MediaPlayer mediaPlayer;
  private WifiManager mWifiManager;
  @BindView(R.id.viewfinder_view)
  ViewfinderView viewfinderView;
  @BindView(R.id.preview_view)
  SurfaceView surfaceView;
  @BindView(R.id.sv_layout)
  View surfaceLayout;
  @BindView(R.id.ll_wifi_off)
  View wifiOffLayout;
  private WifiQrCodeViewModel mViewModel;
  /**
   * Receives view-model events. A decoded code triggers beep and vibration and goes back to
   * mViewModel.handleDecode. A failed connection prompts for app settings, and a successful one
   * closes the screen.
   */
  WifiQrCodeViewModel.ResultCallback mWifiQrCodeCaptureCallback = new
      WifiQrCodeViewModel.ResultCallback() {
        @Override
        public void onDecoded(Result result) {
          playBeepSoundAndVibrate();
          mViewModel.handleDecode(result);
        }

        @Override
        public void onWifiConnected(boolean result) {
          if (!result) {
            // Uses the id that createDialog maps to the app-settings prompt.
            popupDialog(DIALOG_ID_ENABLE_WIFI, false);
          } else {
            finish();
          }
        }
      };

  /**
   * Stops and releases the beep player.
   */
  private void clearBeepSound() {
    // mediaPlayer stays null when the ringer is not in normal mode or the beep failed to load, so
    // there is then nothing to stop.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
    }
  }

  /**
   * Maps this screen's two dialog ids to their builders and leaves any other id to BaseActivity.
   */
  @Override
  public Dialog createDialog(int dialogId) {
    switch (dialogId) {
      case DIALOG_ID_OVERLAY_PERMISSION:
        return createOverlayPermissionDialog();
      case DIALOG_ID_ENABLE_WIFI:
        return createWlanPermissionDialog();
      default:
        return super.createDialog(dialogId);
    }
  }

  private Dialog createOverlayPermissionDialog() {
    return new AlertDialog.Builder(this)
        .setCustomTitle(customTitle(getString(R.string.attention)))
        .setMessage(R.string.qrcode_overlay_permission)
        .setPositiveButton(R.string.qrcode_button_settings, (dialog, which) -> {
          dialog.dismiss();
          Intent intent = new Intent(
              Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
          // The package: URI opens the overlay setting for this app only. The outcome returns to
          // onActivityResult under REQUEST_CODE_OVERLAY_PERMISSION.
          intent.setData(Uri.parse("package:" + getPackageName()));
          startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
        })
        .setNegativeButton(R.string.cancel, (dialog, which) -> {
          dialog.dismiss();
          // Declining closes the scanner, because onCreate stopped before showing either layout.
          finish();
        })
        .create();
  }

  private Dialog createWlanPermissionDialog() {
    return new AlertDialog.Builder(this)
        .setCustomTitle(customTitle(getString(R.string.attention)))
        .setMessage(R.string.permission_permission_rationale)
        .setPositiveButton(R.string.qrcode_button_settings, (dialog, which) -> {
          dialog.dismiss();
          // Opens this app's details page in system settings. No result comes back, unlike the
          // overlay and Wi-Fi requests.
          toSelfSetting(getApplicationContext());
        })
        .setNegativeButton(R.string.cancel, (dialog, which) -> {
          dialog.dismiss();
          finish();
        }).create();
  }

  private boolean hasOverlayPermission() {
    // Below Android Q the check is skipped and the permission counts as granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return Settings.canDrawOverlays(this);
    }
    return true;
  }

  /**
   * Initialize beep sound.
   */
  private void initBeepSound() {
    // The beep plays only in normal ringer mode, so silent and vibrate modes mute it. Vibration is
    // enabled in every case.
    playBeep = true;
    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
      playBeep = false;
    }

    // The null check keeps a repeated call from creating a second player.
    if (playBeep && mediaPlayer == null) {
      // Routes the hardware volume keys to the music stream that the beep uses.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(beepListener);

      AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
        // The descriptor is closed once setDataSource has returned.
        file.close();
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.prepare();
      } catch (IOException e) {
        // On a load failure the player is dropped, and playBeepSoundAndVibrate then skips the
        // sound because mediaPlayer is null.
        mediaPlayer = null;
      }
    }

    vibrate = true;
  }

  private void initSurfaceView() {
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    DebugLog.logDebug(TAG, "base initSurfaceView = " + hasSurface);
    // With an existing surface, capture starts immediately; otherwise surfaceCreated starts it
    // once the holder reports the surface.
    if (hasSurface) {
      mViewModel.startCapture(viewfinderView, mWifiQrCodeCaptureCallback, surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }

  private boolean isWifiEnabled() {
    // Returns false when the system service lookup in onCreate produced null.
    return mWifiManager != null && mWifiManager.isWifiEnabled();
  }

  private void playBeepSoundAndVibrate() {
    if (playBeep && mediaPlayer != null) {
      mediaPlayer.start();
    }

    if (vibrate) {
      Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.vibrate(VIBRATE_DURATION);
    }
  }

  @Override
  public String[] getPermissionsToCheck() {
    // Camera is the only permission this screen asks the base class to check;
    // onPermissionsCheckDone acts on the outcome.
    return new String[]{Manifest.permission.CAMERA};
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // On return from the overlay settings page, the screen finishes if permission is still
    // missing; otherwise it shows the layout that matches the current Wi-Fi state.
    if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
      if (!hasOverlayPermission()) {
        finish();
        return;
      }
      if (!isWifiEnabled()) {
        wifiOffLayout.setVisibility(View.VISIBLE);
      } else {
        wifiOffLayout.setVisibility(View.GONE);
        surfaceLayout.setVisibility(View.VISIBLE);
      }
    } else if (requestCode == REQUEST_CODE_ENABLE_WIFI) {
      // On return from Wi-Fi settings, only the Wi-Fi state is checked again.
      if (!isWifiEnabled()) {
        wifiOffLayout.setVisibility(View.VISIBLE);
      } else {
        wifiOffLayout.setVisibility(View.GONE);
        surfaceLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wifi_qrcode_capture);
    // The provider scopes the view model to this activity, so it outlives configuration changes.
    mViewModel = new ViewModelProvider(this).get(
        WifiQrCodeViewModel.class);
    initBeepSound();
    mWifiManager = (WifiManager) getApplicationContext()
        .getSystemService(Context.WIFI_SERVICE);
    // Without camera permission neither layout is changed here, and onPermissionsCheckDone runs
    // the same steps after the check.
    if (checkSelfPermission(Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      if (!hasOverlayPermission()) {
        popupDialog(DIALOG_ID_OVERLAY_PERMISSION, false);
        // Both layouts keep their initial visibility until the overlay result arrives in
        // onActivityResult.
        return;
      }
      if (!isWifiEnabled()) {
        wifiOffLayout.setVisibility(View.VISIBLE);
      } else {
        wifiOffLayout.setVisibility(View.GONE);
        surfaceLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    clearBeepSound();
  }

  @Override
  public void onPause() {
    // Capture stops on every pause, and onResume restarts it through initSurfaceView.
    mViewModel.stopCapture();
    // Without a surface, this activity is still registered as a holder callback. It is removed
    // here and added again on resume, so repeated pause and resume cycles never stack callbacks.
    if (!hasSurface) {
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }

  @Override
  public void onPermissionsCheckDone() {
    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      finish();
      return;
    }
    if (!hasOverlayPermission()) {
      popupDialog(DIALOG_ID_OVERLAY_PERMISSION, false);
      return;
    }
    if (!isWifiEnabled()) {
      wifiOffLayout.setVisibility(View.VISIBLE);
    } else {
      wifiOffLayout.setVisibility(View.GONE);
      surfaceLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    initSurfaceView();
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    // 将具体实现放到surfaceCreated，这里不实现
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    // Prevents starting capture twice for the same surface.
    if (hasSurface) {
      return;
    }
    hasSurface = true;
    mViewModel.startCapture(viewfinderView, mWifiQrCodeCaptureCallback, surfaceHolder);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    // Clearing the flag makes the next onResume wait for a new surface instead of starting capture
    // on a destroyed one.
    hasSurface = false;
  }

  public void toSelfSetting(Context context) {
    Intent mIntent = new Intent();
    // NEW_TASK is needed because the context can be a non-activity context, such as the
    // application context passed by createWlanPermissionDialog.
    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
    context.startActivity(mIntent);
  }

  public void turnOnWifi(View view) {
    // The result returns to onActivityResult under REQUEST_CODE_ENABLE_WIFI, which checks the
    // Wi-Fi state again.
    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
    startActivityForResult(intent, REQUEST_CODE_ENABLE_WIFI);
  }
}
