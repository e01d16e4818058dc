/*
 * Gathers PIN and PUK counters and statuses as ints, plus two modem states stored as
 * ModemStatusCode values. The int fields start at 0 and their setters unbox Integer arguments. The
 * two state setters take text and convert it with ModemStatusCode.fromStringValue.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ModemStatusCode;

public class PinPukStatus extends BeanBase {
    private int pinnumber;
    private int pin_status;
    private int puknumber;
    /**
     * Both state fields start as modem_sim_undetected, and the getters return that until a setter
     * runs.
     */
    private ModemStatusCode modem_main_state = ModemStatusCode.modem_sim_undetected;
    /**
     * The sim_ fields and mc_modem_main_state are separate from their plain counterparts, so
     * filling one set does not fill the other.
     */
    private int sim_pinnumber;
    private int sim_pin_status;
    private ModemStatusCode mc_modem_main_state = ModemStatusCode.modem_sim_undetected;

    public int getPinnumber() {
        return pinnumber;
    }

    /**
     * Passing null to this or any other Integer setter here throws NullPointerException on
     * unboxing.
     */
    public void setPinnumber(Integer pinnumber) {
        this.pinnumber = pinnumber;
    }

    public int getPin_status() {
        return pin_status;
    }

    public void setPin_status(Integer pin_status) {
        this.pin_status = pin_status;
    }

    public int getPuknumber() {
        return puknumber;
    }

    public void setPuknumber(Integer puknumber) {
        this.puknumber = puknumber;
    }

    public ModemStatusCode getModem_main_state() {
        return modem_main_state;
    }

    public void setModem_main_state(String modem_main_state) {
        // The conversion happens once, when the value is set, so the getter returns the stored
        // enum without parsing again and the original text is not kept.
        this.modem_main_state = ModemStatusCode.fromStringValue(modem_main_state);
    }

    public int getSim_pinnumber() {
        return sim_pinnumber;
    }

    public void setSim_pinnumber(Integer sim_pinnumber) {
        this.sim_pinnumber = sim_pinnumber;
    }

    public int getSim_pin_status() {
        return sim_pin_status;
    }

    public void setSim_pin_status(Integer sim_pin_status) {
        this.sim_pin_status = sim_pin_status;
    }

    public ModemStatusCode getMc_modem_main_state() {
        return mc_modem_main_state;
    }

    public void setMc_modem_main_state(String mc_modem_main_state) {
        this.mc_modem_main_state = ModemStatusCode.fromStringValue(mc_modem_main_state);
    }
}
