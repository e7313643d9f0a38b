package app.lotto.ui;

import android.util.Log;

import d.P_2;

/**
* Notifica il risultato dell'iscrizione ai topic 'AllDevice' e 'Promo'
*
*/
public final class SubscriptionResultListener implements U0.d_2 {
    public final P_2 owner;
    public final int kind;

    public SubscriptionResultListener(P_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A chiamata completata
     * @param task - risultato della chiamata asincrona al topic
     */
    @Override
    public final void e(U0.o_2 task) {
        switch (this.kind) {
            case 0:
                P_2 iVar = this.owner;

                String tag = (String) iVar.c;
                String message = (!task.i()) ? "inscrizione AllDevice NON EFFETTUATA " : "inscrizione AllDevice OK ";
                Log.d(tag, message);
                break;
            default:
                P_2 ivar2 = this.owner;

                String tag2 = (String) ivar2.c;
                String message2 = (!task.i()) ? "inscrizione Promo NON EFFETTUATA " : "inscrizione Promo OK ";
                Log.d(tag2, message2);
                break;
        }
    }
}
