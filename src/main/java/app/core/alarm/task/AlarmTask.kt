package app.core.alarm.task

/** The 8-hourly alarm task under the name the local config listener uses. */
class AlarmTask : app.analytics.task.AlarmTask()
