// Stand-in for a sign-in service's user; d is its app's name.
package com.google.firebase.auth.internal;

import authtoken.AuthResult;

public final class zzad {
    public final String d;
    public AuthResult token;

    public zzad(String d) {
        this.d = d;
    }
}
