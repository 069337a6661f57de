// Stand-in for the device's photo library (Android's MediaStore provider, authority "media"): a
// ContentProvider serving MediaStore.Images rows for the .jpg files of the subfolders of a folder it
// is given (each subfolder is an album, its name the bucket), their mini thumbnails (the file
// itself) and the files. Tests and the start register it with Robolectric for MediaStore.AUTHORITY.
package medialibrary;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoLibrary extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
    private static final Pattern IMAGE_ID = Pattern.compile(MediaStore.Images.Thumbnails.IMAGE_ID + "\\s*=\\s*(\\d+)");

    /** The photos in album order (the bucket order the app asks for); a photo's id is its index + 1. */
    private final List<File> photos = new ArrayList<>();

    public PhotoLibrary(File folder) {
        final File[] albums = folder.listFiles(File::isDirectory);
        Arrays.sort(albums);
        for (File album : albums) {
            final File[] files = album.listFiles((dir, name) -> name.toLowerCase().endsWith(".jpg"));
            Arrays.sort(files);
            photos.addAll(Arrays.asList(files));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Images (all, or the one whose id ends the uri) or, for a thumbnails uri, the thumbnail of the image_id in the selection. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        long only = -1;
        if (uri.getPath().contains("thumbnails")) {
            final Matcher matcher = IMAGE_ID.matcher(selection == null ? "" : selection);
            only = matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
        } else if (uri.getLastPathSegment().matches("\\d+")) {
            only = ContentUris.parseId(uri);
        }
        final MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        for (int i = 0; i < photos.size(); i++) {
            final File photo = photos.get(i);
            if (only != -1 && only != i + 1) {
                continue;
            }
            final MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                switch (column) {
                    case MediaStore.Images.Media._ID:
                    case MediaStore.Images.Thumbnails.IMAGE_ID:
                        row.add(i + 1);
                        break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                        row.add(photo.getParentFile().getName());
                        break;
                    case MediaStore.Images.Media.DATE_ADDED:
                        row.add(photo.lastModified() / 1000);
                        break;
                    case MediaStore.Images.Media.DATA:
                        row.add(photo.getAbsolutePath());
                        break;
                    case MediaStore.Images.Thumbnails.KIND:
                        row.add(MediaStore.Images.Thumbnails.MINI_KIND);
                        break;
                    default:
                        row.add(0);
                }
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final long id = ContentUris.parseId(uri);
        if (id < 1 || id > photos.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(photos.get((int) id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
