// Stand-in for Google Mobile Ads' settings manager that MobileAds.initialize runs (the SDK is not served).
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public final class MobileAdsInitializer {
    private static final MobileAdsInitializer instance = new MobileAdsInitializer();

    public final Object lock = new Object();
    public final Object initLock = new Object();
    public final ArrayList pendingListeners = new ArrayList();
    public final Service service = new Service();
    public boolean initializing;
    public boolean initialized;

    public static MobileAdsInitializer getInstance() {
        return instance;
    }

    public AdapterInitStatus getInitializationStatus() {
        // Always an empty status here, whereas MobileAds.getInitializationStatus lists each
        // adapter's state.
        return new AdapterInitStatus();
    }

    public void initializeSettings(Context context) throws RemoteException {
    }

    /** Ends the start: every waiting listener is answered. */
    public void runInitialization() {
        synchronized (lock) {
            initializing = false;
            initialized = true;
            for (int i = 0; i < pendingListeners.size(); i++) {
                InitListenerHolder.deliver(getInitializationStatus());
            }
            pendingListeners.clear();
        }
    }

    public static final class Service {
        public void registerObserver(InitObserver observer) throws RemoteException {
        }

        public void setDefaults(DefaultRequestConfig config) throws RemoteException {
        }
    }
}
