/*
 * Buy-channel user types, each carrying a fixed int code from 0 to 6 that stays the same even if
 * the constants are reordered.
 */
package app.teldevex.model2;

/**
 * Secondary user type of a buy channel; value is stored as the JSON "userType".
 */
public enum AttributionType {
    ORGANIC(0),
    GA_USERBUY(1),
    FB_AUTO(2),
    FB_NOTAUTO(3),
    ADWORDS_AUTO(4),
    ADWORDS_NOTAUTO(5),
    WITHCOUNT_NOT_ORGNIC(6);

    public final int value;

    AttributionType(int value) {
        this.value = value;
    }
}
