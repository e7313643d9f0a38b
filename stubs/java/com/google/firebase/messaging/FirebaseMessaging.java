package com.google.firebase.messaging;

import android.os.AsyncTask;

import U0.i_2;
import U0.o_2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Messaging; the push service can't be had here: it records the topics
 * subscribed and issues one token for this install.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Executor f = AsyncTask.THREAD_POOL_EXECUTOR;
    public final List<String> topics = new CopyOnWriteArrayList<>();
    public final String token = UUID.randomUUID().toString();

    /** The instance. */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to a topic. */
    public o_2 f(String topic) {
        topics.add(topic);
        i_2 source = new i_2();
        source.b(null);
        return source.a;
    }
}
