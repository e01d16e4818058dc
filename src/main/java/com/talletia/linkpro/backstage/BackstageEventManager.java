/*
 * Routes app events to registered listeners on the main thread. postEvent queues an event and
 * sends a message to a Handler bound to the main looper. handleMessage takes one queued event per
 * message and hands it to dispatchEvent. dispatchEvent first shows or clears the data-warning
 * notification, then posts one callback per listener back onto the same looper. Other code may set
 * the public warningSuppressed flag to keep a REMOVE event from clearing the warning.
 */
package com.talletia.linkpro.backstage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BackstageEventManager {

    public interface EventListener {
        void onEvent(BackstageEvent event);
    }

    public static BackstageEventManager instance;

    public boolean warningSuppressed = false;

    public Context context;

    public Queue<BackstageEvent> pendingEvents;

    public List<EventListener> listeners;

    public EventHandler handler;

    public BackstageEventManager(Context context) {
        // postEvent fills this queue, and the handler drains it on the main looper, one event for
        // each message.
        pendingEvents = new ConcurrentLinkedQueue<>();
        listeners = new ArrayList<>();

        // Keeping the application context rather than the caller's means the long-lived instance
        // holds no Activity.
        this.context = context.getApplicationContext();
        handler = new EventHandler();
    }

    /**
     * Builds the instance on the first call from the given context; later calls ignore the
     * argument and return the same object.
     */
    public static BackstageEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackstageEventManager(context);
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * A SHOW event posts the notification with its String payload and clears warningSuppressed. A
     * REMOVE event cancels the notification unless warningSuppressed is set. Listener calls are
     * posted rather than made inline, so each runs in a later main-looper turn, after this method
     * returns.
     */
    public final void dispatchEvent(BackstageEvent event) {
        // update warning status
        switch (event.type) {
            case BACKSTAGE_EVENT_DATA_WARNING_SHOW:
                DataWarningNotifier.getInstance(context).showNotification((String) event.data);
                warningSuppressed = false;
                break;
            case BACKSTAGE_EVENT_DATA_WARNING_REMOVE:
                if (!warningSuppressed) {
                    DataWarningNotifier.getInstance(context).cancelNotification();
                }
                break;
            default:
                break;
        }

        if (listeners.isEmpty()) {
            return;
        }

        // Because the calls are only posted here, a listener that adds or removes listeners does
        // so after this loop has finished iterating the list.
        for (EventListener listener : listeners) {
            handler.post(() -> {
                listener.onEvent(event);
            });
        }
    }

    /**
     * Null is ignored. Each offered event is matched by exactly one MSG_EVENT_RECEIVED message, so
     * events are dispatched in the order they were offered.
     */
    public void postEvent(BackstageEvent event) {
        if (event == null) {
            return;
        }
        pendingEvents.offer(event);
        handler.sendEmptyMessage(EventHandler.MSG_EVENT_RECEIVED);
    }

    /**
     * Bound to the main looper, so handleMessage, dispatchEvent and every listener call run on the
     * main thread, whichever thread posted the event.
     */
    public class EventHandler extends Handler {

        private static final int MSG_EVENT_RECEIVED = 1;

        public EventHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EVENT_RECEIVED:
                    BackstageEvent newEvent = pendingEvents.poll();
                    dispatchEvent(newEvent);
                    break;
                default:
                    break;
            }
        }
    }
}
