/*
 * Iterates records parsed from a mapped buffer, from position up to size. hasNext works by calling
 * next and caching the result in nextRecord; next returns a cached record first and otherwise
 * parses a fresh one. Running out of data or a read error comes out as NoSuchElementException,
 * which hasNext turns into the EOF sentinel so later calls return false at once.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class RecordIterator implements Closeable, Iterator<Record> {

    public MappedRegion buffer;
    /**
     * Sentinel compared by identity in nextRecord to mark the end; next never hands it to callers.
     */
    public static final Marker EOF = new Marker(1, "eof ");
    public Record nextRecord = null;
    public long position = 0;
    public long size = 0;
    public final ArrayList records = new ArrayList();

    public RecordParser recordParser;

    static {
        ObjectsUtil.register(RecordIterator.class);
    }


    @Override
    public final boolean hasNext() {
        if (nextRecord == EOF) {
            return false;
        } else if (nextRecord != null) {
            return true;
        } else {
            try {
                nextRecord = next();
                return true;
            } catch (NoSuchElementException e) {
                nextRecord = EOF;
                return false;
            }
        }
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append(getClass().getSimpleName());
        string.append("[");
        for (int i = 0; i < records.size(); i++) {
            if (i > 0) {
                string.append(";");
            }
            string.append(records.get(i).toString());
        }
        string.append("]");
        return string.toString();
    }

    @Override
    public final Record next() {
        if (nextRecord == null || nextRecord == EOF) {
            if (buffer != null && position < size) {
                try {
                    // Locking the buffer keeps another reader from moving its shared position
                    // between setting it and parsing. ByteBuffer positions are int, so position is
                    // narrowed.
                    synchronized (buffer) {
                        ((Buffer) (ByteBuffer) buffer.byteBuffer).position((int) position);
                        Record record = ((RecordParserImpl) recordParser).parseRecord(buffer, this);
                        // Saves where the parser stopped so the next call resumes there.
                        position = buffer.position();
                        return record;
                    }
                } catch (EOFException e) {
                    throw new NoSuchElementException();
                } catch (IOException e) {
                    throw new NoSuchElementException();
                }
            }

            nextRecord = EOF;
            throw new NoSuchElementException();
        }
        Record record = nextRecord;
        nextRecord = null;
        return record;
    }
}
