/*
 * Pairs each preference key with the switch at the same index. A switch is shown checked when its
 * stored value is "ON", and every toggle writes "ON" or "OFF" back to MELVEMEX_APP_IMPOSTAZIONI.
 */
package it.melvemex.melvemex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

/** The settings screen: turns the sounds and the push topics ON or OFF. */
public class ActivityImpostazioni extends Activity {

    public static final String[] KEYS = {"musichetta_verifica_vincita_caso_vincita",
            "musichetta_verifica_vincita_caso_perdita", "invia_push_all_device", "invia_push_promo"};
    /**
     * Must keep the same length and order as KEYS, since the loop pairs the two arrays by index.
     */
    public static final int[] SWITCHES = {R.id.suono_vincita, R.id.suono_perdita, R.id.push_all_device, R.id.push_promo};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impostazioni);
        SharedPreferences settings = getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", MODE_PRIVATE);
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            CompoundButton toggle = (CompoundButton) findViewById(SWITCHES[i]);
            // A missing key, or any value other than "ON", shows the switch unchecked.
            toggle.setChecked("ON".equals(settings.getString(key, null)));
            // The listener is attached after setChecked, so showing the stored state does not
            // write anything back; apply saves asynchronously.
            toggle.setOnCheckedChangeListener((button, on) -> settings.edit().putString(key, on ? "ON" : "OFF").apply());
        }
    }
}
