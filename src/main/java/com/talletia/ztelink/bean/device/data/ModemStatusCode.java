package com.talletia.ztelink.bean.device.data;

public enum ModemStatusCode {
    modem_init_complete, modem_waitpin, modem_waitpuk, modem_sim_undetected, modem_sim_destroy, modem_imsi_waitnck, modem_imsi_lock, modem_undetected, modem_detected, modem_ready, modem_online, modem_offline, modem_handover;

    /**
     * The router reports the state by these exact names; unknown text reads as modem_sim_undetected.
     */
    public static ModemStatusCode fromStringValue(String value) {
        for (ModemStatusCode code : values()) {
            if (code.name().equals(value)) {
                return code;
            }
        }
        return modem_sim_undetected;
    }
}
