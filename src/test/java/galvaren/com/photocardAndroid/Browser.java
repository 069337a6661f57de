package galvaren.com.photocardAndroid;

import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for a WebView's page loading, which Robolectric does not do: fetches the last URL the
 * WebView was given and hands each redirect to its WebViewClient, as the WebView would.
 */
public final class Browser {

    private Browser() {
    }

    public static void follow(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        while (url != null && url.startsWith("http")) {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            url = connection.getHeaderField("Location");
            connection.disconnect();
            if (url != null && shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                return;
            }
        }
    }
}
