// Stand-in for the Facebook Graph API: the profile of stubs/data/facebook_profile.json at /me, one
// album per subfolder of the photo folder at /me/albums, an album's photos at /<album id>/photos
// and one photo (an album's cover_photo) at /<photo id>. Album ids are 1, 2, ... in name order;
// photo n of album a has the id a * 1000 + n. A request without an access token is refused.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Only the presence of access_token is checked, unlike Facebook, which validates the token; album
 * and photo lists come back whole in one data array without paging, and each photo has a single
 * images entry at the file's own size, with picture the same URL as source.
 */
class Graph implements HttpHandler {

    private final File photos;

    Graph(File photos) {
        this.photos = photos;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath().substring("/graph/".length());
        try {
            if (StubServer.query(exchange, "access_token") == null) {
                sendError(exchange, 400, "An active access token must be used.");
            } else if (path.equals("me")) {
                StubServer.sendJson(exchange, 200, new JSONObject(StubServer.readData("facebook_profile.json")));
            } else if (path.equals("me/albums")) {
                final JSONArray albums = new JSONArray();
                final List<File> folders = PhotoFiles.albums(photos);
                for (int a = 1; a <= folders.size(); a++) {
                    final File folder = folders.get(a - 1);
                    final int count = PhotoFiles.photos(folder).size();
                    final JSONObject album = new JSONObject().put("id", String.valueOf(a))
                            .put("name", folder.getName()).put("count", count);
                    if (count > 0) {
                        album.put("cover_photo", String.valueOf(a * 1000 + 1));
                    }
                    albums.put(album);
                }
                StubServer.sendJson(exchange, 200, new JSONObject().put("data", albums));
            } else if (path.matches("\\d{1,6}/photos") && album(Integer.parseInt(path.split("/")[0])) != null) {
                final int a = Integer.parseInt(path.split("/")[0]);
                final List<File> files = PhotoFiles.photos(album(a));
                final JSONArray data = new JSONArray();
                for (int n = 1; n <= files.size(); n++) {
                    data.put(photo(exchange, a * 1000 + n, files.get(n - 1)));
                }
                StubServer.sendJson(exchange, 200, new JSONObject().put("data", data));
            } else if (path.matches("\\d{1,9}") && photoFile(Integer.parseInt(path)) != null) {
                StubServer.sendJson(exchange, 200, photo(exchange, Integer.parseInt(path), photoFile(Integer.parseInt(path))));
            } else {
                sendError(exchange, 404, "Unsupported get request: " + path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The folder of an album id, or null. */
    private File album(int id) {
        final List<File> folders = PhotoFiles.albums(photos);
        return id >= 1 && id <= folders.size() ? folders.get(id - 1) : null;
    }

    /** The file of a photo id, or null. */
    private File photoFile(int id) {
        final File album = album(id / 1000);
        final List<File> files = album == null ? null : PhotoFiles.photos(album);
        return files != null && id % 1000 >= 1 && id % 1000 <= files.size() ? files.get(id % 1000 - 1) : null;
    }

    private static JSONObject photo(HttpExchange exchange, int id, File file) throws IOException, JSONException {
        final int[] size = PhotoFiles.size(file);
        final String url = PhotoFiles.url(exchange, file);
        return new JSONObject().put("id", String.valueOf(id)).put("picture", url)
                .put("images", new JSONArray().put(new JSONObject()
                        .put("source", url).put("width", size[0]).put("height", size[1])));
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException, JSONException {
        StubServer.sendJson(exchange, status, new JSONObject().put("error",
                new JSONObject().put("message", message).put("type", "OAuthException")));
    }
}
