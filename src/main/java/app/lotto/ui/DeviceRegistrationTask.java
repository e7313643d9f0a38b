/*
 * Reports the device to a logging URL on a background thread. It reads a stored AndroidID from the
 * app's private preferences, falling back to "NON_DEFINITO", then sends the ID and a fixed version
 * as a query string through HttpRequester and logs the parsed reply. The class has no constructor,
 * and activity and tag are public fields, so a caller must set activity before execute for the
 * preferences to be read and the request to be sent. Failures are logged, and the result is TRUE
 * after either try block completes.
 */
package app.lotto.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import client.ApiRequest;
import client.HttpRequester;

import prefs.DeviceIdentity;

import http.HttpResponse;

import it.melvemex.melvemex.MainActivity;

import parser.ResponseParser;

public final class DeviceRegistrationTask extends AsyncTask
{
	public MainActivity activity;
	public String tag;
	
    
    @Override
    public final Object doInBackground(Object[] params)
    {
        String tag = this.tag;
        
        try
        {
            Class<DeviceIdentity> callerClass = DeviceIdentity.class;
            String simpleName = callerClass.getSimpleName();
            
            String strAndroidID = "NON_DEFINITO";
            
            Context context = activity;
            SharedPreferences sp =
                context.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);
            
            // The stored ID is used only when present; otherwise the placeholder is sent.
            if (sp.getString("AndroidID", null) != null) {
            	 sp =
                         context.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE);
                 String strval = sp.getString("AndroidID",null);
                 strAndroidID = strval;
                 Log.d(simpleName, "AndroidID value  " + strAndroidID);
            }
            
               
            Log.d(tag, "doInBackground");
            try {
                          ApiRequest apiRequest = new ApiRequest();
                           StringBuilder sb = new StringBuilder();
                           sb.append(BannerUrls.logAccessUrl);
                           sb.append("?androidID=");
                           sb.append(strAndroidID);
                           sb.append("&version=");
                           sb.append("2.2");
                           // For example, with a stored ID "abc", the URL is the log-access URL
                           // followed by "?androidID=abc&version=2.2".
                           String url = sb.toString();
                          Log.d(tag,"url:" + url);
                          HttpRequester httpRequester = new HttpRequester();
                              httpRequester.setUrl(url);
                              HttpResponse response = httpRequester.build(); 
            
                              ResponseParser rp = new ResponseParser(apiRequest,response,false);
                              Log.d(tag, "resp" + rp.parse());
            } catch (Exception e) {
            	 e.printStackTrace();
            	 Log.d(tag, e.getMessage());
            }
        }
        catch (Exception exception)
        {
            String message = exception.getMessage();
            Log.d(tag, message);
        }
        Boolean boolean1 = Boolean.TRUE;
        return boolean1;
    }
    
}
