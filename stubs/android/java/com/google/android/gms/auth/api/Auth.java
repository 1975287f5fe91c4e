// Stand-in for com.google.android.gms:play-services-auth (Google Sign-In): no Google account
// service runs here. The sign-in screen is whatever answers the sign-in intent; its result intent
// carries the account as extras (id, email, idToken), which getSignInResultFromIntent reads back.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
