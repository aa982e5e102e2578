// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the account of a typed email,
// with an id derived from that email.
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class GoogleSignInAccount {

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email.trim().toLowerCase(Locale.ROOT);
    }

    public String getId() {
        return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    public String getGivenName() {
        return getDisplayName();
    }

    public String getFamilyName() {
        return null;
    }
}
