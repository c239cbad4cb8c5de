/*
 * Byte sink contract: write consumes byteCount bytes from an Okio Buffer, and sinks also flush,
 * close and expose a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface OutputSink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close();
}
