package app.lotto.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import it.melvemex.melvemex.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public final class BannerLoadTask extends AsyncTask<Void, Void, String> {

    public final MainActivity activity;
    /**
     * Chiave json della pagina web per la parte superiore dell'home page.
     */
    public final String homePageKey = "home_page";

    /**
     * Chiave json della pagina web per la finestra di dialogo dell'home page.
     */
    public final String dialogPageKey = "dialog_home_page";

    /**
     * Indica se la pagina web per la parte superiore dell'home page è abilitata oppure no.
     */
    public String enabled;
    /**
     * Url della pagina web per la parte superiore dell'home page.
     */
    public String link;
    /**
     * Larghezza della pagina web per la parte superiore dell'home page.
     */
    public String width;
    /**
     * Altezza della pagina web per la parte superiore dell'home page.
     */
    public String height;
    /**
     * Indica se la pagina web per la finestra di dialogo dell'home page è abilitata oppure no.
     */
    public String dialogEnabled;
    /**
     * Url della pagina web per la finestra di dialogo dell'home page.
     */
    public String dialogLink;
    /**
     * Larghezza della pagina web per la finestra di dialogo dell'home page.
     */
    public String dialogWidth;
    /**
     * Altezza della pagina web per la finestra di dialogo dell'home page.
     */
    public String dialogHeight;

    public BannerLoadTask(MainActivity mainFragmentActivity) {
        this.activity = mainFragmentActivity;
    }

    @Override
    public final String doInBackground(Void... voidArr) {
        String str;
        String url = BannerUrls.defaultAdvUrl+"?deviceId=&page=" +
                homePageKey + "&version=2.2";

        DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
        HttpPost httpPost = new HttpPost(url);

        httpPost.setHeader("Content-type", "application/json");

        InputStream inputStream = null;
        String result = null;
        try {
            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8), 8);
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            result = sb.toString();
        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception squish) {

            }
        }

        try {

            JSONObject jObject = new JSONObject(result);
            JSONObject jsonpage = jObject.getJSONObject(homePageKey);

            enabled = jsonpage.getString("enabled");
            link = jsonpage.getString("link");
            width = jsonpage.getString("width");
            height = jsonpage.getString("height");

            JSONObject dialogPage =jObject.getJSONObject(dialogPageKey);

            dialogEnabled = dialogPage.getString("enabled");
            dialogLink = dialogPage.getString("link");
            dialogWidth = dialogPage.getString("width");
            dialogHeight = dialogPage.getString("height");

            str = "OK";
        } catch (Exception e) {
            // nel caso non parsa = ERROR il banner della home viene nascosto
            Log.d("Json excepiton", e.getMessage());
            str = "ERROR";
        }

        return str;

    }

    @Override
    public final void onPostExecute(String result) {

        if (result.equals("OK")) {
            if (enabled.equalsIgnoreCase("TRUE")) {
                activity.webView.loadUrl(link + "?deviceId=");
                // Convert the dps to pixels
                float scale = activity.getResources().getDisplayMetrics().density;
                int pixelWidth = (int) (Integer.parseInt(width) * scale + 0.5f);
                int pixelHeight = (int) (Integer.parseInt(height) * scale + 0.5f);

                // Apply the converted width and height
                ViewGroup.LayoutParams bannerLayoutParams = activity.webView.getLayoutParams();
                bannerLayoutParams.width = pixelWidth;
                bannerLayoutParams.height = pixelHeight;
                activity.webView.setLayoutParams(bannerLayoutParams);
                activity.webView.setWebViewClient(new BannerWebViewClient(0, this));

            } else {
                activity.webView.setVisibility(View.GONE);
            }

            if (dialogEnabled.equalsIgnoreCase("TRUE")) {
                LatestDrawDialogFragment dialog = new LatestDrawDialogFragment();
                dialog.url = dialogLink;
                dialog.deviceId = "";
                dialog.width = dialogWidth;
                dialog.height = dialogHeight;
                dialog.show(activity.getFragmentManager(), "");
                Log.d("UltimaEstrazione", " url" + dialogLink + " deviceId");
            }

        }

        if (result.equals("ERROR")) {
            activity.webView.setVisibility(View.GONE);
        }
    }
}
