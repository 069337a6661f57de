// Stand-in for Instagram's recent media API (/v1/users/self/media/recent): the photos of the photo
// folder, album by album, paged by count with pagination.next_url (max_id: the last id of the page
// before) until the last page. A token that InstagramSignIn did not issue is refused.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Instagram's media, each entry holds only thumbnail and standard_resolution, both the full
 * file at its own URL, with no low_resolution, caption or user; count defaults to 20, and next_url
 * repeats this page's size as its count.
 */
class InstagramMedia implements HttpHandler {

    private final File photos;
    private final InstagramSignIn signIn;

    InstagramMedia(File photos, InstagramSignIn signIn) {
        this.photos = photos;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String token = StubServer.query(exchange, "access_token");
        try {
            if (!signIn.issued(token)) {
                StubServer.sendJson(exchange, 400, new JSONObject().put("meta", new JSONObject().put("code", 400)
                        .put("error_type", "OAuthAccessTokenException")
                        .put("error_message", "The access_token provided is invalid.")));
                return;
            }
            final List<File> files = new ArrayList<>();
            for (File album : PhotoFiles.albums(photos)) {
                files.addAll(PhotoFiles.photos(album));
            }
            final String count = StubServer.query(exchange, "count");
            final String maxId = StubServer.query(exchange, "max_id");
            // Media n (from 1) has the id "n_1"; a page starts after its max_id.
            final int from = maxId == null ? 0 : Integer.parseInt(maxId.split("_")[0]);
            final int to = Math.min(files.size(), from + (count == null ? 20 : Integer.parseInt(count)));
            final JSONArray data = new JSONArray();
            for (int n = from + 1; n <= to; n++) {
                final File file = files.get(n - 1);
                final int[] size = PhotoFiles.size(file);
                final String url = PhotoFiles.url(exchange, file);
                data.put(new JSONObject().put("id", n + "_1").put("type", "image").put("images", new JSONObject()
                        .put("thumbnail", new JSONObject().put("url", url))
                        .put("standard_resolution", new JSONObject().put("url", url)
                                .put("width", size[0]).put("height", size[1]))));
            }
            final JSONObject pagination = new JSONObject();
            if (to < files.size()) {
                pagination.put("next_max_id", to + "_1").put("next_url", "http://"
                        + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath()
                        + "?count=" + (to - from) + "&access_token=" + token + "&max_id=" + to + "_1");
            }
            StubServer.sendJson(exchange, 200, new JSONObject().put("pagination", pagination).put("data", data)
                    .put("meta", new JSONObject().put("code", 200)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
