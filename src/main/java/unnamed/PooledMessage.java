/*
 * Wraps one android.os.Message in a mutable field, so the wrapper itself can be reused.
 */
package unnamed;

import android.os.Message;

/** A recycled wrapper of one handler Message (MessageDispatcher's pool). */
public final class PooledMessage {
    public Message message;
}
