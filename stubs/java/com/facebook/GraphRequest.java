// Stand-in for the Facebook Graph API client (not served): a real HTTP GET of
// <photocard.graph.url>/<path>?<parameters>&access_token=<token> on a background thread
// (the Java system property defaults to https://graph.facebook.com), answered on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Each call starts a new plain thread and returns nothing, whereas the SDK's executeAsync
     * returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = executeAndWait();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response);
                    }
                });
            }
        }).start();
    }

    /** Runs the GET on the calling thread. */
    GraphResponse executeAndWait() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(buildUrl());
            Log.d("GraphRequest", "GET " + url);
            connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            // A status of 400 or more gives a null JSON object and only an error text; the SDK's
            // GraphResponse reports a FacebookRequestError through getError, which this stub has
            // no counterpart for.
            if (code >= 400) {
                return new GraphResponse(null, "HTTP " + code + " " + read(connection.getErrorStream()));
            }
            return new GraphResponse(new JSONObject(read(connection.getInputStream())), null);
        } catch (IOException | JSONException e) {
            Log.w("GraphRequest", e);
            return new GraphResponse(null, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    void deliver(GraphResponse response) {
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private String buildUrl() throws IOException {
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        StringBuilder url = new StringBuilder(System.getProperty("photocard.graph.url", "https://graph.facebook.com"))
                .append('/').append(path);
        char separator = '?';
        for (String key : parameters.keySet()) {
            url.append(separator).append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
            separator = '&';
        }
        if (accessToken != null) {
            url.append(separator).append("access_token=").append(URLEncoder.encode(accessToken.getToken(), "UTF-8"));
        }
        return url.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
