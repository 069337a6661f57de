/*
 * Tests ImageSelectionActivity under Robolectric over a photo library kept in a temporary folder.
 * setUp writes three small JPEGs into the albums Beach and Zoo, creates PhotoLibrary for that
 * folder under the MediaStore authority, and gives Global three Christmas themes with the first
 * one selected. The tests pick an album and a photo in the local tab and open the editor, recreate
 * the screen and open the Facebook tab with no token, tap a theme in the carousel, and drag the
 * panel handle shut. List items are reached by scrolling and waiting for their holders, and
 * carousel checks wait for scrolling to settle.
 */
package galvaren.com.photocardAndroid.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeItem;
import galvaren.com.photocardAndroid.ui.FacebookFragment;
import galvaren.com.photocardAndroid.ui.LocalFragment;
import medialibrary.PhotoLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept as a field so that tests can compare the selected theme with the exact items given to
     * Global.
     */
    private final ArrayList<ThemeItem> themes = new ArrayList<>();
    private ActivityController<ImageSelectionActivity> controller;
    private ImageSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        photo("Beach", "a.jpg");
        photo("Beach", "b.jpg");
        photo("Zoo", "lion.jpg");
        // The provider is created under the MediaStore authority, so queries to that authority are
        // answered from this folder's files.
        ContentProviderController.of(new PhotoLibrary(folder.getRoot())).create(MediaStore.AUTHORITY);

        Global.getInstance().resetSingleton();
        themes.add(new ThemeItem(R.drawable.frame_xmas_x01, "one", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x02, "two", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x03, "three", OccasionType.OCCASION_TYPE_XMAS));
        Global.getInstance().setOccassionList(themes);
        Global.getInstance().setSelectedThemeItem(themes.get(0));
        controller = Robolectric.buildActivity(ImageSelectionActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Writes a 40 × 30 blue JPEG into a folder named after the album, creating the folder if
     * needed.
     */
    private void photo(String album, String name) throws Exception {
        final File dir = new File(folder.getRoot(), album);
        dir.mkdirs();
        final Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Scrolls the item into range and waits until the RecyclerView has bound a holder for it, then
     * clicks its tap view; before binding, findViewHolderForAdapterPosition returns null.
     */
    private static void clickItem(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tap).performClick();
    }

    /** The carousel has stopped with the item in its middle (to a pixel or two of rounding). */
    private static boolean centred(RecyclerView carousel, int position) {
        // left + right is twice the item's centre, so this checks that the centre sits at half the
        // width; an item spanning 100..300 in a 400-wide carousel gives 400 − 400 = 0.
        final View item = carousel.getLayoutManager().findViewByPosition(position);
        return carousel.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && item != null
                && Math.abs(item.getLeft() + item.getRight() - carousel.getWidth()) <= 4;
    }

    @Test
    public void choosingAnAlbumAndAPhotoShowsTheButtonThatOpensTheEditor() throws Exception {
        // Takes the view of the LocalFragment from among the fragments the activity holds.
        View local = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalFragment) {
                local = fragment.getView();
            }
        }
        final RecyclerView photos = (RecyclerView) local.findViewById(R.id.rv);
        // All three photos from both albums are listed before any album is chosen.
        assertEquals(3, photos.getAdapter().getItemCount());

        // Tapping the active Local tab opens the album menu; the second album shows its photos only.
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, local.findViewById(R.id.menu).getVisibility());
        // Menu item 1 is the Zoo album, as the tab text checked below confirms; picking it closes
        // the menu and narrows the list to its one photo.
        clickItem((RecyclerView) local.findViewById(R.id.menuRV), 1);
        assertEquals(View.GONE, local.findViewById(R.id.menu).getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals("Zoo", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tabText)).getText());

        final View button = activity.findViewById(R.id.fabBtn);
        // The button to the editor stays hidden until a photo is chosen; choosing lion.jpg records
        // it in Global with "Local" as the source and shows the button.
        assertEquals(View.GONE, button.getVisibility());
        clickItem(photos, 0);
        assertTrue(Global.getInstance().getSelectedImage().getPath().endsWith("Zoo/lion.jpg"));
        assertEquals("Local", Global.getInstance().getSelectedPhotoSource());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals(EditCardActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenOpensTheFacebookTabOnShow() throws Exception {
        // The token is cleared and the screen recreated, so the assertion runs on each
        // FacebookFragment found after recreation and expects its login view to be visible.
        com.facebook.AccessToken.setCurrentAccessToken(null);
        controller.recreate(); // e.g. the device is turned
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FacebookFragment) {
                assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.login).getVisibility());
            }
        }
    }

    @Test
    public void tappingAThemeSelectsItAndCentresIt() throws Exception {
        final RecyclerView carousel = (RecyclerView) activity.findViewById(R.id.rv);
        // Targets the item after the first fully visible one, which the assertion expects to be
        // the second theme.
        final int next = ((android.support.v7.widget.LinearLayoutManager) carousel.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition() + 1;
        carousel.findViewHolderForAdapterPosition(next).itemView.findViewById(R.id.tap).performClick();
        assertEquals(themes.get(1), Global.getInstance().getSelectedThemeItem());

        // When the scroll has settled, the tapped theme is in the middle and still selected.
        Wait.until(() -> centred(carousel, next));
        assertEquals(themes.get(1), Global.getInstance().getSelectedThemeItem());
    }

    @Test
    public void draggingTheHandleUpSnapsThePanelShutAroundTheCentredTheme() throws Exception {
        final View panel = activity.findViewById(R.id.expandable);
        final View handle = activity.findViewById(R.id.handle);
        final RecyclerView carousel = (RecyclerView) activity.findViewById(R.id.rv);
        // The height the panel should have once shut: its full height less the collapse dimension.
        final int shut = panel.getHeight() - (int) activity.getResources().getDimension(R.dimen.collapse);
        final int selected = ((android.support.v7.widget.LinearLayoutManager) carousel.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        // Up by more than collapse_mid_point: the panel snaps to its height less collapse.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 190}}) {
            // The drag moves 110 px upward in total on the handle, from y = 300 to y = 190, all at
            // x = 10.
            handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 10, move[1], 0));
        }
        // Waits for the panel to reach the shut height and for the theme that was selected before
        // the drag to be centred.
        Wait.until(() -> panel.getHeight() == shut && centred(carousel, selected));
    }
}
