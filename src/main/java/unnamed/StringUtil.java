/*
 * join concatenates its arguments; a null argument appears as the text null.
 */
package unnamed;

/** String helpers. */
public final class StringUtil {
    public static String join(String first, String second) {
        return first + second;
    }
}
