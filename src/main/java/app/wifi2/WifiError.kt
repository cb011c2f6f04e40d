package app.wifi2

import app.wifi.util.empty

/**
 * Holds the failure kind and an optional message for ConnectListener.onError.
 */
data class WifiError(val errorType: ConnectErrorType, val message: String?) {
    /**
     * Defaults to ConnectErrorType.OTHER with String.empty() as the message.
     */
    constructor() : this(ConnectErrorType.OTHER, String.empty())

    override fun toString(): String {
        return "errorType:$errorType , msg:$message"
    }
}
