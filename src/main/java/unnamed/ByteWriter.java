/*
 * Callback that writes into a ProtoOutput, given an int argument.
 */
package unnamed;

import java.io.IOException;

public interface ByteWriter {
    void write(ProtoOutput protoOutput, int i) throws IOException;
}
