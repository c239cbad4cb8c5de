/*
 * Writes a body onto the connection's sink in HTTP/1.1 chunked encoding, one size-prefixed chunk
 * per write. close ends the body with the zero-size chunk, detaches the forwarding timeout and
 * updates the connection state; after that, write throws and flush does nothing.
 */
package unnamed;

import java.io.IOException;

public final class ChunkedSink implements Sink {
    public final ForwardingTimeout timeout;
    public final Http1ExchangeCodec connection;
    public boolean closed;

    public ChunkedSink(Http1ExchangeCodec connection) {
        this.connection = connection;
        this.timeout = new ForwardingTimeout(connection.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        BufferedSink sink = connection.sink;
        if (closed) throw new IllegalStateException("closed");
        // Empty writes are skipped because a zero-size chunk would mark the end of the body.
        if (byteCount == 0) return;

        // For 26 bytes this emits "1a\r\n", then the bytes, then "\r\n".
        sink.writeHexadecimalUnsignedLong(byteCount);
        sink.writeUtf8("\r\n");
        sink.write(source, byteCount);
        sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void flush() throws IOException {
        if (closed) return;
        connection.sink.flush();
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        connection.sink.writeUtf8("0\r\n\r\n");
        // Detach the timeout from the underlying sink.
        Timeout detached = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        detached.clearDeadline();
        detached.clearTimeout();
        connection.state = 3;
    }
}
