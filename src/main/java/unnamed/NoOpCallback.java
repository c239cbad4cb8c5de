/*
 * A Runnable that ignores its call; the kind argument is discarded.
 */
package unnamed;

/** A permission result handler that does nothing. */
public final class NoOpCallback implements Runnable {
    public NoOpCallback(int kind) {
    }

    @Override
    public void run() {
    }
}
