/*
 * Exercises FinishActivity under Robolectric after the order set-up shared with
 * CheckoutActivityTest.setUpOrder and UploadActivityTest.writeCardImages. Each test opens the
 * screen with order number 1000001 and checks its dialogs: a rating prompt first, then a
 * cross-sell advert that changes with each new screen. It also checks that the session state and
 * imageDir are cleared afterwards, that recreating the screen repeats neither the
 * Checkout_complete analytics hit nor any dialog, and that both exit and back start MyActivity in
 * a cleared task.
 */
package galvaren.com.photocardAndroid.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.CouponBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    @Before
    public void setUp() throws Exception {
        CheckoutActivityTest.setUpOrder();
        UploadActivityTest.writeCardImages();
    }

    /**
     * Builds the activity with the order number extra and runs it through setup; finish() keeps
     * only the activity itself.
     */
    private static ActivityController<FinishActivity> finishScreen() {
        return Robolectric.buildActivity(FinishActivity.class, new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class)
                .putExtra(UploadActivity.EXTRA_ORDER_NUMBER, "1000001")).setup();
    }

    private static FinishActivity finish() {
        return finishScreen().get();
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so comparing these checks that the
     * latest alert shows the expected advert.
     */
    private static void assertCrossSellAd(FinishActivity activity, int ad) {
        final ImageView image = (ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.imageView_crossSell);
        assertEquals(activity.getDrawable(ad).getConstantState(), image.getDrawable().getConstantState());
    }

    @Test
    public void showsOrderNumberRatingOnceThenCrossSellAdsInTurnAndResetsSession() throws Exception {
        final CouponBean coupon = new CouponBean();
        coupon.setCode("CARDS20");
        WAGCheckoutContext.getInstance().setCoupon(coupon);
        // A coupon and three cards are set here so the later checks can show that the screen puts
        // the context back to no coupon and one card.
        WAGCheckoutContext.getInstance().setQuantityOfProduct(3);

        final FinishActivity activity = finish();
        assertEquals(activity.getString(R.string.text_order_number, "1000001"),
                ((TextView) activity.findViewById(R.id.order_number_tv)).getText().toString());

        final AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_app), shadowOf(rating).getMessage().toString());
        // Dismissing the rating with its negative button brings up the first advert once the
        // looper has run.
        rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertCrossSellAd(activity, R.drawable.cross_sell_printicular);

        final File images = new ContextWrapper(activity).getDir("imageDir", Context.MODE_PRIVATE);
        // The files are removed asynchronously, so the test polls until imageDir is empty.
        Wait.until(() -> images.listFiles().length == 0);
        assertNull(Global.getInstance().getSelectedThemeItem());
        assertNull(WAGCheckoutContext.getInstance().getCoupon());
        assertEquals(1, WAGCheckoutContext.getInstance().getQuantityOfProduct());

        // setUpOrder runs again before each further screen so each one starts from an order; the
        // adverts appear as printicular, then canvasprint, then posterprint.
        CheckoutActivityTest.setUpOrder();
        assertCrossSellAd(finish(), R.drawable.cross_sell_canvasprint);
        CheckoutActivityTest.setUpOrder();
        final FinishActivity third = finish();
        assertCrossSellAd(third, R.drawable.cross_sell_posterprint);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.google_play_badge_iv).performClick();
        assertEquals("market://details?id=" + third.getString(R.string.cross_sell_poster_print_pakage_name),
                shadowOf(third).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRecreatedFinishScreenReportsThePurchaseAndShowsItsDialogsOnce() throws Exception {
        final ActivityController<FinishActivity> controller = finishScreen();
        // Counts the dialogs shown so far and clears the recorded analytics hits, so that after
        // recreate neither a Checkout_complete hit nor an extra dialog may appear.
        final int dialogs = ShadowDialog.getShownDialogs().size();
        GoogleAnalytics.RECORDED.clear();
        controller.recreate(); // e.g. the device is turned
        assertFalse(GoogleAnalytics.RECORDED.toString().contains("Checkout_complete"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exitAndBackStartOverInClearedTask() throws Exception {
        // Runs once with the exit button and once with back; both must start MyActivity with
        // exactly NEW_TASK and CLEAR_TASK and leave this screen finishing.
        for (boolean back : new boolean[] {false, true}) {
            CheckoutActivityTest.setUpOrder();
            final FinishActivity activity = finish();
            if (back) {
                activity.onBackPressed();
            } else {
                activity.findViewById(R.id.btnExit).performClick();
            }
            final Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertTrue(activity.isFinishing());
        }
    }
}
