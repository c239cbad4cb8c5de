// Stand-in for Google Mobile Ads' off-thread start task (the SDK is not served).
package unnamed;

public final class InitRunnable implements Runnable {
    private final MobileAdsInitializer initializer;

    public InitRunnable(MobileAdsInitializer initializer, int kind) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        initializer.runInitialization();
    }
}
