/*
 * Reacts to Firebase task results and to a Boolean result, depending on kind. Kind 0 only logs
 * whether the Promo subscription succeeded. Any other kind logs the fetched token on success and
 * then subscribes to the AllDevice topic, or logs a warning with the exception on failure.
 * a(Object) calls the activity's fetchTokenAndSubscribe only when it receives true.
 */
package app.lotto.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import it.melvemex.melvemex.MainActivity;

/**
* Assegnato al listener del risultato di FireBaseInstance per la registrazione al canale ALLDEVICE
*
*/
public final class FcmSubscriptionListener implements OnCompleteListener, androidx.activity.result.c_2 {
    public final MainActivity activity;
    public final int kind;

    public FcmSubscriptionListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * Listener Firebase INSCRIZIONE AL CANALE
     */
    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                String message = (!task.isSuccessful()) ? "inscrizione Promo NON E' STATO POSSIBILE CONFERMARE, si è verificato un problema " : "inscrizione Promo CONFERMATA ";
                Log.d(mainActivity.TAG, message);
                break;
            default:
                if (task.isSuccessful()) {

                    String msg = "token " + task.getResult();
                    Log.d(mainActivity.TAG, msg);
                    // The confirmation log below is written as soon as the subscribe call is
                    // issued. The topic task's own outcome is not observed here.
                    FirebaseMessaging.getInstance().subscribeToTopic("AllDevice");
                    Log.d(mainActivity.TAG, "Conferma registrazione canale ALLDEVICE");

                } else {
                    Log.w(mainActivity.TAG, "Fetching FCM registration token failed", task.getException());
                }
                break;
        }
    }

    @Override
    public final void a(Object obj) {
        // obj must be a non-null Boolean, because it is cast and then unboxed in the if test.
        Boolean granted = (Boolean) obj;
    if (granted) {
        this.activity.fetchTokenAndSubscribe();
    }

    }
}
