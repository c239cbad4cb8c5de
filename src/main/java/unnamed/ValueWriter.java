package unnamed;

import java.io.IOException;

/**
 * Each write returns a ValueWriter, so calls can chain; any write may throw IOException.
 */
public interface ValueWriter {

    ValueWriter writeObject(TokenWriter t, Object o) throws IOException;

    ValueWriter writeBoolean(TokenWriter t, boolean b) throws IOException;

    ValueWriter writeInt(TokenWriter t, int b) throws IOException;

    ValueWriter writeDouble(TokenWriter t, double b) throws IOException;

    ValueWriter writeLong(TokenWriter t, long b) throws IOException;
}
