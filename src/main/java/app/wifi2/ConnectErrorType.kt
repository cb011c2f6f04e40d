/*
 * Lists the kinds of failure a connection attempt can report; reportFailure carries each one in a
 * WifiError.
 */
package app.wifi2

/**
 * Why a connection attempt failed (WifiError.errorType).
 */
enum class ConnectErrorType {
    WIFI_ENABLED_FAIL,
    WIFI_SSID_INVALID,
    WIFI_NOT_FIND_SCAN,
    WIFI_ABNORMAL,
    WIFI_AUTHENTICATING_ERROR,
    WIFI_CONNECT_TIMEOUT,
    OTHER
}
