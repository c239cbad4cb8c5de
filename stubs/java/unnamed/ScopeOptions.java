// Stand-in for the Google Sign-In API key that AuthScopes holds (play-services-auth is not served).
package unnamed;

public final class ScopeOptions {
    public final int kind;

    public ScopeOptions(int kind) {
        this.kind = kind;
    }
}
