package unnamed;

public final class StringValueWriter extends ParamHandler {
    public final boolean quoted;

    public StringValueWriter(boolean z) {
        this.quoted = z;
    }

    /**
     * The quoted flag is passed to the builder unchanged.
     */
    @Override
    public final void write(RequestAssembler builder, Object obj) {
        // A null value adds no query parameter.
        if (obj == null) {
            return;
        }
        boolean quotedValue = this.quoted;
        builder.addQueryParam(obj.toString(), null, quotedValue);
    }
}
