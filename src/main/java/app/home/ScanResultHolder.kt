/*
 * Wraps a ClientDevice as the row type that DeviceItemProvider binds.
 */
package app.home

import app.wifi.ClientDevice

class ScanResultHolder(val deviceScan: ClientDevice)
