/*
 * Writes typed values for a TokenWriter field. Each method returns a ValueWriter, so calls can be
 * chained, and any write may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeObject(TokenWriter field, Object value) throws IOException;

    ValueWriter writeBoolean(TokenWriter field, boolean value) throws IOException;

    ValueWriter writeInt(TokenWriter field, int value) throws IOException;

    ValueWriter writeDouble(TokenWriter field, double value) throws IOException;

    ValueWriter writeLong(TokenWriter field, long value) throws IOException;
}
