/*
 * Four buy types; setTeldeVex applies its own replacement rule to each.
 */
package app.teldevex.model2;

public enum BuyType {
    apkbuy,
    userbuy,
    withCount,
    organic;
}
