package app.lotto.ui;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public abstract class ImageDownloader {

    public static void downloadImage(String fileName) {
       try {
            /* fileName è il nome dell'immagine con l'estensione */
            String url = BannerUrls.bannerImageBaseUrl + fileName;
            URL imageUrl = new URL(url);
            String fileToSave = "/data/data/it.melvemex.melvemex/" + fileName;
            File imageme=new File(fileToSave);

        /*----------Download start time----------*/
            long start = System.currentTimeMillis();
            Log.d("ImageManager", "download begining");
            Log.d("ImageManager", "download url:" + imageUrl);
            Log.d("ImageManager", "downloaded file name:" + fileName);
        /*----------This will get input data from the Server----------*/
            URLConnection ucon = imageUrl.openConnection();
        /*----------This is the ByteArray buffer we will be using to store the data, with an initial capacity of 50 bytes----------*/
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
        /*----------These are the buffers we create to get the incoming data----------*/
            try (InputStream is = ucon.getInputStream(); BufferedInputStream bis = new BufferedInputStream(is)) {
        /*----------This will read bytes, and when there are no more bytes to read it returns -1 to stop----------*/
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
            }

        /*----------This will create the file on the defined directory----------*/
            try (FileOutputStream fos = new FileOutputStream(imageme)) {
                fos.write(baf.toByteArray());
            }
            Log.d("ImageManager", "download ready in" + ((System.currentTimeMillis() - start) / 1000) + " sec");
        } catch (IOException e) {
            Log.d("ImageManager", "Error: " + e);
        }
    }



    public static boolean imageExists(String fileName){
        boolean exists=false;
        String filename = "/data/data/it.melvemex.melvemex/" + fileName;
        File file = new File(filename);
        if(file.exists()) {
            Log.d("ImageManager","Il file "+fileName+" esiste");
            exists=true;
        }
        else
            Log.d("ImageManager","Il file "+fileName+" non esiste");
        return exists;
    }

}
