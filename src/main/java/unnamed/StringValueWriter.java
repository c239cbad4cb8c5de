/*
 * Adds each non-null value's string form as a query parameter name with no value, passing quoted
 * through.
 */
package unnamed;

public final class StringValueWriter extends ParamHandler {
    public final boolean quoted;

    public StringValueWriter(boolean quoted) {
        this.quoted = quoted;
    }

    @Override
    public final void write(RequestAssembler builder, Object value) {
        if (value == null) {
            return;
        }
        builder.addQueryParam(value.toString(), null, quoted);
    }
}
