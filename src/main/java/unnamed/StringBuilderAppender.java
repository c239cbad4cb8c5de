/*
 * Appends before, then the decimal text of value, then after, in one chained call.
 */
package unnamed;

/** String building helper. */
public final class StringBuilderAppender {
    public static void appendLongBetween(StringBuilder builder, String before, long value, String after) {
        builder.append(before).append(value).append(after);
    }
}
