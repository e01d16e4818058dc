/*
 * Base for objects that, when constructed, register a listener with the event manager and then
 * call the onInit hook. Events reach dispatch on the main thread. Subclasses override onInit and
 * onWifiIntent to react.
 */
package com.talletia.linkpro.compatible;

import android.content.Context;
import android.content.Intent;

import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;

/**
 * The base event receiver class, subscribes to backstage events and forwards wifi network state changes.
 */

public abstract class BaseEventReceiver {

    public Context context;

    public BackstageEventManager.EventListener listener;

    public BaseEventReceiver(Context context) {
        this.context = context.getApplicationContext();

        listener = (BackstageEvent event) -> onEvent(event);
        // The listener is added here and never removed, so the manager keeps a reference to this
        // receiver.
        BackstageEventManager.getInstance(this.context).addListener(listener);

        // init runs at the end of this super constructor, before a subclass's field initializers
        // and constructor body. An onInit override therefore cannot rely on the subclass's own
        // fields.
        init();
    }

    private void onEvent(BackstageEvent event) {
        dispatch(event);
    }

    public void init() {
        onInit();
    }

    public Context getContext() {
        return this.context;
    }

    public void onInit() {

    }

    public final void dispatch(BackstageEvent event) {
        switch(event.type) {
            case BACKSTAGE_EVENT_WIFI_NETWORK_STATE_CHANGE:
                onWifiIntent((Intent) event.data);
                break;
            default:
                break;
        }
    }

    public void onWifiIntent(Intent intent) {

    }
}
