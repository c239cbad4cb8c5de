package unnamed;

/** Timeout of an ad load, posted while the load runs. */
public interface InterstitialTimeoutTask extends Runnable {
}
