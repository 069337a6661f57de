/*
 * Drives the checkout screen under Robolectric against a stub server that is started from the
 * stubs/photos folder before each test and stopped after it. Each test first takes the shared
 * order state from setUpOrder: a store in Springfield, one card at 4.19 and a folded Balloons
 * card. It then builds CheckoutActivity and checks the text the screen shows, the quantity limits,
 * coupon results and the order path through UserDetails and the terms dialog to UploadActivity.
 * Coupon checks finish asynchronously, so the tests wait for the coupon spinner to be gone before
 * they read the total.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeItem;
import galvaren.com.photocardAndroid.models.UserInfoBean;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;
import galvaren.com.photocardAndroid.models.WAGStoreDetails;
import galvaren.com.photocardAndroid.ui.TouchZoomDragDropListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * Stub HTTP server returned by pointApp, made afresh in setUp and stopped in tearDown so that
     * no test shares one.
     */
    private StubServer server;
    private CheckoutActivity activity;

    /** What the earlier screens leave behind: the store picked, the price list and the card made. */
    static void setUpOrder() throws Exception {
        // The checkout context is a shared singleton, so every field a test may change is set
        // again here; the coupon is removed and the user is cleared so that a coupon or customer
        // from an earlier test cannot leak into totals or the user block.
        final WAGCheckoutContext checkout = WAGCheckoutContext.getInstance();
        // The ready time ends in 3:30 PM, which the screen shows as the pickup time, and city,
        // state and zip become "Springfield, IL 62701".
        checkout.setStoreDetails(new WAGStoreDetails("4711", "WAG", "100 Main St", "Springfield", "IL",
                "62701", "0.4", "39.80", "-89.64", "08-01-2026 3:30 PM"));
        // The price of 4.19 per card is the base for every total asserted below; for example, 20
        // cards give 20 × 4.19 = 83.80.
        checkout.setProductDetails(new WAGProductDetails(new JSONObject("{\"prodId\":\"6560004\",\"prodPrice\":\"4.19\"}")));
        checkout.setQuantityOfProduct(1);
        checkout.removeCoupon();
        checkout.setUser(null);
        // Global is reset first and only then given the theme, theme name and card type, so these
        // three values are what the activity finds.
        Global.getInstance().resetSingleton();
        Global.getInstance().setSelectedThemeItem(new ThemeItem(R.drawable.frame_birthday_a01, "Balloons", OccasionType.OCCASION_TYPE_BIRTHDAY));
        Global.getInstance().setThemeName("Balloons");
        Global.getInstance().setCardType(Global.CardType.FOLDED);
    }

    /**
     * Saves a known customer through the app's user storage with the application context, so a
     * newly built CheckoutActivity shows Ann Lee; the same bean is returned to the caller.
     */
    static UserInfoBean storeUser() {
        final UserInfoBean user = new UserInfoBean();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setPhoneNumber("217-555-0100");
        user.setEmail("ann@example.com");
        TouchZoomDragDropListener.UserDataStorage.setUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/photos")).pointApp();
        setUpOrder();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a TextView's current text from the activity under test, so activity must already be
     * assigned.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types the code and fires the send IME action, which is how the screen submits a coupon, then
     * blocks until the check has completed.
     */
    private void applyCoupon(String code) throws Exception {
        ((EditText) activity.findViewById(R.id.etCoupon)).setText(code);
        ((EditText) activity.findViewById(R.id.etCoupon)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForCoupon();
    }

    /**
     * The spinner going GONE marks a finished coupon round trip; Wait.until polls for up to ten
     * seconds while idling the main looper, and fails the test if the spinner never goes.
     */
    private void waitForCoupon() throws Exception {
        Wait.until(() -> activity.findViewById(R.id.couponSpinner).getVisibility() == View.GONE);
    }

    @Test
    public void showsStoreUserAndTotalAndKeepsQuantityWithinOneToTwenty() {
        storeUser();
        activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();

        assertEquals("Walgreens", text(R.id.txtWalgreens));
        assertEquals("Springfield, IL 62701", text(R.id.txtAddressPt2));
        assertEquals(activity.getString(R.string.store_pickup_at) + "\n3:30 PM", text(R.id.txtTimeReady));
        assertEquals("Ann Lee", text(R.id.userName));
        assertEquals("Total: $4.19", text(R.id.txtTotal));

        // Subtracting at one still leaves one, and 25 adds stop at 20, so the quantity stays
        // within 1..20; the total follows it, 20 × 4.19 = 83.80.
        activity.buttonSubtract(null);
        assertEquals("1", text(R.id.txtQty));
        for (int i = 0; i < 25; i++) {
            activity.buttonAdd(null);
        }
        assertEquals("20", text(R.id.txtQty));
        assertEquals("Total: $83.80", text(R.id.txtTotal));
    }

    @Test
    public void flatCardOpensCouponFromTwoCardsAndShowsPriceTable() {
        // This is set after setUpOrder, so it overrides the folded type that setUpOrder chose.
        Global.getInstance().setCardType(Global.CardType.FLAT);
        activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        final EditText coupon = (EditText) activity.findViewById(R.id.etCoupon);
        // For a flat card the coupon field is disabled at one card and enabled at two; dropping
        // back to one puts the checkout_coupon_error text in its hint.
        assertFalse(coupon.isEnabled());
        activity.buttonAdd(null);
        assertTrue(coupon.isEnabled());
        activity.buttonSubtract(null);
        assertEquals(activity.getString(R.string.checkout_coupon_error), coupon.getHint().toString());

        // buyMore opens a dialog holding the price list; the looper is idled so the RecyclerView
        // lays out its rows before they are counted, and the fifth row's total reads $20.00.
        activity.findViewById(R.id.buyMore).performClick();
        final RecyclerView prices = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prices.getChildCount());
        assertEquals("$20.00", ((TextView) prices.getChildAt(4).findViewById(R.id.txtPriceTotal)).getText().toString());
    }

    @Test
    public void validCouponLowersTotalAndIsReappliedOnQuantityChange() throws Exception {
        activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();

        applyCoupon("cards20");
        // 4.19 less 0.84 leaves 3.35; for two cards the saving of 1.68 is twice the single-card
        // figure (8.38 − 1.68 = 6.70), and the same 1.68 is stored on the context's coupon.
        assertEquals("Total: $3.35 (You save $0.84)", text(R.id.txtTotal));

        activity.buttonAdd(null);
        // Changing the quantity sends the coupon again, so the test waits a second time before it
        // reads the total.
        waitForCoupon();
        assertEquals("Total: $6.70 (You save $1.68)", text(R.id.txtTotal));
        assertEquals(1.68, WAGCheckoutContext.getInstance().getCoupon().getCurrentDiscount(), 0.001);
    }

    @Test
    public void refusedCouponShowsBadCouponAndIsDropped() throws Exception {
        activity = Robolectric.buildActivity(CheckoutActivity.class).setup().get();

        // SAVE2 needs three cards; at one it is refused like an unknown code.
        applyCoupon("SAVE2");

        // A refused code leaves the base total, puts the checkout_coupon_bad text in the hint and
        // clears the coupon from the shared context.
        assertEquals(activity.getString(R.string.checkout_coupon_bad), ((EditText) activity.findViewById(R.id.etCoupon)).getHint().toString());
        assertEquals("Total: $4.19", text(R.id.txtTotal));
        assertNull(WAGCheckoutContext.getInstance().getCoupon());
    }

    @Test
    public void orderAsksForDetailsThenTermsThenOpensUpload() throws Exception {
        final ActivityController<CheckoutActivity> controller = Robolectric.buildActivity(CheckoutActivity.class).setup();
        activity = controller.get();

        // storeUser is not called in this test, and ordering first starts UserDetails.
        activity.findViewById(R.id.btnOrder).performClick();
        final Intent details = Wait.nextStartedActivity();
        assertEquals(UserDetails.class.getName(), details.getComponent().getClassName());

        // UserDetails is built from the started intent; saving without a phone sets a
        // required-field error on that field and keeps the screen open, while saving with a phone
        // filled in lets it finish.
        final UserDetails userDetails = Robolectric.buildActivity(UserDetails.class, details).setup().get();
        ((EditText) userDetails.findViewById(R.id.etFirstName)).setText("Bo");
        ((EditText) userDetails.findViewById(R.id.etLastName)).setText("Ray");
        ((EditText) userDetails.findViewById(R.id.etEmail)).setText("bo@example.com");
        userDetails.findViewById(R.id.btnSave).performClick();
        assertEquals(userDetails.getString(R.string.error_field_required), ((EditText) userDetails.findViewById(R.id.etPhone)).getError());
        assertFalse(userDetails.isFinishing());

        ((EditText) userDetails.findViewById(R.id.etPhone)).setText("(217) 555-0199");
        userDetails.findViewById(R.id.btnSave).performClick();
        assertTrue(userDetails.isFinishing());

        // Pausing and resuming the checkout screen makes it show the name and email that were just
        // saved.
        controller.pause().resume();
        assertEquals("Bo Ray", text(R.id.userName));
        assertEquals("bo@example.com", text(R.id.userEmail));

        // A second card is added before ordering again; this time the terms dialog appears, and
        // accepting it ticks the checkbox, starts UploadActivity and leaves a quantity of 2 in the
        // context.
        activity.buttonAdd(null);
        activity.findViewById(R.id.btnOrder).performClick();
        final AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox)).isChecked());
        assertEquals(UploadActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertEquals(2, WAGCheckoutContext.getInstance().getQuantityOfProduct());
    }
}
