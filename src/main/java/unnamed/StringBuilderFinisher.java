/*
 * Appends value and end, then returns the text of the whole builder.
 */
package unnamed;

/** String building helper. */
public final class StringBuilderFinisher {
    public static String appendLongAndBuild(StringBuilder builder, long value, String end) {
        return builder.append(value).append(end).toString();
    }
}
