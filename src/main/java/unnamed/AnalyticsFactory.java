/*
 * Supplies one shared AnalyticsManager, creating it lazily under a lock on the AnalyticsManager
 * class, and starts sessions with the stored context. Set the context field, by the constructor or
 * directly, before either method is called, or a null context is passed on.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AnalyticsFactory implements AnalyticsInitializer, Initializer {
  public static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

  public Context context;

  @Override public void initialize(Object instance) {
    ((AnalyticsSession) instance).start(context);
  }

  /**
   * The first caller builds the manager from the application context (null when context is null)
   * and the map below. Every later caller gets that same object, so later changes to context or to
   * the defaults never reach it.
   */
  @Override public Object getAnalyticsInstance() {
    Context context = this.context;
    AnalyticsConfig defaultConfig = AnalyticsManager.defaultConfig;
    AnalyticsManager manager;
    synchronized (AnalyticsManager.class) {
      if (AnalyticsManager.instance == null) {
        Context appContext = context == null ? null : context.getApplicationContext();
        // Default values per key, handed to the shared manager when it is first created.
        HashMap map = new HashMap<>(8);
        map.put(0, 1000000L);
        Integer key = 2;
        Long defaultValue = -9223372036854775807L;
        map.put(key, defaultValue);
        map.put(3, defaultValue);
        map.put(4, defaultValue);
        map.put(5, defaultValue);
        map.put(10, defaultValue);
        map.put(9, defaultValue);
        map.put(7, defaultValue);
        AnalyticsManager.instance = new AnalyticsManager(appContext, map);
      }
      manager = AnalyticsManager.instance;
    }
    return manager;
  }

  public AnalyticsFactory(Context context) {
    this.context = context;
  }

  public AnalyticsFactory() {
  }
}
