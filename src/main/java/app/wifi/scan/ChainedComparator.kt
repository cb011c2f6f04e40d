/*
 * Orders items by the fallback comparator and breaks ties by higher signalLevel first. Items are
 * cast to WifiDetail, so any other type throws.
 */
package app.wifi.scan

import app.wifi.WifiDetail

class ChainedComparator<T>(val fallback: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val originalComparison = fallback.compare(o1, o2)
        return if (originalComparison == 0) {
            compareValues((o2 as WifiDetail).signalLevel, (o1 as WifiDetail).signalLevel)
        } else {
            originalComparison
        }
    }
}
