/*
 * Sends a QR code to LotteryApi on a background thread and shows the ticket it describes.
 * doInBackground returns the re-serialized JSON reply or "ERROR". onPostExecute first cancels the
 * progress dialog, then either shows a toast for "ERROR" or fills in the played numbers, gong
 * fields and a summary that includes the draw date, and swaps the input layout for the result
 * layout. Unlike the barcode flow, the details are read from the member named by tipo without
 * first checking for "10ELOTTO", and no outcome image, text or sound is set.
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

import org.json.JSONArray;
import org.json.JSONObject;

import util.FormatUtils;

public final class QrCodeVerifyTask extends AsyncTask
{
  public final String tag = QrCodeVerifyTask.class.getSimpleName();
  public final String qrCode;
  public final MainActivity activity;
  public ProgressDialog progressDialog;
  
	
  public QrCodeVerifyTask(MainActivity ac, String code)
  {
    qrCode = code;
	activity = ac;
    // onPreExecute replaces this dialog with the one it shows, and that one is cancelled in
    // onPostExecute.
    progressDialog = new ProgressDialog(activity);
  }
  
  @Override
  public final Object doInBackground(Object[] params)
  {
    String tag = this.tag;
    String string = "ERROR";
    try
    {
      String json = LotteryApi.verifyQrCode(qrCode);
      // A reply that is not a JSON object throws here and returns "ERROR", which onPostExecute
      // turns into a toast.
      string = new JSONObject(json).toString();
      String result = " Result ".concat(json); 
      Log.d(tag, result);
    }
    catch (Exception exception)
    {
      String e2 = exception.getMessage();
      Log.d(tag, e2);
    }
    return string;
  }
  
  @Override
  public final void onPostExecute(Object object)
  {
    String s = (String)object;
    String e3 = "onPostExecute" + s;
    Log.d(tag, e3);
    // The dialog is cancelled before any branching, so it closes on success, on error and on a
    // parse failure.
    progressDialog.cancel();
    if (s.equals("ERROR"))
    {
      Toast.makeText(activity.getApplicationContext(), "Oops!\r\nSi \u00e8 verificato un errore !", Toast.LENGTH_LONG).show();
      
    }
    else {
      
      activity.infoimage.setVisibility(View.VISIBLE);
      
      String s0= "VisualizzaEsitoVerificaQrcode".concat(s);

      String logTag = activity.TAG;
      Log.d(logTag, s0);
      Log.d(logTag, s);
      
       try
      {
        JSONObject jSONObject = new JSONObject(s);
        // When esito is not "OK", only infoimage becomes visible and the layouts stay unchanged.
        if (jSONObject.getString("esito").equals("OK"))
        {
        
          String key = jSONObject.getString("tipo");
          
          // The details member is named by tipo, so a reply whose tipo names no object throws into
          // the catch.
          JSONObject jSONObject3 = jSONObject.getJSONObject(key);

          String scontrino = jSONObject3.getString("scontrino");
          JSONArray jSONArray = jSONObject3.getJSONArray("numeri");
          String importoGiocata = jSONObject3.getString("importoGiocata");
          
          int abbonI = jSONObject3.getInt("numeroAbbonamenti");
          int impNumSca = jSONObject3.getInt("importoNumeroSpeciale");
          int impDOroo = jSONObject3.getInt("importoDoppioOro");
          String tipoGio = jSONObject3.getString("tipoGiocata");
          // dataEstrazione is required; without it, getString throws and no details are shown.
          String dataEstrazione = jSONObject3.getString("dataEstrazione");
          int overI =0;
          
          if (jSONObject3.has("importoOvertime") && !jSONObject3.isNull("importoOvertime"))
          {
        	overI = jSONObject3.getInt("importoOvertime"); 
          }
        
          // show every played number in the views num1, num2, ...
          int i = 0;
          while (i < jSONArray.length()){
            
            Resources r = activity.getResources();
        	
        	String sx = "num" + (i + 1);
        	  
        	  // Views are found by name, "num" plus the position counted from 1. A missing view
        	  // gives a null TextView, and setText then throws into the catch.
        	  int viewId = r.getIdentifier(sx, "id", activity.getPackageName());
        	  TextView mx = (TextView) activity.findViewById(viewId);

        	  mx.setText(jSONArray.getString(i));
        	  mx.setVisibility(View.VISIBLE);
        	  i = i + 1;
          }

	 	    activity.statustext.setText("I tuoi numeri");
	 	   
	 	   if (jSONObject3.has("numeroGong") && !jSONObject3.isNull("numeroGong"))
	 	   {
	 	        	   String gongnum = jSONObject3.getString("numeroGong");
	 	        	   activity.overtimelayout.setVisibility(View.VISIBLE);
	 	        	   activity.gongnumber.setText(gongnum);
	 	        	  Log.d(logTag,"numero gong:" + gongnum);
	 	      } else {
	 	        	   activity.overtimelayout.setVisibility(View.GONE);
	 	        	   activity.gongnumber.setText("");
	 	       }
	 	    int gongI = 0;
    if (jSONObject3.has("importoGong") && !jSONObject3.isNull("importoGong"))
    {
      gongI = jSONObject3.getInt("importoGong");
    }

        String text = "Scontrino: " + scontrino + "\n";
        switch (tipoGio)
        {
      case "LOTTO":
          // The draw date is formatted by FormatUtils.formatDate; a tipoGiocata outside these
          // cases adds neither a draw line nor a date.
          text = text + "Estrazione Legata al Lotto del " + FormatUtils.formatDate(dataEstrazione) + "\n";
      	break;
      case "FREQUENTE":
          text = text + "Estrazione 5 minuti del " + FormatUtils.formatDate(dataEstrazione) + "\n";
      	break;
      case "IMMEDIATA":
          text = text + "Estrazione Immediata del " + FormatUtils.formatDate(dataEstrazione) + "\n";
      	break;
        }
        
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

        if (abbonI > 1)
            {
              text = text + "Hai giocato per " + abbonI + " estrazioni\n";
            }
         
          // importoGiocata must parse as a long; otherwise the catch restores the input screen.
          String summary = text + "Hai giocato " + FormatUtils.formatAmount(Long.parseLong(importoGiocata)) + " Euro \n";
                   
	 	    Log.d(logTag, summary);
	 	   activity.codetext.setText(summary);
      
		  activity.inputlayout.setVisibility(View.GONE);
		  activity.loadinglayout.setVisibility(View.VISIBLE);
        }
      
      }
      catch (Exception exception)
      {
        // Unlike the "ERROR" branch, this path restores the input screen without a toast.
        activity.inputlayout.setVisibility(View.VISIBLE);
        activity.loadinglayout.setVisibility(View.GONE);
      }
    } 
  }
  
  @Override
  public final void onPreExecute()
  {
    Log.d(tag, "onPreExecute");
    progressDialog = ProgressDialog.show(activity, "Verifica 10eLotto", "Dati in caricamento", true);
  }
}
