/*
 * Creates its ConfigRepository once, at construction, and never replaces it.
 */
package unnamed;

/** The app's singleton component: the objects that live as long as the process. */
public final class AppComponent {
    public final ConfigRepository configRepository = new ConfigRepository();
}
