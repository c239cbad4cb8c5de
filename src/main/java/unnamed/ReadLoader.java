/*
 * Handles the result of a load on behalf of a PlayerController held in a shared StateHolder. On
 * success it stores the binding, builds a session from it together with the controller's player
 * and surface, and then drains the controller's pending queue. Errors are forwarded to the
 * controller's reportError.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ReadLoader extends TransactionKt {
    public final StateHolder state;

    public ReadLoader(StateHolder holder) {
        super(11);
        this.state = holder;
    }

    @Override
    public final void onError(Throwable e) {
        ((PlayerController) this.state.controller).reportError(e);
    }

    @Override
    public final void onSuccess(PlaylistItemBinding binding) {
        StateHolder holder = this.state;
        holder.subscription = binding;
        // The last argument comes from ApiLevelInfo on SDK 34 and up, and from UrlUtils.userAgent
        // below that.
        holder.session = new FolderItemBinding((PlaylistItemBinding) holder.subscription, ((PlayerController) holder.controller).player, ((PlayerController) holder.controller).surface, Build.VERSION.SDK_INT >= 34 ? ApiLevelInfo.getInfo() : UrlUtils.userAgent());
        PlayerController controller = (PlayerController) holder.controller;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) controller.lock).writeLock().lock();
        try {
            controller.status = 1;
            arrayList.addAll(controller.queue);
            controller.queue.clear();
        } finally {
            ((ReadWriteLock) controller.lock).writeLock().unlock();
        }
        // Posted after the lock is released. The batch is a separate list, so the cleared queue
        // can fill again meanwhile.
        controller.handler.post(new BatchTask(arrayList, controller.status, null));
    }
}
