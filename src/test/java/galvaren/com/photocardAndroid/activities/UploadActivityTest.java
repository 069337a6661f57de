/*
 * Robolectric tests for UploadActivity, run against a StubServer from stubs/photos with an order
 * and user set up by CheckoutActivityTest's helpers and two card images written to local storage.
 * The success test captures the MailChimpClient logger and builds the activity. It expects
 * FinishActivity with order number 1000001, 100% progress, both images stored byte for byte under
 * the server's /s3 bucket path, and the buyer's name and email in the logged subscription post.
 * The failure test uses the refused product id and expects the failure text, the error toast and
 * the activity finishing.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.ecwid.mailchimp.MailChimpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.helpers.ImageUtils;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/photos")).pointApp();
        // The order is set up before the user so that the stored user ends up on the checkout
        // context.
        CheckoutActivityTest.setUpOrder();
        WAGCheckoutContext.getInstance().setUser(CheckoutActivityTest.storeUser());
        writeCardImages();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves a front and an inside image where the card editor saves them. */
    static void writeCardImages() {
        // The images go in the app's private "imageDir" folder, the one ImageUtils reads when
        // UploadActivity builds the images.
        final File dir = new ContextWrapper(RuntimeEnvironment.getApplication()).getDir("imageDir", Context.MODE_PRIVATE);
        final Bitmap card = Bitmap.createBitmap(285, 195, Bitmap.Config.ARGB_8888);
        // The front is blue and the inside white, so the two JPEGs differ and a swapped upload
        // would fail the byte comparisons.
        card.eraseColor(Color.BLUE);
        ImageUtils.saveBitmapToJPEG(card, dir, Constants.getImageFullName());
        // The same bitmap is recoloured after the front is saved, so the front file keeps its
        // blue.
        card.eraseColor(Color.WHITE);
        ImageUtils.saveBitmapToJPEG(card, dir, Constants.getInsideImageFullname());
    }

    private byte[] stored(String key) throws Exception {
        // Fetches what the server holds for a key under /s3/<bucket>/<key>, so the test can
        // compare it with the local file.
        try (InputStream in = new URL(server.url() + "/s3/" + Constants.getS3BucketName() + "/" + key).openStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is read one byte at a time until read returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void uploadsBothImagesPlacesOrderSubscribesBuyerAndOpensFinish() throws Exception {
        // The handler may add messages from a worker thread while the test thread reads them,
        // hence a thread-safe list.
        final List<String> mailChimpPosts = new CopyOnWriteArrayList<>();
        final Logger mailChimpLog = Logger.getLogger(MailChimpClient.class.getName());
        // FINE is set so the client's post messages reach the handler and are not dropped by the
        // level filter.
        mailChimpLog.setLevel(Level.FINE);
        mailChimpLog.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { mailChimpPosts.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });

        final UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();

        final Intent finish = Wait.nextStartedActivity();
        assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
        // The order number comes from the server's answer and is handed to the finish screen as an
        // extra.
        assertEquals("1000001", finish.getStringExtra(UploadActivity.EXTRA_ORDER_NUMBER));
        assertEquals("100% " + activity.getString(R.string.upload_screen_progress_msg_part2),
                ((TextView) activity.findViewById(R.id.progressTxt)).getText().toString());
        // The stored bytes must equal the local file exactly, so any re-encoding or swap between
        // front and inside fails.
        assertArrayEquals(Files.readAllBytes(ImageUtils.getOutsideImage().toPath()), stored(Constants.getImageFullName()));
        assertArrayEquals(Files.readAllBytes(ImageUtils.getInsideImage().toPath()), stored(Constants.getInsideImageFullname()));

        // The client's host is built from the API key, so the call itself fails quietly here.
        Wait.until(() -> mailChimpPosts.toString().contains("Post to"));
        // Everything up to and including "Post to <host> : " is stripped, which leaves the posted
        // JSON at the front.
        final String json = mailChimpPosts.toString().replaceAll(".*?Post to [^ ]* : ", "");
        // Cutting after the last '}' drops whatever the log added after the JSON before it is
        // parsed.
        final JSONObject mergeVars = new JSONObject(json.substring(0, json.lastIndexOf('}') + 1)).getJSONObject("merge_vars");
        assertEquals("ann@example.com", mergeVars.getString("EMAIL"));
        assertEquals("Ann", mergeVars.getString("FNAME"));
        assertEquals("Lee", mergeVars.getString("LNAME"));
    }

    @Test
    public void refusedOrderShowsUploadErrorAndCloses() throws Exception {
        // The refused id makes the order fail, replacing the product that setUpOrder installed.
        WAGCheckoutContext.getInstance().setProductDetails(new WAGProductDetails(new JSONObject("{\"prodId\":\"0000000\",\"prodPrice\":\"4.19\"}")));

        final UploadActivity activity = Robolectric.buildActivity(UploadActivity.class).setup().get();

        // The activity closes itself after the failure, so the test waits for that before it
        // checks the screen.
        Wait.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.upload_screen_upload_failed),
                ((TextView) activity.findViewById(R.id.progressTxt)).getText().toString());
        assertEquals(activity.getString(R.string.error_upload_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
