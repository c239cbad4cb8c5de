/*
 * Immutable value object for an operating system's platform code, version, build version and
 * jailbroken flag, with field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

public final class AutoValue_OperatingSystem extends OperatingSystem {

  public final int platform;

  public final String version;

  public final String buildVersion;

  public final boolean jailbroken;

  /**
   * Parameter order (version, platform, ...) differs from field order, so callers must pass
   * version first.
   */
  public AutoValue_OperatingSystem(
      String version,
      int platform,
      String buildVersion,
      boolean jailbroken) {
    this.platform = platform;
    this.version = version;
    this.buildVersion = buildVersion;
    this.jailbroken = jailbroken;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OperatingSystem) {
      AutoValue_OperatingSystem that = (AutoValue_OperatingSystem) o;
      // Fields are compared in hashCode order; version and buildVersion are dereferenced, so both
      // must be non-null.
      return (this.platform == that.platform)
           && (this.version.equals(that.version))
           && (this.buildVersion.equals(that.buildVersion))
           && (this.jailbroken == that.jailbroken);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.platform;
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= this.buildVersion.hashCode();
    h *= 1000003;
    // Same constants as Boolean.hashCode: true gives 1231, false gives 1237.
    h ^= this.jailbroken ? 1231 : 1237;
    return h;
  }

  @Override
  public final String toString() {
    return "OperatingSystem{"
        + "platform=" + platform
        + ", version=" + version
        + ", buildVersion=" + buildVersion
        + ", jailbroken=" + jailbroken
        + "}";
  }
}
