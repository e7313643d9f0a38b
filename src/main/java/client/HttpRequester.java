/*
 * Sends a GET request to the URL stored by setUrl and returns the status code with the whole reply
 * body decoded as UTF-8. setUrl must be called before build. Each build opens a fresh connection
 * and disconnects it afterwards.
 */
package client;

import http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Does a GET request to the URL it is given. */
public final class HttpRequester {
    public String url;

    public void setUrl(String url) {
        this.url = url;
    }

    /** Does the request and gives its status and body. */
    public HttpResponse build() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // Replies with status 400 or higher carry their body on the error stream; when
            // getErrorStream gives null, the loop never runs and the body is empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return new HttpResponse(status, body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
