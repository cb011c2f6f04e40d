/*
 * An empty class with no members or behaviour.
 */
package app.wifi.scan

class ScanLock
