/*
 * Names four speed-test metric kinds; no values or behavior are attached to them.
 */
package app.wifispeed

enum class SpeedMetric(){
    REAL_TIME_SPEED,
    AVG_DELAY,
    DOWNLOAD_SPEED,
    UPLOAD_SPEED
}
