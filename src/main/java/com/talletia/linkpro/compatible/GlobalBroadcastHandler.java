/*
 * Ties broadcast handling to one AppCompatActivity so that it can show dialogs. registerReceiver
 * listens for NEW_FILE_COMING, and onReceivedIntent turns such an intent into a confirm dialog
 * about the incoming file list. Accepting checks the storage permissions, asking for them through
 * a headless fragment if needed. It then starts the transfer through FileShareManager and, outside
 * the history screen, opens that screen 200 ms later. Declining, or refusing the permissions, runs
 * the same transfer call with its final flag true on a new thread.
 */
package com.talletia.linkpro.compatible;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talletia.linkpro.R;
import com.talletia.linkpro.fileshare.FileShareActivity;
import com.talletia.linkpro.fileshare.FileShareHistoryActivity;
import com.talletia.linkpro.fileshare.FileShareItem;
import com.talletia.linkpro.fileshare.FileShareManager;
import com.talletia.linkpro.message.ZteAlertDialog;
import com.talletia.linkpro.utils.PermissionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * This is a convenient manager used to handle global broadcasts which concerns the UI,
 * especially which will show a dialog and need to get an activity context.
 */

public class GlobalBroadcastHandler {

    /**
     * The activity registers the receiver and hosts the dialogs and the headless fragment. It is
     * held for as long as this object lives.
     */
    public AppCompatActivity activity;

    /**
     * Created on the first registerReceiver call and set back to null by unregisterReceiver. A
     * second unregister therefore does nothing, instead of the framework throwing for an unknown
     * receiver.
     */
    public BroadcastReceiver receiver;

    public GlobalBroadcastHandler(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Only NEW_FILE_COMING is added, so this receiver passes only that action to onReceivedIntent.
     */
    public final IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("NEW_FILE_COMING");

        return intentFilter;
    }

    public void registerReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceivedIntent(context, intent);
                }
            };
        }

        IntentFilter intentFilter = createIntentFilter();
        if (receiver != null && intentFilter != null) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. Before level
            // 33 the flag is ignored, so a signature permission that only this app holds does it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, intentFilter, activity.getPackageName() + ".permission.APP_BROADCAST", null);
            }
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Returns true when the action matched a case and a dialog was shown, and false for a missing,
     * empty or unmatched action. It first asks NotificationDispatcher to handle type -4. Once that
     * dispatcher has a NotificationManager, this cancels notificationIds[4], which is id 2. Before
     * then, the null context makes the call return at once.
     */
    public final boolean onReceivedIntent(Context context, Intent intent) {
        NotificationDispatcher.getInstance().dispatch(-4, null, null);

        boolean ret = false;
        // isEmpty also covers a null action, which would otherwise make the String switch throw
        // NullPointerException.
        if(TextUtils.isEmpty(intent.getAction())){
            return  false;
        }
        switch (intent.getAction()) {
            case "NEW_FILE_COMING":
                String ipAddr = intent.getStringExtra("ipAddr");
                // The cast is unchecked, so a list with another element type only fails later,
                // when its items are read.
                List<FileShareItem> fileList = (List<FileShareItem>) intent.getSerializableExtra("fileList");
                showNewFileDialog(ipAddr, fileList);
                ret = true;
                break;
            case "PUSH_NEW_VERSION":
                String ipAddr1 = intent.getStringExtra("ipAddr");
                List<FileShareItem> fileList1 = (List<FileShareItem>) intent.getSerializableExtra("fileList");
                showPushFileDialog(ipAddr1,fileList1);
                ret = true;
                break;
        }
        return ret;
    }

    /**
     * Reuses the fragment tagged InvisibleFragment when it exists, so repeated requests share one
     * instance. commitAllowingStateLoss lets the add go through even after the activity has saved
     * its state. executePendingTransactions attaches the fragment at once, so requestPermissions
     * can be called on it straight away.
     */
    public final InvisibleFragment getInvisibleFragment() {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        // check if existing
        Fragment existingFragment = supportFragmentManager.findFragmentByTag("InvisibleFragment");
        if (existingFragment != null) {
            return (InvisibleFragment) existingFragment;
        }

        // create new
        InvisibleFragment fragment = new InvisibleFragment();
        supportFragmentManager.beginTransaction()
                .add(fragment, "InvisibleFragment")
                .commitAllowingStateLoss();
        supportFragmentManager.executePendingTransactions();

        return fragment;
    }

    /**
     * isGranted is true only when every listed permission was granted.
     */
    public final void requestStoragePermission(String[] all, String ipAddr, List<FileShareItem> fileList) {
        getInvisibleFragment().requestPermission(all, isGranted -> {
            onPermissionResult(ipAddr, fileList, isGranted);
        });
    }

    /**
     * Once permission is granted, the screen decides the path. On the history screen it only
     * starts sending. On the file share screen or anywhere else it starts sending and opens the
     * history screen 200 ms later. A refusal runs the transfer with its final flag true on a new
     * thread, as declining the dialog does.
     */
    private void onPermissionResult(String ipAddr, List<FileShareItem> fileList, boolean isGranted) {
        if (isGranted) {
            if (SystemUtils.isFileShareHistoryActivity(activity)) {
                FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
            } else if (SystemUtils.isFileShareActivity(activity)) {
                FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
                Intent intent = new Intent(activity, FileShareActivity.class);
                // new Handler() binds to the calling thread's looper. Permission results arrive on
                // the main thread, so the delayed start runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(GlobalBroadcastHandler.this), FileShareHistoryActivity.class);
                        getActivity(GlobalBroadcastHandler.this).startActivity(intent);
                    }
                }, 200);
            } else {
                FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(GlobalBroadcastHandler.this), FileShareHistoryActivity.class);
                        getActivity(GlobalBroadcastHandler.this).startActivity(intent);
                    }
                }, 200);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileShareManager.getInstance(getActivity(GlobalBroadcastHandler.this)).sendFilesAsync(ipAddr, fileList, 1, true);
                }
            }).start();
        }
    }

    /**
     * One dialog choice leads to onFileShareAccepted and the other to sendFilesInBackground, both
     * with the same address and list.
     */
    public final void showNewFileDialog(String ipAddr, List<FileShareItem> fileList) {
        ZteAlertDialog.showConfirmDialog(
                activity,
                activity.getResources().getString(R.string.fileshare_receive_new_file_tips),
                (dialog, which) -> {
                    onFileShareAccepted(ipAddr, fileList, dialog, which);
                },
                (dialog, which) -> {
                    sendFilesInBackground(ipAddr, fileList, dialog, which);
                }
        );
    }

    /**
     * One choice opens FileShareActivity with the address and list as extras, or, when that screen
     * is already current, starts sending directly. The other choice passes the list to
     * recordUpgradeVersion on a new thread.
     */
    public final void showPushFileDialog(String ipAddr, List<FileShareItem> fileList) {
        ZteAlertDialog.showConfirmDialog(
                activity,
                R.string.fileshare_push_file_dialog_msg,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!SystemUtils.isFileShareActivity(activity)) {
                            Intent intent = new Intent(activity, FileShareActivity.class);
                            intent.putExtra("ipAddr",ipAddr);
                            // putExtra needs the Serializable overload; the cast throws at runtime
                            // if the List implementation is not serializable.
                            intent.putExtra("fileList",(Serializable) fileList);
                            activity.startActivity(intent);
                        } else {
                            FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FileShareManager.getInstance(activity).recordUpgradeVersion(fileList);
                            }
                        }).start();
                    }
                }
        );
    }

    /**
     * When both storage permissions are already held, it acts at once with the same three-way
     * choice as onPermissionResult. Otherwise it asks for the permissions, and onPermissionResult
     * continues with the same address and list.
     */
    private void onFileShareAccepted(String ipAddr, List<FileShareItem> fileList, DialogInterface dialog, int which) {
        if (PermissionUtils.hasAllPermissions(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (SystemUtils.isFileShareHistoryActivity(activity)) {
                FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
            } else if (SystemUtils.isFileShareActivity(activity)) {
                 FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
                 Intent intent = new Intent(activity, FileShareActivity.class);
                 new Handler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         Intent intent = new Intent(getActivity(GlobalBroadcastHandler.this), FileShareHistoryActivity.class);
                         getActivity(GlobalBroadcastHandler.this).startActivity(intent);
                     }
                 }, 200);
            } else {
                FileShareManager.getInstance(activity).sendFilesAsync(ipAddr, fileList, 1, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(GlobalBroadcastHandler.this), FileShareHistoryActivity.class);
                        getActivity(GlobalBroadcastHandler.this).startActivity(intent);
                    }
                }, 200);
            }
        } else {
            requestStoragePermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, ipAddr, fileList);
        }
    }

    private void sendFilesInBackground(String ipAddr, List<FileShareItem> fileList, DialogInterface dialog, int which) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a plain new thread, not the main thread, with the final flag true.
                FileShareManager.getInstance(getActivity(GlobalBroadcastHandler.this)).sendFilesAsync(ipAddr, fileList, 1, true);
            }
        }).start();
    }
    /**
     * Returns handler.activity; the anonymous Runnables use it to reach the activity.
     */
    public static AppCompatActivity getActivity(GlobalBroadcastHandler handler) {
        return handler.activity;
    }
    /**
     * 重新创建fragment activity
     * @param activity 需要重新创建的 activity
     */
    public static void recreateActivity(Activity activity){
        // Starts a fresh Intent for the activity's own class and then finishes the current
        // instance. Extras from the old Intent are not carried over, and a null activity does
        // nothing.
        if (activity == null){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity,activity.getClass());
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * 重新打开文件共享的活动
     * @param context 上下文环境
     */
    public static void reopenFileShareHistory(Context context){
        // Acts only when SystemUtils reports that the context is the file share history screen. It
        // then recreates the instance returned by FileShareHistoryActivity.getInstance(). A null
        // context does nothing.
        if (context == null){
            return;
        }
        if (SystemUtils.isFileShareHistoryActivity(context)){
            Intent intent = new Intent(context,FileShareHistoryActivity.class);
            recreateActivity(FileShareHistoryActivity.getInstance());
        }
    }
}
