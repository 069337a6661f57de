package galvaren.com.photocardAndroid.controllers.apicalls;

import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import galvaren.com.photocardAndroid.application.GASender;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;

/**
 * A call to the Walgreens photo API: a JSON POST carrying the API key and affiliate id. An answer
 * with an "err" code, an HTTP error or a failed connection is reported to Google Analytics.
 */
public abstract class WAGServiceCall {

    protected Tracker tracker;

    public void setGATracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * @return the answer, or null when the call failed or the service answered an error
     */
    protected JSONObject post(String service, String url, JSONObject request) {
        try {
            request.put("apiKey", Constants.API_KEY);
            request.put("affId", Constants.AFF_ID);
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(Constants.TIMEOUT_MSECS);
            connection.setReadTimeout(Constants.TIMEOUT_MSECS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            final OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            final int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                report(service, String.valueOf(status));
                return null;
            }
            final JSONObject response = new JSONObject(Utils.convertStreamToString(connection.getInputStream()));
            if (response.has("err")) {
                report(service, response.getString("err"));
                return null;
            }
            return response;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            report(service, e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Callers that set no tracker (the product checks of the store finder and checkout) report
     * nothing.
     */
    private void report(String service, String errorCode) {
        if (tracker != null) {
            GASender.sendWAGAPIError(tracker, service, errorCode);
        }
    }
}
