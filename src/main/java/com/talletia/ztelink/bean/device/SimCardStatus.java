/*
 * Holds one snapshot of a SIM card: remaining PIN and PUK attempts, whether PIN protection is on,
 * a modem status code, and whether the last operation succeeded. The no-argument constructor fills
 * in defaults through init. The setters return the instance, so a caller can build a full snapshot
 * in one chained expression. equals and hashCode cover the same five fields, so two snapshots with
 * matching values behave as the same key in hash maps and sets.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;

public class SimCardStatus extends BeanBase {

    /*******************************************************************************************
     * Definition
     ******************************************************************************************/
    private int leftInputPinTimes;
    /**
     * Both attempt counters start at -1 from init, a value below any real count of zero or more.
     */
    private int leftInputPukTimes;
    private boolean pinProtectedEnabled;
    private ModemStatusCode status;
    private boolean isOperateSuccess;

    /*******************************************************************************************
     * Methods
     ******************************************************************************************/
    public SimCardStatus() {
        init();
    }

    /**
     * Sets the constructor defaults: attempts -1, protection off, status modem_sim_undetected and
     * success true. A new object therefore reports an undetected SIM instead of a null status.
     */
    private void init() {
        this.leftInputPinTimes = -1;
        this.leftInputPukTimes = -1;
        this.pinProtectedEnabled = false;
        this.status = ModemStatusCode.modem_sim_undetected;
        this.isOperateSuccess = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimCardStatus that = (SimCardStatus) o;

        if (leftInputPinTimes != that.leftInputPinTimes) return false;
        if (leftInputPukTimes != that.leftInputPukTimes) return false;
        if (pinProtectedEnabled != that.pinProtectedEnabled) return false;
        if (isOperateSuccess != that.isOperateSuccess) return false;
        // status is compared by reference, and two null statuses count as equal. hashCode handles
        // null by using 0.
        return status == that.status;

    }

    @Override
    public int hashCode() {
        // Folds the fields in the order pin, puk, protection, status, success, with multiplier 31.
        // For example, pin 3 and puk 10 give 31*3+10 = 103 after the first two steps.
        int result = leftInputPinTimes;
        result = 31 * result + leftInputPukTimes;
        result = 31 * result + (pinProtectedEnabled ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (isOperateSuccess ? 1 : 0);
        return result;
    }

    /*******************************************************************************************
     * Public Getter Setter
     ******************************************************************************************/
    public int getLeftInputPinTimes() {
        return leftInputPinTimes;
    }

    public int getLeftInputPukTimes() {
        return leftInputPukTimes;
    }

    public ModemStatusCode getStatus() {
        return status;
    }

    public boolean isOperateSuccess() {
        return isOperateSuccess;
    }

    public boolean isPinProtectedEnabled() {
        return pinProtectedEnabled;
    }

    /**
     * Fluent setter that returns this. It applies no range check, so any int is stored as given.
     */
    public SimCardStatus setLeftInputPinTimes(int leftInputPinTimes) {
        this.leftInputPinTimes = leftInputPinTimes;
        return this;
    }

    public SimCardStatus setLeftInputPukTimes(int leftInputPukTimes) {
        this.leftInputPukTimes = leftInputPukTimes;
        return this;
    }

    public SimCardStatus setOperateSuccess(boolean operateSuccess) {
        isOperateSuccess = operateSuccess;
        return this;
    }

    public SimCardStatus setPinProtectedEnabled(boolean pinProtectedEnabled) {
        this.pinProtectedEnabled = pinProtectedEnabled;
        return this;
    }

    public SimCardStatus setStatus(ModemStatusCode status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "SimCardStatus{" +
                "leftInputPinTimes=" + leftInputPinTimes +
                ", leftInputPukTimes=" + leftInputPukTimes +
                ", pinProtectedEnabled=" + pinProtectedEnabled +
                ", status=" + status +
                ", isOperateSuccess=" + isOperateSuccess +
                '}';
    }
}
