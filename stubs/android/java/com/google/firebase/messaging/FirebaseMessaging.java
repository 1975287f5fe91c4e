// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessaging): no push service is reachable
// here, so the token is made and kept on the device and topics are kept in a local set.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String STORE = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;
    private final FirebaseApp app;
    private final SharedPreferences store;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        store = app.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** The messaging of the default FirebaseApp (a new one when that app was initialized anew). */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** The registration token of this install, made on first request. */
    public Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(store.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        store.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }
}
