// Stand-in for the image hosts of Facebook and Instagram: the image files of the photo folder at
// /photos/<album>/<file>. It also lists the folder's albums and photos, and their sizes, for the
// Graph API and Instagram stand-ins.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

class PhotoFiles implements HttpHandler {

    private final File photos;

    PhotoFiles(File photos) {
        this.photos = photos;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final File file = new File(photos, exchange.getRequestURI().getPath().substring("/photos/".length()));
        if (!file.isFile()) {
            StubServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        StubServer.send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    /** The albums: the subfolders of the photo folder, by name. */
    static List<File> albums(File photos) {
        final List<File> albums = new ArrayList<>();
        for (File file : sorted(photos)) {
            if (file.isDirectory()) {
                albums.add(file);
            }
        }
        return albums;
    }

    /** An album's photos: its .jpg files, by name. */
    static List<File> photos(File album) {
        final List<File> photos = new ArrayList<>();
        for (File file : sorted(album)) {
            if (file.getName().toLowerCase().endsWith(".jpg")) {
                photos.add(file);
            }
        }
        return photos;
    }

    /** The URL of a photo on the server that the exchange reached. */
    static String url(HttpExchange exchange, File photo) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photos/"
                + photo.getParentFile().getName() + "/" + photo.getName();
    }

    /** Width and height, read from the image file's header. */
    static int[] size(File photo) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(photo)) {
            final Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                throw new IOException("not an image: " + photo);
            }
            final ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        }
    }

    private static List<File> sorted(File folder) {
        final File[] files = folder.listFiles();
        final List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }
}
