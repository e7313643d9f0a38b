package it.melvemex.melvemex;

import android.app.Activity;
import android.os.Bundle;

import app.lotto.ui.ActionClickListener;

/** The launcher: checks the connection and the server, then opens MainActivity; "Riprova" checks again. */
public class Splash extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActionClickListener start = new ActionClickListener(1, this);
        findViewById(R.id.retry).setOnClickListener(start);
        start.onClick(null);
    }
}
