package com.selbetia.bestindiancooking;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the web service and hands back the reply's body for the caller to parse.
 */
public class ServiceHandler {

    private static final String TAG = "ServiceHandler";
    public final static int GET = 1;

    /**
     * Returns the body of the reply to url, or null when the request fails. GET is the only method
     * the screens use.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 gives null, including other 2xx codes.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "HTTP " + connection.getResponseCode() + " from " + url);
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until read returns -1 at the end of the stream.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
                // The body is decoded as UTF-8 whatever charset the reply declares.
                return body.toString("UTF-8");
            } finally {
                // Runs on every way out: the body return, the early null and any exception.
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e(TAG, "Request to " + url + " failed", e);
            return null;
        }
    }
}
