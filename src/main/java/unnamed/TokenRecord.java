/*
 * Immutable token entry; the constructor takes expiresAt first, before token and valid.
 */
package unnamed;

public final class TokenRecord {
    public final String token;
    public final boolean valid;
    public final long expiresAt;

    public TokenRecord(long expiresAt, String token, boolean valid) {
        this.token = token;
        this.valid = valid;
        this.expiresAt = expiresAt;
    }
}
