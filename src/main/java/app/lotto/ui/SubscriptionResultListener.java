/*
 * Logs the outcome of a topic subscription task under the owner's tag. Kind 0 reports the
 * AllDevice topic and any other kind reports Promo. Nothing beyond logging happens on success or
 * failure.
 */
package app.lotto.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import prefs.DeviceIdentity;

/**
* Notifica il risultato dell'iscrizione ai topic 'AllDevice' e 'Promo'
*
*/
public final class SubscriptionResultListener implements OnCompleteListener {
    public final DeviceIdentity owner;
    public final int kind;

    public SubscriptionResultListener(DeviceIdentity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A chiamata completata
     * @param task - risultato della chiamata asincrona al topic
     */
    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                String tag = this.owner.tag;
                // The task is only checked for success; its result and exception are not logged.
                String message = (!task.isSuccessful()) ? "inscrizione AllDevice NON EFFETTUATA " : "inscrizione AllDevice OK ";
                Log.d(tag, message);
                break;
            default:
                String tag2 = this.owner.tag;
                String message2 = (!task.isSuccessful()) ? "inscrizione Promo NON EFFETTUATA " : "inscrizione Promo OK ";
                Log.d(tag2, message2);
                break;
        }
    }
}
