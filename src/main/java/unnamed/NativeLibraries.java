/*
 * Loads the configured native libraries at most once, on the first isAvailable call, and caches
 * the result; all state is guarded by the shared loader instance's lock.
 */
package unnamed;

/**
 * Loads the app's native libraries once, like Media3's LibraryLoader, and tells whether all of them loaded.
 */
public final class NativeLibraries {
   public static final NativeLibraries loader = new NativeLibraries();
   /**
    * Defaults to empty, so calling isAvailable before setLibraries loads nothing and reports true.
    */
   private String[] libraries = new String[0];
   private boolean loadAttempted;
   private boolean available;

   public synchronized String[] getLibraries() {
      return this.libraries;
   }

   public synchronized void setLibraries(String[] libraries) {
      this.libraries = libraries;
   }

   public static boolean isAvailable() {
      synchronized (NativeLibraries.loader) {
         if (!NativeLibraries.loader.loadAttempted) {
            // The attempt is marked before loading, so a failed load is never retried and a later
            // setLibraries cannot change the cached result.
            NativeLibraries.loader.loadAttempted = true;
            try {
               for (String name : NativeLibraries.loader.libraries) {
                  System.loadLibrary(name);
               }
               NativeLibraries.loader.available = true;
            } catch (UnsatisfiedLinkError e) {
               // Not all libraries could be loaded: stays unavailable.
            }
         }
         return NativeLibraries.loader.available;
      }
   }
}
