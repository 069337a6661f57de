/*
 * Runs EditCardActivity under Robolectric on a 60 × 80 red JPEG in a temporary folder, with a
 * single Christmas theme selected in Global, and checks the card images it produces. setUp waits
 * until the card-type buttons are enabled. Each test then clicks through card type, back type and
 * message, and waits on AsyncTask.SERIAL_EXECUTOR so that the files in imageDir are complete
 * before they are decoded. Pixel checks use tolerant colour tests because JPEG coding shifts
 * colours. Other tests cover back navigation, the message line limit, and drag and pinch gestures
 * read from the photo's image matrix.
 */
package galvaren.com.photocardAndroid.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.LocalImage;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditCardActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditCardActivity activity;
    /**
     * This is the app's private imageDir, where the front and inside images are written.
     */
    private File imageDir;

    @Before
    public void setUp() throws Exception {
        final File photo = folder.newFile("red.jpg");
        // A solid red photo makes it easy to tell where the photo lands on the written card.
        final Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        imageDir = RuntimeEnvironment.getApplication().getDir("imageDir", 0);
        // Both outputs are deleted first, so a missing write makes written() fail instead of
        // passing on an image left by an earlier run.
        new File(imageDir, Constants.getImageFullName()).delete();
        new File(imageDir, Constants.getInsideImageFullname()).delete();

        // Global is reset, then given a one-theme occasion list and that theme as the selection,
        // all before the activity is built.
        Global.getInstance().resetSingleton();
        final ArrayList<ThemeItem> themes = new ArrayList<>();
        themes.add(new ThemeItem(R.drawable.frame_xmas_x01, "one", OccasionType.OCCASION_TYPE_XMAS));
        Global.getInstance().setOccassionList(themes);
        Global.getInstance().setSelectedThemeItem(themes.get(0));
        Global.getInstance().setSelectedImage(new LocalImage(1, photo.getPath(), RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(EditCardActivity.class).setup().get();
        // The card-type buttons are enabled once the photo has loaded under the theme.
        Wait.until(() -> view(R.id.flat).isEnabled());
    }

    /**
     * Looks views up through the static EditCardActivity.mainLayout field, so after a test builds
     * a second activity, view() reads whatever that field holds at the time.
     */
    private static View view(int id) {
        return EditCardActivity.mainLayout.findViewById(id);
    }

    /**
     * A condition that is already true still makes Wait.until idle the main looper once for 20 ms,
     * so work posted by the click runs before the test goes on.
     */
    private void click(int id) throws Exception {
        view(id).performClick();
        Wait.until(() -> true);
    }

    /** An image the card's tasks wrote, once they are all done (they run in turn). */
    private Bitmap written(String name) throws Exception {
        // SERIAL_EXECUTOR runs its tasks one after another in the order they were given, so this
        // marker runs only after every task queued before it.
        final AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Wait.until(done::get);
        final Bitmap image = BitmapFactory.decodeFile(new File(imageDir, name).getPath());
        // Both written images are 2850 × 1950, so the point (1500 + 675, 975) used below sits
        // halfway down, since 975 is half of 1950.
        assertEquals(2850, image.getWidth());
        assertEquals(1950, image.getHeight());
        return image;
    }

    /**
     * True when each channel is within 40 of the target, which allows for JPEG colour shifts; for
     * example, (250, 5, 3) counts as red.
     */
    private static boolean near(int color, int red, int green, int blue) {
        return Math.abs(Color.red(color) - red) < 40 && Math.abs(Color.green(color) - green) < 40
                && Math.abs(Color.blue(color) - blue) < 40;
    }

    /** Whether any pixel of the given columns is dark. */
    private static boolean dark(Bitmap image, int fromX, int toX) {
        // Reads the column band [fromX, toX) over the full height, with the band width as the
        // stride so that rows pack end to end; a pixel is dark when red, green and blue are all
        // below 100.
        final int[] pixels = new int[(toX - fromX) * image.getHeight()];
        image.getPixels(pixels, 0, toX - fromX, fromX, 0, toX - fromX, image.getHeight());
        for (int pixel : pixels) {
            if (Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void foldedCardWithAMessageWritesFrontAndInsideAndOpensTheStoreFinder() throws Exception {
        // Choosing folded shows the message field, and the fab then saves the card and starts
        // MapActivity.
        click(R.id.folded);
        assertEquals(Global.CardType.FOLDED, Global.getInstance().getCardType());
        assertEquals(View.VISIBLE, view(R.id.messageLayout).getVisibility());
        ((EditText) view(R.id.etEnterMessage)).setText("Happy holidays");
        click(R.id.fabBtn);

        assertEquals(MapActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        final Bitmap front = written(Constants.getImageFullName());
        // The photo fills the 1350 px wide panel at x=1500, under the theme's open middle.
        assertTrue(near(front.getPixel(1500 + 675, 975), 255, 0, 0));
        // x = 1400 lies left of the photo panel, so that pixel must not be red.
        assertFalse(near(front.getPixel(1400, 975), 255, 0, 0));
        assertEquals(1350, Global.getInstance().getCardPreview().getWidth());
        // The message is drawn right of the middle, then the sheet is turned 180 degrees.
        final Bitmap inside = written(Constants.getInsideImageFullname());
        // 1425 is half of 2850, so dark pixels must appear in the left half and none in the right.
        assertTrue(dark(inside, 0, 1425));
        assertFalse(dark(inside, 1425, 2850));
    }

    @Test
    public void flatCardWithABlankBackWritesAFrontAndABlankInsideAndOpensTheStoreFinder() throws Exception {
        // Flat shows the back-type choice, and tapping blankBack instead of adding a message leads
        // to MapActivity.
        click(R.id.flat);
        assertEquals(Global.CardType.FLAT, Global.getInstance().getCardType());
        assertEquals(View.VISIBLE, view(R.id.backType).getVisibility());
        click(R.id.blankBack);

        assertEquals(MapActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertTrue(near(written(Constants.getImageFullName()).getPixel(1500 + 675, 975), 255, 0, 0));
        // The upload sends an inside image with every card.
        assertFalse(dark(written(Constants.getInsideImageFullname()), 0, 2850));
    }

    @Test
    public void aThemeWithNoOverlayMakesACardOfThePhotoAlone() throws Exception {
        // A theme with drawable id 0 is selected and a fresh activity is built for it, replacing
        // the one from setUp; the photo must then be red even at (1520, 20), near the panel's
        // top-left corner.
        Global.getInstance().setSelectedThemeItem(new ThemeItem(0, "none", OccasionType.OCCASION_TYPE_XMAS));
        activity = Robolectric.buildActivity(EditCardActivity.class).setup().get();
        Wait.until(() -> view(R.id.flat).isEnabled());
        click(R.id.flat);
        click(R.id.blankBack);

        assertEquals(MapActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertTrue(near(written(Constants.getImageFullName()).getPixel(1500 + 20, 20), 255, 0, 0));
    }

    @Test
    public void backWalksFromTheMessageToTheBackTypeToTheCardTypeThenLeaves() throws Exception {
        click(R.id.flat);
        click(R.id.addMessage);
        assertEquals(View.VISIBLE, view(R.id.messageLayout).getVisibility());
        // Each back press undoes one step, first from message to back type and then from back type
        // to card type; only the third press finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.messageLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.backType).getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.cardType).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMessageTakesNoMoreLinesThanFitInTheField() throws Exception {
        click(R.id.folded);
        final EditText message = (EditText) view(R.id.etEnterMessage);
        for (int i = 0; i < 40; i++) {
            message.append("line " + i + "\n");
        }
        final String text = message.getText().toString();
        assertTrue(text.startsWith("line 0\nline 1\n"));
        assertFalse(text.contains("line 39"));
        assertTrue(message.getLayout().getHeight()
                <= message.getHeight() - message.getTotalPaddingTop() - message.getTotalPaddingBottom());
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchZoomThePhotoWhileThePagerStaysStill() throws Exception {
        final View pager = view(R.id.pager);
        final ImageView photo = (ImageView) pager.findViewById(R.id.selectedTheme);
        // A one-finger drag from (60, 60) to (120, 65) must move the photo by (60, 5), read from
        // the translation in its image matrix.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 65, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 65, 0));
        assertEquals(60, values(photo)[Matrix.MTRANS_X], 0.01);
        assertEquals(5, values(photo)[Matrix.MTRANS_Y], 0.01);

        // Fingers 20 px apart spread to 40 px: the photo doubles about their midpoint (20, 20).
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // The second pointer goes down with pointer index 1 packed into the action bits; pointer 0
        // stays at x = 10 and pointer 1 is at x = 30, both at y = 20.
        pager.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 30));
        pager.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 0, 40));
        assertEquals(2, values(photo)[Matrix.MSCALE_X], 0.01);
        // Scaling by s about a point at x = p maps a translation t to s·t + (1 − s)·p, so 2 × 60 +
        // (1 − 2) × 20 = 100.
        assertEquals(2 * 60 - 20, values(photo)[Matrix.MTRANS_X], 0.01);
        // What the pager re-applies when it loads the photo again.
        assertEquals(EditCardActivity.touchListener.getMatrix(), photo.getImageMatrix());
    }

    private static float[] values(ImageView photo) {
        final float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1, both at y = 20 and with x and y
     * precision of 1.
     */
    private static MotionEvent twoFingers(int action, float x0, float x1) {
        final MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        final MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 20;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
