/*
 * Robolectric tests of the Facebook tab of ImageSelectionActivity, run against a StubServer over
 * the "stubs/photos" folder and the stub Facebook SDK classes. Setup resets the Global singleton,
 * installs one sympathy theme, builds the activity, selects tab 1 and keeps its FacebookFragment
 * and that fragment's view. Each test starts by clicking the login button. Most then wait with
 * Wait.until for adapter counts or visibilities to settle. Others reach private fields by
 * reflection (the fragment's "albums" list, LoginManager's "callback") to run the login and album
 * steps in a chosen order. The server is stopped after every test.
 */
package galvaren.com.photocardAndroid.ui;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.Image;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeItem;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacebookFragmentTest {

    private StubServer server;
    private ImageSelectionActivity activity;
    private TabLayout tabs;
    private FacebookFragment fragment;
    private View tab;

    /** Image selection as the theme screen opens it, on its Facebook tab, logged out. */
    @Before
    public void openFacebookTab() throws Exception {
        server = StubServer.start(new File("stubs/photos")).pointApp();
        // AccessToken keeps the current token in a static field, so a token left by an earlier
        // test would survive; clearing it makes every test start logged out, which the first test
        // checks through the visible login button.
        AccessToken.setCurrentAccessToken(null);
        // Global is a singleton shared across tests, so it is reset and given its theme before the
        // activity is built.
        Global.getInstance().resetSingleton();
        final ThemeItem theme = new ThemeItem(R.drawable.frame_sympathy_s01, "sympathy", OccasionType.OCCASION_TYPE_SYMPATHY);
        Global.getInstance().setOccassionList(new ArrayList<>(Collections.singletonList(theme)));
        Global.getInstance().setSelectedThemeItem(theme);
        activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // Index 1 is the Facebook tab; it is selected before the fragments are scanned.
        tabs.getTabAt(1).select();
        // The last FacebookFragment found wins; if none is found, fragment and tab stay null and
        // every test fails at its first use of them.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FacebookFragment) {
                this.fragment = (FacebookFragment) fragment;
                tab = fragment.getView();
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logsInShowsAlbumsAndPhotosAndSelectsAPhoto() throws Exception {
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        tab.findViewById(R.id.login).performClick();

        final RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rv);
        final RecyclerView menu = (RecyclerView) tab.findViewById(R.id.menuRV);
        // Both conditions are needed: the grid holds 5 photos and the album menu has its adapter,
        // which the next asserts read (2 albums).
        Wait.until(() -> grid.getAdapter().getItemCount() == 5 && menu.getAdapter() != null);
        assertEquals(View.GONE, tab.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.progress).getVisibility());
        assertEquals(2, menu.getAdapter().getItemCount());

        tabs.getTabAt(1).select(); // tapping the active tab opens the album menu
        assertEquals(View.VISIBLE, tab.findViewById(R.id.menu).getVisibility());
        // Without a measure and layout pass the RecyclerView has no child views, so
        // findViewHolderForAdapterPosition would return null.
        layout(menu);
        final View pets = menu.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pets", ((TextView) pets.findViewById(R.id.albumName)).getText().toString());
        pets.performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.menu).getVisibility());
        // Picking an album renames the tab's custom view to the album name.
        assertEquals("Pets", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tabText)).getText().toString());
        // The grid shrinks to the 2 photos of the Pets album.
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);

        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        final Image photo = Global.getInstance().getSelectedImage();
        assertTrue(photo.getPath(), photo.getPath().endsWith("/photos/Pets/cat.jpg"));
        assertEquals(1200, photo.getWidth());
        assertEquals("Facebook", Global.getInstance().getSelectedPhotoSource());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabBtn).getVisibility());
    }

    @Test
    public void cancelAndErrorsBringTheLoginButtonBack() throws Exception {
        tab.findViewById(R.id.login).performClick();
        // The button is hidden at once, before the posted login result runs, so onCancel and
        // onError can be shown to bring it back.
        assertEquals(View.GONE, tab.findViewById(R.id.login).getVisibility());
        // This is the callback the fragment registered with the LoginManager stub; calling it
        // directly stands in for a cancelled or failed login.
        final FacebookCallback<LoginResult> callback = registeredCallback();

        callback.onCancel();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        assertEquals(activity.getString(R.string.login_cancel_text), ShadowToast.getTextOfLatestToast());

        // Hiding the button by hand shows that onError restores it itself, instead of it staying
        // visible after onCancel.
        tab.findViewById(R.id.login).setVisibility(View.GONE);
        callback.onError(new FacebookException("network"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.login).getVisibility());
        assertEquals(activity.getString(R.string.login_error_text), ShadowToast.getTextOfLatestToast());

        // Logged in to the app with another Facebook user's email: logged out, no toast.
        AccessToken.setCurrentAccessToken(new AccessToken("old", Collections.<String>emptyList()));
        // Clearing the toast history makes assertNull prove that this error shows no toast at all.
        ShadowToast.reset();
        callback.onError(new FacebookException("User logged in as different Facebook user."));
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pickingAnAlbumBeforeThePhotosQueuedAtLoginArriveShowsOnlyItsPhotos() throws Exception {
        tab.findViewById(R.id.login).performClick();
        // The login result and then the album list, which asks for both albums' photos.
        final Field albums = FacebookFragment.class.getDeclaredField("albums");
        albums.setAccessible(true);
        // At most 1000 rounds of one main-looper task plus a 5 ms sleep, about 5 seconds, until
        // the album list is in.
        for (int i = 0; i < 1000 && ((ArrayList<?>) albums.get(fragment)).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // Position 1 is Pets, as in the first test; the null view is not needed for this call.
        fragment.selected(null, 1); // Pets

        final RecyclerView grid = (RecyclerView) tab.findViewById(R.id.rv);
        final RecyclerView menu = (RecyclerView) tab.findViewById(R.id.menuRV);
        Wait.until(() -> grid.getAdapter().getItemCount() >= 2 && menu.getAdapter() != null);
        // Waiting for at least 2 and then asserting exactly 2 checks that photos arriving late for
        // the other album are not added to the Pets grid.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void albumsAreListedWhenTheirCoverRequestsFail() throws Exception {
        tab.findViewById(R.id.login).performClick();
        // Runs the posted login result, which asks for the album list.
        shadowOf(Looper.getMainLooper()).idle(); // the login result: the album list is asked for
        AccessToken.setCurrentAccessToken(null); // the covers asked for next are refused

        final RecyclerView menu = (RecyclerView) tab.findViewById(R.id.menuRV);
        Wait.until(() -> menu.getAdapter() != null);
        // Both albums are still listed although their covers failed.
        assertEquals(2, menu.getAdapter().getItemCount());
    }

    @Test
    public void failedProfileAndAlbumRequestsBringTheLoginButtonBack() throws Exception {
        tab.findViewById(R.id.login).performClick();
        // The login result is still queued on the main looper, so the profile and album requests
        // it starts find no server.
        server.stop();
        Wait.until(() -> tab.findViewById(R.id.login).getVisibility() == View.VISIBLE
                && !ShadowLog.getLogsForTag("FacebookFragment").isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.rv).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static FacebookCallback<LoginResult> registeredCallback() throws Exception {
        // Relies on the LoginManager stub's private field name "callback".
        final Field field = LoginManager.class.getDeclaredField("callback");
        field.setAccessible(true);
        return (FacebookCallback<LoginResult>) field.get(LoginManager.getInstance());
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080×1920 screen gives the lists room to lay out the item views the tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
