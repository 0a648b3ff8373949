// Stand-in for a sign-in service's ID token.
package authtoken;

public final class AuthResult {
    public final String token;
    public final long issuedAt;
    public final long expiresAt;

    public AuthResult(String token, long issuedAt, long expiresAt) {
        this.token = token;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }
}
