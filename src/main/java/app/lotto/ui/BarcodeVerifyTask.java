/*
 * Sends a barcode with the fixed game code to LotteryApi on a background thread and shows the JSON
 * verdict on the activity's views. doInBackground checks only that the reply parses as JSON,
 * returning its re-serialized text or "ERROR". onPostExecute parses it again and fills in the
 * played numbers, a ticket summary, and an outcome image, text and sound. It then swaps the input
 * layout for the result layout. onPreExecute replaces the dialog built in the constructor with a
 * shown progress dialog, and onPostExecute cancels that dialog at its end.
 */
package app.lotto.ui;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import api.LotteryApi;

import it.melvemex.melvemex.MainActivity;
import it.melvemex.melvemex.R;

import org.json.JSONArray;
import org.json.JSONObject;

import util.FormatUtils;

public final class BarcodeVerifyTask extends AsyncTask
{
  public final String tag = BarcodeVerifyTask.class.getSimpleName();
  
  public final MainActivity activity;
  public final String barcode;
  public final String gameCode = "DIECI_LOTTO";
  public ProgressDialog progressDialog;
  
  
  public BarcodeVerifyTask(MainActivity activity, String barcode)
  {

    this.barcode = barcode;
	this.activity = activity;
    // onPreExecute replaces this dialog with one it shows, so this instance only keeps the field
    // non-null before then.
    progressDialog = new ProgressDialog(activity);
  }
  
  @Override
  public final Object doInBackground(Object[] params)
  {
    String tag = this.tag;
    String string = "ERROR";
    try
    {
      String json = LotteryApi.verifyBarcode(gameCode, barcode);
      // Round-tripping through JSONObject rejects a reply that is not a JSON object; such a reply
      // then returns "ERROR" instead of the raw text.
      string = new JSONObject(json).toString();
      String s = " Result ".concat(json);
      Log.d(tag, s);
    }
    catch (Exception exception)
    {
      String s1 = exception.getMessage();
      Log.d(tag, s1);
    }
    return string;
  }
  
  @Override
  public final void onPostExecute(Object object)
  {
    String s = (String)object;
    String s2 = "onPreExecute";
    Log.d(tag, s2);
    MainActivity mainActivity = activity;
    mainActivity.infoimage.setVisibility(View.VISIBLE);
    String s0 = "VisualizzaEsitoVerificaBarcode" + s;
    String logTag = mainActivity.TAG;
    Log.d(logTag, s0);
    Log.d(logTag, s);
    
    try
    {
      // An "ERROR" result fails to parse and goes to the catch, which restores the input layout
      // and shows a toast.
      JSONObject jSONObject = new JSONObject(s);
      // When esito is not "OK", only infoimage becomes visible and the dialog is cancelled; the
      // layouts stay as they were.
      if (jSONObject.getString("esito").equals("OK"))
      {
        String key = jSONObject.getString("messaggio");
        String summary = "";
        String vincita = "";
        // The win amount is read only for "VINCENTE". For any other message, vincita stays empty
        // and is never parsed.
        if (key.equals("VINCENTE")) {
          JSONObject jSONObject2 = jSONObject.getJSONObject("vincita");
          vincita = jSONObject2.getString("importoVincita");
        }
        String tipo = jSONObject.getString("tipo");
        String g10eLo = "10ELOTTO";
        Log.d(logTag, jSONObject.has(g10eLo) ? " esiste 10ELOTTO " : " NON ESISTE 10ELOTTO ");
        // The ticket details are read only when a "10ELOTTO" member exists, and they are read from
        // the member named by tipo. Otherwise summary stays empty and the code text is cleared.
        if (jSONObject.has(g10eLo))
        {
          JSONObject jSONObject3 = jSONObject.getJSONObject(tipo);
          String scontrino = jSONObject3.getString("scontrino");
          JSONArray jSONArray = jSONObject3.getJSONArray("numeri");
          String importoGiocata = jSONObject3.getString("importoGiocata");
          int abbonI = jSONObject3.getInt("numeroAbbonamenti");
          int impNumSca = jSONObject3.getInt("importoNumeroSpeciale");
          int impDOroo = jSONObject3.getInt("importoDoppioOro");
          String tipoGio = jSONObject3.getString("tipoGiocata");
          
          int overI = 0;
          // Optional amounts count as 0 when they are absent or JSON null.
          if (jSONObject3.has("importoOvertime") && !jSONObject3.isNull("importoOvertime"))
          {
        	  overI = jSONObject3.getInt("importoOvertime");
          }
        
          // show every played number in the views num1, num2, ...
          int i = 0;
          while (i < jSONArray.length()){
            Resources r = mainActivity.getResources();
            int next = i + 1;
            // The number views are found by name: num1 for the first number, num2 for the second,
            // and so on. A name with no matching view gives id 0, findViewById returns null, and
            // setText then throws into the catch.
            int viewId = r.getIdentifier("num" + next, "id", mainActivity.getPackageName());
            TextView mx = (TextView) mainActivity.findViewById(viewId);
            mx.setText(jSONArray.getString(i));
            mx.setVisibility(View.VISIBLE);
            i = next;
          }
         
          mainActivity.statustext.setText("I tuoi numeri");
          
          // When no gong number is present, the layout is hidden and the text is cleared, so a
          // previous ticket's value does not remain.
          if (jSONObject3.has("numeroGong") && !jSONObject3.isNull("numeroGong"))
          {
        	String gongnum = jSONObject3.getString("numeroGong");
        	mainActivity.overtimelayout.setVisibility(View.VISIBLE);
        	mainActivity.gongnumber.setText(gongnum);
        	Log.d(logTag,"numero gong:" + gongnum);
          } else {
        	mainActivity.overtimelayout.setVisibility(View.GONE);
        	mainActivity.gongnumber.setText("");
          }
          int gongI = 0;
          if (jSONObject3.has("importoGong") && !jSONObject3.isNull("importoGong"))
          {
            gongI = jSONObject3.getInt("importoGong");
          }

          String text = "Scontrino: " + scontrino + "\n";
          // A tipoGiocata outside these three cases adds no draw line.
          switch (tipoGio)
          {
            case "LOTTO":
              text = text + "Estrazione Legata al Lotto\n";
              break;
            case "FREQUENTE":
              text = text + "Estrazione 5 minuti \n";
              break;
            case "IMMEDIATA":
              text = text + "Estrazione Immediata \n";
              break;
          }
            
          // Doppio Oro takes priority over Numero Oro. For example, impDOroo 0 with impNumSca 50
          // gives "Numero Oro: Sì - Doppio Oro: No".
          if (impDOroo > 0){
        	  text = text + "Numero Oro: S\u00ec - Doppio Oro: S\u00ec\n";
          }else if (impNumSca > 0){
        	  text = text + "Numero Oro: S\u00ec - Doppio Oro: No\n";
          }else{
        	  text = text + "Numero Oro: No - Doppio Oro: No\n";
          }
        	 
          if (overI > 0) {
        	  text = text + "Opzione Extra: S\u00ec\n";
          }else{
        	  text = text + "Opzione Extra: No\n";
          }

          if (gongI > 0) {
        	  text = text + "Opzione Gong: S\u00ec\n";
          }else{
        	  text = text + "Opzione Gong: No\n";
          }

          // A single draw adds no line; 5 adds "Hai giocato per 5 estrazioni".
          if (abbonI > 1)
          {
            text = text + "Hai giocato per " + abbonI + " estrazioni\n";
          }
          // importoGiocata must be a whole number string; anything else throws
          // NumberFormatException into the catch.
          summary = text + "Hai giocato " + FormatUtils.formatAmount(Long.parseLong(importoGiocata)) + " Euro \n";
        }
          
        int i;
        // The message is mapped to an index, and the second switch turns the index into an image,
        // a text and, for wins or losses, a sound. Any unlisted message gets the unknown image and
        // its raw text.
        switch (key){
          case "VINCENTE":
        	  i = 0;
        	  break;
          case "ERRORE_CONCORSO_NON_ESTRATTO":
        	  i = 2;
        	  break;
          case "ERRORE_SCONTRINO_VECCHIO":
        	  i = 3;
        	  break;
          case "PERDENTE":
        	  i = 1;
        	  break;
          case "ERRORE_INDETERMINABILE":
        	  i = 4;
        	  break;
          default:
        	  i = -1;
        	  break;
        }
        switch (i){
          case 0:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_vincente);
        	  // Only "VINCENTE" reaches this case, so vincita has been read above; it must still
        	  // parse as a long.
        	  mainActivity.resulttext.setText("HAI VINTO "+FormatUtils.formatAmount(Long.parseLong(vincita))+" EURO");
        	  mainActivity.playWinningSound();
        	  break;
          case 1:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_perdente);
        	  mainActivity.resulttext.setText("Peccato, questa volta non hai vinto!");
        	  mainActivity.playLosingSound();
        	  break;
          case 2:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_non_estratto);
        	  mainActivity.resulttext.setText("Concorso non estratto");
        	  break;
          case 3:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_scontrino_vecchio);
        	  mainActivity.resulttext.setText("Errore scontrino vecchio");
        	  break;
          case 4:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_ricevitoria);
        	  mainActivity.resulttext.setText("Verifica in ricevitoria");
        	  break;
          default:
        	  mainActivity.resultimage.setBackgroundResource(R.drawable.esito_sconosciuto);
        	  mainActivity.resulttext.setText(key);
        	  break;
        }
        
        Log.d(logTag, summary);
        mainActivity.codetext.setText(summary);
          
        mainActivity.inputlayout.setVisibility(View.GONE);
        mainActivity.loadinglayout.setVisibility(View.VISIBLE);
      }
    }
    catch (Exception exception2)
    {
      // Any parse or view failure returns to the input screen and shows a generic error toast.
      mainActivity.inputlayout.setVisibility(View.VISIBLE);
      mainActivity.loadinglayout.setVisibility(View.GONE);
      
      Toast.makeText(mainActivity, "Ooops! Si \u00e8 verificato un problema !", Toast.LENGTH_LONG).show();
      
    }
    progressDialog.cancel();
  }
  
  @Override
  public final void onPreExecute()
  {
    Log.d(tag, "onPreExecute");
    progressDialog = ProgressDialog.show(activity, "Verifica 10eLotto", "Dati in caricamento", true);
  }
}
