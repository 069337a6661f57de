/*
 * Robolectric tests of the Instagram tab (tab index 2) of ImageSelectionActivity against a
 * StubServer. Setup builds a temporary "photos/Trip" folder of 25 copies of the stub cat photo,
 * points the server at it and resets Global with one sympathy theme. The sign-in test follows the
 * sign-in WebView, then builds a second activity from the intent that sign-in starts and checks
 * that every photo is listed and one can be selected. The other test starts with a token the
 * server never issued and checks the error toast and the login prompt. The server is stopped after
 * each test.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import galvaren.com.photocardAndroid.Browser;
import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.ImageType;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeItem;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InstagramFragmentTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    /** A photo folder of 25 photos: two pages of recent media (20 a page). */
    @Before
    public void startServer() throws Exception {
        final File album = folder.newFolder("photos", "Trip");
        // i runs from 10 to 34, giving 25 files p10.jpg to p34.jpg; all names have two digits, so
        // their alphabetical order matches their numeric order, and position 1 is expected to be
        // p11.jpg.
        for (int i = 10; i < 35; i++) {
            Files.copy(new File("stubs/photos/Pets/cat.jpg").toPath(), new File(album, "p" + i + ".jpg").toPath());
        }
        // The server is given the parent "photos" folder, so Trip is its only album and photo
        // paths end in "/photos/Trip/...".
        server = StubServer.start(album.getParentFile()).pointApp();
        Global.getInstance().resetSingleton();
        final ThemeItem theme = new ThemeItem(R.drawable.frame_sympathy_s01, "sympathy", OccasionType.OCCASION_TYPE_SYMPATHY);
        Global.getInstance().setOccassionList(new ArrayList<>(Collections.singletonList(theme)));
        Global.getInstance().setSelectedThemeItem(theme);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Looked up on each activity passed in, because the sign-in test uses two different
     * activities.
     */
    private static View instagramTab(ImageSelectionActivity activity) {
        return activity.findViewById(R.id.instagram);
    }

    @Test
    public void signsInThenShowsAllPagesAndSelectsAPhoto() throws Exception {
        final ImageSelectionActivity start = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        ((TabLayout) start.findViewById(R.id.tabs)).getTabAt(2).select();
        assertEquals(View.VISIBLE, instagramTab(start).findViewById(R.id.login).getVisibility());

        instagramTab(start).findViewById(R.id.login).performClick();
        Browser.follow((WebView) instagramTab(start).findViewById(R.id.signIn));
        // Robolectric records started activities without launching them, so the test builds the
        // signed-in activity itself from this intent.
        final Intent signedIn = Wait.nextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), signedIn.getComponent().getClassName());

        final ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, signedIn).setup().get();
        final View tab = instagramTab(activity);
        final RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rv);
        // The count is checked right after the progress view hides, so both pages (20 + 5 = 25)
        // must be loaded before that happens.
        Wait.until(() -> tab.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.login).getVisibility());

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Image photo = Global.getInstance().getSelectedImage();
        assertEquals(ImageType.INSTAGRAM, photo.getImageType());
        assertTrue(photo.getPath(), photo.getPath().endsWith("/photos/Trip/p11.jpg"));
        // Every file is a copy of the same cat.jpg, so this is that file's height.
        assertEquals(1600, photo.getHeight());
        assertEquals("Instagram", Global.getInstance().getSelectedPhotoSource());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabBtn).getVisibility());
    }

    @Test
    public void aRefusedTokenShowsTheErrorAndThePrompt() throws Exception {
        // A token the server never issued, passed under the extra the signed-in intent would
        // carry.
        final Intent intent = new Intent().putExtra("ACCESS_TOKEN_EXTRA", "not-issued");
        final ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.photos_load_error_text), ShadowToast.getTextOfLatestToast());
        // After the refused load, the tab shows the login prompt again and its progress view is
        // hidden.
        assertEquals(View.VISIBLE, instagramTab(activity).findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, instagramTab(activity).findViewById(R.id.progress).getVisibility());
    }
}
