/*
 * Works out an extension version from runtime SDK checks and config flags, then writes it into a
 * bundle under "aos". forConfig returns an instance holding null when the feature flag is off, and
 * addToBundle then adds nothing. Otherwise the instance holds the probed version, or 0.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

/**
 * Represents the version of the AdServices extension.
 */
public final class AdServicesVersion implements BundleWriter {

    /**
     * Null means the feature is off and no key is written. 0 still gets written.
     */
    public final Integer extensionVersion;

    public AdServicesVersion(Integer version) {
        this.extensionVersion = version;
    }

    /**
     * Create a new instance based on the provided config.
     */
    public static AdServicesVersion forConfig(AdConfig config) {
        if (!((Boolean) ConfigHolder.INSTANCE.config.get(Config.ADSERVICES_ENABLED)))
            return new AdServicesVersion(null);

        AdSettings settings = AdGlobals.INSTANCE.settings;
        // Stays 0 when neither branch matches. It also stays 0 when a probe throws, because the
        // exception is reported and construction still goes ahead.
        int version = 0;
        try {
            // the extension version is 0 when no supported check applies
            int sdkInt = Build.VERSION.SDK_INT;
            // Short-circuit evaluation keeps getExtensionVersion from being called below R.
            if (sdkInt >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) > 3) {
                version = SdkExtensions.getExtensionVersion(1000000);
            } else if ((Boolean) ConfigHolder.INSTANCE.config.get(Config.EXTENSION_CHECK_ENABLED) &&
                    config.minLevel >= ((Integer) ConfigHolder.INSTANCE.config.get(Config.MIN_SDK_LEVEL)).intValue() &&
                    sdkInt >= Build.VERSION_CODES.S &&
                    SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 9) {

                version = SdkExtensions.getExtensionVersion(31);
            }
        } catch (Exception e) {
            AdGlobals.INSTANCE.errorReporter.report("AdUtil.getAdServicesExtensionVersion", e);
        }

        return new AdServicesVersion(version);
    }

    @Override
    public final void addToBundle(Object o) {
        BundleHolder holder = (BundleHolder) o;
        if (this.extensionVersion != null)
            holder.bundle.putInt("aos", this.extensionVersion);
    }

    @Override public final void clearState(Object o) {}
}
