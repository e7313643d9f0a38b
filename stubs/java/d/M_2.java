package d;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

/** Stand-in for Firebase's token fetch (kind 16): completes the source with the token. */
public final class M_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    public M_2(FirebaseMessaging messaging, int kind, TaskCompletionSource<String> source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(messaging.token);
    }
}
