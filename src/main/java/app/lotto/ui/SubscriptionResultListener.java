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
                DeviceIdentity iVar = this.owner;

                String tag = (String) iVar.tag;
                String message = (!task.isSuccessful()) ? "inscrizione AllDevice NON EFFETTUATA " : "inscrizione AllDevice OK ";
                Log.d(tag, message);
                break;
            default:
                DeviceIdentity ivar2 = this.owner;

                String tag2 = (String) ivar2.tag;
                String message2 = (!task.isSuccessful()) ? "inscrizione Promo NON EFFETTUATA " : "inscrizione Promo OK ";
                Log.d(tag2, message2);
                break;
        }
    }
}
