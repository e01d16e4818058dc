/*
 * Names the seven days of the week, with ordinal 0 for Monday through 6 for Sunday.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public enum AutoRestartDateMode {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday;
}
