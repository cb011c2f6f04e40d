/*
 * Lists the connection kinds that getNetworkType and toNetworkType return.
 */
package app.wifi.util

enum class NetworkType {
  NETWORK_WIFI,
  NETWORK_5G,
  NETWORK_4G,
  NETWORK_3G,
  NETWORK_2G,
  NETWORK_UNKNOWN,
  NETWORK_NO
}
