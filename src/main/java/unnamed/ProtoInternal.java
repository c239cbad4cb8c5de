/*
 * Keeps UTF-8 as one shared constant for protobuf string encoding.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Shared protobuf values. */
public final class ProtoInternal {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
