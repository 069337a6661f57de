/*
 * Robolectric tests for the MyActivity splash screen, run against a StubServer from stubs/photos
 * with the product details cleared first, so each test can see the price fetch. The first test
 * serves a one-holiday list from a temp file and checks that the splash screen opens
 * ThemeSelectionActivity, sorts that holiday first and fetches price 4.19. The second starts with
 * no active network, expects the no-internet toast and no fetch, then restores the network and
 * delivers a connectivity broadcast by hand, after which the prices arrive.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/photos")).pointApp();
        // Cleared so that a non-null product later can only come from this activity's own fetch.
        WAGCheckoutContext.getInstance().setProductDetails(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashOrdersHolidaysFromTodayFetchesPricesAndOpensThemes() throws Exception {
        // An Easter tomorrow must come first; read with the wrong month it would land a month on.
        final Calendar tomorrow = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so it is raised by 1 for the JSON. For example, a tomorrow
        // of 5 April gives MONTH 3 and is written as month 4.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        final File holidays = File.createTempFile("holidays", ".json");
        Files.write(holidays.toPath(), String.format("[{\"date\":{\"day\":%d,\"month\":%d,\"year\":%d},"
                        + "\"englishName\":\"Easter Sunday\"}]", tomorrow.get(Calendar.DAY_OF_MONTH),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.YEAR)).getBytes());
        // The holidays address is set as a file URL before the activity is built.
        System.setProperty("photocard.holidays.url", holidays.toURI().toString());

        Robolectric.buildActivity(MyActivity.class).setup();

        // The splash screen goes on to the themes without waiting for the price fetch, which is
        // why the price is waited for below.
        assertEquals(ThemeSelectionActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertEquals(OccasionType.OCCASION_TYPE_EASTER,
                Global.getInstance().getSortedHolidays().get(0).getOccasionType());
        Wait.until(() -> WAGCheckoutContext.getInstance().getProductDetails() != null);
        assertEquals("4.19", WAGCheckoutContext.getInstance().getProductDetails().getPrice());
    }

    @Test
    public void offlineShowsToastAndFetchesPricesWhenConnectivityReturns() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored after the offline phase.
        final NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the splash screen is made to see itself offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        final MyActivity splash = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Even while offline the splash screen still starts its next screen; the call takes that
        // intent off the queue.
        Wait.nextStartedActivity();
        assertEquals(context.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(WAGCheckoutContext.getInstance().getProductDetails());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The listener is called directly with a connectivity intent that says a network is
        // present, in place of a system broadcast.
        splash.new InternetListener().onReceive(context,
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        Wait.until(() -> WAGCheckoutContext.getInstance().getProductDetails() != null);
    }
}
