// Stand-in for com.google.android.gms:play-services-auth's GoogleSignInApi (see Auth.java): reads the
// account back from the sign-in result intent's extras (id, email, idToken).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInApi {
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
