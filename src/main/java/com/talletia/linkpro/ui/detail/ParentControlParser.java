/*
 * Parses the semicolon-separated parental control string reported for a device. The first field is
 * the MAC address, and each later field is one time limit. countLimits only counts the limit
 * fields. parseParentControlInfo fills a ParentControlInfo with the MAC address and one Limit per
 * record, reading the enabled flag, times and week days at fixed offsets from the end of each
 * record.
 */
package com.talletia.linkpro.ui.detail;

import com.talletia.linkpro.devicemanager.deviceinfo.ParentControlInfo;

import app.logging.DebugLog;

public class ParentControlParser {
    public static int countLimits(String data) {
        DebugLog.logDebug("ResoveTool", "data = " + data);
        // String.split drops trailing empty fields, so "mac;a;b;" gives three items and a count of
        // 2. Both "mac" and "" count 0.
        String[] items = data.split(";");
        return (items.length != 0) ? ((items.length == 1) ? 0 : (items.length - 1)) : 0;
    }

    public static ParentControlInfo parseParentControlInfo(String data) {
        DebugLog.logDebug("ResoveTool", "data = " + data);
        ParentControlInfo parentControlInfo = new ParentControlInfo();
        String[] items = data.split(";");
        for (int i = 0; i < items.length; i++) {
            DebugLog.logDebug("ResoveTool", "itemdata =" + items[i]);
            // An empty field, as in "mac;;x", ends parsing, so any limits after it are ignored.
            if (items[i].length() == 0) {
                break;
            }
            if (i == 0) {
                parentControlInfo.mMacAddr = items[0];
            } else {
                ParentControlInfo.Limit limit = new ParentControlInfo.Limit();
                try {
                    // Set when the end time has fewer than five characters, i.e. no leading zero
                    String[] fields = items[i].split(",");
                    // The second-to-last comma field is the end time. Five characters means HH:MM,
                    // and four means H:MM.
                    boolean shortEndTime = fields.length > 2 && fields[fields.length - 2].length() < 5;

                    // Long form: "135,08:00,17:30,1" (length 17) gives enabled "1", endTime
                    // "17:30", startTime "08:00" and week "135".
                    if (items[i].length() >= 14 && !shortEndTime) {
                        limit.enabled = items[i].substring(items[i].length() - 1);
                        limit.endTime = items[i].substring(items[i].length() - 7, items[i].length() - 2);
                        limit.startTime = items[i].substring(items[i].length() - 13, items[i].length() - 8);
                        limit.week = items[i].substring(0, items[i].length() - 14);
                    } else {
                        limit.enabled = items[i].substring(items[i].length() - 1);
                        limit.endTime = items[i].substring(items[i].length() - 6, items[i].length() - 2);
                        limit.endTime = "0" + limit.endTime;
                        limit.startTime = items[i].substring(items[i].length() - 11, items[i].length() - 7);
                        limit.startTime = "0" + limit.startTime;
                        limit.week = items[i].substring(0, items[i].length() - 12);
                    }
                    parentControlInfo.mLimitList.add(limit);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                DebugLog.logDebug("ResoveTool", "limit.enabled =" + limit.enabled);
                DebugLog.logDebug("ResoveTool", "limit.week =" + limit.week);
                DebugLog.logDebug("ResoveTool", "limit.startTime =" + limit.startTime);
                DebugLog.logDebug("ResoveTool", "limit.endTime =" + limit.endTime);
            }
        }
        return parentControlInfo;
    }
}
