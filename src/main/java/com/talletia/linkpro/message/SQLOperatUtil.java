/*
 * Keeps one app-wide SQLite helper with two tables, Device and Activity, each row holding one JSON
 * string beside an autoincrement ID. The getters read every row and record each row's ID through
 * setState. The add methods call a getter first, delete the stored rows that match by that ID,
 * then insert a fresh row, so a matching entry is replaced rather than duplicated. Every method
 * opens and closes the database itself.
 */
package com.talletia.linkpro.message;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's local SQLite store (ZTELink.db), opened once for the application.
 */
public class SQLOperatUtil {
    /**
     * Created on the first getHelper call and shared afterwards. It is built from the application
     * context, so it never holds on to an activity.
     */
    private static DataBaseHelper helper;

    /**
     * Synchronized so that two threads calling this at first use cannot build two helpers.
     */
    public static synchronized DataBaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new DataBaseHelper(context.getApplicationContext());
        }
        return helper;
    }

    public static class DataBaseHelper extends SQLiteOpenHelper {
        private static final String ACTIVITY_JSONSTRING = "ACTIVITY_JSONSTRING";
        private static final String DEVICE_JSONSTRING = "DEVICE_JSONSTRING";
        private static final String ID = "ID";
        private static final String SQL_NAME = "ZTELink.db";
        private static final String TABLE_NAME_ACTIVITY = "Activity";
        private static final String TABLE_NAME_DEVICE = "Device";
        /**
         * Raising this number runs onUpgrade on existing installs. That drops every table and
         * recreates them empty, so all stored devices and activity counts are lost.
         */
        private static final int VERSION = 5;

        public DataBaseHelper(Context context) {
            super(context, SQL_NAME, null, VERSION);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase db) {
            try {
                // ID is the first column and the JSON the second, which is what getInt(0) and
                // getString(1) in the getters rely on.
                db.execSQL("CREATE TABLE IF NOT EXISTS Device(ID integer primary key autoincrement,DEVICE_JSONSTRING varchar(256))");
                db.execSQL("CREATE TABLE IF NOT EXISTS Activity(ID integer primary key autoincrement,ACTIVITY_JSONSTRING varchar(256))");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (newVersion > oldVersion) {
                // Lists every table in the database by name and drops each one, not only the two
                // this helper creates.
                Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
                if (cursor == null) {
                    return;
                }
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        DebugLog.logDebug("sql_test", "DROP TABLE " + name);
                        db.execSQL("DROP TABLE " + name);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    cursor.close();
                }
                // Recreates the two tables empty after the drops.
                onCreate(db);
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DebugLog.logDebug("sql_test", "onDowngrade");
            onUpgrade(db, oldVersion, newVersion);
        }

        /**
         * Empties both tables but keeps them, unlike a version change, which drops them.
         */
        public void clearData() {
            SQLiteDatabase database = getWritableDatabase();
            database.delete(TABLE_NAME_ACTIVITY, null, null);
            database.delete(TABLE_NAME_DEVICE, null, null);
            database.close();
        }

        public void addDeviceInfo(DeviceInfo deviceInfo) {
            // Reads the current rows before opening the database here. getDeviceInfo closes its
            // own handle, so a new one is obtained on the next line.
            ArrayList<DeviceInfo> deviceList = getDeviceInfo();
            SQLiteDatabase database = getWritableDatabase();
            Iterator<DeviceInfo> it = deviceList.iterator();
            while (it.hasNext()) {
                DeviceInfo device = it.next();
                if (device.isSameAs(deviceInfo)) {
                    // getState holds the row ID that getDeviceInfo stored, so this deletes exactly
                    // the stored row that matched. Every match is removed before the single
                    // insert.
                    database.delete(TABLE_NAME_DEVICE, "ID=" + device.getState(), null);
                }
            }
            ContentValues cv = new ContentValues();
            cv.put(DEVICE_JSONSTRING, deviceInfo.toJson());
            database.insert(TABLE_NAME_DEVICE, null, cv);
            database.close();
        }

        public void addActivity(Activity activity) {
            // Activities are counted per simple class name, so classes with the same name in
            // different packages share a count.
            String name = activity.getClass().getSimpleName();
            List<ActivityInfo> ret = getActivity();
            SQLiteDatabase database = getWritableDatabase();
            int activityCount = 0;
            Iterator<ActivityInfo> it = ret.iterator();
            while (it.hasNext()) {
                ActivityInfo ai = it.next();
                if (ai.getActivityName().equals(name)) {
                    // Carries the stored count over before its row is deleted. For example, a
                    // stored count of 3 yields a new row with 4; an activity not yet stored starts
                    // from 0 and is saved with 1.
                    activityCount = ai.getActivityCount();
                    database.delete(TABLE_NAME_ACTIVITY, "ID=" + ai.getState(), null);
                }
            }
            ActivityInfo info = new ActivityInfo(name, activityCount + 1);
            ContentValues cv = new ContentValues();
            cv.put(ACTIVITY_JSONSTRING, info.toJson());
            database.insert(TABLE_NAME_ACTIVITY, null, cv);
            database.close();
        }

        public List<ActivityInfo> getActivity() {
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query(TABLE_NAME_ACTIVITY, null, null, null, null, null, null);
            List<ActivityInfo> infoList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        // A row whose JSON fails to parse is skipped by the catch below, and the
                        // rest of the rows are still read.
                        int state = cursor.getInt(0);
                        String entryJson = cursor.getString(1);
                        ActivityInfo entry = new ActivityInfo(entryJson);
                        entry.setState(state);
                        infoList.add(entry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
            // The returned list is plain objects; only the row IDs kept in their state tie them
            // back to the table.
            database.close();
            return infoList;
        }

        public ArrayList<DeviceInfo> getDeviceInfo() {
            SQLiteDatabase database = getWritableDatabase();
            Cursor cursor = database.query(TABLE_NAME_DEVICE, null, null, null, null, null, null);
            ArrayList<DeviceInfo> infoList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        // Same column layout as the Activity table: ID in column 0, JSON in column
                        // 1; unparsable rows are skipped.
                        int state = cursor.getInt(0);
                        String entryJson = cursor.getString(1);
                        DeviceInfo entry = new DeviceInfo(entryJson);
                        entry.setState(state);
                        infoList.add(entry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
            database.close();
            return infoList;
        }
    }
}
