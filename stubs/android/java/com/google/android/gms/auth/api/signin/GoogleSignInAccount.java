// Stand-in for com.google.android.gms:play-services-auth (Google Sign-In): no Google account
// service runs here. The sign-in screen is whatever answers the sign-in intent; its result intent
// carries the account as extras (id, email, idToken), which getSignInResultFromIntent reads back.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String idToken;

    public GoogleSignInAccount(String id, String email, String idToken) {
        this.id = id;
        this.email = email;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
