// Stand-in for com.google.android.gms:play-services-auth (Google Sign-In): no Google account
// service runs here. The sign-in screen is whatever answers the sign-in intent; its result intent
// carries the account as extras (id, email, idToken), which getSignInResultFromIntent reads back.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }

    public static final class GoogleSignInApi {
        /** The account in the result's extras; a result without an id is a failed sign-in. */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String id = data.getStringExtra("id");
            if (id == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(id, data.getStringExtra("email"),
                    data.getStringExtra("idToken")));
        }
    }
}
