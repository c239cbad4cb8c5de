/*
 * Identifies an ad by its id and format, with a label copied from a builder. Equality and hashing
 * use only the id and the format, so two keys that differ only in label are equal and hash alike.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class AdFormatKey {
    public final String adId;
    public final AdFormat format;
    public final String label;

    public AdFormatKey(AdFormatKeyBuilder builder) {
        this.adId = builder.adId;
        this.format = builder.format;
        this.label = builder.label;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof AdFormatKey) {
            AdFormatKey other = (AdFormatKey) object;
            if (this.adId.equals(other.adId)) {
                if (this.format != null) {
                    if (other.format != null && this.format.equals(other.format)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(adId, format);
    }

    /**
     * Returns "unknown" when no format is set. The English locale keeps the lowercasing the same
     * on every device; under a Turkish default locale, for example, "I" would otherwise lower to a
     * dotless i.
     */
    public final String getFormatName() {
        if (format == null) {
            return "unknown";
        }
        return format.name().toLowerCase(Locale.ENGLISH);
    }
}
