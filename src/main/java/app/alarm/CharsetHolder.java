/*
 * Holds the platform default charset, read once when the class is first loaded.
 */
package app.alarm;

import java.nio.charset.Charset;

public class CharsetHolder {
    public static final Charset defaultCharset = Charset.defaultCharset();
}
