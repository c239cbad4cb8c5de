/*
 * Runnable that forwards to its TaskController: kind 0 calls process(), and any other kind,
 * negative ones included, calls complete(). Both fields are final, so an instance always performs
 * the same action.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final TaskController owner;

    public ActionRunnable(TaskController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.kind;
        TaskController controller = this.owner;

        switch (action) {
            case 0:
                controller.process();
                break;
            default:
                controller.complete();
                break;
        }
    }
}
