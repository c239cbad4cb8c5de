/*
 * Holds six settings values in final fields, set once in the constructor without checks, so nulls
 * and any int values pass straight through.
 */
package unnamed;

public final class SettingsSnapshot {
    public final String label;
    public final int count;
    public final boolean enabled;
    public final String description;
    public final int priority;
    public final int index;

    public SettingsSnapshot(String label, int count, boolean enabled, String description, int priority, int index) {
        this.label = label;
        this.count = count;
        this.enabled = enabled;
        this.description = description;
        this.priority = priority;
        this.index = index;
    }
}
