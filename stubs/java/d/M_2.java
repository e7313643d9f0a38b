package d;

import com.google.firebase.messaging.FirebaseMessaging;

import U0.i_2;

/** Stand-in for Firebase's token fetch (kind 16): completes the source with the token. */
public final class M_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final i_2 source;

    public M_2(FirebaseMessaging messaging, int kind, i_2 source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.b(messaging.token);
    }
}
