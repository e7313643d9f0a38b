/*
 * Fetches a banner description from a fixed URL on a background thread, parses it as JSON into an
 * AdBannerInfo and, when the banner is enabled and available, downloads its image if it is not
 * already stored. doInBackground hands the parsed info to onProgressUpdate through
 * publishProgress, and onProgressUpdate stores it on the activity. onPostExecute reads that stored
 * info back and, only after an "OK" result, shows the logo image with or without a click handler,
 * or hides it. Image names pass isInsideImageDir before any download or file decode.
 */
package app.lotto.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import it.melvemex.melvemex.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public final class AdBannerTask extends AsyncTask {
  public final String tag = AdBannerTask.class.getSimpleName();
  public final MainActivity activity;
  
  public AdBannerTask(MainActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Resolves name against the app's data directory using canonical paths, so ".." segments and
   * symbolic links are followed before the prefix test. The result is true only for a path
   * strictly below the directory: "b.png" becomes base + "/b.png" and passes, while "../x"
   * resolves outside and fails. Appending the separator to the prefix stops a sibling directory
   * whose name merely starts with the same text from matching. If canonicalization fails, the
   * result is false.
   */
  private static boolean isInsideImageDir(String name) {
    try {
      File base = new File("/data/data/it.melvemex.melvemex/").getCanonicalFile();
      File target = new File(base, name).getCanonicalFile();
      return target.getPath().startsWith(base.getPath() + File.separator);
    } catch (IOException e) {
      return false;
    }
  }
  
  @Override
  public final Object doInBackground(Object[] params) {
    String s;
    AdBannerInfo info = new AdBannerInfo();
    String string = BannerUrls.advBannerUrl;
    BasicHttpParams params2 = new BasicHttpParams();
    DefaultHttpClient httpclient = new DefaultHttpClient(params2);
    // A POST with a JSON content type and no body; the reply is expected to be a single JSON
    // object.
    HttpPost httppost = new HttpPost(string);
    httppost.setHeader("Content-type", "application/json");

    String result=null;
    InputStream isr = null;
    try {
    	HttpResponse response = httpclient.execute(httppost);
    	HttpEntity entity = response.getEntity();
    	isr = entity.getContent();
    	// Reads the body line by line and appends "\n" after each line, so the text keeps one line
    	// break per line read.
    	BufferedReader reader = new BufferedReader(new InputStreamReader(isr,"UTF-8"),8);
    	StringBuilder sb = new StringBuilder();
    	String line = null;
    	while ((line = reader.readLine()) != null) {
    		sb.append(line).append("\n");
    	}
    	result = sb.toString();
    } catch(Exception e) {
   	 
    } finally {
   	 // Closes the stream whether or not the request succeeded, and ignores close failures. Any
   	 // earlier failure leaves result null.
   	 try{if(isr!=null)isr.close();}catch(Exception squish){}
    }
    
    String string2 = result;
    // a failed request leaves no body, which Log.d would reject
    Log.d(tag, String.valueOf(string2));
    try
    {
      // Parsing a null result fails, which leads to "ERROR". getString throws if any of the seven
      // keys is missing, so a partial reply also returns "ERROR", and publishProgress is not
      // reached.
      JSONObject object1 = new JSONObject(string2);
      String id = object1.getString("id_advbanner");
      info.id = id;
      String source = object1.getString("source_advbanner");
      String image = object1.getString("image_advbanner");
      info.image = image;
      String isLink = object1.getString("is_link");
      info.isLink = isLink;
      String enabled = object1.getString("enabled_advbanner");
      String app = object1.getString("app_advbanner");
      String available = object1.getString("available_advbanner");
      info.available = available;
      Log.d(tag, "id_advbanner" + id);
      Log.d(tag, "source_advbanner" + source);
      Log.d(tag, "image_advbanner" + image);
      Log.d(tag, "is_link" + isLink);
      Log.d(tag, "enabled_advbanner" + enabled);
      Log.d(tag, "app_advbanner" + app);
      Log.d(tag, "available_advbanner" + available);

      // download the banner image when it is active and not stored yet
      if (available.equals("TRUE") && (enabled.equals("TRUE") && isInsideImageDir(image) && (!(ImageDownloader.imageExists(image)))))
      {
        String s11 = "esisteIcona : non esiste l'immagine" + image + " quindi la scarico ...";
        Log.d(tag, s11);
        // The download runs here on the background thread, so it finishes before the banner info
        // is published.
        ImageDownloader.downloadImage(image);
      }
      // Published before the method returns, so the UI thread handles this update ahead of
      // onPostExecute.
      publishProgress(new AdBannerInfo[]{info});
      s = "OK";
    }
    catch (Exception exception)
    {
      String s3 = exception.getMessage();
      Log.d("Json excepiton", s3);
      s = "ERROR";
    }
    return s;
  }
  
  @Override
  public final void onPostExecute(Object object)
  {
    // Reads the banner from activity.bannerInfo, not from this task, so it relies on
    // onProgressUpdate having stored it first.
    if (((String)object).equals("OK"))
    {
      MainActivity mainActivity = activity;
      AdBannerInfo info = mainActivity.bannerInfo;
      String id = info.id;
      String available = info.available;
      String image = info.image;
      String isLink = info.isLink;
      Log.d(mainActivity.TAG, "***");
      Log.d("id_advbanner", id);
      Log.d("available_advbanner", available);
      Log.d("image_advbanner", image);
      Log.d("is_link", isLink);
      // Both comparisons are case-sensitive. An image of "NULL", or any available value other than
      // "TRUE", clears the bitmap and hides the logo.
      if (available.equals("TRUE") && !image.equals("NULL"))
      {
    	// If the name is outside the directory or the file is not stored, this branch changes
    	// nothing and the logo keeps its previous state.
    	if (isInsideImageDir(mainActivity.bannerInfo.image) && ImageDownloader.imageExists(mainActivity.bannerInfo.image)){
			Bitmap bitmap = BitmapFactory.decodeFile(
					"/data/data/it.melvemex.melvemex/"+ mainActivity.bannerInfo.image);
			mainActivity.logoimage.setImageBitmap(bitmap);
			mainActivity.logoimage.setVisibility(View.VISIBLE);
			if (isLink.equals("TRUE")) {
				MultiActionClickListener clisk = new MultiActionClickListener(mainActivity,1,id);
				mainActivity.logoimage.setOnClickListener(clisk);
		  } else {
			  // Removes any handler left by an earlier banner, so a banner that is not a link is
			  // not clickable.
			  mainActivity.logoimage.setOnClickListener(null);
		  }
    	}
      }
      else
      {
        mainActivity.logoimage.setImageBitmap(null);
        mainActivity.logoimage.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public final void onProgressUpdate(Object[] values)
  {
    String string = "onProgressUpdate status " + ((AdBannerInfo[])values)[0].id;
    String tag = this.tag;
    Log.d(tag, string);
	// Only the first published element is kept; it replaces whatever banner the activity held
	// before.
	activity.bannerInfo = ((AdBannerInfo[])values)[0];
  }
}
