/*
 * Runs a started, unbound service that, on one background thread, periodically broadcasts a tick
 * intent and posts a status toggle to the main thread. Callers use start or restart, and both
 * deliver an intent carrying a remote flag. onStartCommand creates the executor lazily and
 * schedules one fixed-delay task: every 30 seconds for remote, every 5 for local. restart also
 * cancels any existing task so the new period takes effect, while start leaves a running task
 * alone. onDestroy shuts the executor down.
 */
package com.talletia.linkpro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talletia.linkpro.backend.AppBackend;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.logging.DebugLog;

public class MonitorService extends Service {

    private static final String TAG = "MonitorService";
    public static final String KEY_FOR_REMOTE = "for_remote";
    public static final String KEY_RESTART_REFRESH_CYCLE_TIMER = "restart_refresh_cycle_timer";
    // 本地定时器刷新周期
    private static final long AUTO_DATA_REFRESH_CYCLE_LOCAL = 5;
    // 远程定时器刷新周期
    private static final long AUTO_DATA_REFRESH_CYCLE_REMOTE = 30;
    /**
     * Created on the first start command and reused by later ones. Its single thread runs onTimer
     * with a fixed delay, so ticks never overlap.
     */
    private ScheduledExecutorService mExecutor;
    private Handler mHandler;
    /**
     * Handle of the periodic task; null until the first start and again right after a restart
     * cancels it.
     */
    private ScheduledFuture<?> mTask;

    /**
     * Runs on the executor thread. The backend call is posted to the main looper through mHandler,
     * which onCreate sets before any start command arrives.
     */
    private void onTimer() {
        DebugLog.logDebug(TAG, "onTimer");
        sendBroadcast(new Intent("ACT Service OnTimer Task"));
        mHandler.post(() -> AppBackend.getInstance(getApplicationContext()).toggleStatus());
    }

    /**
     * Unlike start, sets the restart flag so onStartCommand cancels the current task and
     * reschedules it with the period for forRemote. Exceptions from startService are printed and
     * swallowed.
     */
    public static void restart(Context context, boolean forRemote) {
        Intent server = new Intent(context.getApplicationContext(), MonitorService.class);
        server.putExtra(KEY_RESTART_REFRESH_CYCLE_TIMER, true);
        server.putExtra(KEY_FOR_REMOTE, forRemote);
        try {
            context.startService(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves a live task untouched, so a changed forRemote only takes effect once no live task
     * exists.
     */
    public static void start(Context context, boolean forRemote) {
        Intent server = new Intent(context.getApplicationContext(), MonitorService.class);
        server.putExtra(KEY_FOR_REMOTE, forRemote);
        try {
            context.startService(server);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops further periodic runs; a tick already running may finish.
        if (mExecutor != null) {
            DebugLog.logDebug(TAG, "Shutdown !");
            mExecutor.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent yields false for both flags, meaning a local period and no restart.
        boolean forRemote = false;
        if (intent != null) {
            forRemote = intent.getBooleanExtra(KEY_FOR_REMOTE, false);
        }
        boolean restartRefreshCycleTimer = false;
        if (intent != null) {
            restartRefreshCycleTimer = intent.getBooleanExtra(KEY_RESTART_REFRESH_CYCLE_TIMER, false);
        }
        DebugLog.logDebug(TAG, "start forRemote : " + forRemote + " restartTimer : " + restartRefreshCycleTimer);
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        if (restartRefreshCycleTimer) {
            if (mTask != null) {
                // cancel(true) may interrupt a tick in progress. Clearing the field makes the
                // check below schedule a fresh task.
                mTask.cancel(true);
                mTask = null;
            }
        }
        // Example: restart(ctx, true) while a 5-second local task runs cancels it, then schedules
        // a task that fires at once and then 30 seconds after each run ends.
        if (mTask == null || mTask.isCancelled() || mTask.isDone()) {
            mTask = mExecutor.scheduleWithFixedDelay(
                    new TimerTask() {
                        @Override
                        public void run() {
                            onTimer();
                        }
                    },
                    0,
                    forRemote ? AUTO_DATA_REFRESH_CYCLE_REMOTE : AUTO_DATA_REFRESH_CYCLE_LOCAL,
                    TimeUnit.SECONDS
            );
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
