/*
 * Polls the system's networks every 4 seconds on the creating thread's Looper until more than one
 * Wi-Fi network is present, then tells the listener once. start runs the first check. Each check
 * that finds at most one Wi-Fi network posts message 10001, and DualHandler turns that message
 * back into another check. Once dualWifiNotified is set, checkOnce does nothing and no message is
 * posted again. stop only removes the pending message and clears started, so a later start can
 * resume polling.
 */
package com.talletia.linkpro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talletia.linkpro.LinkProApplication;

/**
 * 检测双WIFI功能的工具
 */
public class DualWifiUitls {
    public Handler handler;
    public Context context;
    public DualWifiListener listener;
    public ConnectivityManager connectivityManager;
    public boolean dualWifiNotified = false;
    public boolean started = false;

    public DualWifiUitls(DualWifiListener listener) {
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the object must be built on a thread that has one, such as the main thread.
        handler = new DualHandler();
        this.context = LinkProApplication.get();
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            started = true;
            checkOnce();
        }
    }

    public final void checkWifiNetworks() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        Network[] networks = connectivityManager.getAllNetworks();
        int networkCount = 0;
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && !TextUtils.isEmpty(networkInfo.getTypeName()) &&
                    "WIFI".equals(networkInfo.getTypeName())) {
                networkCount = networkCount + 1;
            }
        }
        //networkCount大于1代表有两个及以上的可用链接
        if (networkCount > 1 && !dualWifiNotified) {
            if (listener != null) {
                dualWifiNotified = true;
                listener.onDualWifiDetected();
            }
        } else {
            // Reached with zero or one Wi-Fi network (for example, networkCount 1) or after
            // notification; the posted message reruns checkOnce after 4000 ms.
            Message message = Message.obtain();
            message.what = 10001;
            handler.sendMessageDelayed(message, 4000);
        }
    }

    public void stop() {
        handler.removeMessages(10001);
        started = false;
    }

    public final void checkOnce() {
        if (!dualWifiNotified) {
            checkWifiNetworks();
        }
    }

    public class DualHandler extends Handler {
        private DualHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10001) {
                runCheck(DualWifiUitls.this);
            }
            super.handleMessage(msg);
        }
    }

    private static void runCheck(DualWifiUitls dualWifiUtils) {
        dualWifiUtils.checkOnce();
    }

    public interface DualWifiListener {
        void onDualWifiDetected();
    }
}
