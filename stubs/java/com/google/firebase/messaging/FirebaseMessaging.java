package com.google.firebase.messaging;

import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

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

    public final Executor initExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    public final List<String> topics = new CopyOnWriteArrayList<>();
    public final String token = UUID.randomUUID().toString();

    /** The instance. */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to a topic. */
    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
