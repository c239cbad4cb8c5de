package unnamed;

/** Callback contract that AdListenerContract joins with SuspendFunction2; no members. */
public interface CallbackContract {
}
