/*
 * Puts connected WifiDetail items before unconnected ones; any other pair compares equal.
 */
package app.wifi.scan

import app.wifi.WifiDetail

class SignalComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as WifiDetail).isConnected, (o1 as WifiDetail).isConnected)
    }
}
