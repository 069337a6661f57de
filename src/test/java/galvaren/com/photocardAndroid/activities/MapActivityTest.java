/*
 * Robolectric tests drive MapActivity's store finder against a StubServer loaded from the
 * stubs/photos folder, through both a location fix and a typed search. setUp grants location
 * permission, clears the chosen store and installs a product priced 4.19 in the WAGCheckoutContext
 * singleton, which all tests share. Each test then reads the result from the activity's views: the
 * RecyclerView rows, the map's markers and camera, toasts, and the next started activity. The
 * helpers here reach those views, and row first forces a layout so that view holders exist.
 * Picking a store, by row or by marker, must both store it in the context and open
 * CheckoutActivity.
 */
package galvaren.com.photocardAndroid.activities;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Fine location comes first, and that order matters: the permission test checks that fine
     * location is the first one requested. The two entries also line up with the two-element
     * result arrays passed to onRequestPermissionsResult.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow shows which listeners the activity has registered for updates and lets the test
     * push a fix to them.
     */
    private final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity is built and kept in a field so tearDown can
        // stop it after every test.
        server = StubServer.start(new File("stubs/photos")).pointApp();
        shadowOf(app).grantPermissions(LOCATION);
        // WAGCheckoutContext is a singleton that outlives each test, so the store picked in one
        // test is cleared here; otherwise a later pick assertion could pass on a stale store.
        WAGCheckoutContext.getInstance().setStoreDetails(null);
        // The product is reset here because one test swaps in the refused id "0000000", and that
        // id would otherwise leak into later tests.
        setProduct("6560004");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only prodId and prodPrice are put in the JSON; the price stays 4.19 whatever the id.
     */
    private static void setProduct(String id) throws Exception {
        WAGCheckoutContext.getInstance().setProductDetails(
                new WAGProductDetails(new JSONObject().put("prodId", id).put("prodPrice", "4.19")));
    }

    private static RecyclerView list(MapActivity map) {
        return (RecyclerView) map.findViewById(R.id.locationsListView);
    }

    private static GoogleMap googleMap(MapActivity map) {
        return ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /**
     * Under Robolectric the list gets no layout pass of its own. Measuring and laying it out at
     * 480 by 1600 binds the visible rows. Without this, findViewHolderForAdapterPosition returns
     * null and the itemView access throws.
     */
    private static View row(MapActivity map, int position) {
        final RecyclerView list = list(map);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns as soon as the click is made, before any result has arrived; callers wait for
     * markers, the adapter or a toast themselves.
     */
    private static MapActivity search(String place) throws Exception {
        final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        ((EditText) map.findViewById(R.id.searchEditText)).setText(place);
        map.findViewById(R.id.buttonSearch).performClick();
        return map;
    }

    @Test
    public void locationFixListsNearestStoresWithMarkersAndPickingOneOpensCheckout() throws Exception {
        // No price list yet: the product check fetches it before the location search starts.
        WAGCheckoutContext.getInstance().setProductDetails(null);
        final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // With no product set, the listener is only registered once the product fetch is done, so
        // this wait also orders the next assertion after that fetch.
        Wait.until(() -> !locations.getLocationUpdateListeners().isEmpty());
        assertEquals("6560004", WAGCheckoutContext.getInstance().getProductDetails().getId());

        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.8827);
        here.setLongitude(-87.6233);
        // The fix goes to the listener found above; it is in downtown Chicago, about 0.27 miles
        // from the first listed store.
        locations.simulateLocation(here);
        Wait.until(() -> list(map).getAdapter() != null);

        // Rows are lettered in list order, A to C for three stores, and the map gets one marker
        // per row.
        assertEquals(3, list(map).getAdapter().getItemCount());
        final View first = row(map, 0);
        assertEquals("A", text(first, R.id.google_map_letter));
        assertEquals("Walgreens", text(first, R.id.header1));
        assertEquals("151 N State St", text(first, R.id.address1));
        assertEquals("Chicago, IL 60601", text(first, R.id.address2));
        // The pickup time depends on the clock, so only its shape is checked, for example "Pickup:
        // 03:45 PM".
        assertTrue(text(first, R.id.ept).matches("Pickup: \\d\\d:\\d\\d [AP]M"));
        assertEquals("0.27 miles away", text(first, R.id.distance));
        assertEquals("C", text(row(map, 2), R.id.google_map_letter));
        assertEquals("1.51 miles away", text(row(map, 2), R.id.distance));
        assertEquals(3, googleMap(map).getMarkers().size());
        // With a 1e-9 tolerance, the camera target must be exactly 41.8846, not the fix's 41.8827.
        assertEquals(41.8846, googleMap(map).getCamera().target.latitude, 1e-9);

        // Row 1 is store B; clicking it must both record its address in the context and start
        // checkout.
        row(map, 1).performClick();
        assertEquals(CheckoutActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertEquals("757 N Michigan Ave", WAGCheckoutContext.getInstance().getStoreDetails().getAddress());
    }

    @Test
    public void textSearchMarksStoresAndAMarkersInfoWindowOpensCheckout() throws Exception {
        final MapActivity map = search("New York, NY");
        // Markers are added after the search answers, so the test waits for all three before it
        // reads them.
        Wait.until(() -> googleMap(map).getMarkers().size() == 3);

        // Nearest the middle of the matches first: 250 Broadway, 40 Wall St, 1471 Broadway.
        assertEquals("Duane Reade", googleMap(map).getMarkers().get(0).getTitle());
        assertEquals("1471 Broadway", googleMap(map).getMarkers().get(2).getSnippet());
        // The stand-in map shows the markers in a column; tapping one is tapping its info window.
        final ViewGroup shown = (ViewGroup) ((ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
        // Child 2 is the third marker, 1471 Broadway, which is the store numbered 10123.
        shown.getChildAt(2).performClick();

        assertEquals(CheckoutActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertEquals("10123", WAGCheckoutContext.getInstance().getStoreDetails().getNumber());
    }

    @Test
    public void aSearchCancelledWithBackLeavesTheListedStoresToPickFrom() throws Exception {
        final MapActivity map = search("New York, NY");
        // The first search must have filled the list before the slow request is set up, so that
        // there are stores to fall back on.
        Wait.until(() -> list(map).getAdapter() != null);
        // A slow network: the stub server answers one request at a time, and the one before the
        // search waits for its body until the search is cancelled.
        final URL url = new URL(server.url());
        try (Socket before = new Socket(url.getHost(), url.getPort())) {
            // The headers promise a one-byte body that is never sent, so the server stays blocked
            // on this request until the socket closes at the end of the try.
            before.getOutputStream().write("POST /api/photo/coupon HTTP/1.1\r\nContent-Length: 1\r\n\r\n".getBytes("US-ASCII"));
            ((EditText) map.findViewById(R.id.searchEditText)).setText("Chicago");
            map.findViewById(R.id.buttonSearch).performClick();
            // The cancel happens while the Chicago search is still stuck behind the blocked
            // request; idling the main looper runs the cancel callbacks before the socket is
            // released.
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cancelled search runs on to its end.
        final AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs its tasks one after another, so this marker task only runs once the
        // cancelled search task has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Wait.until(done::get);

        row(map, 0).performClick();
        // The expected address is read from whatever row 0 shows after the cancelled search ends,
        // so the pick must match the list on screen.
        assertEquals(text(row(map, 0), R.id.address1), WAGCheckoutContext.getInstance().getStoreDetails().getAddress());
    }

    @Test
    public void textSearchWithNoMatchOrARefusedSearchShowsNoStores() throws Exception {
        // Springfield matches no stores in the served data, so the only visible result is the
        // no-stores toast.
        search("Springfield");
        Wait.until(() -> app.getString(R.string.no_stores_found).equals(ShadowToast.getTextOfLatestToast()));

        // A product the store search does not know is refused; the error goes to the screen's tracker.
        ShadowToast.reset();
        GoogleAnalytics.RECORDED.clear();
        setProduct("0000000");
        search("Chicago");
        Wait.until(() -> app.getString(R.string.no_stores_found).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal reason is checked in the recorded tracker events, since the screen shows the
        // same toast as for a search with no match.
        assertTrue(GoogleAnalytics.RECORDED.toString().contains("storeSearchError:INVALID_PRODUCT"));
    }

    @Test
    public void deniedLocationPermissionHidesTheLocationButton() throws Exception {
        shadowOf(app).denyPermissions(LOCATION);
        final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Being denied, the activity asks for permission at startup, with fine location first in
        // the request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);

        final FloatingActionButton fab = (FloatingActionButton) map.findViewById(R.id.fabBtn);
        // Request code 0 with both permissions granted must show the location button.
        map.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, fab.getVisibility());
        map.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A wait is used here because the button may not be hidden at once after the denial.
        Wait.until(() -> fab.getVisibility() != View.VISIBLE);
    }
}
