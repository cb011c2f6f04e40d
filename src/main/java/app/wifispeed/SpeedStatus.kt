/*
 * The three states the speed-test UI reacts to; SpeedStateHandler has a branch for each one.
 */
package app.wifispeed

enum class SpeedStatus {
    NORMAL,
    FINISHED,
    ERROR,
}
