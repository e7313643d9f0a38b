/*
 * Runs one version request off the main thread and turns the outcome into a Boolean, which
 * onPostExecute reads back on the main thread. Only HTTP 200 gives true, which starts MainActivity
 * and finishes the given Splash. Any other status, or any exception, gives false, which shows an
 * error toast and leaves the splash open.
 */
package app.lotto.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import client.HttpRequester;

import http.HttpResponse;

import it.melvemex.melvemex.MainActivity;
import it.melvemex.melvemex.Splash;

/** Asks the app server for the version; on a reply opens MainActivity and closes the splash. */
public final class SplashTask extends AsyncTask {
    public final String tag = SplashTask.class.getSimpleName();
    public final Splash splash;

    public SplashTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            HttpRequester requester = new HttpRequester();
            requester.setUrl(BannerUrls.versionUrl);
            HttpResponse response = requester.build();
            Log.d(tag, "version " + response.body);
            // Any status other than 200 counts as failure, even with a body; the body is only
            // logged.
            return response.status == 200;
        } catch (Exception exception) {
            // String.valueOf turns a null message into "null", so Log.d never gets a null text
            // from an exception without a message.
            Log.d(tag, String.valueOf(exception.getMessage()));
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // The cast relies on doInBackground returning a Boolean, which both of its branches do.
        if ((Boolean) object) {
            splash.startActivity(new Intent(splash, MainActivity.class));
            // Finishing after the start takes the splash off the back stack, so Back from
            // MainActivity does not return to it.
            splash.finish();
        } else {
            Toast.makeText(splash, "Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();
        }
    }
}
