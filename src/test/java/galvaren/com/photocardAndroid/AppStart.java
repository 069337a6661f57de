/*
 * Drives the app inside one Robolectric test: start brings up the stub server and a MediaStore
 * provider, opens the first screen, then passes each script line to step. The screens deque stands
 * in for the activity stack, and its top is what current() returns to every lookup, click and
 * screenshot. Time passes only in settle, which pumps the main looper and reacts to toasts,
 * started or finishing activities and WebView loads, while open and show keep the deque and each
 * activity's lifecycle in step.
 */
package galvaren.com.photocardAndroid;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import galvaren.com.photocardAndroid.activities.MyActivity;
import medialibrary.PhotoLibrary;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as Android would (the Analytics application, then
 * MyActivity) against the stub server, follows the screens it opens, prints each one and saves a
 * screenshot of it under target/screens. A script (-Dphotocard.start.script=FILE) can then tap,
 * type and go back as a user would; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The moves of a drag or pinch between touching and lifting. */
    private static final int GESTURE_STEPS = 5;

    /**
     * The top is the screen on show. show pushes a screen, and settle pops it when it finishes, or
     * open pops all of them on FLAG_ACTIVITY_CLEAR_TASK.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final File shots = new File("target/screens");
    /**
     * Numbers the screenshots in order, so the seventh one, taken on MyActivity, is saved as
     * 07-MyActivity.png.
     */
    private int shotCount;
    /**
     * Counts the toasts already printed. If two toasts appear within one pass, both are counted
     * but only the latest text is printed.
     */
    private int toastCount;
    /**
     * The last URL passed to Browser.follow, null until the first one.
     */
    private String browsed;

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, so a step that throws still shuts the server down.
        final StubServer server = StubServer.start(new File("stubs/photos")).pointApp();
        // Registers the photo library under MediaStore's authority, so content-resolver calls for
        // it reach this provider.
        ContentProviderController.of(new PhotoLibrary(new File("stubs/photos"))).create(MediaStore.AUTHORITY);
        try {
            shots.mkdirs();
            // The device's user has allowed the app its location (Robolectric shows no permission dialog).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // setup() takes the activity through create, start and resume; show then pushes it and
            // takes the first screenshot.
            show(Robolectric.buildActivity(MyActivity.class).setup());
            settle(3000);
            final String script = System.getProperty("photocard.start.script");
            if (script != null) {
                for (String line : Files.readAllLines(new File(script).toPath())) {
                    if (!line.trim().isEmpty()) {
                        System.out.println("> " + line.trim());
                        // Splits into at most three words, so the last one keeps its spaces. 'type
                        // message Happy birthday' gives type, message and 'Happy birthday', and
                        // 'drag photo 40 -10' leaves '40 -10' for drag to split.
                        step(line.trim().split("\\s+", 3));
                        settle(3000);
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * peek returns null on an empty deque, so callers need at least one screen.
     */
    private Activity current() {
        return screens.peek().get();
    }

    /**
     * Verbs must match exactly. A missing word or a bad number throws and ends the test, while an
     * unknown verb is only printed.
     */
    private void step(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "tap":
                find(words[1]).performClick();
                break;
            case "item":
                clickItem(find(words[1]), Integer.parseInt(words[2]));
                break;
            // With no third word the field is cleared, and setText still fires the field's
            // TextWatchers.
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "send":
                final TextView field = (TextView) find(words[1]);
                // The mask keeps only the action bits, such as IME_ACTION_DONE, so the editor
                // listener gets the keyboard key's action, or IME_ACTION_UNSPECIFIED when none is
                // set.
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            case "drag":
                final String[] by = words[2].split("\\s+");
                drag(find(words[1]), Float.parseFloat(by[0]), Float.parseFloat(by[1]));
                break;
            case "pinch":
                pinch(find(words[1]), Float.parseFloat(words[2]));
                break;
            case "tab":
                // Needs a TabLayout on the screen and an index below its tab count; the first
                // TabLayout in depth-first order is used.
                final TabLayout tabs = first(current().getWindow().getDecorView(), TabLayout.class);
                tabs.getTabAt(Integer.parseInt(words[1])).select();
                break;
            case "back":
                current().onBackPressed();
                break;
            case "locate":
                final Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(words[1]));
                location.setLongitude(Double.parseDouble(words[2]));
                // Hands the fix to the shadow LocationManager, latitude first, as in 'locate 48.85
                // 2.35'.
                shadowOf((LocationManager) current().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
                break;
            case "wait":
                settle(Long.parseLong(words[1]));
                break;
            default:
                System.out.println("unknown step: " + words[0]);
        }
    }

    /** The view of an id, or with PARENT/ID the view of ID inside the view PARENT. */
    private View find(String idName) {
        // Splits at the first slash. The parent is found by the full rules below and the child
        // only inside it, which singles out one row's view among rows that share ids.
        if (idName.contains("/")) {
            final String[] ids = idName.split("/", 2);
            final View view = find(ids[0]).findViewById(
                    current().getResources().getIdentifier(ids[1], "id", current().getPackageName()));
            if (view == null) {
                throw new IllegalArgumentException("no view " + idName + " on " + current().getLocalClassName());
            }
            return view;
        }
        final int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        // An open dialog is searched first, as it sits over the screen. Then comes the first view
        // on show, and last any view with the id, hidden or not.
        final Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = shown(current().getWindow().getDecorView(), id);
        }
        if (view == null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getLocalClassName());
        }
        return view;
    }

    /** The dialog the screen on show has open, if any: the last one shown that still shows. */
    private Dialog dialog() {
        final List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Skips a dialog once it is dismissed, or when it belongs to another screen, such as
            // one left open under a screen started since.
            if (dialogs.get(i).isShowing() && activityOf(dialogs.get(i).getContext()) == current()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The activity a context wraps: a dialog built with new AlertDialog.Builder(this) has no owner. */
    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around the activity, until
        // it reaches an Activity or a context that wraps nothing.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** One finger from the view's middle, moved by dx, dy in a few steps, then lifted. */
    private static void drag(View view, float dx, float dy) {
        final float x = view.getWidth() / 2f;
        final float y = view.getHeight() / 2f;
        // One down time for every event marks them all as one gesture.
        final long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_DOWN, x, y));
        // Moves toward the target in even steps: with dx 40, the moves land at +8, +16, +24, +32
        // and +40.
        for (int i = 1; i <= GESTURE_STEPS; i++) {
            view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_MOVE,
                    x + dx * i / GESTURE_STEPS, y + dy * i / GESTURE_STEPS));
        }
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_UP, x + dx, y + dy));
    }

    /** Two fingers about the view's middle, spread to factor times their distance, then lifted. */
    private static void pinch(View view, float factor) {
        final float x = view.getWidth() / 2f;
        final float y = view.getHeight() / 2f;
        // A quarter of the smaller half-size: a 400 by 300 view gives half 37.5, so the fingers
        // start 75 apart, above the photo listener's MIN_SPACING of 10 that a zoom needs.
        final float half = Math.min(x, y) / 4;
        // Puts pointer index 1 in the action's index bits, so POINTER_DOWN and POINTER_UP refer to
        // the second finger.
        final int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_DOWN, x - half, y));
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_POINTER_DOWN | second, x - half, y, x + half, y));
        float spread = half;
        for (int i = 1; i <= GESTURE_STEPS; i++) {
            // The half-spacing grows linearly from half to half times factor. Factor 2 with half
            // 37.5 gives 45, 52.5, 60, 67.5 and 75, a final spacing of 150, which is twice the
            // start.
            spread = half * (1 + (factor - 1) * i / GESTURE_STEPS);
            view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_MOVE, x - spread, y, x + spread, y));
        }
        // The second finger lifts first, so that ACTION_UP comes last for the remaining finger.
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_POINTER_UP | second, x - spread, y, x + spread, y));
        view.dispatchTouchEvent(motion(down, MotionEvent.ACTION_UP, x - spread, y));
    }

    /** A touch-screen event with a finger at each x, y pair, in the view's own coordinates. */
    private static MotionEvent motion(long down, int action, float... xy) {
        final int fingers = xy.length / 2;
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static void clickItem(View list, int position) {
        if (list instanceof ScrollView) {
            // The maps stand-in's view: a column of marker rows.
            ((ViewGroup) ((ScrollView) list).getChildAt(0)).getChildAt(position).performClick();
            return;
        }
        if (list instanceof AdapterView) {
            final AdapterView<?> adapterView = (AdapterView<?>) list;
            // The child index counts from the first visible row, so a row off screen has no child
            // and null is passed as its view.
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) list;
        // scrollToPosition only requests a layout; the measure and layout below bind the row now,
        // so the holder lookup can find it.
        recyclerView.scrollToPosition(position);
        // Measured at its own size: unbounded, a list holding an endless carousel would never end.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, recyclerView.getWidth(), recyclerView.getHeight());
        // The row must be laid out here, or the holder is null.
        final View item = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // A row that is not clickable itself hands the click to its first descendant with a click
        // listener.
        if (item.isClickable()) {
            item.performClick();
        } else {
            clickable(item).performClick();
        }
    }

    /** The first view of the id that is on show: a hidden copy of a layout may come before it. */
    private static View shown(View view, int id) {
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // Only an OnClickListener counts. Returns null when no view in the subtree has one.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the app run for up to the given time, opening each screen it starts and dropping each
     * screen it finishes, then saves a screenshot of what is on show.
     */
    private void settle(long millis) throws InterruptedException {
        // The bound is wall-clock time, while each pass moves the main looper's clock on by 20 ms.
        // How far app time moves therefore depends on how many passes fit.
        final long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (ShadowToast.shownToastCount() > toastCount) {
                toastCount = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            browse();
            // Takes one started activity off the shadow's queue per pass; a finishing screen is
            // handled only on a pass that has none.
            final Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                open(next);
            } else if (current().isFinishing()) {
                final ActivityController<? extends Activity> done = screens.pop();
                // Destroyed fully, then the screen below resumes; open paused and stopped it when
                // this one came.
                done.pause().stop().destroy();
                if (screens.isEmpty()) {
                    System.out.println("the app has closed");
                    return;
                }
                screens.peek().start().resume();
                System.out.println("screen: " + current().getLocalClassName());
            } else {
                Thread.sleep(50);
            }
        }
        screenshot();
    }

    /** Loads the page a shown WebView was given (Robolectric loads none), once. */
    private void browse() {
        final WebView web = first(current().getWindow().getDecorView(), WebView.class);
        // Checks only the WebView's own visibility, and a URL equal to the last followed one is
        // not followed again.
        if (web != null && web.getVisibility() == View.VISIBLE && shadowOf(web).getLastLoadedUrl() != null
                && !shadowOf(web).getLastLoadedUrl().equals(browsed)) {
            browsed = shadowOf(web).getLastLoadedUrl();
            try {
                Browser.follow(web);
            } catch (java.io.IOException e) {
                // A page that fails is reported rather than thrown, so the run goes on.
                System.out.println("  page not loaded: " + e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        // An implicit intent names no component and is only printed.
        if (intent.getComponent() == null) {
            System.out.println("outside the app: " + intent);
            return;
        }
        try {
            final Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // A finishing top is not paused here; a live one is paused and stopped while the new
            // screen covers it.
            if (!screens.isEmpty() && !current().isFinishing()) {
                screens.peek().pause().stop();
            }
            // With FLAG_ACTIVITY_CLEAR_TASK, every screen is destroyed first, so the new one is
            // alone in the deque.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!screens.isEmpty()) {
                    screens.pop().pause().stop().destroy();
                }
            }
            show(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("not an app screen: " + intent);
        }
    }

    private void show(ActivityController<? extends Activity> controller) {
        screens.push(controller);
        System.out.println("screen: " + current().getLocalClassName());
        screenshot();
    }

    private void screenshot() {
        final String name = String.format("%02d-%s", ++shotCount, current().getClass().getSimpleName());
        save(current().getWindow().getDecorView(), name);
        final Dialog dialog = dialog();
        if (dialog != null) {
            // A dialog draws in its own window, so its decor view is saved as a second image under
            // the same number.
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private void save(View view, String name) {
        // Skips a view that has no size yet, because Bitmap.createBitmap rejects a zero width or
        // height.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        final File file = new File(shots, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("  screenshot: " + file);
        } catch (java.io.IOException e) {
            System.out.println("  no screenshot: " + e);
        }
    }
}
