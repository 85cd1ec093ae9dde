/*
 * Posts form parameters with Volley and hands the response body to the caller's listener. All
 * instances share one static queue, built lazily from the application context on the first post
 * unless useQueue installed another first; useQueue(null) makes the next post build a fresh
 * default one. Failures are only logged, so a listener hears nothing on error.
 */
package norleLix;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public class RequestSender {
    private static RequestQueue queue;
    private final Context context;

    public RequestSender(Context context) {
        this.context = context;
    }

    // Replaces the shared queue, e.g. with one whose HurlStack rewrites the urls.
    public static void useQueue(RequestQueue requestQueue) {
        queue = requestQueue;
    }

    /**
     * Synchronized so that two first posts from different threads build one queue, not two.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        return queue;
    }

    public void send(String url, Map<String, String> params, Response.Listener<String> listener) {
        post(url, params, listener);
    }

    public void post(final String url, final Map<String, String> params, final Response.Listener<? super String> listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The caller's listener is never called on failure; only the url and the error
                // reach the log.
                Log.e("RequestSender", url + " " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        getQueue(context).add(request);
    }
}
