/*
 * Coordinates peer discovery and file sharing over the local Wi-Fi network on top of
 * HotspotService, which it reaches through that class's getInstance and which calls back into the
 * inner ManagerCallback. After start, PeriodicTask runs with a four-second delay between runs: it
 * broadcasts this device's JSON description, re-pings or drops peers by their TCP and UDP activity
 * times, and asks the newest peer for an upgrade package when that peer's version code is higher.
 * Incoming messages are dispatched on msg_type into an offer, acknowledge, accept-or-refuse
 * handshake that moves FileShareItem objects between HotspotService's queues and into the shared
 * history list. Transfer callbacks update that list under historyLock, append lines to history.txt
 * in saveDir under fileLock, and report changes to the one registered ShareListener.
 */
package com.talletia.linkpro.fileshare;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.BaseEventReceiver;
import com.talletia.linkpro.compatible.NotificationDispatcher;
import com.talletia.linkpro.compatible.TrafficFormatter;
import com.talletia.linkpro.compatible.WifiReceiver;

import app.logging.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; the Context handed to the first getInstance call is the one every
 * later call uses. Message types sent here: 0 discovery broadcast, 5 directed device reply, 106
 * device info, 110 upgrade prompt, 107 version push, 1 file offer, 2 offer acknowledgement, 3
 * accept and refuse lists, 6 received byte count.
 */
public class FileShareManager extends BaseEventReceiver {

    /**
     * Static single-thread scheduler, so PeriodicTask runs never overlap one another, even across
     * instances.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Static lock held for the whole of each write to the history file, so appends from transfer
     * callbacks and the full rewrite in removeFiles do not interleave.
     */
    public static final Object fileLock = new Object();
    public static FileShareManager instance;
    /**
     * Guards changes to history; several readers such as filterByType and removeHistoryItems'
     * search walk the list without it.
     */
    public final Object historyLock = new Object();
    public boolean initialized;
    public ShareListener listener;
    public String saveDir = null;
    /**
     * Known peers keyed by their network address string; resolvePeerName and checkSocketTimeouts
     * rely on that key matching the address a peer reports.
     */
    public Hashtable<String, DeviceInfo> peers = new Hashtable<>();
    /**
     * Peer count the caller last saw; checkSocketTimeouts re-reports peers whenever the table size
     * differs from it.
     */
    public int refreshCount = 0;
    public List<FileShareItem> history = new ArrayList<>();
    /**
     * Count of transfers in progress, raised in onFileStart and openOutputStream and lowered in
     * onFileHeaderSent, onFileFinished and the end-of-stream branch of onChunkWritten.
     */
    public AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Set while a version push (msg_type 107) is being handled so a second push is ignored;
     * cleared by recordUpgradeVersion or when an upgrade APK completes in onFileHeaderSent.
     */
    public boolean busy = false;
    /**
     * Version codes from single-file upgrade offers already seen through recordUpgradeVersion;
     * notifyUpgrade does not prompt again for a code in this list.
     */
    public List<Integer> versionCodes = new ArrayList<>();
    /**
     * Version code of the last upgrade APK handled by onFileHeaderSent, 0 if its name did not
     * parse; notifyUpgrade skips a peer with exactly this code.
     */
    public int upgradeVersion = 0;

    /**
     * The HotspotService listener is installed first, then saveDir is set, because the history
     * path is built from saveDir. listener is still null here, so a directory creation failure in
     * initSaveDir goes unreported during construction.
     */
    public FileShareManager(Context context) {
        super(context);
        HotspotService.getInstance(getContext()).setListener(new ManagerCallback());
        initSaveDir();
        loadHistoryFile(saveDir + "history.txt");
    }

    /**
     * Synchronized on the class so two threads cannot build two managers; later calls ignore their
     * context argument.
     */
    public static synchronized FileShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileShareManager(context);
        }
        return instance;
    }

    /**
     * Any failure, including a null service or a null NetworkInfo for the Wi-Fi type, is caught
     * and reported as not connected.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnected;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isConnected = mWifi.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * Sends the upgrade prompt (msg_type 110); the receiving manager answers it in onMessage by
     * calling sendVersionPush back to this address. socketType 0 sends by UDP and 1 by TCP; any
     * other value sends nothing.
     */
    public void sendUpdatePrompt(String ipAddr, int socketType) {
        JSONObject sendObj = new JSONObject();
        try {
            sendObj.put("msg_type", 110);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (socketType == 0) {
            // broadcast udp
            HotspotService.getInstance(getContext()).sendUdpBroadcast(ipAddr, sendObj.toString(), true);
        } else if (socketType == 1) {
            //tcp
            HotspotService.getInstance(getContext()).sendTcpMessage(ipAddr, sendObj.toString());
        }
    }

    /**
     * Builds a msg_type 106 message from the given peer's stored fields, not from this device's,
     * and sends it to that peer's address. socketType 0 uses UDP; every other value uses TCP. A
     * JSON failure sends nothing.
     */
    public void sendDeviceInfo(DeviceInfo info, int socketType) {
        JSONObject sendObj = new JSONObject();
        try {
            sendObj.put("msg_type", 106);
            sendObj.put("mac_addr", info.getMacAddress());
            sendObj.put("device_model", info.getDeviceModel());
            sendObj.put("manufacturer", info.getManufacturer());
            sendObj.put("device_name", info.getDeviceName());
            sendObj.put("version_info", getVersionInfo());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (socketType == 0) {
            //broadcast udp
            HotspotService.getInstance(getContext()).sendUdpBroadcast(info.getAddress(), sendObj.toString(), true);
        } else {
            //tcp
            HotspotService.getInstance(getContext()).sendTcpMessage(info.getAddress(), sendObj.toString());
        }
    }

    /**
     * Returns false without touching history when any file deletion fails. On success the matching
     * entries leave history and the file is rewritten from scratch (appending false) with the list
     * reversed, so the oldest entry is written first, the same order that appended lines have and
     * that loadHistoryFile reverses back.
     */
    public boolean removeFiles(List<FileShareItem> toRemove, boolean deleteFile) {
        boolean successDeleted = true;

        // With deleteFile false the files on disk stay and only the history entries go.
        if (deleteFile) {
            successDeleted = deleteFiles(toRemove);
        }

        if (successDeleted) {
            removeHistoryItems(toRemove);

            List<FileShareItem> toCopy = new ArrayList<>();
            synchronized (historyLock) {
                toCopy.addAll(history);
            }

            // Reversing a copy leaves the in-memory list newest first.
            Collections.reverse(toCopy);

            saveHistoryToFile(getHistoryFilePath(), toCopy, false);
        }

        return successDeleted;
    }

    /**
     * Returns the index of the first item whose state FileShareItem.isActiveState accepts, or -1
     * if none does. saveHistoryToFile and handleWaitingFiles insert items at that index, placing
     * them just before the first such item, or at the end on -1.
     */
    public int findFirstCompleted(List<FileShareItem> list) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            FileShareItem fileItem = list.get(i);
            int state = fileItem.getState();
            if (FileShareItem.isActiveState(state)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Each element must hold file_name and file_size; any other fields are ignored, so the
     * returned items carry only a name and a size.
     */
    public final List<FileShareItem> parseFileArray(JSONObject obj, String key) {
        List<FileShareItem> files = new ArrayList<>();
        try {
            // A missing key or bad entry stops parsing, and the items parsed so far are returned.
            // file_size is read as a long.
            JSONArray array = obj.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                JSONObject file = array.getJSONObject(i);
                files.add(new FileShareItem(file.getString("file_name"), file.getLong("file_size")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return files;
    }

    /**
     * Every item goes into one array as an object with file_size and file_name; the second array
     * always stays empty. type 0 puts the items under file_list; type 1 puts them under
     * refuse_list with an empty accept_list; type 2 puts them under accept_list with an empty
     * refuse_list; any other type yields an empty object. Callers add msg_type afterwards.
     */
    public final JSONObject buildFileListMessage(List<FileShareItem> items, int type) {
        JSONObject object = new JSONObject();
        JSONArray acceptArray = new JSONArray();
        JSONArray refuseArray = new JSONArray();

        try {
            for (FileShareItem fileItem : items) {
                JSONObject fileObj = new JSONObject();
                fileObj.put("file_size", fileItem.getFileSize());
                fileObj.put("file_name", fileItem.getName());
                acceptArray.put(fileObj);
            }

            switch (type) {
                case 0:
                    object.put("file_list", acceptArray);
                    break;
                case 1:
                    object.put("refuse_list", acceptArray);
                    object.put("accept_list", refuseArray);
                    break;
                case 2:
                    object.put("accept_list", acceptArray);
                    object.put("refuse_list", refuseArray);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Each image row becomes an item of type 1 with its display name, file path and size. A row
     * that throws is skipped while the rest are read; a null cursor gives an empty list.
     */
    public List<FileShareItem> queryImages() {
        List<FileShareItem> pictureList = new ArrayList<>();
        Uri mImageUri = Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContext().getContentResolver();

        // Only query the following columns.
        String[] mProjection = new String[]{Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.SIZE};
        Cursor cursor = mContentResolver.query(mImageUri, mProjection, null, null, null);
        if (cursor == null) {
            return pictureList;
        }

        if (cursor.moveToFirst()) {
            do {
                try {
                    String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
                    String name = cursor.getString(cursor.getColumnIndex(Media.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(Media.SIZE));

                    FileShareItem item = new FileShareItem(name, path, size, 1);
                    pictureList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return pictureList;
    }

    /**
     * Joins the version name and code with a space; when the package lookup failed both parts are
     * null and the result is "null null".
     */
    public final String getVersionInfo() {
        String[] ans = getAppVersionInfo();
        return ans[1] + " " + ans[2];
    }

    /**
     * Index 0 of the returned array is never set; index 1 holds versionName and index 2
     * versionCode as a string. Both stay null if either lookup throws NameNotFoundException.
     */
    public String[] getAppVersionInfo() {
        PackageInfo info = null;
        ApplicationInfo applicationInfo = null;
        String[] ans = new String[3];
        String packageName = getContext().getPackageName();
        try {
            applicationInfo = getContext().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            info = getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (applicationInfo != null && info != null) {
            String versionName = info.versionName;
            String versionCode = String.valueOf(info.versionCode);

            ans[1] = versionName;
            ans[2] = versionCode;
        }

        return ans;
    }

    /**
     * Keeps only packages whose source directory path lacks the text "system" and whose
     * ApplicationInfo.FLAG_SYSTEM bit is clear; the empty if-branch is what drops the flagged
     * ones.
     */
    public List<ApplicationInfo> getUserApps() {
        List<ApplicationInfo> appList = new ArrayList<>();
        List<PackageInfo> packinfos = getContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packinfos.size(); i++) {
            PackageInfo pinfo = packinfos.get(i);
            ApplicationInfo applicationInfo = pinfo.applicationInfo;
            if (!applicationInfo.sourceDir.contains("system")) {
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                }
                //third-party app
                else {
                    appList.add(applicationInfo);
                }
            }
        }
        return appList;
    }

    public String getBroadcastAddress() {
        // Sets the JVM-wide IPv4 preference before enumerating; only IPv4 interface addresses
        // carry a broadcast address, so IPv6 entries are passed over anyway.
        System.setProperty("java.net.preferIPv4Stack", "true");
        try {
            for (Enumeration<NetworkInterface> niEnum = NetworkInterface
                    .getNetworkInterfaces(); niEnum.hasMoreElements(); ) {
                NetworkInterface ni = niEnum.nextElement();
                if (!ni.isLoopback()) {
                    for (InterfaceAddress interfaceAddress : ni
                            .getInterfaceAddresses()) {
                        if (interfaceAddress.getBroadcast() != null) {
                            return interfaceAddress.getBroadcast()
                                    .toString().substring(1);
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "255.255.255.255";
    }

    /**
     * Describes this device from Build fields and the Wi-Fi MAC. A null address marks a discovery
     * broadcast (msg_type 0); any address marks a directed reply (msg_type 5). Returns null on a
     * JSON failure.
     */
    public final JSONObject buildDeviceJson(String address) {
        JSONObject object = new JSONObject();
        try {
            object.put("mac_addr", WifiReceiver.getInstance(getContext()).getMacAddress());
            object.put("device_model", getDeviceModel());
            object.put("manufacturer", getManufacturer());
            object.put("device_name", getDeviceName());
            object.put("version_info", getVersionInfo());
            if (address == null) {
                object.put("msg_type", 0);
            } else {
                object.put("msg_type", 5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    public final String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public final String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public final String getDeviceName() {
        return android.os.Build.MODEL;
    }

    /**
     * Maps a peer address, as stored in an item's mimeType field, to that peer's device name. The
     * input is lowercased before comparing with stored addresses; when no peer matches the input
     * is returned unchanged, and null gives an empty string.
     */
    public String resolvePeerName(String displayName) {
        Enumeration<DeviceInfo> iterator = peers.elements();
        if (displayName == null) {
            return "";
        }

        while (iterator.hasMoreElements()) {
            DeviceInfo info = iterator.nextElement();
            if (displayName.toLowerCase().equals(info.getAddress())) {
                displayName = info.getDeviceName();
                break;
            }
        }

        return displayName;
    }

    /**
     * File.length returns 0 for a path that does not exist, so a missing file reports size 0.
     */
    public long getFileSize(String fileDir) {
        File file = new File(fileDir);
        return file.length();
    }

    /**
     * Tries units from largest down and keeps the first quotient of at least 1. For 1536 bytes:
     * 1536 / 2^40, 1536 / 2^30 and 1536 / 2^20 are all below 1, and 1536 / 1024 = 1.5 gives
     * "1.50KB". Below 1024 the raw count is used, so 500 gives "500.00B"; negative sizes also land
     * in the byte branch.
     */
    public String formatSize(long size) {
        double sizeLng = (double) size;
        double scaled = sizeLng / 1099511627776.0D;
        String result = formatDecimal(scaled) + "TB";
        if (scaled < 1.0D) {
            scaled = sizeLng / 1.073741824E9D;
            result = formatDecimal(scaled) + "GB";
            if (scaled < 1.0D) {
                scaled = sizeLng / 1048576.0D;
                result = formatDecimal(scaled) + "MB";
                if (scaled < 1.0D) {
                    scaled = sizeLng / 1024.0D;
                    result = formatDecimal(scaled) + "KB";
                    if (scaled < 1.0D) {
                        result = formatDecimal(sizeLng) + "B";
                    }
                }
            }
        }

        return result;
    }

    /**
     * Message telling a peer how many bytes are already held (msg_type 6, recv_byte); returns null
     * if JSON building fails.
     */
    public JSONObject buildRecvBytesMsg(long resumedBytes) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg_type", 6);
            object.put("recv_byte", resumedBytes);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /**
     * Returns an empty string while saveDir is null; saveDir always ends with a separator, so the
     * file name is appended directly.
     */
    public String getHistoryFilePath() {
        String filePath = "";
        if (saveDir != null) {
            filePath = saveDir + "history.txt";
        }

        return filePath;
    }

    /**
     * Reads history without historyLock and returns a new list sharing the same item objects.
     */
    public List<FileShareItem> filterByType(int value) {
        List<FileShareItem> filteredList = new ArrayList<>();
        for (FileShareItem item : history) {
            if (item.getType() == value) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    /**
     * Expects names shaped like prefix_name_code.ext: the text between the first and last
     * underscore goes to index 0, the text between the last underscore and the last dot to index
     * 1. For "pkg-upgrade_2.1_57.apk" that is "2.1" and "57". If any of the three marks is absent
     * both entries stay null, and Integer.parseInt(null) in callers then throws
     * NumberFormatException.
     */
    public String[] parseFileNameParts(String fileName) {
        String[] ans = new String[2];
        int i = fileName.indexOf('_');
        int j = fileName.lastIndexOf('_');
        int k = fileName.lastIndexOf('.');
        if (i != -1 && j != -1 && k != -1) {
            String productName = fileName.substring(i + 1, j);
            String version = fileName.substring(j + 1, k);
            ans[0] = productName;
            ans[1] = version;
        }

        return ans;
    }

    /**
     * Same scan as queryImages over the video collection, producing type 2 items. The image column
     * constants in the projection share their column names with the video ones. Paths ending in
     * .mov, in any case, are left out.
     */
    public List<FileShareItem> queryVideos() {
        List<FileShareItem> filteredList = new ArrayList<>();
        Uri mImageUri = Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContext().getContentResolver();
        String[] mProjection = new String[]{Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.SIZE};
        Cursor cursor = mContentResolver.query(mImageUri, mProjection, null, null, null);
        if (cursor == null) {
            return filteredList;
        }

        if (cursor.moveToFirst()) {
            do {
                try {
                    int index = cursor.getColumnIndex(Video.Media.DATA);
                    int displayNameIndex = cursor.getColumnIndex(Video.Media.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(Video.Media.SIZE);
                    String path = cursor.getString(index);
                    String name = cursor.getString(displayNameIndex);
                    long size = cursor.getLong(sizeIndex);
                    if (!path.toLowerCase().endsWith(".mov")) {
                        FileShareItem item = new FileShareItem(name, path, size, 2);
                        filteredList.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return filteredList;
    }

    /**
     * Finds the first non-system package whose source path contains this app's package name and
     * wraps its installed APK as a shareable item named with the upgrade prefix, version name and
     * version code, for example prefix_2.1_57.apk; parseFileNameParts later reads the code back
     * from that name. Returns null when no package matches.
     */
    public FileShareItem getLocalUpgradeFile() {
        PackageManager packageManager = getContext().getPackageManager();

        List<PackageInfo> appList = packageManager.getInstalledPackages(0);
        for (int i = 0; i < appList.size(); i++) {
            PackageInfo pinfo = appList.get(i);
            ApplicationInfo applicationInfo = pinfo.applicationInfo;
            if (!applicationInfo.sourceDir.contains("system")) {
                //third-party app
                if ((applicationInfo.sourceDir.contains(getContext().getPackageName()))) {
                    String ipkName = "ztelink-upgrade_" + getAppVersionInfo()[1] + "_" + getAppVersionInfo()[2];
                    String apkDir = applicationInfo.sourceDir;
                    long size = getFileSize(apkDir);
                    return new FileShareItem(ipkName + ".apk", apkDir, size);
                }
            }
        }
        return null;
    }

    /**
     * Synchronized on this manager, but it hands back the live table rather than a copy, so the
     * lock covers only the return.
     */
    public synchronized Hashtable<String, DeviceInfo> getPeersSynced() {
        return peers;
    }

    /**
     * "#.00" always prints two decimals and no digit before the point for values below one, so 0.5
     * gives ".50"; US symbols keep the point as separator whatever the device locale is.
     */
    public final String formatDecimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat(
                "#.00", new DecimalFormatSymbols(Locale.US)
        );
        return decimalFormat.format(number);
    }

    /**
     * Matches by start time in the order given and stops at the first item it cannot find, so
     * toRemove must follow history's order. With history start times 30, 20, 10: removing [20, 10]
     * finds indices 1 and 2; removing [10, 20] finds 10 at index 2, then searches for 20 from
     * index 3, fails, and removes only 10.
     */
    public final List<FileShareItem> removeHistoryItems(List<FileShareItem> toRemove) {
        List<FileShareItem> removedList = new ArrayList<>();

        List<FileShareItem> cloned = history;

        // Each search resumes after the previous match so duplicate start times map to successive
        // entries.
        int start = 0;
        for (FileShareItem item : toRemove) {
            int index = indexOfFile(start, cloned, item);
            if (index != -1) {
                FileShareItem found = cloned.get(index);
                removedList.add(found);

                start = index + 1;
            } else {
                break;
            }
        }

        synchronized (historyLock) {
            history.removeAll(removedList);
            return removedList;
        }
    }

    /**
     * Linear search from startIdx comparing only getStartTime, so two distinct items started in
     * the same millisecond are treated as the same entry; returns -1 when none matches.
     */
    public final int indexOfFile(int startIdx, List<FileShareItem> list, FileShareItem file) {
        int index = -1;
        for (int i = startIdx; i < list.size(); i++) {
            FileShareItem fileShareItem = list.get(i);
            if (file.getStartTime() == fileShareItem.getStartTime()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A path with no file counts as deleted. The loop stops at the first failed delete and returns
     * false, leaving earlier files already deleted and later ones untouched.
     */
    public final boolean deleteFiles(List<FileShareItem> files) {
        boolean successDeleted = true;
        for (FileShareItem item : files) {
            String path = item.getPath();
            File file = new File(path);
            if (file.exists()) {
                successDeleted = file.delete();
                if (!successDeleted) {
                    break;
                }
            }
        }

        return successDeleted;
    }

    /**
     * Offers this app's own installed APK to a peer as a msg_type 107 file list with the parsed
     * version_code added. The item is also added to HotspotService's received-files list, where
     * handleWaitingFiles looks for it when the peer acknowledges.
     */
    public void sendVersionPush(String ipAddr, int socketType) {
        FileShareItem item = getLocalUpgradeFile();
        List<FileShareItem> toBeSend = new ArrayList<>();
        toBeSend.add(item);
        JSONObject jObj = buildFileListMessage(toBeSend, 0);
        try {
            jObj.put("msg_type", 107);
            String[] ans = parseFileNameParts(item.getName());
            // ans[1] is the version code part of the generated name; a parse failure is caught
            // below and the message is still sent without version_code.
            jObj.put("version_code", Integer.parseInt(ans[1]));

            DebugLog.logDebug("VersionPush", "push version to" + ipAddr + " jObj=" + jObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (socketType == 0) {
            HotspotService.getInstance(getContext()).sendUdpBroadcast(ipAddr, jObj.toString(), false);
        } else {
            HotspotService.getInstance(getContext()).sendTcpMessage(ipAddr, jObj.toString());
        }

        HotspotService.getInstance(getContext()).addReceivedFiles(toBeSend);
    }

    /**
     * Builds the receive directory under external storage, adding the Download folder on API 30
     * (Android 11) and above, and creates it when missing. On failure the listener, if set, gets
     * error code 1 and onSaveDirFailed; saveDir keeps the path either way.
     */
    public String initSaveDir() {
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String subDir = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) ? "Download/" : "";
        saveDir = baseDir + File.separator + subDir + "ZTELink" + File.separator;

        File dirFile = new File(saveDir);
        boolean dirCrated = true;
        if (!dirFile.exists()) {
            dirCrated = dirFile.mkdirs();
        }

        if (!dirCrated) {
            if (listener != null) {
                listener.onErrorCode(1);
                listener.onSaveDirFailed();
            }
        }

        return saveDir;
    }

    /**
     * pushType 0 announces an ordinary offer (NEW_FILE_COMING) and 1 a version push
     * (PUSH_NEW_VERSION), carrying the sender address and the parsed file_list. Any other pushType
     * sends an intent with no action.
     */
    public final void broadcastNewFiles(DeviceResponse response, int pushType) {
        List<FileShareItem> files = parseFileArray(response.getPayload(), "file_list");
        Intent intent = new Intent();
        if (pushType == 0) {
            intent.setAction("NEW_FILE_COMING");
        } else if (pushType == 1) {
            intent.setAction("PUSH_NEW_VERSION");
        }

        intent.putExtra("ipAddr", response.getAddress());
        intent.putExtra("fileList", (Serializable) files);
        getContext().sendBroadcast(intent);
    }

    /**
     * Both the disabling and enabling transitions close all HotspotService connections; only
     * disabling also calls onSaveDirFailed. A missing state extra reads as disabled and does
     * nothing.
     */
    @Override
    public void onWifiIntent(Intent intent) {
        super.onWifiIntent(intent);
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);

        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                HotspotService.getInstance(getContext()).closeAll();
                if (listener != null) {
                    listener.onSaveDirFailed();
                }

                break;
            case WifiManager.WIFI_STATE_ENABLING:
                HotspotService.getInstance(getContext()).closeAll();
                break;
            default:
                break;
        }
    }

    /**
     * Each line is split on tabs: 0 start time, 1 name, 2 type, 3 mimeType (the peer address), 4
     * path, 5 state, 6 file size, and 8 the last constructor argument. Field 8 is read before the
     * length check, so a line with fewer than nine fields, or with a non-numeric number field, is
     * skipped by the catches below.
     */
    public List<FileShareItem> loadHistoryFile(String filePath) {
        File historyFile = new File(filePath);
        DebugLog.logDebug("FileShareBiz", "readHistoryFromFile: path = " + filePath + " _historyList =" + history.size());
        if (!historyFile.exists()) {
            return history;
        }

        // Persistent history records
        String line;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(historyFile)))) {
            while ((line = in.readLine()) != null) {
                FileShareItem item;
                try {
                    String[] properties = line.split("\t");
                    item = new FileShareItem(
                            properties[1], "", -1,
                            Integer.parseInt(properties[8]));
                    item.setStartTime(Long.parseLong(properties[0]));
                    item.setType(Integer.parseInt(properties[2]));
                    item.setMimeType(properties[3]);
                    item.setPath(properties[4]);
                    item.setState(Integer.parseInt(properties[5]));

                    // The else branch sets size -1, and saveHistoryToFile stops writing when it
                    // meets an item with size -1.
                    if (properties.length >= 7) {
                        item.setFileSize(Long.parseLong(properties[6]));
                    } else {
                        item.setFileSize(-1);
                    }

                    synchronized (historyLock) {
                        history.add(item);
                    }
                } catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
                    arrayIndexOutOfBoundsException.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Lines were appended oldest first, so reversing puts the newest entry at index 0 to match
        // openOutputStream, which inserts new receives at the front. Returns the shared list
        // itself, not a copy.
        synchronized (historyLock) {
            Collections.reverse(history);
        }
        return history;
    }

    /**
     * A null ipAddr means discovery: the message gets msg_type 0 and goes by UDP to the subnet
     * broadcast address with the broadcast flag set. With an address it is a directed msg_type 5
     * reply. socketType 1 sends by TCP to ipAddr itself.
     */
    public void sendDeviceInfoTo(String ipAddr, int socketType) {
        JSONObject jObj = buildDeviceJson(ipAddr);
        String target = ipAddr;
        boolean broadcast = false;
        if (ipAddr == null) {
            broadcast = true;
            target = getBroadcastAddress();
        }

        if (socketType == 0) {
            // broadcast udp
            HotspotService.getInstance(getContext()).sendUdpBroadcast(target, jObj.toString(), broadcast);
        } else if (socketType == 1) {
            HotspotService.getInstance(getContext()).sendTcpMessage(ipAddr, jObj.toString());
        }
    }

    /**
     * Records the version code of a single-file upgrade offer so notifyUpgrade stops prompting for
     * it; a code that fails to parse is stored as -1. busy is cleared whatever the list holds,
     * ending the guard set in handleVersionPush.
     */
    public void recordUpgradeVersion(List<FileShareItem> fileList) {
        if (fileList.size() == 1) {
            FileShareItem fileItem = fileList.get(0);
            if (fileItem.getName().contains("ztelink-upgrade") && fileItem.getName().endsWith(".apk")) {
                String[] ans = parseFileNameParts(fileItem.getName());
                int versionCode = -1;
                try {
                    versionCode = Integer.parseInt(ans[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int index = versionCodes.indexOf(versionCode);
                if (index == -1) {
                    versionCodes.add(versionCode);
                }

            }
        }

        busy = false;
    }

    /**
     * Starts an offer: the received-files list is replaced with these items so that the peer's
     * msg_type 2 acknowledgement can be matched against them in handleWaitingFiles. A TCP send
     * result of -1 reports error code 0; onSendDone fires after every call, whether it failed or
     * not.
     */
    public void sendFileListTo(String ipAddr, List<FileShareItem> items, int socketType) {
        HotspotService.getInstance(getContext()).getReceivedFiles().clear();
        HotspotService.getInstance(getContext()).addReceivedFiles(items);
        JSONObject jObj = buildFileListMessage(items, 0);
        try {
            jObj.put("msg_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (socketType == 0) {
            HotspotService.getInstance(getContext()).sendUdpBroadcast(ipAddr, jObj.toString(), false);
        } else if (socketType == 1) {
            int ret = HotspotService.getInstance(getContext()).sendTcpMessage(ipAddr, jObj.toString());
            if (ret == -1) {
                if (listener != null) {
                    listener.onErrorCode(0);
                }
            }
        }

        if (listener != null) {
            listener.onSendDone();
        }
    }

    /**
     * Items of type 0 (outgoing, set in handleWaitingFiles) use the send text and notification
     * type 7; every other type uses the receive text and type 6. The peer name comes from the
     * address kept in mimeType.
     */
    public final void showTransferNotification(FileShareItem item) {
        String message = getContext().getResources().getString(R.string.file_receive);
        int type = 6;

        if (item.getType() == 0) {
            message = getContext().getResources().getString(R.string.file_send);
            type = 7;
        }

        TrafficFormatter formatter = new TrafficFormatter(item.getName() + " : " + message
                + " " + resolvePeerName(item.getMimeType()),
                item.getTransferredBytes(), item.getFileSize());
        NotificationDispatcher.getInstance().dispatch(type, getContext(), formatter);
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once per manager: starts the HotspotService receivers, servers and message threads,
     * empties the peer table, then schedules PeriodicTask immediately and then with a 4000 ms gap
     * after each run ends.
     */
    public void start() {
        DebugLog.logDebug("FileShareBiz", "start IN" + " isInited=" + initialized);
        if (!initialized) {
            HotspotService.getInstance(getContext()).startUdpReceiver();
            HotspotService.getInstance(getContext()).startControlServer();
            HotspotService.getInstance(getContext()).startFileServer();
            HotspotService.getInstance(getContext()).startMessageThreads();

            if (peers == null) {
                peers = new Hashtable<>();
            }
            peers.clear();

            FileShareManager.this.scheduler.scheduleWithFixedDelay(new PeriodicTask(), 0, 4000, TimeUnit.MILLISECONDS);

            initialized = true;
        }
    }

    /**
     * Appends, or with appending false overwrites, one toString line per item, stopping at the
     * first item with a null name or size -1. Each written item still present in history is moved
     * to just before the first item isActiveState accepts, or to the end. The listener hears state
     * 3 through onItemUpdated and states 4 and 6 through onHistoryChanged(false), all while
     * fileLock is held.
     */
    public void saveHistoryToFile(String filePath, List<FileShareItem> items, boolean appending) {
        if (items == null) {
            return;
        }

        try {
            synchronized (fileLock) {
                try (FileWriter writer = new FileWriter(new File(filePath), appending)) {
                for (FileShareItem item : items) {
                    if (item.getName() == null || item.getFileSize() == -1) {
                        break;
                    }

                    writer.write(item.toString());
                    writer.write("\r\n");
                    // history.indexOf uses the item's equals, so a clone finds its original only
                    // if FileShareItem's equality says they match.
                    synchronized (historyLock) {
                        int index = history.indexOf(item);
                        if (index != -1) {
                            history.remove(index);
                            int firstCompleted = findFirstCompleted(history);
                            if (firstCompleted >= 0) {
                                history.add(firstCompleted, item);
                            } else if (firstCompleted == -1) {
                                history.add(history.size(), item);
                            }
                        }
                    }

                    if (listener != null) {
                        if (item.getState() == 3) {
                            listener.onItemUpdated(item);
                        } else if (item.getState() == 4 || item.getState() == 6) {
                            listener.onHistoryChanged(false);
                        }
                    }
                }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * firstTime true builds a type 1 message, placing every item under refuse_list; false builds
     * type 2, placing them under accept_list. The msg_type 3 reply goes out on a new thread, so
     * this returns before sending and gives no send result.
     */
    public void sendFilesAsync(String networkAddr, List<FileShareItem> fileList, int socketType, boolean firstTime) {
        JSONObject jObj;
        if (firstTime) {
            jObj = buildFileListMessage(fileList, 1);
        } else {
            jObj = buildFileListMessage(fileList, 2);
        }
        try {
            jObj.put("msg_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject finalJObj = jObj;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (socketType == 0) {
                    HotspotService.getInstance(getContext()).sendUdpBroadcast(networkAddr, finalJObj.toString(), false);
                } else if (socketType == 1) {
                    HotspotService.getInstance(getContext()).sendTcpMessage(networkAddr, finalJObj.toString());
                }
            }
        }).start();
    }

    /**
     * A peer is ignored when either side's MAC is empty and its address equals this device's own
     * IP, which drops this device's own broadcasts. A known address with the same MAC only
     * refreshes the stored version and is not reported. A known address with a different MAC keeps
     * the old entry but is still reported. A new address is stored with its PeerState from
     * HotspotService.
     */
    public final void addPeer(DeviceInfo peerInfo) {
        // Add device
        boolean isReportRequired = true;
        if (TextUtils.isEmpty(peerInfo.getMacAddress()) || TextUtils.isEmpty(WifiReceiver.getInstance(getContext()).getMacAddress())) {
            if (WifiReceiver.getInstance(getContext()).getIpAddress().equals(peerInfo.getAddress())) {
                return;
            }
        }

        if (peers.containsKey(peerInfo.getAddress())) {
            if (peers.get(peerInfo.getAddress()).getMacAddress().equals(peerInfo.getMacAddress())) {
                isReportRequired = false;
                peers.get(peerInfo.getAddress()).setVersion(peerInfo.getVersionCode(), peerInfo.getVersion());
            }
        } else {
            // The PeerState is read under HotspotService.peersLock; checkSocketTimeouts later
            // drops a peer whose PeerState is null.
            synchronized (HotspotService.peersLock) {
                peerInfo.setResult(HotspotService.getInstance(getContext()).getPeerMap().get(peerInfo.getAddress()));
            }
            peers.put(peerInfo.getAddress(), peerInfo);
        }

        if (isReportRequired) {
            if (listener != null) {
                listener.onPeersChanged(peers);
            }
        }
    }

    /**
     * Callbacks run on whichever thread triggers them: message handlers, transfer threads or the
     * scheduler.
     */
    public interface ShareListener {
        void onItemUpdated(FileShareItem item);

        void onHistoryChanged(boolean sort);

        void onPeersChanged(Hashtable<String, DeviceInfo> peers);

        void onErrorCode(int errCode);

        void onSendDone();

        void onSaveDirFailed();
    }

    /**
     * Receives HotspotService events: onMessage dispatches on msg_type, and the remaining methods
     * track a file transfer from opening through progress to completion or abort.
     */
    public class ManagerCallback implements HotspotService.NetworkListener {

        @Override
        public void onMessage(DeviceResponse response) {
            int msgType = -1;
            try {
                msgType = response.getPayload().getInt("msg_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DebugLog.logDebug("FileShareBiz", "onNetworkMsgReceive: msg_type =" + msgType);
            // A payload without msg_type leaves -1 and falls to default. Discovery (0) from
            // another address is answered by TCP and the sender added; replies (5) are only added;
            // device info (106) is added then answered; 110 triggers a version push back to the
            // sender.
            switch (msgType) {
                case 107: {
                    handleVersionPush(response);
                }
                break;

                case 1: {
                    handleFileOffer(response);
                }
                break;

                case 0: {
                    if (!WifiReceiver.getInstance(getContext()).getIpAddress().equals(response.getAddress())) {
                        sendDeviceInfoTo(response.getAddress(), 1);
                        addPeer(new DeviceInfo(response));
                    }
                }
                break;
                case 5: {
                    addPeer(new DeviceInfo(response));
                }
                break;
                case 106: {
                    addPeer(new DeviceInfo(response));
                    sendDeviceInfoTo(response.getAddress(), 1);
                }
                break;

                case 110: {
                    sendVersionPush(response.getAddress(), 1);
                }
                break;
                case 2: {
                    handleWaitingFiles(response);
                }
                break;
                case 3: {
                    handleAcceptRefuse(response);
                }
                break;
                default:
                    break;
            }
        }

        /**
         * Closes the stream and lowers pendingCount even if close fails, then marks the item done
         * (state 3) with an end time. For an upgrade APK name, it stores the parsed code in
         * upgradeVersion (0 if unparsable) and clears busy. A state-3 clone is appended to
         * history.txt and the listener gets the original.
         */
        @Override
        public void onFileHeaderSent(OutputStream outputStream, FileShareItem item) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                pendingCount.decrementAndGet();
            }

            showTransferNotification(item);
            item.setState(3);
            long endTime = new Date().getTime();
            item.setEndTime(endTime);

            if (item.getName().contains("ztelink-upgrade") && item.getName().endsWith(".apk")) {
                String[] ans = parseFileNameParts(item.getName());
                try {
                    upgradeVersion = Integer.parseInt(ans[1]);
                } catch (NumberFormatException e) {
                    upgradeVersion = 0;
                    e.printStackTrace();
                }

                busy = false;
            }

            List<FileShareItem> toSave = new ArrayList<>();
            FileShareItem clonedItem = (FileShareItem) item.clone();
            clonedItem.setState(3);

            toSave.add(clonedItem);
            saveHistoryToFile(getHistoryFilePath(), toSave, true);
            if (listener != null) {
                listener.onItemUpdated(item);
            }

        }

        /**
         * Refreshes the notification on every call but tells the listener only when consumeRetry
         * returns 0, then calls resetRetry, which limits how often list updates reach the
         * listener.
         */
        @Override
        public void onFileProgress(FileShareItem item) {
            showTransferNotification(item);
            int nextNotifyIdx = item.consumeRetry();
            if (nextNotifyIdx == 0 && listener != null) {
                listener.onItemUpdated(item);
                item.resetRetry();
            }
        }

        /**
         * Counts the transfer as pending and stamps its start time, which indexOfFile later uses
         * to find its history entry.
         */
        @Override
        public void onFileStart(String ip, FileShareItem item) {
            pendingCount.incrementAndGet();
            item.setStartTime(new Date().getTime());
            showTransferNotification(item);
        }

        @Override
        public void onError(int errNumber) {
            DebugLog.logDebug("FileShareBiz", "error number=" + errNumber);
        }

        /**
         * Sets the end time before cloning so the saved copy carries it; both copies are set to
         * state 3 and only the clone is written to the file.
         */
        @Override
        public void onFileFinished(FileShareItem item) {
            List<FileShareItem> toSave = new ArrayList<>();
            item.setEndTime(new Date().getTime());
            FileShareItem copyItem = (FileShareItem) item.clone();
            showTransferNotification(item);
            item.setState(3);
            copyItem.setState(3);
            toSave.add(copyItem);
            saveHistoryToFile(getHistoryFilePath(), toSave, true);

            if (listener != null) {
                listener.onItemUpdated(item);
            }

            pendingCount.decrementAndGet();
        }

        /**
         * Returns null for an empty name, a name buildReceivePath cannot rename, or a renamed path
         * whose canonical form falls outside saveDir. buildReceivePath is called twice, and the
         * name kept is from the second call. The new item is typed 1 (received), its peer address
         * kept in mimeType, and it is put first in history.
         */
        @Override
        public OutputStream openOutputStream(String address, FileShareItem item) {
            String filePath;
            DebugLog.logDebug("FileShareBiz", "OnStartReceiveFile: ipAddr=" + address);
            FileOutputStream outputStream = null;

            if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(buildReceivePath(item.getName()))) {
                return null;
            }

            item.setName(buildReceivePath(item.getName()));
            filePath = saveDir + item.getName();

            File file = new File(filePath);
            if (!isInsideSaveDir(file)) {
                return null;
            }
            try {
                outputStream = new FileOutputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DebugLog.logDebug("FileShareBiz", "OnStartReceiveFile " + address);
            pendingCount.incrementAndGet();
            item.setMimeType(address);
            item.setType(1);
            item.setStartTime(new Date().getTime());
            item.setPath(saveDir + item.getName());
            showTransferNotification(item);
            DebugLog.logDebug("FileShareBiz", "OnStartReceiveFile: " + " _historyList =" + history.size());
            synchronized (historyLock) {
                history.add(0, item);
            }
            if (listener != null) {
                listener.onHistoryChanged(true);
            }

            return outputStream;
        }

        /**
         * readLen -1 means the transfer stopped: the item gets state 5, a -6 (received) or -7
         * (other) notification, an appended history line, one fewer pending, and a listener
         * update. Otherwise the chunk is written, an IOException is rethrown unchecked to the
         * transfer thread, and the listener is updated on the same consumeRetry schedule as
         * onFileProgress.
         */
        @Override
        public void onChunkWritten(OutputStream outputStream, byte[] buffer, int readLen, FileShareItem item) {
            if (readLen == -1) {
                item.setState(5);
                List<FileShareItem> toSave = new ArrayList<>();
                toSave.add(item);

                if (item.getType() == 1) {
                    NotificationDispatcher.getInstance().dispatch(-6, getContext(), null);
                } else {
                    NotificationDispatcher.getInstance().dispatch(-7, getContext(), null);
                }

                saveHistoryToFile(getHistoryFilePath(), toSave, true);

                pendingCount.decrementAndGet();
                if (listener != null) {
                    listener.onItemUpdated(item);
                }
            } else {
                try {
                    outputStream.write(buffer, 0, readLen);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }

                int noticeIdx = item.consumeRetry();
                if (noticeIdx == 0) {
                    if (listener != null) {
                        listener.onItemUpdated(item);
                    }
                    item.resetRetry();
                }

                showTransferNotification(item);
            }
        }

        /**
         * Compares canonical paths, so "." and ".." segments and links are resolved first;
         * appending the separator makes a sibling such as a folder named saveDir plus "2" fail the
         * prefix test. An unresolvable path counts as outside.
         */
        private boolean isInsideSaveDir(File file) {
            try {
                String base = new File(saveDir).getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Empty input gives "" and any exception gives null; colons in the result become
         * underscores.
         */
        public final String buildReceivePath(String fileName) {
            try {
                if (TextUtils.isEmpty(fileName)) {
                    return "";
                }

                String timeStamp = String.valueOf(new Date().getTime());
                // The suffix goes before the first dot, using the last 6 digits of the millisecond
                // clock. "a.tar.gz" at a clock ending in 123456 becomes "a_123456.tar.gz". A name
                // with no dot gets the suffix at its end.
                int dot = fileName.indexOf('.');
                if (dot == -1) {
                    dot = fileName.length();
                }
                String newName = fileName.substring(0, dot);
                newName += "_" + timeStamp.substring(timeStamp.length() - 6);
                newName += fileName.substring(dot);

                newName = newName.replace(":", "_");
                return newName;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Sets busy before acknowledging, so version pushes arriving before recordUpgradeVersion
         * or an upgrade completion clears it are dropped unanswered.
         */
        public final void handleVersionPush(DeviceResponse response) {
            if (busy) {
                //ignore user pushed upgrade when last transfer not finished
                return;
            }
            busy = true;
            sendFileReceiveAck(response, 1);
            broadcastNewFiles(response, 1);
        }

        /**
         * For each accepted name and size, the first sending-queue item from this address that
         * isActiveState rejects is set to state 8 and moved to the pending queue.
         * promotePendingFile runs once after all matches, even if nothing matched.
         */
        public final void handleAcceptedFiles(String address, List<FileShareItem> acceptedFiles) {
            List<FileShareItem> cacheQueue = HotspotService.getInstance(getContext()).getSendingFiles();
            List<FileShareItem> transferQueue = HotspotService.getInstance(getContext()).getPendingFiles();
            for (FileShareItem item : acceptedFiles) {
                for (Iterator<FileShareItem> iterator = cacheQueue.iterator(); iterator.hasNext(); ) {
                    FileShareItem cacheItem = iterator.next();
                    if ((item.getName().equals(cacheItem.getName()) && item.getFileSize() == cacheItem.getFileSize())) {
                        if (address.equals(cacheItem.getMimeType())) {
                            if (!FileShareItem.isActiveState(cacheItem.getState())) {
                                cacheItem.setState(8);
                                // Only the pending queue is touched under
                                // HotspotService.queueLock; the sending queue is iterated and
                                // edited here without it.
                                synchronized (HotspotService.queueLock) {
                                    transferQueue.add(cacheItem);
                                }
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }

            HotspotService.getInstance(getContext()).promotePendingFile();
        }

        public final void handleFileOffer(DeviceResponse response) {
            sendFileReceiveAck(response, 1);
            broadcastNewFiles(response, 0);
        }

        /**
         * Handles the peer's acknowledgement of an offer. Each acknowledged name and size is
         * matched against the received-files list filled by sendFileListTo; the first match
         * becomes an outgoing item (state -1, type 0, peer address in mimeType, path from extra),
         * moves to the sending queue, and enters history before the first isActiveState item.
         */
        public final void handleWaitingFiles(DeviceResponse response) {
            DebugLog.logDebug("FileShareBiz", "putFileInWaitUserResponseQueue: " + " _historyList =" + history.size());
            List<FileShareItem> files = parseFileArray(response.getPayload(), "file_list");
            List<FileShareItem> cacheQueue = HotspotService.getInstance(getContext()).getReceivedFiles();
            List<FileShareItem> transferQueue = HotspotService.getInstance(getContext()).getSendingFiles();
            long createdTime = new Date().getTime();
            for (int i = 0; i < files.size(); i++) {
                FileShareItem shareItem = files.get(i);
                for (int j = 0; j < cacheQueue.size(); j++) {
                    FileShareItem cacheItem = cacheQueue.get(j);
                    if (shareItem.getName().equals(cacheItem.getName()) && shareItem.getFileSize() == cacheItem.getFileSize()) {
                        cacheItem.setState(-1);
                        cacheItem.setMimeType(response.getAddress());
                        cacheItem.setType(0);
                        // The local source path is carried in extra until this point, because the
                        // offered list only had names and sizes.
                        cacheItem.setPath(cacheItem.getExtra());
                        cacheItem.setCreated(createdTime);
                        cacheItem.setModified(new Date().getTime());
                        transferQueue.add(cacheItem);

                        synchronized (historyLock) {
                            int insertPos = findFirstCompleted(history);
                            if (insertPos >= 0) {
                                history.add(insertPos, cacheItem);
                            } else if (insertPos == -1) {
                                history.add(history.size(), cacheItem);
                            }

                            DebugLog.logDebug("FileShareBiz", "putFileInWaitUserResponseQueue: " + " _historyList =" + history.size());
                        }

                        // Removing by index j and breaking at once keeps the index loop valid and
                        // matches each acknowledged file to at most one cached item.
                        cacheQueue.remove(j);
                        break;
                    }
                }
            }

            if (listener != null) {
                listener.onHistoryChanged(true);
            }
        }

        /**
         * Refused matches get state 6 and a fresh start time, leave the sending queue, and are
         * appended to history.txt; saveHistoryToFile then reports them through
         * onHistoryChanged(false).
         */
        public final void handleRefusedFiles(String address, List<FileShareItem> refusedFiles) {
            List<FileShareItem> cacheQueue = HotspotService.getInstance(getContext()).getSendingFiles();
            List<FileShareItem> copy = new ArrayList<>();

            for (FileShareItem item : refusedFiles) {
                for (Iterator<FileShareItem> iterator = cacheQueue.iterator(); iterator.hasNext(); ) {
                    FileShareItem cacheItem = iterator.next();
                    if ((item.getName().equals(cacheItem.getName()) && item.getFileSize() == cacheItem.getFileSize())) {
                        if (address.equals(cacheItem.getMimeType())) {
                            if (!FileShareItem.isActiveState(cacheItem.getState())) {
                                cacheItem.setState(6);
                                cacheItem.setStartTime(new Date().getTime());
                                copy.add(cacheItem);
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
            saveHistoryToFile(getHistoryFilePath(), copy, true);
        }

        /**
         * Echoes the offer's file_list back as msg_type 2; socketType 0 answers by UDP and 1 by
         * TCP.
         */
        public final void sendFileReceiveAck(DeviceResponse response, int socketType) {
            DebugLog.logDebug("FileShareBiz", "sendFileReceiveAck: socketType=" + socketType);
            JSONObject jObj = buildFileListMessage(parseFileArray(response.getPayload(), "file_list"), 0);
            try {
                jObj.put("msg_type", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (socketType == 0) {
                HotspotService.getInstance(getContext()).sendUdpBroadcast(response.getAddress(), jObj.toString(), false);
            } else if (socketType == 1) {
                HotspotService.getInstance(getContext()).sendTcpMessage(response.getAddress(), jObj.toString());
            }
        }

        /**
         * Refusals are handled first so refused items leave the sending queue before accepted ones
         * are moved to the pending queue.
         */
        public final void handleAcceptRefuse(DeviceResponse response) {
            String address = response.getAddress();
            List<FileShareItem> refusedFileList;
            List<FileShareItem> acceptedFileList;
            refusedFileList = parseFileArray(response.getPayload(), "refuse_list");
            acceptedFileList = parseFileArray(response.getPayload(), "accept_list");

            handleRefusedFiles(address, refusedFileList);
            handleAcceptedFiles(address, acceptedFileList);
        }

    }

    /**
     * Extends TimerTask but is run as a plain Runnable by the scheduler, so TimerTask's cancel has
     * no effect on it.
     */
    public class PeriodicTask extends TimerTask {

        /**
         * Does nothing while Wi-Fi is disconnected; otherwise it broadcasts discovery, checks peer
         * liveness, then considers an upgrade prompt, in that order.
         */
        @Override
        public void run() {
            if (!FileShareManager.this.isWifiConnected(getContext())) {
                DebugLog.logDebug("FileShareBiz", "isWifiConnected == false,return");
                return;
            }

            // Broadcast this device's info
            sendDeviceInfoTo(null, 0);
            checkSocketTimeouts();
            notifyUpgrade();
        }

        /**
         * Prompts by TCP only when the newest peer's code is above this app's own, and not equal
         * to upgradeVersion or already in versionCodes. If the local version code is null or
         * unparsable, parseInt throws NumberFormatException, which is caught, and no prompt is
         * sent.
         */
        public final void notifyUpgrade() {
            DeviceInfo newestPeer = findNewestPeer();
            String[] ans = getAppVersionInfo();
            if (newestPeer != null) {
                if (upgradeVersion == newestPeer.getVersionCode()) {
                    return;
                }

                int index = versionCodes.indexOf(newestPeer.getVersionCode());
                if (index != -1) {
                    return;
                }

                try {
                    if (Integer.parseInt(ans[2]) < newestPeer.getVersionCode()) {
                        sendUpdatePrompt(newestPeer.getAddress(), 1);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Skips peers whose uppercased manufacturer contains the fixed word in the check below. A
         * peer needs a code of at least 0 to be chosen, and on a tie the first one enumerated is
         * kept; returns null if no peer qualifies.
         */
        public final DeviceInfo findNewestPeer() {
            Enumeration<DeviceInfo> peerEnum = peers.elements();
            DeviceInfo ans = null;
            int maxVersionCode = -1;
            while (peerEnum.hasMoreElements()) {
                DeviceInfo info = peerEnum.nextElement();
                if (info.getManufacturer().toUpperCase().contains("APPLE")) {
                    continue;
                }

                if (info.getVersionCode() > maxVersionCode) {
                    maxVersionCode = info.getVersionCode();
                    ans = info;
                }
            }

            return ans;
        }

        /**
         * Judges each peer by how long ago its TCP and UDP activity happened.
         */
        public final void checkSocketTimeouts() {
            DebugLog.logDebug("FileShareBiz", "checkSocketUpdateTime IN");
            Enumeration<DeviceInfo> peerEnum = peers.elements();
            long currentTime = new Date().getTime();
            while (peerEnum.hasMoreElements()) {
                DeviceInfo info = peerEnum.nextElement();
                HotspotService.PeerState peerState = info.getResult();
                if (peerState != null) {
                    // Exactly one channel stale by more than 4000 ms while the other is fresh
                    // triggers a TCP device-info resend: TCP 4500 ms old and UDP 1000 ms old
                    // qualifies. Both older than 5000 ms removes the peer; both between 4000 and
                    // 5000 ms does neither.
                    if ((currentTime - peerState.getTcpActivityTime() > 4000) && (currentTime - peerState.getUdpActivityTime() < 4000) ||
                            (currentTime - peerState.getTcpActivityTime() < 4000) && (currentTime - peerState.getUdpActivityTime() > 4000)) {
                        sendDeviceInfo(info, 1);
                    } else if (currentTime - peerState.getTcpActivityTime() > 5000 && currentTime - peerState.getUdpActivityTime() > 5000) {
                        peers.remove(info.getAddress());
                        if (listener != null) {
                            listener.onPeersChanged(peers);
                        }
                    }
                } else {
                    //remove peer which has no peerState recorded
                    peers.remove(info.getAddress());
                    if (listener != null) {
                        listener.onPeersChanged(peers);
                    }
                }
            }

            // Re-reports the table whenever its size differs from refreshCount, even if no peer
            // was removed on this pass.
            if ((refreshCount != peers.size())
                    && (listener != null)) {
                listener.onPeersChanged(peers);
            }
        }
    }
}
