/*
 * Single helper that returns a new StringBuilder starting with the given text.
 */
package lib.text;

public class Strings {
    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }
}
