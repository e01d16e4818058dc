/*
 * Carries one app event: a type tag from the nested enum plus an untyped payload that the receiver
 * casts to whatever that type needs.
 */
package com.talletia.linkpro.backstage;

public class BackstageEvent {

    public enum BackstageEventType {
        BACKSTAGE_EVENT_NEW_CLIENT_DEVICE,
        BACKSTAGE_EVENT_WIFI_NETWORK_STATE_CHANGE,
        BACKSTAGE_EVENT_DATA_WARNING_REMOVE,
        BACKSTAGE_EVENT_DATA_WARNING_SHOW,
        BACKSTAGE_EVENT_LOCAL_DEVICE_LOGOUT,
        BACKSTAGE_EVENT_MANAGED_DEVICE_CHANGED,
        BACKSTAGE_EVENT_FIRMWARE_NEW_VERSION_FOUND,
    }

    public BackstageEventType type;
    /**
     * The payload is cast to String for DATA_WARNING_SHOW in BackstageEventManager and to Intent
     * for WIFI_NETWORK_STATE_CHANGE in BaseEventReceiver.
     */
    public Object data;

    public BackstageEvent(BackstageEventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
