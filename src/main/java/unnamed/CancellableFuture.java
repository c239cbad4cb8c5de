/*
 * A CompletableFuture tied to a Retrofit call. Cancelling with interruption allowed also cancels
 * the network call, while cancel(false) only marks the future and leaves the call alone.
 */
package unnamed;

import retrofit2.Call;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final Call call;

    public CancellableFuture(Call call) {
        this.call = call;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
