/*
 * Names the update actions a user can pick, and toStringValue turns each one into its command
 * value.
 */
package com.talletia.ztelink.bean.update.data;

public enum UserChoice {
    NONE, CHECK_FOR_UPDATE, CHECK_FOR_UPDATE_ODU, CONFIRM_UPDATE, CANCEL_UPDATE, CANCEL_UPDATE_IN_UPDATING;

    /**
     * The select_op value sent with the update commands.
     */
    public static String toStringValue(UserChoice choice) {
        // Both check choices share "check", and NONE gives an empty string; a null choice throws
        // NullPointerException at the switch.
        switch (choice) {
            case CHECK_FOR_UPDATE:
            case CHECK_FOR_UPDATE_ODU:
                return "check";
            case CONFIRM_UPDATE:
                return "1";
            case CANCEL_UPDATE:
                return "0";
            case CANCEL_UPDATE_IN_UPDATING:
                return "3";
            case NONE:
            default:
                return "";
        }
    }
}
