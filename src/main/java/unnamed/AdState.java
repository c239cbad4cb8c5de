package unnamed;

/** Ad state held by StateHolder. */
public final class AdState {
}
