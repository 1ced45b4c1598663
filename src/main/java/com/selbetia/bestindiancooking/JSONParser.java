package com.selbetia.bestindiancooking;

import android.net.Uri;
import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request with its parameters to the web service and parses the reply as a JSON object.
 */
public class JSONParser {

    private static final String TAG = "JSONParser";

    /**
     * The pairs go as the query string, joined to any query the url already has. A failed request
     * or a reply that is not a JSON object gives null.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        // buildUpon keeps any query the url already has, and each pair is encoded and appended
        // after it. For example, "...php?x=1" with recipe_id=7 becomes "...php?x=1&recipe_id=7".
        Uri.Builder request = Uri.parse(url).buildUpon();
        for (NameValuePair pair : params) {
            request.appendQueryParameter(pair.getName(), pair.getValue());
        }
        String json = new ServiceHandler().makeServiceCall(request.build().toString(), ServiceHandler.GET);
        // Null means the request failed or the status was not 200.
        if (json == null) {
            return null;
        }
        try {
            // A reply that is a JSON array rather than an object also lands in the catch and gives
            // null.
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "Reply from " + url + " is not JSON", e);
            return null;
        }
    }
}
