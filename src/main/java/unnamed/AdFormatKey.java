package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class AdFormatKey {
    public final String adId;
    public final AdFormat format;
    public final String label;

    public AdFormatKey(AdFormatKeyBuilder builder) {
        this.adId = (String) builder.adId;
        this.format = (AdFormat) builder.format;
        this.label = (String) builder.label;
    }

    @Override
    public final boolean equals(Object object) {
        // Keys are equal only when adId matches and both formats are non-null and equal. Two keys
        // with null formats are never equal, and label is ignored. A null adId throws.
        if (object instanceof AdFormatKey) {
            AdFormatKey other = (AdFormatKey) object;
            if (this.adId.equals(other.adId)) {
                AdFormat format = this.format;
                if (format != null) {
                    AdFormat otherFormat = other.format;
                    if (otherFormat != null && format.equals(otherFormat)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String adId = this.adId;
        AdFormat format = this.format;
        // The hash uses the same two fields as equals and leaves out label.
        return Objects.hash(adId, format);
    }

    public final String getFormatName() {
        AdFormat format = this.format;
        if (format == null) {
            return "unknown";
        }
        // Locale.ENGLISH keeps the lowercase name the same on every device locale.
        return format.name().toLowerCase(Locale.ENGLISH);
    }
}
