/*
 * Kinds of rows in the home list, each tagged with an integer code.
 */
package app.home

enum class HomeItemType(itemType: Int) {
    TopWifiTitle(1),
    TopWifiList(2),
    ListDevice(3),
    MineDevice(4)
}
