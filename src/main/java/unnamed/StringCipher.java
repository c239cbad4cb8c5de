/*
 * Example: decode(42) gives "42", and a negative id keeps its minus sign.
 */
package unnamed;

/**
 * Where the app keeps hidden strings: a string is named by a number. No decoding is done here,
 * so a hidden string stays hidden: decode gives back the number as text.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decode(long id) {
        return Long.toString(id);
    }
}
