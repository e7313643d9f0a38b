/*
 * Scans lottery tickets, sends the scanned text to verification tasks and shows the server's JSON
 * verdict. A coloured banner and an optional sound give the verdict, and one inflated view per
 * draw follows it, with the played numbers highlighted. onCreate wires the views and click
 * listeners, seeds default settings in the "MELVEMEX_APP_IMPOSTAZIONI" preferences, subscribes to
 * messaging topics, asks for notification permission on Android 13+ and starts a registration
 * task. resetScreen clears the previous result and launches the scanner, and onActivityResult
 * routes the returned text by its length or prefix. The two show*Result methods only append draw
 * views, so resetScreen must run between verifications for the draw list to start empty.
 */
package it.melvemex.melvemex;

import device.DeviceIdReader;

import D1.a_2;

import E.O_2;

import app.lotto.ui.AdBannerInfo;
import app.lotto.ui.AdBannerTask;
import app.lotto.ui.BannerLoadTask;
import app.lotto.ui.BarcodeVerifyTask;
import app.lotto.ui.CodeInputFragment;
import app.lotto.ui.DeviceRegistrationTask;
import app.lotto.ui.FcmSubscriptionListener;
import app.lotto.ui.MainClickListener;
import app.lotto.ui.QrCodeVerifyTask;
import app.lotto.ui.SubscriptionResultListener;
import app.lotto.ui.TicketDispatchTask;

import util.FormatUtils;

import android.app.Activity;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.C_2;
import androidx.fragment.app.q_2;

import b.b_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.CaptureActivity;

import d.M_2;
import d.X;
import d.n_2;

import prefs.DeviceIdentity;

import h.v1_2;
import h.z1_2;

import text.StringFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends n_2
{

    public static final int DEFAULT_MODE = 0;
    /**
     * Log tag for the result renderers and the scan routing; the sound helpers and onCreate's
     * defaults log under other tags.
     */
    public final String TAG = "MainActivity";
    // launcher for the notification permission request
    public final d_2 notificationPermissionLauncher = k.d(
                "activity_rq#" + j.getAndIncrement(),
                this,
                new b_2(0),
                new FcmSubscriptionListener(this, 1));
    public ImageView logoimage;
    /**
     * Made visible by resetScreen while loadinglayout is hidden; nothing else in this class
     * changes the visibility of these two layouts.
     */
    public LinearLayout inputlayout;
    public LinearLayout loadinglayout;
    public WebView webView;
    public LinearLayout overtimelayout;
    /**
     * Parent for the per-draw views that showFrequentResult and showLottoResult append; only
     * resetScreen empties it, so rendering twice without a reset stacks both sets of draws.
     */
    public LinearLayout extractionslayout;
    /**
     * Cleared by resetScreen and given the condensed bold font in onCreate; no other code here
     * writes to it.
     */
    public TextView codetext;
    /**
     * resultimage and resulttext together form the verdict banner: each reply case picks a
     * drawable for the image and a message for the text.
     */
    public ImageView resultimage;
    public TextView resulttext;
    public TextView statustext;
    /**
     * Starts its rotate animation in onCreate and carries click listener kind 0.
     */
    public ImageView spinnerimage;
    public ImageView infoimage;
    /**
     * Carries click listener kind 2; infoimage carries kind 1.
     */
    public Button scanbutton;
    public TextView numberstitle;
    public TextView gonglabel;
    /**
     * The gong views here belong to activity_main; each inflated draw view has its own gong views
     * with the same ids, looked up inside that view.
     */
    public TextView gongnumber;
    public AdBannerInfo bannerInfo;

    /**
     * Plays the losing jingle only when the stored setting is exactly "ON". When the key was never
     * written, getString returns null and the method stays silent. Any other value, such as "OFF"
     * or "on", also gives silence, since equals is case-sensitive. onCreate seeds the key to "ON"
     * the first time it finds it missing.
     */
    public final void playLosingSound() {
        // Logs under DeviceIdentity's simple class name, not under this activity's TAG.
        String TAG2 = DeviceIdentity.class.getSimpleName();

        if (this.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE).getString("musichetta_verifica_vincita_caso_perdita", null) != null) {
            String value = this.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE).getString("musichetta_verifica_vincita_caso_perdita", null);

            Log.d(TAG2, "musichetta_verifica_vincita_caso_perdita value  " + value);

            if (value.equals("ON")) {
                // The raw resource is found by name at run time through getIdentifier, so renaming
                // the sound file breaks this lookup without a compile error.
                MediaPlayer mpperdita = MediaPlayer.create(this, this.getResources().getIdentifier("biglietto_perdente", "raw", getPackageName()));
                // Each call creates its own player, which frees itself once playback ends, so
                // repeated verdicts never share one player.
                mpperdita.setOnCompletionListener(MediaPlayer::release);
                mpperdita.start();
            }
        }
    }

    /**
     * Same flow as playLosingSound, but it reads the winning-case key and plays the "hai_vinto"
     * raw resource.
     */
    public final void playWinningSound() {
        String TAG2 = DeviceIdentity.class.getSimpleName();
        if (this.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE).getString("musichetta_verifica_vincita_caso_vincita", null) != null) {
            String value = this.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE).getString("musichetta_verifica_vincita_caso_vincita", null);

            Log.d(TAG2, "musichetta_verifica_vincita_caso_vincita value  " + value);

            // The value must be exactly "ON"; onCreate writes that default when the key is
            // missing.
            if (value.equals("ON")) {
                MediaPlayer mpvincita = MediaPlayer.create(this, this.getResources().getIdentifier("hai_vinto", "raw", getPackageName()));
                mpvincita.setOnCompletionListener(MediaPlayer::release);
                mpvincita.start();
            }
        }
    }

    /**
     * Parses the server reply and fills the result banner, then appends one extraction view per
     * draw. Any missing key, bad number or short array throws. The catch then ends the method
     * with the error toast. Views already added stay, and the rest of the draws are skipped.
     */
    public final void showFrequentResult(String info) {
        Log.d(TAG, "*** tipoGiocata: FREQUENTE");
        // Loaded from the assets on every call and applied to every text view of the inflated
        // draws.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        Log.d(TAG, info);

        try {
            // A reply that isn't valid JSON throws here, before any view changes. The catch then
            // shows only the error toast.
            JSONObject result = new JSONObject(info);
            // Both keys are required: if either is missing, the reply ends in the toast, even for
            // a losing reply.
            String messaggiorisposta = result.getString("messaggio");
            String codicerisposta = result.getString("codice");
            String vincita = "";
            // vincita is filled only for messaggio "OK" with codice "GENERIC_1". An "OK" reply
            // with any other codice leaves it empty, and the win is shown without an amount.
            if (messaggiorisposta.equals("OK") & codicerisposta.equals("GENERIC_1"))
                vincita = result.getJSONObject("vincita").getString("importoVincitaNetto");

            // The message string alone picks the banner colour and text. Only the two non-winning
            // cases and "OK" play a sound. Any message not listed shows the raw server text on
            // grey.
            switch (messaggiorisposta) {
                case "GIOCATA NON VINCENTE":
                    resultimage.setBackgroundResource(R.drawable.rosso);
                    resulttext.setText("Peccato, questa volta non hai vinto!");
                    playLosingSound();
                    break;

                case "OK":
                    resultimage.setBackgroundResource(R.drawable.verde);
                    // The amount is parsed as a long and passed to FormatUtils.formatAmount. For
                    // example, "1500" gives "HAI VINTO " + formatAmount(1500L) + " EURO". Text
                    // that isn't a number throws, and the catch shows the toast after the green
                    // image is already set.
                    resulttext.setText(vincita.isEmpty() ? "HAI VINTO" : "HAI VINTO " + FormatUtils.formatAmount(Long.parseLong(vincita)) + " EURO");
                    playWinningSound();
                    break;

                case "VINCITA NON PAGABILE OLTRE SCADENZA":
                    resultimage.setBackgroundResource(R.drawable.blue);
                    resulttext.setText("Vincita non pagabile");
                    break;

                case "ESTR NON ANCORA EFFETTUATA":
                    resultimage.setBackgroundResource(R.drawable.arancione);
                    resulttext.setText("Concorso non estratto");
                    break;

                case "ERRORE_SCONTRINO_VECCHIO":
                    resultimage.setBackgroundResource(R.drawable.yellow);
                    resulttext.setText("Errore scontrino vecchio");
                    break;

                case "ABBONAMENTO NON TERMINATO":
                    resultimage.setBackgroundResource(R.drawable.darkblue);
                    resulttext.setText("Abbonamento non terminato");
                    break;

                case "ABBONAMENTO NON VINCENTE":
                    resultimage.setBackgroundResource(R.drawable.violet);
                    resulttext.setText("Peccato, questa volta non hai vinto!");
                    playLosingSound();
                    break;

                default:
                    resultimage.setBackgroundResource(R.drawable.grey);
                    resulttext.setText(messaggiorisposta);
            }

            // Without this key only the banner is shown; the numbers title and the draw list stay
            // as resetScreen left them.
            if (result.has("estrazioni10ELOTTO")) {
                numberstitle.setText("Numeri estratti");
                numberstitle.setVisibility(View.VISIBLE);
                extractionslayout.setVisibility(View.VISIBLE);
                JSONArray estrazioni10ELOTTO = result.getJSONArray("estrazioni10ELOTTO");
                // The played numbers and the three prize amounts come from this object. They are
                // read once, before the loop, and every draw uses them.
                JSONObject flotto = result.getJSONObject("10ELOTTO");
                JSONArray fnumeri = flotto.getJSONArray("numeri");
                // Holds boxed Integers. contains() therefore compares by value, both with getInt
                // results and with the Integer special numbers read later.
                List<Integer> numeri_giocati = new ArrayList<>();
                for (int n = 0; n < fnumeri.length(); n++) {
                    numeri_giocati.add(fnumeri.getInt(n));
                }
                Log.d(TAG, " numeri_giocati :" + numeri_giocati);
                // Required keys: if either amount is missing, the whole draw section is skipped
                // through the catch.
                int importo_spev = flotto.getInt("importoNumeroSpeciale");
                int importo_dpov = flotto.getInt("importoDoppioOro");
                Integer importo_overtime = 0;
                // A missing or JSON-null "importoOvertime" counts as 0; getInt alone would throw
                // on null. With 0, the overtime numbers below keep the layout's own colours.
                if (!flotto.has("importoOvertime") || flotto.isNull("importoOvertime")) {
                    importo_overtime = 0;
                } else {
                    importo_overtime = flotto.getInt("importoOvertime");
                }

                // Each draw gets a freshly inflated extraction_layout, so ids such as num1 resolve
                // inside that draw's view and never inside the activity layout.
                for (int cont = 0; cont < estrazioni10ELOTTO.length(); cont++) {
                    Log.d(TAG, " Estrazione n. " + (cont + 1));

                    View view = getLayoutInflater().inflate(R.layout.extraction_layout, null);
                    JSONObject estrazione = estrazioni10ELOTTO.getJSONObject(cont);

                    TextView extractiontext = (TextView) view.findViewById(R.id.extractiontext);
                    extractiontext.setTypeface(font);
                    // The later check overrides the earlier one. A draw with dataRaccolta and
                    // progressivoGiornaliero 42 reads "Estrazione N.42 del " + formatDate(millis),
                    // even if codiceConcorso is also present. A draw with neither gets an empty
                    // label.
                    String data = "";
                    long millis;
                    if (estrazione.has("codiceConcorso")) {
                        data = "Estrazione del " + FormatUtils.formatContestCode(estrazione.getString("codiceConcorso"));
                    }
                    if (estrazione.has("dataRaccolta") & estrazione.has("progressivoGiornaliero")) {
                        millis = estrazione.getLong("dataRaccolta");
                        data = "Estrazione N." + estrazione.getInt("progressivoGiornaliero") + " del " + FormatUtils.formatDate(millis);
                    }
                    extractiontext.setText(data);

                    // Needs at least 20 entries, because indices 0 to 19 are read below; a shorter
                    // array throws and the catch drops this draw and all later ones. Entries past
                    // the twentieth are ignored.
                    JSONArray numeri = estrazione.getJSONArray("numeriEstratti");

                    TextView num1 = (TextView) view.findViewById(R.id.num1);
                    // Shown through toString, so the text matches the JSON element as sent. The
                    // highlight loop below reads the same element with getInt.
                    num1.setText(numeri.get(0).toString());

                    TextView num2 = (TextView) view.findViewById(R.id.num2);
                    num2.setText(numeri.get(1).toString());

                    TextView num3 = (TextView) view.findViewById(R.id.num3);
                    num3.setText(numeri.get(2).toString());

                    TextView num4 = (TextView) view.findViewById(R.id.num4);
                    num4.setText(numeri.get(3).toString());

                    TextView num5 = (TextView) view.findViewById(R.id.num5);
                    num5.setText(numeri.get(4).toString());

                    TextView num6 = (TextView) view.findViewById(R.id.num6);
                    num6.setText(numeri.get(5).toString());

                    TextView num7 = (TextView) view.findViewById(R.id.num7);
                    num7.setText(numeri.get(6).toString());

                    TextView num8 = (TextView) view.findViewById(R.id.num8);
                    num8.setText(numeri.get(7).toString());

                    TextView num9 = (TextView) view.findViewById(R.id.num9);
                    num9.setText(numeri.get(8).toString());

                    TextView num10 = (TextView) view.findViewById(R.id.num10);
                    num10.setText(numeri.get(9).toString());

                    TextView num11 = (TextView) view.findViewById(R.id.num11);
                    num11.setText(numeri.get(10).toString());

                    TextView num12 = (TextView) view.findViewById(R.id.num12);
                    num12.setText(numeri.get(11).toString());

                    TextView num13 = (TextView) view.findViewById(R.id.num13);
                    num13.setText(numeri.get(12).toString());

                    TextView num14 = (TextView) view.findViewById(R.id.num14);
                    num14.setText(numeri.get(13).toString());

                    TextView num15 = (TextView) view.findViewById(R.id.num15);
                    num15.setText(numeri.get(14).toString());

                    TextView num16 = (TextView) view.findViewById(R.id.num16);
                    num16.setText(numeri.get(15).toString());

                    TextView num17 = (TextView) view.findViewById(R.id.num17);
                    num17.setText(numeri.get(16).toString());

                    TextView num18 = (TextView) view.findViewById(R.id.num18);
                    num18.setText(numeri.get(17).toString());

                    TextView num19 = (TextView) view.findViewById(R.id.num19);
                    num19.setText(numeri.get(18).toString());

                    TextView num20 = (TextView) view.findViewById(R.id.num20);
                    num20.setText(numeri.get(19).toString());

                    // Both are required integers. They are boxed, so the contains() checks below
                    // compare against the played list by value.
                    Integer numspev = estrazione.getInt("numeroSpecialeEstratto");
                    Integer numdpov = estrazione.getInt("doppioOroEstratto");

                    TextView estratticountnumspev = (TextView) view.findViewById(R.id.extract_spev_num);
                    estratticountnumspev.setText(String.valueOf(numspev));

                    // The special number is written to two separate views, and both get the same
                    // highlight.
                    TextView estratto_numspev = (TextView) view.findViewById(R.id.esatto_num_spev);
                    estratto_numspev.setText(String.valueOf(numspev));

                    TextView estratticountnumdpov = (TextView) view.findViewById(R.id.extract_dpov_num);
                    estratticountnumdpov.setText(String.valueOf(numdpov));

                    TextView textspev = (TextView) view.findViewById(R.id.text_numspev);
                    TextView textdpov = (TextView) view.findViewById(R.id.text_numdpov);
                    textspev.setTypeface(font);
                    textdpov.setTypeface(font);
                    estratticountnumspev.setTypeface(font);
                    estratto_numspev.setTypeface(font);
                    estratticountnumdpov.setTypeface(font);


                    // Resolves num1 to num20 by name inside this draw's view. A drawn number is
                    // green when it is among the played numbers, otherwise white. Example: played
                    // [5, 12] and a first drawn number of 5 make num1 green.
                    for (int x = 0; x < 20; x++) {
                        String s = "num" + (x + 1);
                        TextView num = (TextView) view.findViewById(this.getResources().getIdentifier(s, "id", getPackageName()));
                        num.setTypeface(font);
                        if (numeri_giocati.contains(numeri.getInt(x))) {
                            num.setBackgroundResource(R.drawable.verdeb);
                        } else {
                            num.setBackgroundResource(R.drawable.whiteb);
                        }
                    }

                    // The special number counts as won when it was played and either the special
                    // or the doppio oro amount is positive. Example: played 33, special 33,
                    // special amount 0, doppio oro amount 100 gives green.
                    if (numeri_giocati.contains(numspev) & (importo_spev > 0 || importo_dpov > 0)) {
                        estratticountnumspev.setBackgroundResource(R.drawable.verdeb);
                        estratto_numspev.setBackgroundResource(R.drawable.verdeb);
                    } else {
                        estratticountnumspev.setBackgroundResource(R.drawable.celesteb);
                        estratto_numspev.setBackgroundResource(R.drawable.celesteb);
                    }

                    // Unlike the special number, doppio oro turns green only when its own amount
                    // is positive.
                    if (numeri_giocati.contains(numdpov) & importo_dpov > 0) {
                        estratticountnumdpov.setBackgroundResource(R.drawable.verdeb);
                    } else {
                        estratticountnumdpov.setBackgroundResource(R.drawable.celesteb);
                    }


                    TextView overtime_label = (TextView) view.findViewById(R.id.overtime_label);
                    overtime_label.setTypeface(font);
                    // Needs at least 15 entries, because indices 0 to 14 are read; fewer entries
                    // throw and end the rendering in the catch.
                    JSONArray fnumeri_estr_overtime = estrazione.getJSONArray("numeriEstrattiOvertime");

                    for (int h = 0; h < 15; h++) {
                        String s = "extra_num" + (h + 1);
                        TextView extranum = (TextView) view.findViewById(this.getResources().getIdentifier(s, "id", getPackageName()));
                        extranum.setTypeface(font);
                        // The text is always set. Only the colours below depend on the overtime
                        // amount.
                        extranum.setText("" + fnumeri_estr_overtime.get(h));
                        int numero_overtime = fnumeri_estr_overtime.getInt(h);

                        // overtime numbers are highlighted only when overtime was played
                        if (importo_overtime > 0) {
                            if (numeri_giocati.contains(numero_overtime)) {
                                extranum.setTextColor(getResources().getColor(R.color.red));
                                extranum.setBackgroundResource(R.drawable.extra_vincente);
                            } else {
                                extranum.setTextColor(getResources().getColor(R.color.black));
                                extranum.setBackgroundResource(R.drawable.extra_non_vincente);
                            }
                        }
                    }

                    TextView gong_label = (TextView) view.findViewById(R.id.gong_label);
                    TextView estratificountgong = (TextView) view.findViewById(R.id.extract_gong_num);
                    gong_label.setTypeface(font);
                    estratificountgong.setTypeface(font);
                    // A missing or JSON-null gong stays "" and shows as empty text.
                    String numgong = "";
                    if (estrazione.has("gongEstratto") && !estrazione.isNull("gongEstratto")) {
                        numgong = estrazione.getString("gongEstratto");
                    }

                    estratificountgong.setText(numgong);
                    String numerogong = "";
                    if (flotto.has("numeroGong") && !flotto.isNull("numeroGong")) {
                        numerogong = flotto.getString("numeroGong");
                    }
                    // Winning requires equal, non-empty values. If both the drawn and the played
                    // gong are missing, both are "", and the second check keeps them from counting
                    // as a win. Example: "7" and "7" give gong_vincente.
                    if (numgong.equals(numerogong) && !numgong.equals("")) {
                        estratificountgong.setBackgroundResource(R.drawable.gong_vincente);
                    } else {
                        estratificountgong.setBackgroundResource(R.drawable.gong_non_vincente);
                    }

                    // The view is added only after every field is filled, so a draw that throws
                    // part-way is never attached.
                    extractionslayout.addView(view);
                }
            }

        } catch (Exception e) {
            // The exception is not logged; the toast is the only sign, and views set before the
            // failure stay on screen.
            Toast.makeText(this, "Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Renders a verification reply the same way as showFrequentResult. The one difference is that
     * the "10ELOTTO" object must also contain "tipoGiocata". If it doesn't, getString throws,
     * the catch ends the method with the error toast, and no extractions are drawn. The result
     * image and text set by the switch stay on screen.
     */
    public final void showLottoResult(String info) {
        // The log label is the only thing here that tells this path apart from the frequent-play
        // path.
        Log.d(TAG, "*** tipoGiocata: LOTTO o IMMEDIATA");
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        Log.d(TAG, info);
        try {
            // A parse failure, a missing "messaggio" or a missing "codice" ends in the toast
            // before any view changes, as in showFrequentResult.
            JSONObject result = new JSONObject(info);
            String messaggiorisposta = result.getString("messaggio");
            String codicerisposta = result.getString("codice");
            String vincita = "";
            if (messaggiorisposta.equals("OK") & codicerisposta.equals("GENERIC_1"))
                vincita = result.getJSONObject("vincita").getString("importoVincitaNetto");

            // Same verdict mapping, drawables and sounds as showFrequentResult; any change to the
            // cases must be made in both methods.
            switch (messaggiorisposta) {
                case "GIOCATA NON VINCENTE":
                    resultimage.setBackgroundResource(R.drawable.rosso);
                    resulttext.setText("Peccato, questa volta non hai vinto!");
                    playLosingSound();
                    break;

                case "OK":
                    resultimage.setBackgroundResource(R.drawable.verde);
                    // A non-numeric "importoVincitaNetto" throws from Long.parseLong after the
                    // green image is set, and the catch then shows the toast.
                    resulttext.setText(vincita.isEmpty() ? "HAI VINTO" : "HAI VINTO " + FormatUtils.formatAmount(Long.parseLong(vincita)) + " EURO");
                    playWinningSound();
                    break;

                case "VINCITA NON PAGABILE OLTRE SCADENZA":
                    resultimage.setBackgroundResource(R.drawable.blue);
                    resulttext.setText("Vincita non pagabile");
                    break;

                case "ESTR NON ANCORA EFFETTUATA":
                    resultimage.setBackgroundResource(R.drawable.arancione);
                    resulttext.setText("Concorso non estratto");
                    break;

                case "ERRORE_SCONTRINO_VECCHIO":
                    resultimage.setBackgroundResource(R.drawable.yellow);
                    resulttext.setText("Errore scontrino vecchio");
                    break;

                case "ABBONAMENTO NON TERMINATO":
                    resultimage.setBackgroundResource(R.drawable.darkblue);
                    resulttext.setText("Abbonamento non terminato");
                    break;

                case "ABBONAMENTO NON VINCENTE":
                    resultimage.setBackgroundResource(R.drawable.violet);
                    resulttext.setText("Peccato, questa volta non hai vinto!");
                    playLosingSound();
                    break;

                default:
                    resultimage.setBackgroundResource(R.drawable.grey);
                    resulttext.setText(messaggiorisposta);
            }

            if (result.has("estrazioni10ELOTTO")) {
                numberstitle.setText("Numeri estratti");
                numberstitle.setVisibility(View.VISIBLE);
                extractionslayout.setVisibility(View.VISIBLE);
                JSONArray estrazioni10ELOTTO = result.getJSONArray("estrazioni10ELOTTO");
                JSONObject flotto = result.getJSONObject("10ELOTTO");
                JSONArray fnumeri = flotto.getJSONArray("numeri");
                List<Integer> numeri_giocati = new ArrayList<>();
                for (int n = 0; n < fnumeri.length(); n++) {
                    numeri_giocati.add(fnumeri.getInt(n));
                }
                Log.d(TAG, " numeri_giocati :" + numeri_giocati);
                // The value is discarded: the call only makes "tipoGiocata" a required key before
                // any draw is rendered.
                flotto.getString("tipoGiocata");
                int importo_spev = flotto.getInt("importoNumeroSpeciale");
                int importo_dpov = flotto.getInt("importoDoppioOro");
                Integer importo_overtime = 0;
                // A missing or JSON-null overtime amount counts as 0, so the overtime numbers keep
                // the layout's own colours.
                if (!flotto.has("importoOvertime") || flotto.isNull("importoOvertime")) {
                    importo_overtime = 0;
                } else {
                    importo_overtime = flotto.getInt("importoOvertime");
                }

                // One inflated extraction_layout per draw, appended in array order; an exception
                // stops the loop and leaves earlier draws attached.
                for (int cont = 0; cont < estrazioni10ELOTTO.length(); cont++) {
                    Log.d(TAG, " Estrazione n. " + (cont + 1));

                    View view = getLayoutInflater().inflate(R.layout.extraction_layout, null);
                    JSONObject estrazione = estrazioni10ELOTTO.getJSONObject(cont);

                    TextView extractiontext = (TextView) view.findViewById(R.id.extractiontext);
                    extractiontext.setTypeface(font);
                    String data = "";
                    long millis;
                    if (estrazione.has("codiceConcorso")) {
                        data = "Estrazione del " + FormatUtils.formatContestCode(estrazione.getString("codiceConcorso"));
                    }
                    if (estrazione.has("dataRaccolta") & estrazione.has("progressivoGiornaliero")) {
                        millis = estrazione.getLong("dataRaccolta");
                        data = "Estrazione N." + estrazione.getInt("progressivoGiornaliero") + " del " + FormatUtils.formatDate(millis);
                    }
                    extractiontext.setText(data);

                    // At least 20 drawn numbers are required, and at least 15 overtime numbers
                    // further down; shorter arrays end in the catch.
                    JSONArray numeri = estrazione.getJSONArray("numeriEstratti");

                    TextView num1 = (TextView) view.findViewById(R.id.num1);
                    num1.setText(numeri.get(0).toString());

                    TextView num2 = (TextView) view.findViewById(R.id.num2);
                    num2.setText(numeri.get(1).toString());

                    TextView num3 = (TextView) view.findViewById(R.id.num3);
                    num3.setText(numeri.get(2).toString());

                    TextView num4 = (TextView) view.findViewById(R.id.num4);
                    num4.setText(numeri.get(3).toString());

                    TextView num5 = (TextView) view.findViewById(R.id.num5);
                    num5.setText(numeri.get(4).toString());

                    TextView num6 = (TextView) view.findViewById(R.id.num6);
                    num6.setText(numeri.get(5).toString());

                    TextView num7 = (TextView) view.findViewById(R.id.num7);
                    num7.setText(numeri.get(6).toString());

                    TextView num8 = (TextView) view.findViewById(R.id.num8);
                    num8.setText(numeri.get(7).toString());

                    TextView num9 = (TextView) view.findViewById(R.id.num9);
                    num9.setText(numeri.get(8).toString());

                    TextView num10 = (TextView) view.findViewById(R.id.num10);
                    num10.setText(numeri.get(9).toString());

                    TextView num11 = (TextView) view.findViewById(R.id.num11);
                    num11.setText(numeri.get(10).toString());

                    TextView num12 = (TextView) view.findViewById(R.id.num12);
                    num12.setText(numeri.get(11).toString());

                    TextView num13 = (TextView) view.findViewById(R.id.num13);
                    num13.setText(numeri.get(12).toString());

                    TextView num14 = (TextView) view.findViewById(R.id.num14);
                    num14.setText(numeri.get(13).toString());

                    TextView num15 = (TextView) view.findViewById(R.id.num15);
                    num15.setText(numeri.get(14).toString());

                    TextView num16 = (TextView) view.findViewById(R.id.num16);
                    num16.setText(numeri.get(15).toString());

                    TextView num17 = (TextView) view.findViewById(R.id.num17);
                    num17.setText(numeri.get(16).toString());

                    TextView num18 = (TextView) view.findViewById(R.id.num18);
                    num18.setText(numeri.get(17).toString());

                    TextView num19 = (TextView) view.findViewById(R.id.num19);
                    num19.setText(numeri.get(18).toString());

                    TextView num20 = (TextView) view.findViewById(R.id.num20);
                    num20.setText(numeri.get(19).toString());

                    Integer numspev = estrazione.getInt("numeroSpecialeEstratto");
                    Integer numdpov = estrazione.getInt("doppioOroEstratto");

                    TextView estratticountnumspev = (TextView) view.findViewById(R.id.extract_spev_num);
                    estratticountnumspev.setText(String.valueOf(numspev));

                    TextView estratto_numspev = (TextView) view.findViewById(R.id.esatto_num_spev);
                    estratto_numspev.setText(String.valueOf(numspev));

                    TextView estratticountnumdpov = (TextView) view.findViewById(R.id.extract_dpov_num);
                    estratticountnumdpov.setText(String.valueOf(numdpov));

                    TextView textspev = (TextView) view.findViewById(R.id.text_numspev);
                    TextView textdpov = (TextView) view.findViewById(R.id.text_numdpov);
                    textspev.setTypeface(font);
                    textdpov.setTypeface(font);
                    estratticountnumspev.setTypeface(font);
                    estratto_numspev.setTypeface(font);
                    estratticountnumdpov.setTypeface(font);


                    for (int x = 0; x < 20; x++) {
                        String s = "num" + (x + 1);
                        TextView num = (TextView) view.findViewById(this.getResources().getIdentifier(s, "id", getPackageName()));
                        num.setTypeface(font);
                        // A number is highlighted green only when it is among this reply's played
                        // numbers.
                        if (numeri_giocati.contains(numeri.getInt(x))) {
                            num.setBackgroundResource(R.drawable.verdeb);
                        } else {
                            num.setBackgroundResource(R.drawable.whiteb);
                        }
                    }

                    // Same rule as in showFrequentResult: either a positive special amount or a
                    // positive doppio oro amount makes a played special number green.
                    if (numeri_giocati.contains(numspev) & (importo_spev > 0 || importo_dpov > 0)) {
                        estratticountnumspev.setBackgroundResource(R.drawable.verdeb);
                        estratto_numspev.setBackgroundResource(R.drawable.verdeb);
                    } else {
                        estratticountnumspev.setBackgroundResource(R.drawable.celesteb);
                        estratto_numspev.setBackgroundResource(R.drawable.celesteb);
                    }

                    if (numeri_giocati.contains(numdpov) & importo_dpov > 0) {
                        estratticountnumdpov.setBackgroundResource(R.drawable.verdeb);
                    } else {
                        estratticountnumdpov.setBackgroundResource(R.drawable.celesteb);
                    }


                    TextView overtime_label = (TextView) view.findViewById(R.id.overtime_label);
                    overtime_label.setTypeface(font);
                    JSONArray fnumeri_estr_overtime = estrazione.getJSONArray("numeriEstrattiOvertime");

                    for (int h = 0; h < 15; h++) {
                        String s = "extra_num" + (h + 1);
                        TextView extranum = (TextView) view.findViewById(this.getResources().getIdentifier(s, "id", getPackageName()));
                        extranum.setTypeface(font);
                        extranum.setText("" + fnumeri_estr_overtime.get(h));
                        int numero_overtime = fnumeri_estr_overtime.getInt(h);

                        // overtime numbers are highlighted only when overtime was played
                        if (importo_overtime > 0) {
                            if (numeri_giocati.contains(numero_overtime)) {
                                extranum.setTextColor(getResources().getColor(R.color.red));
                                extranum.setBackgroundResource(R.drawable.extra_vincente);
                            } else {
                                extranum.setTextColor(getResources().getColor(R.color.black));
                                extranum.setBackgroundResource(R.drawable.extra_non_vincente);
                            }
                        }
                    }

                    TextView gong_label = (TextView) view.findViewById(R.id.gong_label);
                    TextView estratificountgong = (TextView) view.findViewById(R.id.extract_gong_num);
                    gong_label.setTypeface(font);
                    estratificountgong.setTypeface(font);
                    String numgong = "";
                    if (estrazione.has("gongEstratto") && !estrazione.isNull("gongEstratto")) {
                        numgong = estrazione.getString("gongEstratto");
                    }

                    estratificountgong.setText(numgong);
                    String numerogong = "";
                    if (flotto.has("numeroGong") && !flotto.isNull("numeroGong")) {
                        numerogong = flotto.getString("numeroGong");
                    }
                    // An empty gong never counts as won, even when both sides are empty.
                    if (numgong.equals(numerogong) && !numgong.equals("")) {
                        estratificountgong.setBackgroundResource(R.drawable.gong_vincente);
                    } else {
                        estratificountgong.setBackgroundResource(R.drawable.gong_non_vincente);
                    }

                    // Attached only after the whole draw view is filled.
                    extractionslayout.addView(view);
                }
            }

        } catch (Exception e) {
            // Same toast as showFrequentResult; the exception itself is dropped.
            Toast.makeText(this, "Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes leave scanResult null, so the method returns without any toast.
        super.onActivityResult(requestCode, resultCode, intent);
        int scanRequestCode = a_2.f;
        z1_2 scanResult = null;
        if (requestCode == scanRequestCode) {
            // For any other result code, the scan result is built from the intent alone, and its
            // content decides the message below.
            if (resultCode == Activity.RESULT_OK) {
                Integer orientation;
                String contents = intent.getStringExtra("SCAN_RESULT");
                String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                // Integer.MIN_VALUE is the default returned when the extra is absent, so it maps
                // to a null orientation instead of a real angle.
                int orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                if (orientationExtra != Integer.MIN_VALUE) {
                    orientation = orientationExtra;
                } else {
                    orientation = null;
                }

                String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                // Every SCAN_RESULT extra is copied into the result object along with the intent;
                // only the value read from its b field is used below.
                scanResult = new z1_2(contents, formatName, rawBytes, orientation, errorCorrectionLevel, imagePath, intent);
            } else {
                scanResult = new z1_2(intent);
            }
        }

        if (scanResult != null) {
            // A null value, as after a scan that returned no text, keeps the default "try the
            // barcode" message.
            String contenuto = (String) scanResult.b;
            String mess = "Scansione fallita, prova ad utilizzare il codice a barre sul retro !";
            if (contenuto != null) {

                // Exactly 17 characters routes to the barcode check, whatever the characters are,
                // and the return skips the toast. Any other length goes on to the QR prefix test.
                if (contenuto.length() == 17) {
                    BarcodeVerifyTask task = new BarcodeVerifyTask(this, contenuto);
                    task.execute(new String[0]);
                    return;
                }
                // The prefix is removed with replace, which strips every occurrence. The play type
                // is then the two characters at indices 17 and 18 of what remains.
                if (contenuto.startsWith("l8i.it/?")) {
                    String data = contenuto.replace("l8i.it/?", "");
                    String tipo_gioco = data.substring(17, 19);
                    String logMessage = "tipo_gioco " + tipo_gioco;
                    Log.d(TAG, logMessage);

                    // Only the codes "D0" and "D2" are accepted. Any other pair shows the "not a
                    // 10eLotto ticket" toast.
                    if (tipo_gioco.equals("D0") || tipo_gioco.equals("D2")) {
                        // Both tasks receive the full scanned text, prefix included. This method
                        // only starts them one after the other and does not order their results.
                        TicketDispatchTask task = new TicketDispatchTask(this, contenuto);
                        task.execute(new String[0]);
                        QrCodeVerifyTask task2 = new QrCodeVerifyTask(this, contenuto);
                        task2.execute(new String[0]);
                        return;
                    } else {
                        mess = "Non \u00e8 una schedina del 10eLotto.";
                    }
                } else {
                    // Reached for any non-null text that is neither 17 characters long nor starts
                    // with the prefix.
                    mess = "Il QR code non \u00e8 del 10eLotto";
                }
            }

            Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        this.setContentView(R.layout.activity_main);

        // show the home element of the action bar
        v1_2 toolbarWrapper = this.j().e;
        // The value is masked with the display-option constants: & binds tighter than |, so the
        // home bit is cleared and then set, and other bits stay. With b 8 (DISPLAY_SHOW_TITLE) and
        // DISPLAY_SHOW_HOME 2, the result is 10.
        toolbarWrapper.a(toolbarWrapper.b & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);

        X actionBar = this.j();
        // The colour is parsed once into a drawable, and that drawable becomes the action bar
        // background.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#DEE8F1"));
        actionBar.d.setPrimaryBackground(cd);
        // set an empty title
        v1_2 toolbarDelegate = actionBar.e;
        toolbarDelegate.g = true;
        toolbarDelegate.h = "";
        // The show-title display option gates the Toolbar update. Without it, only the stored
        // title in the delegate changes.
        if ((toolbarDelegate.b & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
            Toolbar toolbar = toolbarDelegate.a;
            toolbar.setTitle("");
            if (toolbarDelegate.g) {
                O_2.h(toolbar.getRootView(), "");
            }
        }


        this.logoimage = (ImageView) this.findViewById(R.id.logo);
        this.webView = (WebView) this.findViewById(R.id.webView);
        WebSettings w = this.webView.getSettings();
        // JavaScript is enabled on the WebView's settings here; no code in this class loads a page
        // into it.
        w.setJavaScriptEnabled(true);
        this.inputlayout = (LinearLayout) this.findViewById(R.id.input_layout);
        this.loadinglayout = (LinearLayout) this.findViewById(R.id.loading_layout);
        this.numberstitle = (TextView) this.findViewById(R.id.numbers_title);
        this.extractionslayout = (LinearLayout) this.findViewById(R.id.extractions_layout);
        this.overtimelayout = (LinearLayout) this.findViewById(R.id.overtime_layout);
        this.gonglabel = (TextView) this.findViewById(R.id.gong_label);
        this.gongnumber = (TextView) this.findViewById(R.id.extract_gong_num);
        this.scanbutton = (Button) this.findViewById(R.id.scanbutton);
        this.spinnerimage = (ImageView) this.findViewById(R.id.spinner);
        this.resultimage = (ImageView) this.findViewById(R.id.resultimage);
        this.resulttext = (TextView) this.findViewById(R.id.resulttext);
        this.statustext = (TextView) this.findViewById(R.id.statustext);
        TextView num1 = (TextView) this.findViewById(R.id.num1);
        TextView num2 = (TextView) this.findViewById(R.id.num2);
        TextView num3 = (TextView) this.findViewById(R.id.num3);
        TextView num4 = (TextView) this.findViewById(R.id.num4);
        TextView num5 = (TextView) this.findViewById(R.id.num5);
        TextView num6 = (TextView) this.findViewById(R.id.num6);
        TextView num7 = (TextView) this.findViewById(R.id.num7);
        TextView num8 = (TextView) this.findViewById(R.id.num8);
        TextView num9 = (TextView) this.findViewById(R.id.num9);
        TextView num10 = (TextView) this.findViewById(R.id.num10);
        this.codetext = (TextView) this.findViewById(R.id.codetext);
        this.infoimage = (ImageView) this.findViewById(R.id.informations);
        // The spinner starts rotating once, at creation, and nothing in this class stops it.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        this.spinnerimage.startAnimation(rotate);
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        this.codetext.setTypeface(font);
        this.resulttext.setTypeface(font);

        // For x from 1 to 10, looks up the id named by StringFormatter.concat("num", x) in
        // activity_main, sets the font and a 25 sp text size. resetScreen later hides the same ten
        // views.
        for(int x = 1; x <= 10; ++x) {
            String s = StringFormatter.concat("num", x);
            TextView num = (TextView)this.findViewById(this.getResources().getIdentifier(s, "id", this.getPackageName()));
            num.setTypeface(font);
            num.setTextSize(25.0F);
        }

        this.statustext.setTypeface(font);
        this.numberstitle.setTypeface(font);
        this.gonglabel.setTypeface(font);
        this.gongnumber.setTypeface(font);
        // All three listeners share MainClickListener; the second argument, 0, 1 or 2, is the only
        // thing that tells them apart.
        this.spinnerimage.setOnClickListener(new MainClickListener(this, 0));
        this.infoimage.setOnClickListener(new MainClickListener(this, 1));
        this.scanbutton.setOnClickListener(new MainClickListener(this, 2));
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network state is checked before any banner task starts. Offline, neither task runs, but
        // the preference defaults and the registration task below still do.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            AdBannerTask ta = new AdBannerTask(this);
            ta.execute(new Void[0]);
            // BannerLoadTask runs only on a fresh start. A recreation that passes a saved state,
            // such as a rotation, reruns only AdBannerTask.
            if (savedInstanceState == null) {
                BannerLoadTask task = new BannerLoadTask(this);
                task.execute(new Void[0]);
            }
        } else {
            Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
        }

        // All defaults below go through one editor and are written by the single apply below.
        // apply updates the in-memory preferences at once, before the disk write.
        DeviceIdentity identity = new DeviceIdentity(24);
        SharedPreferences prefsImpostazioni = this.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_impostazioni = prefsImpostazioni.edit();

        // hasValue sees the preferences as they were before this onCreate, since nothing queued on
        // the editor is written until the apply below. Each default is therefore queued only on
        // runs where its key is missing.
        if (!DeviceIdentity.hasValue(this, "AndroidID")) {
            // The id comes from DeviceIdReader built with 3; it is stored once and never refreshed
            // on later runs.
            DeviceIdReader manager = new DeviceIdReader(this, 3);
            String androidID = manager.getId();
            editor_impostazioni.putString("AndroidID", androidID);
            Log.d(identity.tag, " ho inizializzato AndroidID con : " + androidID);
        }

        // Seeds the "ON" value that playWinningSound and playLosingSound check, so sounds are on
        // until the user changes them.
        if (!DeviceIdentity.hasValue(this, "musichetta_verifica_vincita_caso_vincita")) {
            editor_impostazioni.putString("musichetta_verifica_vincita_caso_vincita", "ON");
            Log.d(identity.tag, " ho inizializzato musichetta_verifica_vincita_caso_vincita con lo stato ON");
        }

        if (!DeviceIdentity.hasValue(this, "musichetta_verifica_vincita_caso_perdita")) {
            editor_impostazioni.putString("musichetta_verifica_vincita_caso_perdita", "ON");
            Log.d(identity.tag, " ho inizializzato musichetta_verifica_vincita_caso_perdita con lo stato ON");
        }

        if (!DeviceIdentity.hasValue(this, "invia_push_all_device")) {
            editor_impostazioni.putString("invia_push_all_device", "ON");
            Log.d(identity.tag, " ho inizializzato invia_push_all_device con lo stato ON");
            // Runs once, together with the default; the later "Promo" call runs again on every
            // create.
            FirebaseMessaging.getInstance().subscribeToTopic("AllDevice").addOnCompleteListener(new SubscriptionResultListener(identity, 0));
        }

        // On a first run, "Promo" is subscribed here with listener kind 1, and again by the check
        // further down with FcmSubscriptionListener kind 0.
        if (!DeviceIdentity.hasValue(this, "invia_push_promo")) {
            editor_impostazioni.putString("invia_push_promo", "ON");
            Log.d(identity.tag, " ho inizializzato invia_push_promo con lo stato ON");
            FirebaseMessaging.getInstance().subscribeToTopic("Promo").addOnCompleteListener(new SubscriptionResultListener(identity, 1));
        }

        // Commits every default queued above in one go; before this line, none of them is visible
        // to hasValue or getValue.
        editor_impostazioni.apply();
        // Below API 33 no permission is requested, and fetchTokenAndSubscribe is not called from
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 or above: notification permission needed
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") ==
                    PackageManager.PERMISSION_GRANTED) {

                // Permission is already granted
                fetchTokenAndSubscribe();
            } else if (!shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                // Directly request for permission
                notificationPermissionLauncher.D("android.permission.POST_NOTIFICATIONS");
            }
        }

        // Runs on every create, including the first, after the default "ON" above has been
        // applied.
        if (DeviceIdentity.hasValue(this, "invia_push_promo")) {
            // Subscribes only for the exact value "ON", compared case-sensitively. Any other
            // stored value leaves "Promo" as it was, and this code never unsubscribes.
            String invia = identity.getValue(this, "invia_push_promo");
            if (invia.equals("ON")) {
                FirebaseMessaging.getInstance().subscribeToTopic("Promo").addOnCompleteListener(new FcmSubscriptionListener(this, 0));
            }
        }

        // The tag and activity are assigned before execute, so they are in place when the task
        // starts. The task runs on every create, online or not.
        DeviceRegistrationTask registrationTask = new DeviceRegistrationTask();
        registrationTask.tag = DeviceRegistrationTask.class.getSimpleName();
        registrationTask.activity = this;
        Log.d(registrationTask.tag, "AsyncTaskLogUser");
        registrationTask.execute(new String[0]);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_visualizza_scontrino) {
            // The fragment holds a reference back to this activity.
            CodeInputFragment codeinputfragment = new CodeInputFragment();
            codeinputfragment.mainActivity = this;
            C_2 fragmentmanager = ((q_2) q.a).j;
            codeinputfragment.c0 = false;
            codeinputfragment.d0 = true;
            androidx.fragment.app.a_2 fragmenttransition = new androidx.fragment.app.a_2(fragmentmanager);
            // The transaction adds the fragment under the tag "Scopri se hai vinto".
            fragmenttransition.e(0, codeinputfragment, "Scopri se hai vinto");
            fragmenttransition.d(false);
            return true;
        } else if (id == R.id.action_aggiorna_app) {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                // The store app is tried first through the market scheme; if no activity handles
                // it, the catch opens the web page of the same listing instead.
                Uri uri = Uri.parse("market://details?id=it.melvemex.melvemex");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=it.melvemex.melvemex&hl=it")));
                }
            } else {
                // The update action needs a connection; offline it only shows the toast, and it
                // still reports the item as handled.
                Toast.makeText(this, "Non sei connesso ad internet", Toast.LENGTH_LONG).show();
            }

            return true;
        } else if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            // The same text is used both as the shared message and as the chooser title.
            sendIntent.putExtra("android.intent.extra.TEXT", "Scarica Verifica 10eLotto https://play.google.com/store/apps/details?id=it.melvemex.melvemex&hl=it");
            sendIntent.setType("text/plain");
            this.startActivity(Intent.createChooser(sendIntent, "Scarica Verifica 10eLotto https://play.google.com/store/apps/details?id=it.melvemex.melvemex&hl=it"));
            return true;
        } else {
            // The settings item opens ActivityImpostazioni and then also falls through to the
            // superclass, whose return value is passed back. Unknown ids reach the superclass the
            // same way.
            if (id == R.id.action_impostazioni) {
                Intent intent = new Intent(this, ActivityImpostazioni.class);
                this.startActivity(intent);
            }

            return super.onOptionsItemSelected(item);
        }
    }

    public final void resetScreen() {
        // Every reset both clears the previous verdict and starts a new scan, so the screen is
        // empty when the scanner returns.
        this.codetext.setText("");
        this.resultimage.setBackgroundResource(0);
        this.resulttext.setText("");
        this.statustext.setText("");

        // Hides the ten activity-level number views that onCreate styled; the per-draw views are
        // removed with their container below.
        for(int counter = 0; counter < 10; ++counter) {
            int counter_inc = counter + 1;
            String s = "num" + counter_inc;
            TextView num = (TextView)this.findViewById(this.getResources().getIdentifier(s, "id", this.getPackageName()));
            num.setText("");
            num.setVisibility(View.GONE);
        }

        this.infoimage.setVisibility(View.GONE);
        this.numberstitle.setText("");
        this.numberstitle.setVisibility(View.GONE);
        // Emptying this container is what keeps the next verdict from stacking on top of the
        // previous draws.
        this.extractionslayout.removeAllViews();
        this.extractionslayout.setVisibility(View.GONE);
        this.overtimelayout.setVisibility(View.GONE);
        this.gongnumber.setText("");
        this.inputlayout.setVisibility(View.VISIBLE);
        this.loadinglayout.setVisibility(View.GONE);

        // build and launch the barcode scanner intent
        a_2 options = new a_2(this);
        // One false value is reused for two options: the orientation is not locked and the beep is
        // off.
        Boolean disabled = false;
        HashMap<String, Object> aoptions = options.b;
        aoptions.put("SCAN_ORIENTATION_LOCKED", disabled);
        // Stored as a Long, so the copy loop below writes it as a long extra.
        Long timeout = 55000L;
        aoptions.put("TIMEOUT", timeout);
        // With no formats set, the SCAN_FORMATS extra is not added below.
        options.c = null;
        String messaggio = "Inquadra il Qrcode con sufficiente luce senza\n" +
                "creare riflessi. In alternativa inqudra il\n" +
                "codice a barre sul retro dello scontrino.\n";
        aoptions.put("PROMPT_MESSAGE", messaggio);
        // The custom scanner activity is set here, so the CaptureActivity fallback below applies
        // only when this option is null.
        options.d = CustomScannerActivity.class;
        aoptions.put("BEEP_ENABLED", disabled);
        if (options.d == null) {
            options.d = CaptureActivity.class;
        }

        Class captureClass = options.d;
        Activity specificActivity = options.a;
        // The intent targets the chosen capture class directly and carries the scan action string.
        Intent result = new Intent(specificActivity, captureClass);
        result.setAction("com.google.zxing.client.android.SCAN");
        Object scanformats = options.c;
        if (scanformats != null) {
            String scanformatstring;
            StringBuilder joinedByComma = new StringBuilder();
            Iterator formatIterator = ((Collection) scanformats).iterator();

            while (formatIterator.hasNext()) {
                String format = (String) formatIterator.next();
                // A comma goes in only between items, never before the first; for example
                // "QR_CODE" and "CODE_128" join to "QR_CODE,CODE_128".
                if (joinedByComma.length() > 0) {
                    joinedByComma.append(',');
                }

                joinedByComma.append(format);
            }

            scanformatstring = joinedByComma.toString();
            result.putExtra("SCAN_FORMATS", scanformatstring);
        }

        // CLEAR_TOP removes any activities above an existing copy of the target, so repeated
        // resets don't pile up scanner screens.
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        Set entries = aoptions.entrySet();
        Iterator fields = entries.iterator();

        Object value;

        // Each option is written with the putExtra overload that matches its runtime type. Long,
        // Boolean and the arrays keep their types, while a String such as the prompt falls to the
        // final branch, where toString returns the same text. HashMap order is unspecified, but no
        // two options share a key, so order has no effect.
        while (fields.hasNext()) {
            Map.Entry field = (Map.Entry) fields.next();
            String key_2 = (String) field.getKey();
            value = field.getValue();
            if (value instanceof Integer) {
                result.putExtra(key_2, (Integer) value);
            } else if (value instanceof Long) {
                result.putExtra(key_2, (Long) value);
            } else if (value instanceof Boolean) {
                result.putExtra(key_2, (Boolean) value);
            } else if (value instanceof Double) {
                result.putExtra(key_2, (Double) value);
            } else if (value instanceof Float) {
                result.putExtra(key_2, (Float) value);
            } else if (value instanceof Bundle) {
                result.putExtra(key_2, (Bundle) value);
            } else if (value instanceof int[]) {
                result.putExtra(key_2, (int[]) value);
            } else if (value instanceof long[]) {
                result.putExtra(key_2, (long[]) value);
            } else if (value instanceof boolean[]) {
                result.putExtra(key_2, (boolean[]) value);
            } else if (value instanceof double[]) {
                result.putExtra(key_2, (double[]) value);
            } else if (value instanceof float[]) {
                result.putExtra(key_2, (float[]) value);
            } else if (value instanceof String[]) {
                result.putExtra(key_2, (String[]) value);
            } else {
                result.putExtra(key_2, value.toString());
            }
        }

        // The scanner's reply comes back through onActivityResult, which acts only when the
        // request code matches a_2.f.
        specificActivity.startActivityForResult(result, options.e);
    }

    /**
     * onCreate calls this on API 33+ when POST_NOTIFICATIONS is already granted, and the permission
     * launcher's callback once it is granted. It queues the token fetch (M_2 with 16) on
     * FirebaseMessaging's initExecutor and attaches FcmSubscriptionListener kind 2, which logs the
     * token and subscribes AllDevice, to the completion source's task.
     */
    public final void fetchTokenAndSubscribe() {
        FirebaseMessaging msg = FirebaseMessaging.getInstance();
        TaskCompletionSource<String> taskCompletionSource = new TaskCompletionSource<>();
        msg.initExecutor.execute(new M_2(msg, 16, taskCompletionSource));
        FcmSubscriptionListener listener = new FcmSubscriptionListener(this, 2);
        // A Play services Task also calls listeners that are added after it has completed, so
        // attaching the listener after queuing the work cannot miss the result.
        taskCompletionSource.getTask().addOnCompleteListener(listener);
    }
}
