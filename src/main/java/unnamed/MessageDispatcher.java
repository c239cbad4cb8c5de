/*
 * Wraps an Android Handler and keeps one static, synchronized pool of PooledMessage wrappers
 * shared by every dispatcher, so wrappers can be reused instead of allocated; obtainMessage takes
 * a wrapper from the pool and attaches a fresh Handler message, and recycle hands wrappers back
 * for later reuse.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessageDispatcher {
    public final Handler handler;

    // Recycled message wrappers, capped at 50 entries.
    public static final ArrayList pool = new ArrayList(50);

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public static void recycle(PooledMessage message) {
        synchronized(pool) {
            // Wrappers offered once 50 are already pooled are simply dropped, so the pool never
            // grows past its initial capacity.
            if(pool.size() < 50) {
                pool.add(message);
            }
        }
    }

    public static PooledMessage obtain() {
        PooledMessage message;
        synchronized(pool) {
            if(pool.isEmpty()) {
                message = new PooledMessage();
            } else {
                message = (PooledMessage)pool.remove(pool.size() - 1);
            }
        }
        return message;
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage message = MessageDispatcher.obtain();
        // Assigning here overwrites the field, so a reused wrapper never keeps a previous Handler
        // message.
        message.message = this.handler.obtainMessage(what, obj);
        return message;
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final boolean post(Runnable callback) {
        return this.handler.post(callback);
    }
}
