/*
 * Holds an AIT entry's control code and URL in final fields. toString renders them as
 * Ait(controlCode=…,url=…). The AitDataSource accessors return null for the descriptor and the
 * data, and writeTo writes nothing.
 */
package unnamed;

public final class AitSection implements AitDataSource {

    public final int controlCode;
    public final String url;

    public AitSection(int control_code, String url) {
        this.controlCode = control_code;
        this.url = url;
    }

    @Override
    public final String toString() {
        return StringUtil.appendTo(new StringBuilder("Ait(controlCode=").append(this.controlCode)
            .append(",url="), this.url, ")");
    }

    @Override
    public final AitDescriptor getDescriptor() {
        return null;
    }

    @Override
    public final void writeTo(ParcelWriter parcel_writer) {
    }

    @Override
    public final byte[] getData() {
        return null;
    }
}
