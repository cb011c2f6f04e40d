/*
 * Holds one mutable, Java-visible action string that other code may reassign at runtime.
 */
package app.wifi.util

object AlarmConstants {
    @JvmField
    var alarmTaskAction = "com.lornezo.wifi.aide.action.ALARM_TASK"
}
