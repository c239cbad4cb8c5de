/*
 * NullPointerException subtype that carries only a caller-supplied message.
 */
package unnamed;

public final class NullValueException extends NullPointerException {
    public NullValueException(String message) {
        super(message);
    }
}
