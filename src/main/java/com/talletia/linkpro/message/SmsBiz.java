/*
 * Keeps an in-memory cache of a router's text messages and runs the send, save, delete and
 * mark-read requests against it, all through asynchronous SmsManager callbacks. Polling calls
 * checkSmsData, which either starts a load chain or fetches only new messages when the poll
 * reports unread mail. The load chain runs capacity query, full message fetch, then a second
 * capacity query, each step started from the previous step's callback. Each message is held both
 * in smsList, in fetched order, and in sessions, where each conversation key maps message ids to
 * messages in ascending order. loadStatus, the integer status and the capacity counts are shared
 * by every callback and decide which branch each step takes. Outcomes are announced as broadcasts,
 * two of which this class also receives to trigger its own reloads.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.sms.SmsCapacityInfo;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.manager.SmsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SmsBiz extends BaseBiz {
    private static final String TAG = "SmsBiz";
    /**
     * Action names broadcast to listeners; the reload and load-one actions are also added in
     * createIntentFilter and handled by dispatchReceive here.
     */
    public static final String SMS_RELOAD_ACTION = "SmsBiz ReLoad Sms";
    public static final String SMS_LOAD_ONE = "SmsBiz Load A Sms";
    public static final String SMS_LOAD_FAILURE = "SmsBiz Load Failure";
    public static final String SMS_CAPABILITY_FULL = "SmsBiz Capability Is Full";
    public static final String SMS_NOT_SUPPORT = "SmsBiz Sms Not Support";
    public static final String SMS_CAPABILITY_WILL_FULL = "SmsBiz Capability Will Full";
    public static final String SMS_CAPABILITY_LOAD_ONCE = "SmsBiz Capacity Load Once";
    private static SmsBiz instance;
    /**
     * Values stored in status: 0 when a load or capacity refresh ended, 4 after a send answered or
     * the cache was cleared. sendSms sets 1 while deleting before a send, and sendSmsNow sets 2
     * while the send is in flight.
     */
    private static final int SMS_FINISH = 0;
    private static final int SMS_FAILURE = 4;
    /**
     * Static, so there is one flag for the process; sendSmsNow clears it when the device answers
     * either way.
     */
    private static boolean sending = false;
    /**
     * Held by replaceSmsList, updateSmsData, notifyNewSms, getSmsIds and while starting a send;
     * delete callbacks, read-tag updates and getLoadedSessions touch the same caches without it.
     */
    private final Object lock = new Object();
    private LoadStatus loadStatus;
    /**
     * Highest cached message id, -1 when nothing is cached; new-message fetches compare against it
     * to decide between appending and updating in place.
     */
    private long lastSmsId;
    /**
     * Device storage counts from the latest capacity query; a max of 0 means either no query has
     * succeeded yet or the device reported no SMS storage.
     */
    private SmsCapacity nvtCapacity = new SmsCapacity();
    /**
     * Conversation key to messages ordered by id. Keys are the last 8 characters of a number, or a
     * draft group id as text for grouped drafts.
     */
    private Map<String, TreeMap<Long, SmsContent>> sessions = new TreeMap<>();
    private List<SmsContent> smsList = new ArrayList<>();
    private int status = SMS_FINISH;
    /**
     * Model name of the router the messages are read from; set when a new local router is chosen.
     */
    private String deviceModel;

    /**
     * Lazily creates the single instance; synchronized so that two threads calling at once still
     * share one object.
     */
    public static synchronized SmsBiz getInstance() {
        if (instance == null) {
            instance = new SmsBiz();
        }
        return instance;
    }

    /**
     * Synchronized on the instance, not on lock. Returns the live map rather than a copy, and null
     * while loadStatus is Loading, so callers must treat null as not ready.
     */
    public synchronized Map<String, TreeMap<Long, SmsContent>> getLoadedSessions() {
        DebugLog.logDebug(TAG, "_smsLoadStatus = " + loadStatus);
        if (loadStatus != LoadStatus.Loading) {
            return sessions;
        } else {
            return null;
        }

    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the same key as storage, so "+8613812345678" and "13812345678" both reach session
     * "12345678". Returns null while loading or when no session exists for the number.
     */
    public TreeMap<Long, SmsContent> getSessionMap(String number) {
        String key = getSessionKey(number);
        return (getLoadedSessions() == null) ? null : getLoadedSessions().get(key);
    }

    // Sessions are keyed by the last 8 digits of the number
    private String getSessionKey(String number) {
        // Counts characters, not digits: a 7-character number such as "5551234" is used whole, and
        // a prefix sign inside the last 8 characters stays part of the key.
        return number.length() > 8 ? number.substring(number.length() - 8) : number;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    /**
     * Takes the highest-id message of each non-empty session, sorts those with SmsEntryComparator,
     * and collects the keys in that order; the LinkedHashSet keeps the order. For example,
     * sessions A (last id 12) and B (last id 30) give [B, A]. Empty sessions are left out, and the
     * set is empty when there are none. Reads sessions without taking lock.
     */
    public Set<String> getSessionNumbers() {
        Set<String> set = new LinkedHashSet<>();
        Map<String, SmsContent> lastSmsMap = new LinkedHashMap<>();
        for (String key : sessions.keySet()) {
            if (sessions.get(key).lastEntry() != null && sessions.get(key).lastEntry().getValue() != null) {
                lastSmsMap.put(key, sessions.get(key).lastEntry().getValue());
            }
        }
        List<Map.Entry<String, SmsContent>> infoIds;
        if (!lastSmsMap.isEmpty()) {

            infoIds =
                    new ArrayList<>(lastSmsMap.entrySet());
            Collections.sort(infoIds, new SmsEntryComparator());
            for (Map.Entry<String, SmsContent> entry : infoIds) {
                set.add(entry.getKey());

            }
        }
        return set;
    }

    /**
     * A negative id marks a message with no device id, such as the -1 placeholder returned by
     * getDraft.
     */
    private boolean hasValidId(SmsContent msg) {
        return msg.getId() > -1;
    }

    /**
     * True, which makes resendSms refuse, for a null or empty list, or when the first message has
     * no device id and the loaded store lacks room for list-size more messages. A message that
     * already has a device id passes even when storage is full.
     */
    private boolean isCapacityExceeded(List<SmsContent> list) {
        return list == null || list.isEmpty() || (!hasValidId(list.get(0)) && isLoadedAndFull(list.size()));
    }

    /**
     * Requires a non-empty list, a SIM that finished initialising and a logged-in session. A new
     * first message is also refused when the loaded store cannot take one more per recipient,
     * since each list entry adds one number. The capacity part applies only once loadStatus is
     * Loaded.
     */
    private boolean canSendSms(List<ChatMessage> selectedSmsList) {
        return selectedSmsList != null && !selectedSmsList.isEmpty() &&
                !(selectedSmsList.get(0).isNewMessage() && isLoadedAndFull(selectedSmsList.size())) && HomeBiz.getInstance().getCurrentData().getDeviceInfo().isSimInitComplete() && HomeBiz.getInstance().getCurrentData().getDeviceInfo().isLogined();

    }

    /**
     * With max 100: used 100 gives 101 > 100, so the store is full; used 95 passes the first test
     * (96) but fails the second (101), so the will-be-full warning goes out; used 90 sends
     * nothing.
     */
    private void checkSmsCapacity() {
        if (isSmsFull(1)) {
            SystemUtils.sendAppBroadcastAction(SMS_CAPABILITY_FULL);
        } else if (isSmsFull(6)) {
            SystemUtils.sendAppBroadcastAction(SMS_CAPABILITY_WILL_FULL);
        }
    }

    /**
     * Called on each poll. Expects loadStatus to be set, which onStart does through clearSmsData;
     * before that it is null.
     */
    public void checkSmsData() {
        PollingData currentData = HomeBiz.getInstance().getCurrentData();
        DebugLog.logDebug(TAG, "checkSmsData _smsLoadStatus=" + loadStatus.name() + " info =" + currentData.getSmsInfo().toString());

        // clearSmsData leaves loadStatus at notLoad, so the next poll that finds the device logged
        // in starts a fresh load.
        if (loadStatus == LoadStatus.Failure) {
            clearSmsData();
        } else {
            DebugLog.logDebug(TAG, "checkSmsData: isLogined=" + currentData.getDeviceInfo().isLogined() + " isSimLocked=" + currentData.getDeviceInfo()
                    .isSimLocked() + " _smsLoadStatus=" + loadStatus + " status=" + getStatus());
            // Logged out or SIM locked: the cache is wiped only on the first such poll, and the
            // notLoad guard stops later polls from repeating it.
            if (!currentData.getDeviceInfo().isLogined() || currentData.getDeviceInfo().isSimLocked()) {

                if (loadStatus != LoadStatus.notLoad) {
                    loadStatus = LoadStatus.notLoad;
                    nvtCapacity.reset();
                    sessions.clear();
                    smsList.clear();
                    lastSmsId = -1;
                    setStatus(SMS_FAILURE);
                }

            } else {
                // A poll during Loading skips this branch and may still fetch new messages below.
                if (loadStatus == LoadStatus.notLoad) {
                    startLoading();
                } else if (currentData.getSmsInfo().getReceivedFlag() && getStatus() != 1
                        && currentData.getSmsInfo().getUnreadNum() != 0) {
                    loadNewSms(true);
                }
            }
        }
    }

    /**
     * True when count more messages would push used past max. For example, max 50 and used 49
     * gives 50 for count 1, which is not full, and 55 for count 6, which is.
     */
    private boolean isSmsFull(int count) {
        DebugLog.logDebug(TAG, "checkSmsFull: count = " + count + " nvc=" + nvtCapacity.getUsed() + " nv" + nvtCapacity.getMax());
        return nvtCapacity.getUsed() + count > nvtCapacity.getMax();
    }

    /**
     * Also used as the reset by onStart, onLoadFailure and firstToLoadMessage. It leaves
     * loadStatus at notLoad, so callers that need another state set it afterwards.
     */
    private void clearSmsData() {
        DebugLog.logDebug(TAG, "clearSmsData:");
        loadStatus = LoadStatus.notLoad;
        nvtCapacity.reset();
        sessions.clear();
        smsList.clear();
        lastSmsId = -1;
        setStatus(SMS_FAILURE);
    }

    /**
     * Replaces, rather than merges with, any session already under that key. A null number or an
     * empty list does nothing, and a repeated id keeps the later message.
     */
    private void putSession(String number, List<SmsContent> msgs) {
        if (msgs != null && msgs.size() != 0 && number != null) {
            TreeMap<Long, SmsContent> tmap = new TreeMap<>();
            for (SmsContent msg : msgs) {
                tmap.put(msg.getId(), msg);
            }
            sessions.put(number, tmap);
        }
    }

    /**
     * Messages carrying a draft group id are collected per group for addSessionsFromMap to store
     * later; all others go straight into the session for their number.
     */
    private void addSmsToSession(SmsContent msg, TreeMap<Long, List<SmsContent>> draftGroup) {
        DebugLog.logDebug(TAG, "addSmsToSession" + msg.getNumber());
        if (msg.getDraftGroupId() != null) {
            // A group id that does not parse as a long throws inside this try, and that message is
            // logged and left out of every session.
            try {
                List<SmsContent> subs = draftGroup.get(Long.parseLong(msg.getDraftGroupId()));
                if (subs == null) {
                    subs = new LinkedList<>();
                    draftGroup.put(Long.parseLong(msg.getDraftGroupId()), subs);
                }
                subs.add(msg);
                DebugLog.logDebug(TAG, "addSmsToSession lists = " + subs.size());
            } catch (Exception e) {
                DebugLog.logDebug("smsbiz", "" + e);
            }
        } else {
            String key = getSessionKey(msg.getNumber());

            TreeMap<Long, SmsContent> session = sessions.get(key);
            if (session == null) {
                session = new TreeMap<>();
                sessions.put(key, session);
                DebugLog.logDebug(TAG, "addSmsToSession session empty ");
            }

            // A repeated id replaces the earlier message in the session.
            session.put(msg.getId(), msg);
            DebugLog.logDebug(TAG, "addSmsToSession session = " + session.size() + ",_messageSessions SIZE = " + sessions.size());
        }
    }

    /**
     * With initial true, the forced notLoad makes needsLoad true, so firstToLoadMessage always
     * starts a new load chain; with false, the next checkSmsData poll starts it.
     */
    public void resetLoadStatus(boolean initial) {
        loadStatus = LoadStatus.notLoad;
        if (initial) {
            firstToLoadMessage();
        }
    }

    /**
     * Each group becomes its own session keyed by the group id as decimal text, for example group
     * 17 under "17", not under a phone-number key.
     */
    public void addSessionsFromMap(final TreeMap<Long, List<SmsContent>> draftGroup) {
        if (draftGroup.size() == 0) {
            return;
        }
        for (Map.Entry<Long, List<SmsContent>> entry : draftGroup.entrySet()) {
            putSession(entry.getKey() + "", entry.getValue());
        }
    }

    /**
     * Rebuilds both caches from a full fetch under lock. lastSmsId becomes the highest id in the
     * new list.
     */
    private void replaceSmsList(List<SmsContent> msgs) {
        synchronized (lock) {
            sessions.clear();
            smsList.clear();
            lastSmsId = -1L;
            TreeMap<Long, List<SmsContent>> draftGroup = new TreeMap<>();
            // Scans from the end and stops at the first negative id, so only messages after the
            // last unsaved one are indexed. For example, ids [4, -1, 7, 9] index 9 and 7 only,
            // while smsList still takes all four.
            for (int i = msgs.size() - 1; i >= 0; i--) {
                SmsContent msg = msgs.get(i);

                if (!hasValidId(msg)) {
                    break;
                }
                addSmsToSession(msg, draftGroup);
            }

            // Keeps the fetched list object itself, so later appends from addSmsToCache go into
            // that same list.
            smsList = msgs;
            // Runs after the per-number pass, so a group session replaces any session whose key
            // has the same text.
            addSessionsFromMap(draftGroup);

            // lastSmsId stays -1 when no message has a non-negative id.
            for (SmsContent msg : smsList) {
                if (lastSmsId < msg.getId()) {
                    lastSmsId = msg.getId();
                }
            }
        }
    }

    /**
     * Appends to both caches without touching lastSmsId; updateSmsData sets it after its loop.
     */
    private void addSmsToCache(SmsContent msg) {
        String key = getSessionKey(msg.getNumber());
        TreeMap<Long, SmsContent> session = sessions.get(key);
        if (session == null) {
            session = new TreeMap<>();
            sessions.put(key, session);
        }
        session.put(msg.getId(), msg);
        smsList.add(msg);
    }

    /**
     * Walks smsList from the end and stops at the first id not above the target, relying on
     * ascending ids there. With ids [3, 5, 9], id 5 passes 9 and is replaced in place, while id 4
     * passes 9 and 5, stops at 3, and changes nothing.
     */
    private void updateExistSms(SmsContent msg) {
        DebugLog.logDebug(TAG, "updateExistSms: msg=" + msg);
        for (int i = smsList.size() - 1; i >= 0; i--) {
            SmsContent item = smsList.get(i);
            if (item.getId() == msg.getId()) {
                smsList.set(i, msg);
                TreeMap<Long, SmsContent> sms = sessions.get(getSessionKey(msg.getNumber()));
                if (sms != null) {
                    sms.put(msg.getId(), msg);
                }
                break;
            } else if (item.getId() <= msg.getId()) {
                break;
            }
        }
    }

    /**
     * The parameter shadows the field. Every comparison uses lastSmsId as it was on entry, because
     * it is only raised after the loop. For example, with lastSmsId 9 and incoming ids [8, 10,
     * 11], 11 and then 10 are appended, 8 is updated in place, and lastSmsId becomes 11.
     */
    private void updateSmsData(List<SmsContent> smsList, boolean notify) {
        DebugLog.logDebug(TAG, "updateSmsData: actNewSms=" + notify);
        synchronized (lock) {
            for (int i = smsList.size() - 1; i >= 0; i--) {
                SmsContent msg = smsList.get(i);
                // Negative ids are skipped: they are neither cached nor used to update a cached
                // message.
                if (msg.getId() >= 0) {
                    if (msg.getId() > lastSmsId) {
                        addSmsToCache(msg);
                    } else {
                        updateExistSms(msg);
                    }
                }
            }
            // Takes the id of the list's last element, so it matches the highest id only when the
            // incoming list is ascending.
            if (smsList.size() > 0) {
                lastSmsId = smsList.get(smsList.size() - 1).getId();
            }
        }
    }

    /**
     * Removes every copy of the id from smsList and from every session; sessions left empty stay
     * in the map.
     */
    private void removeSmsFromCache(Long id) {
        Iterator<SmsContent> iterator = smsList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id.longValue()) {
                iterator.remove();
            }
        }
        for (Map.Entry<String, TreeMap<Long, SmsContent>> entry : sessions.entrySet()) {
            Iterator<Map.Entry<Long, SmsContent>> sessionIterator = entry.getValue().entrySet().iterator();
            while (sessionIterator.hasNext()) {
                if (sessionIterator.next().getKey().longValue() == id.longValue()) {
                    sessionIterator.remove();
                }
            }
        }
    }

    private void removeSmsIds(List<Long> ids) {
        for (Long id : ids) {
            removeSmsFromCache(id);
        }
    }

    /**
     * First step of a load chain; its callback decides whether the message fetch follows.
     */
    private void loadSmsCapability() {
        DebugLog.logDebug(TAG, "loadSmsCapability: ");
        SmsManager.getInstance().getSmsCapacityInfo(_firstCapacityHandler);
    }

    /**
     * Also run when an SMS_RELOAD_ACTION broadcast arrives, which sendSmsNow sends after every
     * send.
     */
    public void loadSmsData() {
        DebugLog.logDebug(TAG, "SmsBiz_loadSmsData");
        SmsManager.getInstance().getAllSmsData(_smsLoadHandler);
    }

    /**
     * Second step of a load chain and the whole of a reload: replaces the cache, then refreshes
     * capacity through _capacityHandler, which marks the load finished.
     */
    private final ZTECallback<List<SmsContent>> _smsLoadHandler = new ZTECallback<List<SmsContent>>() {
        @Override
        public void onSuccess(List<SmsContent> data) {
            DebugLog.logDebug(TAG, "loadSmsHandler onSuccess: ");
            replaceSmsList(data);
            SmsManager.getInstance().getSmsCapacityInfo(_capacityHandler);
        }

        @Override
        public void onFailure(int error) {
            super.onFailure(error);
            DebugLog.logDebug(TAG, "loadSmsHandler _capacityHandler");
            // Resets status to 0 so that a failed reload does not leave a send's status 4 in
            // place.
            SmsBiz.this.onLoadFailure();
            setStatus(SMS_FINISH);
        }
    };

    /**
     * Handles the opening capacity query; any earlier counts are dropped before the new ones are
     * stored.
     */
    private final ZTECallback<SmsCapacityInfo> _firstCapacityHandler = new ZTECallback<SmsCapacityInfo>() {
        @Override
        public void onSuccess(SmsCapacityInfo data) {
            nvtCapacity.reset();
            nvtCapacity.setMax(data.getDeviceSmsMax());
            nvtCapacity.setUsed(data.getDeviceSmsTotal());
            DebugLog.logDebug(TAG, "_firstCapacityHandler" + nvtCapacity.getMax());
            // Setting Loaded before onLoadFailure is what routes it to the not-supported branch.
            // That branch clears the cache, stays at Loaded, and broadcasts both not-supported and
            // load-failure; no message fetch is made.
            if (nvtCapacity.getMax() == 0) {
                loadStatus = LoadStatus.Loaded;
                SmsBiz.this.onLoadFailure();
            } else {
                checkSmsCapacity();
                loadSmsData();
                DebugLog.logDebug(TAG, "onSuccess: _firstCapacityHandler");
            }
        }

        @Override
        public void onFailure(int error) {
            super.onFailure(error);
            DebugLog.logDebug(TAG, "onFailure: _firstCapacityHandler");
            SmsBiz.this.onLoadFailure();
        }
    };

    /**
     * Last step of a load chain, also run after each new-message fetch.
     */
    private final ZTECallback<SmsCapacityInfo> _capacityHandler = new ZTECallback<SmsCapacityInfo>() {

        @Override
        public void onSuccess(SmsCapacityInfo data) {
            DebugLog.logDebug(TAG, "_capacityHandler onSuccess: data=" + data);
            nvtCapacity.reset();
            nvtCapacity.setMax(data.getDeviceSmsMax());
            nvtCapacity.setUsed(data.getDeviceSmsTotal());
            // Here a chain with storage present reaches Loaded, so getLoadedSessions returns the
            // map again and the send and resend capacity checks start to apply.
            loadStatus = LoadStatus.Loaded;
            setStatus(SMS_FINISH);
            SystemUtils.sendLocalBroadcastAction(getAppContext(), SMS_CAPABILITY_LOAD_ONCE);
        }

        @Override
        public void onFailure(int error) {
            super.onFailure(error);
            DebugLog.logDebug(TAG, "onLoadFailure _capacityHandler");
            SmsBiz.this.onLoadFailure();
            setStatus(SMS_FINISH);
        }
    };

    /**
     * Before Loaded, the cache is cleared and loadStatus becomes Failure, which the next
     * checkSmsData clears to restart. At Loaded with max 0, the cache is cleared and not-supported
     * is broadcast. At Loaded with a capacity, cache and counts are kept. The failure broadcast
     * goes out in every case.
     */
    private void onLoadFailure() {
        DebugLog.logDebug(TAG, "onLoadFailure _smsLoadStatus = " + loadStatus);
        if (loadStatus != LoadStatus.Loaded) {
            clearSmsData();
            loadStatus = LoadStatus.Failure;
        } else if (nvtCapacity.getMax() == 0) {
            clearSmsData();
            loadStatus = LoadStatus.Loaded;
            SystemUtils.sendAppBroadcastAction(SMS_NOT_SUPPORT);
        }
        SystemUtils.sendAppBroadcastAction(SMS_LOAD_FAILURE);
    }

    public boolean needsLoad() {

        // False only when Loaded with max 0, which is the state the "not supported" branch leaves
        // behind. A load failure after reaching Loaded with a non-zero max keeps the cache and
        // capacity, so it does not land here.
        return loadStatus != LoadStatus.Loaded || nvtCapacity.getMax() != 0;
    }

    /**
     * Starts a chain only from notLoad; Loading, Failure and a supported Loaded are left alone.
     * When the device has no SMS storage, the cache is cleared and Loaded restored, because
     * clearSmsData alone would leave notLoad.
     */
    private void firstToLoadMessage() {

        if (!needsLoad()) {
            clearSmsData();
            loadStatus = LoadStatus.Loaded;
        } else if (loadStatus == LoadStatus.notLoad) {
            DebugLog.logDebug(TAG, "firstToLoadMessage: _smsLoadStatus=" + loadStatus);
            loadStatus = LoadStatus.Loading;
            loadSmsCapability();
        }
    }

    private void startLoading() {
        firstToLoadMessage();
    }

    /**
     * Empty unless loadStatus is Loaded; otherwise a new list of the session's ids in ascending
     * order, so callers may change it freely.
     */
    public List<Long> getSmsIds(String key) {
        String number = getSessionKey(key);
        if (loadStatus != LoadStatus.Loaded) {
            return new ArrayList<>();
        } else {
            synchronized (lock) {
                TreeMap<Long, SmsContent> sessionMap = sessions.get(number);
                return sessionMap == null ? new ArrayList<>() : new ArrayList<>(sessionMap.keySet());
            }
        }
    }


    /**
     * notify is true for poll-driven fetches, which post notifications, and false after a saved
     * draft, which only refreshes the cache.
     */
    private void loadNewSms(final boolean notify) {
        DebugLog.logDebug(TAG, "updateSmsData actNewSms=" + notify);

        SmsManager.getInstance().getNewSmsData(new ZTECallback<List<SmsContent>>() {
            @Override
            public void onSuccess(List<SmsContent> data) {
                // Captured before updateSmsData raises lastSmsId; otherwise notifyNewSms would
                // find no id above the threshold and post nothing.
                long lastSms = lastSmsId;
                updateSmsData(data, notify);
                if (notify) {
                    notifyNewSms(data, lastSms);
                }
                SmsManager.getInstance().getSmsCapacityInfo(_capacityHandler);
            }

            @Override
            public void onFailure(int error) {
            }
        });
    }

    /**
     * Posts one notification per message whose id is above lastSmsId, with the sender name from
     * the phonebook. A failure for one message is logged and the loop goes on. Each posted message
     * adds a 200 ms sleep while lock is held, so three new messages hold it about 600 ms.
     */
    public void notifyNewSms(List<SmsContent> smsList, long lastSmsId) {
        synchronized (lock) {
            for (int i = 0; i < smsList.size(); i++) {
                SmsContent msg = smsList.get(i);
                if (msg.getId() > lastSmsId) {
                    String text = msg.getContent().trim();
                    String name = PhonebookBiz.getInstance().resolveNamesFor(msg.getNumber());
                    try {
                        NotificationData notiData = new NotificationData(msg.getNumber(),
                                name,
                                text.trim(),
                                getAppContext().getString(R.string.kMessage),
                                msg.getId(), msg.getDate());
                        NotificationCenter.getInstance()
                                .postNotification(1,
                                        getAppContext(), notiData);
                    } catch (Exception e) {
                        DebugLog.logError(TAG, "SmzBiz new NotificationsData(NOTIFICATION_MESSAGE) " +
                                "Exception!!");
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Marks the local copies first and then asks the device, undoing the local change when the
     * call fails or reports no success. Returns false only for an empty id list, and true once the
     * request is issued.
     */
    public boolean markSmsRead(List<Long> ids) {
        if (ids.isEmpty()) {
            return false;
        }
        updateReadTags(ids, true);
        SmsManager.getInstance().setSmsRead(ids, new ZTECallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                if (!data.isSuccess()) {
                    updateReadTags(ids, false);
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
                updateReadTags(ids, false);
            }
        });
        return true;
    }

    /**
     * Scans every message in every session. read moves tag value 1 to 0; otherwise 0 moves back to
     * 1. Other tag values are left unchanged in both directions.
     */
    private void updateReadTags(List<Long> ids, boolean read) {
        for (Map.Entry<String, TreeMap<Long, SmsContent>> sessionEntry : sessions.entrySet()) {
            TreeMap<Long, SmsContent> session = sessionEntry.getValue();
            for (Long key : session.keySet()) {
                SmsContent sms = session.get(key);
                if (ids.contains(sms.getId())) {
                    if (read) {
                        if (SmsContent.SmsTag.getIntValue(sms.getTag()) == 1) {
                            sms.setTag(0);
                        }
                    } else {
                        if (SmsContent.SmsTag.getIntValue(sms.getTag()) == 0) {
                            sms.setTag(1);
                        }
                    }
                }
            }
        }
    }

    private void deleteSmsOnDevice(List<Long> ids, ZTECallback<Result> deleteHandler) {
        SmsManager.getInstance().deleteSms(ids, deleteHandler);
    }

    /**
     * The cache changes only after the device reports success. Matching ids leave the sessions,
     * and sessions that become empty are dropped, but smsList is not changed. The listener is
     * called once per outcome and must not be null. The return value is always true.
     */
    public boolean deleteSms(final List<Long> ids, final DeleteSmsListener listener) {
        ZTECallback<Result> deleteHandler = new ZTECallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                DebugLog.logDebug(TAG, "deleteSms onSuccess: data=" + data);
                if (!data.isSuccess()) {
                    listener.onDeleteFailed();
                } else {
                    // Removal goes through the iterators, because removing from the maps while
                    // looping over them would throw ConcurrentModificationException.
                    for (Iterator<Map.Entry<String, TreeMap<Long, SmsContent>>> entrYIt =
                         sessions.entrySet().iterator(); entrYIt.hasNext(); ) {
                        Map.Entry<String, TreeMap<Long, SmsContent>> entry = entrYIt.next();
                        TreeMap<Long, SmsContent> session = entry.getValue();
                        for (Iterator<Long> messageIt = session.keySet().iterator();
                             messageIt.hasNext(); ) {
                            Long key = messageIt.next();
                            SmsContent msg = session.get(key);
                            if (ids.contains(msg.getId())) {
                                messageIt.remove();
                            }
                        }
                        if (session.isEmpty()) {
                            entrYIt.remove();
                        }
                    }
                    listener.onDeleted();

                }
            }

            @Override
            public void onFailure(int error) {
                DebugLog.logDebug(TAG, "deleteSms onFailure: errorCode=" + error);
                listener.onDeleteFailed();
            }
        };
        deleteSmsOnDevice(ids, deleteHandler);
        return true;
    }

    /**
     * Both outcomes broadcast SMS_LOAD_ONE, which dispatchReceive turns into loadNewSms(false), so
     * the saved draft is fetched without a notification.
     */
    private void saveSmsDraft(final List<String> phoneNumbers, String content) {
        ZTECallback<Result> saveHandler = new ZTECallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                SystemUtils.sendLocalBroadcastAction(getAppContext(), SMS_LOAD_ONE);
            }

            @Override
            public void onFailure(int error) {
                SystemUtils.sendLocalBroadcastAction(getAppContext(), SMS_LOAD_ONE);
            }
        };
        SmsManager.getInstance().saveSms(phoneNumbers, content, saveHandler);
    }

    /**
     * Saves the first selected message's number and text again as a draft. When ids are given, it
     * first deletes those messages on the device and from the cache. Returns false only when
     * isCapacityExceeded refuses.
     */
    public boolean resendSms(final List<SmsContent> selectedSmsList, final List<Long> ids) {
        if (isCapacityExceeded(selectedSmsList)) {
            return false;
        }

        final List<String> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(selectedSmsList.get(0).getNumber());
        final String content = selectedSmsList.get(0).getContent();
        if (ids.size() <= 0) {

            saveSmsDraft(phoneNumbers, content);
        } else {
            ZTECallback<Result> deleteHandler = new ZTECallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    // Runs only after the device delete succeeds; if the delete fails, nothing is
                    // saved.
                    SmsBiz.this.removeSmsIds(ids);
                    saveSmsDraft(phoneNumbers, content);
                }

                @Override
                public void onFailure(int error) {
                    super.onFailure(error);
                }
            };
            deleteSmsOnDevice(ids, deleteHandler);
        }
        return true;
    }

    /**
     * Status becomes 2 while the send is pending. Either outcome clears the sending flag, sets
     * status 4 and broadcasts SMS_RELOAD_ACTION, so a full reload follows and _capacityHandler
     * later brings status back to 0.
     */
    private void sendSmsNow(final List<String> phoneNumbers, String content) {
        ZTECallback<Result> sendHandler = new ZTECallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                setSending(false);
                setStatus(SMS_FAILURE);
                SystemUtils.sendLocalBroadcastAction(getAppContext(), SMS_RELOAD_ACTION);
            }

            @Override
            public void onFailure(int error) {
                setSending(false);
                setStatus(SMS_FAILURE);
                SystemUtils.sendLocalBroadcastAction(getAppContext(), SMS_RELOAD_ACTION);
            }
        };

        synchronized (lock) {

            setStatus(2);
            SmsManager.getInstance().sendSms(phoneNumbers, content, sendHandler);
        }
    }

    /**
     * Sends one text to every selected message's number, deleting the given ids on the device
     * first. Returns true once the request is issued, not when the message is delivered.
     */
    public boolean sendSms(final List<ChatMessage> selectedSmsList, final List<Long> ids) {
        final boolean condition = canSendSms(selectedSmsList);
        DebugLog.logDebug(TAG, "sendSms: condition = " + condition);
        if (!condition) {
            return false;
        }
        DebugLog.logDebug(TAG, "ids.size() = " + ids.size());
        final List<String> phoneNumbers = new ArrayList<>();
        for (ChatMessage message : selectedSmsList) {
            phoneNumbers.add(message.getNumber());
        }
        // The text comes from the first message only; each list entry adds a recipient.
        final String content = selectedSmsList.get(0).getContent();
        if (ids.size() <= 0) {
            DebugLog.logDebug(TAG, "sendSms phoneNumbers = " + phoneNumbers);
            sendSmsNow(phoneNumbers, content);
        } else {
            DebugLog.logDebug(TAG, "ids.size() in1");
            ZTECallback<Result> deleteHandler = new ZTECallback<Result>() {
                @Override
                public void onSuccess(Result data) {
                    sendSmsNow(phoneNumbers, content);
                }

                @Override
                public void onFailure(int error) {
                    // The send goes ahead whether or not the delete succeeded.
                    sendSmsNow(phoneNumbers, content);
                }
            };

            synchronized (lock) {

                // Status 1 makes checkSmsData skip new-message fetches while the delete runs.
                setStatus(1);
                deleteSmsOnDevice(ids, deleteHandler);
            }
        }
        return true;
    }

    /**
     * Returns the lowest-id message in the number's session whose tag is DRAFT_USER_SAVED.
     * Otherwise it returns a new placeholder with id -1, which hasValidId treats as unsaved.
     */
    public SmsContent getDraft(String number) {
        Map<Long, SmsContent> sessionMap = getSessionMap(number);
        if (sessionMap == null || sessionMap.isEmpty()) {
            SmsContent msg = new SmsContent();
            msg.setId(-1L);
            return msg;
        }
        for (SmsContent msg : sessionMap.values()) {
            if (msg.getTag() == SmsContent.SmsTag.DRAFT_USER_SAVED) {
                return msg;
            }
        }
        SmsContent draft = new SmsContent();
        draft.setId(-1L);
        return draft;
    }

    public void setSending(boolean sending) {
        SmsBiz.sending = sending;
    }

    public boolean isSending() {
        return sending;
    }

    /**
     * Each start wipes the cache and sets loadStatus to notLoad, so the next poll triggers a full
     * load.
     */
    @Override
    public void onStart() {
        super.onStart();
        DebugLog.logDebug(TAG, "initData");
        clearSmsData();
    }

    @Override
    public boolean dispatchReceive(Context context, Intent i) {
        DebugLog.logDebug(TAG, "doReceiver: action =" + i.getAction());
        switch (i.getAction()) {
            // Sent after a send completes; triggers a full reload.
            case SMS_RELOAD_ACTION:
                loadSmsData();
                return true;
            // Sent after a draft save; fetches new messages without notifications.
            case SMS_LOAD_ONE:
                loadNewSms(false);
                return true;
            default:
                break;
        }
        return super.dispatchReceive(context, i);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = super.createIntentFilter();
        filter.addAction(SMS_RELOAD_ACTION);
        filter.addAction(SMS_LOAD_ONE);
        return filter;
    }

    /**
     * Callback for deleteSms: onDeleted after the device and cache removal succeed, onDeleteFailed
     * on a failed call or an unsuccessful result.
     */
    public interface DeleteSmsListener {
        void onDeleted();

        void onDeleteFailed();
    }

    // Orders sessions by their latest message, newest first
    public class SmsEntryComparator implements Comparator<Map.Entry<String, SmsContent>> {

        @Override
        public int compare(Map.Entry<String, SmsContent> entry1, Map.Entry<String, SmsContent> entry2) {

            SmsContent value1 = entry1.getValue();

            SmsContent value2 = entry2.getValue();

            long delta = value1.getId() - value2.getId();
            if (delta > 0) {
                return -1;
            }
            if (delta < 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * notLoad goes to Loading when a chain starts, then to Loaded, or to Failure when a step fails
     * before Loaded; clearSmsData and resetLoadStatus return it to notLoad.
     */
    public enum LoadStatus {
        notLoad,
        Loading,
        Loaded,
        Failure;
    }

    /**
     * Always false until a load reaches Loaded, so the capacity checks in sendSms and resendSms do
     * not block while loading.
     */
    public boolean isLoadedAndFull(int count) {
        return loadStatus == LoadStatus.Loaded && isSmsFull(count);
    }


    /**
     * Holds the device's maximum and used message counts from capacity queries; a new instance and
     * reset both set them to zero.
     */
    public class SmsCapacity {
        private int max;
        private int used;

        public SmsCapacity() {
            reset();
        }

        void setUsed(int used) {
            this.used = used;
        }

        void setMax(int max) {
            this.max = max;
        }

        public int getUsed() {
            return used;
        }

        public int getMax() {
            return max;
        }

        public void reset() {
            max = 0;
            used = 0;
        }
    }

}
