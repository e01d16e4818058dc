/*
 * Groups the concrete pushed message classes as static nested types of one interface. Each class
 * extends LocatedDynamic, so it carries the base message fields plus a GPS point. Each is tagged
 * with a PushMsg type code that can be read at runtime to link a code with its class. Most add
 * only the fields for their own event, and several add none.
 */
package com.talletia.iot.model.dynamic;

import com.talletia.iot.model.Fence;
import com.talletia.iot.model.Gps;

public interface DynamicMessage {
    /**
     * collision is kept as a string; the getter parses it and gives 0 on any failure, so "abc" or
     * a null value reads as 0.0.
     */
    @PushMsg(value = 1285, desc = "疑似撞车")
    public static class SuspectedCollision extends LocatedDynamic {
        private String collision;

        public double getCollision() {
            double result;
            try {
                result = Double.valueOf(collision);
            } catch (Exception e) {
                result = 0;
            }
            return result;
        }

        /**
         * Stored as text through String.valueOf, so 1.5 is kept as "1.5" and the getter parses it
         * back to 1.5.
         */
        public void setCollision(double collision) {
            this.collision = String.valueOf(collision);
        }
    }

    @PushMsg(value = 1283, desc = "设备自检有问题")
    public static class MotorbikeFault extends LocatedDynamic {
        private int failure_code;

        public int getFailure_code() {
            return failure_code;
        }

        public void setFailure_code(int failure_code) {
            this.failure_code = failure_code;
        }
    }

    @PushMsg(value = 259, desc = "怠速过长")
    public static class MsgLongIdel extends LocatedDynamic {
    }

    @PushMsg(value = 1287, desc = "发动机状态")
    public static class DeviceUnplugged extends LocatedDynamic {
        private int engine_state;

        public int getEngine_state() {
            return engine_state;
        }

        public void setEngine_state(int engine_state) {
            this.engine_state = engine_state;
        }
    }

    /**
     * Speeds before and after the event plus the increase, all as whole numbers.
     */
    @PushMsg(value = 256, desc = "急加速")
    public static class MsgHarshAccel extends LocatedDynamic {
        private int after_up_speed;
        private int before_up_speed;
        private int up_value;

        public int getAfter_up_speed() {
            return after_up_speed;
        }

        public int getBefore_up_speed() {
            return before_up_speed;
        }

        public int getUp_value() {
            return up_value;
        }

        public void setAfter_up_speed(int after_up_speed) {
            this.after_up_speed = after_up_speed;
        }

        public void setBefore_up_speed(int before_up_speed) {
            this.before_up_speed = before_up_speed;
        }

        public void setUp_value(int up_value) {
            this.up_value = up_value;
        }
    }

    /**
     * These three fields are package-private, unlike those in MsgHarshAccel.
     */
    @PushMsg(value = 257, desc = "急减速")
    public static class MsgHarshBrake extends LocatedDynamic {
        int after_up_down;
        int before_up_down;
        int down_value;

        public int getAfter_up_down() {
            return after_up_down;
        }

        public int getBefore_up_down() {
            return before_up_down;
        }

        public int getDown_value() {
            return down_value;
        }

        public void setAfter_up_down(int after_up_down) {
            this.after_up_down = after_up_down;
        }

        public void setBefore_up_down(int before_up_down) {
            this.before_up_down = before_up_down;
        }

        public void setDown_value(int down_value) {
            this.down_value = down_value;
        }
    }

    @PushMsg(value = 1281, desc = "电池低电压")
    public static class MsgLowBattery extends LocatedDynamic {
        private int voltage;

        public int getVoltage() {
            return voltage;
        }

        public void setVoltage(int voltage) {
            this.voltage = voltage;
        }
    }

    @PushMsg(value = 260, desc = "疲劳驾驶")
    public static class DrivingTired extends LocatedDynamic {

    }

    @PushMsg(value = 261, desc = "超速驾驶")
    public static class OverspeedReminder extends LocatedDynamic {

    }

    @PushMsg(value = 1289, desc = "疑似翻车")
    public static class SuspectedRollover extends LocatedDynamic {

    }

    @PushMsg(value = 1282, desc = "熄火后震动")
    public static class VibratesAfterIgnitionOff extends LocatedDynamic {

    }

    /**
     * Trip summary message; the start and end times are kept as strings and converted to
     * milliseconds by getStartTime and getEndTime.
     */
    @PushMsg(value = 0, desc = "熄火")
    public static class TripStatus extends LocatedDynamic {

        private int duration;
        private Gps end_gps;
        private String end_time;
        private int harshAccelTimes;
        private int harshBrakeTimes;
        private int mileage;
        private int sharpTurnTimes;
        private Gps start_gps;
        private String start_time;
        private int total_mileage;
        private int maxSpeed;
        private String travel_id;

        public int getDuration() {
            return duration;
        }

        /**
         * end_time is read as whole seconds and scaled to milliseconds, so "1500" gives 1500000; a
         * null or non-numeric value prints the error and gives 0.
         */
        public long getEndTime() {
            long time = 0;
            try {
                time = Long.parseLong(end_time) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return time;
        }

        public Gps getEnd_gps() {
            return end_gps;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getHarshAccelTimes() {
            return harshAccelTimes;
        }

        public int getHarshBrakeTimes() {
            return harshBrakeTimes;
        }

        public int getMaxSpeed() {
            return maxSpeed;
        }

        public int getMileage() {
            return mileage;
        }

        public int getSharpTurnTimes() {
            return sharpTurnTimes;
        }

        /**
         * Same conversion as getEndTime: "60" gives 60000, and text that is not a whole number
         * gives 0.
         */
        public long getStartTime() {
            long time = 0;
            try {
                time = Long.parseLong(start_time) * 1000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return time;
        }

        public Gps getStart_gps() {
            return start_gps;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTotal_mileage() {
            return total_mileage;
        }

        public String getTravel_id() {
            return travel_id;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEnd_gps(Gps end_gps) {
            this.end_gps = end_gps;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setHarshAccelTimes(int harshAccelTimes) {
            this.harshAccelTimes = harshAccelTimes;
        }

        public void setHarshBrakeTimes(int harshBrakeTimes) {
            this.harshBrakeTimes = harshBrakeTimes;
        }

        public void setMaxSpeed(int maxSpeed) {
            this.maxSpeed = maxSpeed;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public void setSharpTurnTimes(int sharpTurnTimes) {
            this.sharpTurnTimes = sharpTurnTimes;
        }

        public void setStart_gps(Gps start_gps) {
            this.start_gps = start_gps;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTotal_mileage(int total_mileage) {
            this.total_mileage = total_mileage;
        }

        public void setTravel_id(String travel_id) {
            this.travel_id = travel_id;
        }
    }

    @PushMsg(value = 1028, desc = "GPS长时间无定位")
    public static class MsgNoGps extends LocatedDynamic {

    }

    @PushMsg(value = 3, desc = "拖车开始")
    public static class BeTowed extends LocatedDynamic {

    }

    @PushMsg(value = 1, desc = "着车")
    public static class MsgMotorStart extends LocatedDynamic {

    }

    /**
     * Adds one threshold value, package-private and with no unit stated.
     */
    @PushMsg(value = 258, desc = "急转弯")
    public static class MsgSharpTurn extends LocatedDynamic {
        int threshold;

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }

    @PushMsg(value = 4, desc = "拖车结束")
    public static class MsgTowStop extends LocatedDynamic {

    }

    /**
     * No desc is given, so the annotation's desc is the default empty string; the message carries
     * the fence involved.
     */
    @PushMsg(329729)
    public static class MovesInTheGeofence extends LocatedDynamic {
        private Fence fence;

        public Fence getFence() {
            return fence;
        }

        public void setFence(Fence fence) {
            this.fence = fence;
        }
    }

    /**
     * Same shape as MovesInTheGeofence, under its own type code.
     */
    @PushMsg(329730)
    public static class MovesOutOfTheGeofence extends LocatedDynamic {
        private Fence fence;

        public Fence getFence() {
            return fence;
        }

        public void setFence(Fence fence) {
            this.fence = fence;
        }
    }
}
