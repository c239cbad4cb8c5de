/*
 * Registers this decoder module once at class load and reports whether its native library can be
 * loaded, with both public methods delegating to one shared LibraryLoader created in the static
 * initializer.
 */
package androidx.media3.decoder.iamf;

import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.util.LibraryLoader;

/**
 * Configures and queries the underlying native library.
 */
public final class IamfLibrary {
   private static final LibraryLoader LOADER;

   private IamfLibrary() {
   }
   public static boolean isAvailable() {
      return IamfLibrary.LOADER.isAvailable();
   }

   /**
    * Replaces the library names the shared loader will try in place of the single name given when
    * it was built, so it has effect only before loading is attempted.
    */
   public static void setLibraries(String... libraries) {
      IamfLibrary.LOADER.setLibraries(libraries);
   }

   static {
      MediaLibraryInfo.registerModule("media3.decoder.iamf");
      LOADER = new LibraryLoader("iamfJNI") {
         @Override
         public void loadLibrary(String name) {
            System.loadLibrary(name);
         }
      };
   }
}
