/*
 * A Robolectric test for FacebookImageLoader, which fills a GridView and hides a ProgressBar as it
 * loads. Against a StubServer from stubs/photos and an access token holding the photos permission,
 * loadAlbums must install an AlbumListAdapter with two albums. loadAlbumPhotos for the Pets album
 * must then replace it with an ImageGridAdapter of two photos, including their paths and sizes.
 * The grid and bar are created in code, and a plain Activity hosts them. The server is stopped in
 * a finally block, so it is stopped even when an assertion fails.
 */
package galvaren.com.photocardAndroid.controllers.social;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.models.social.FacebookAlbum;
import galvaren.com.photocardAndroid.models.social.FacebookImage;
import galvaren.com.photocardAndroid.ui.AlbumListAdapter;
import galvaren.com.photocardAndroid.ui.ImageGridAdapter;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FacebookImageLoaderTest {

    @Test
    public void fillsTheGridWithAlbumsThenWithAnAlbumsPhotos() throws Exception {
        final StubServer server = StubServer.start(new File("stubs/photos")).pointApp();
        try {
            // The token carries only the photos permission.
            AccessToken.setCurrentAccessToken(new AccessToken("token", Collections.singleton(FacebookUtils.PHOTOS_PERMISSION)));
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final GridView grid = new GridView(activity);
            final ProgressBar bar = new ProgressBar(activity);
            final FacebookImageLoader loader = new FacebookImageLoader(activity, grid, bar);

            // Loading runs in the background, so the test waits for the adapter type to change
            // before it reads anything.
            loader.loadAlbums();
            Wait.until(() -> grid.getAdapter() instanceof AlbumListAdapter);
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(2, grid.getAdapter().getCount());
            // Item 1 is the Pets album, whose thumbnail is the cat photo served by the server.
            final FacebookAlbum pets = (FacebookAlbum) grid.getAdapter().getItem(1);
            assertTrue(pets.getThumbnailUrl().endsWith("/photos/Pets/cat.jpg"));
            assertEquals("Pets", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.albumName)).getText());

            // The album object is the one taken from the first adapter, so its photo request is
            // built from what the album load returned.
            loader.loadAlbumPhotos(pets);
            Wait.until(() -> grid.getAdapter() instanceof ImageGridAdapter);
            assertEquals(2, grid.getAdapter().getCount());
            final FacebookImage dog = (FacebookImage) grid.getAdapter().getItem(1);
            assertTrue(dog.getPath().endsWith("/photos/Pets/dog.jpg"));
            // Width and height come from the served photo data and must not be swapped: 1200 wide
            // by 1600 high.
            assertEquals(1200, dog.getWidth());
            assertEquals(1600, dog.getHeight());
        } finally {
            server.stop();
        }
    }
}
