/*
 * Sends analytics for the photo card checkout flow through static helpers that each build one
 * Google Analytics hit and send it on the Tracker the caller passes in. Every helper except
 * sendScreenView first checks the publish flag in Constants and does nothing when it is false.
 * sendTransaction is the only helper that also logs to Firebase Analytics, so it needs both
 * clients. No state is kept between calls beyond the constant category.
 */
package galvaren.com.photocardAndroid.application;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;

public class GASender {

    /**
     * Category shared by the upload, coupon, checkout and API error hits; back events and theme
     * items set their own.
     */
    private static final String DEFAULT_CATEGORY = "Walgreens";

    /**
     * Reads a non-final static flag on each call, so switching it at runtime changes what the next
     * helper sends.
     */
    private static boolean isEnabled() {
        return Constants.PUBLISH_TO_GOOGLE_ANALYTICS;
    }


    public static void sendScreenView(Tracker tracker, String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

    /**
     * Reports one order twice, as a Google Analytics transaction hit and as a Firebase purchase
     * event, and both happen only when enabled. affId becomes the GA affiliation and also a custom
     * provider parameter, and orderRevenue becomes the Firebase value.
     */
    public static void sendTransaction(Tracker tracker,FirebaseAnalytics firebaseAnalytics, String transactionId, String affId, double orderRevenue, double tax, double shipping, String currencyCode) {
        if (isEnabled()) {
              tracker.send(new HitBuilders.TransactionBuilder()
                    .setTransactionId(transactionId)
                    .setAffiliation(affId)
                    .setRevenue(orderRevenue)
                    .setTax(tax)
                    .setShipping(shipping)
                    .setCurrencyCode(currencyCode)
                    .build());

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyCode);
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, orderRevenue);
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
            bundle.putDouble(FirebaseAnalytics.Param.TAX, tax);
            bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, shipping);
            bundle.putString("provider", affId);

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
        }
    }

    public static void sendBackEvent(Tracker tracker, String screen) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Back Event")
                    .setAction("Back_Pressed")
                    .setLabel(screen)
                    .build());
        }
    }


    /**
     * The count travels as the event value and the label is the fixed text photo_count, so a batch
     * of 12 photos sends value 12 with that label.
     */
    public static void sendWAGPhotosUploaded(Tracker tracker, int count) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction("Photos_Uploaded")
                    .setLabel("photo_count")
                    .setValue(count)
                    .build());
        }

    }


    /**
     * The coupon is sent as a single item with quantity 1, priced at the discount in USD. Every
     * coupon hit uses the same fixed transaction id, and the code goes in as the SKU.
     */
    public static void sendWAGCouponUsed(Tracker tracker, String code, double discount) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.ItemBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setName("CouponUsed")
                    .setSku(code)
                    .setQuantity(1)
                    .setPrice(discount)
                    .setCurrencyCode("USD")
                    .setTransactionId("Walgreens_coupon_discount")
                    .build());
        }

    }

    /**
     * The unit price is read from the checkout context singleton at call time, so it reflects
     * whatever that context holds at that moment. category becomes the item name and id becomes
     * the SKU.
     */
    public static void sendThemeChosen(Tracker tracker, String category, int quantity, String id) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.ItemBuilder()
                    .setCategory("Theme_Printed")
                    .setName(category)
                    .setTransactionId("Theme")
                    .setSku(id)
                    .setQuantity(quantity)
                    .setPrice(WAGCheckoutContext.getInstance().getPriceOfOne())
                    .setCurrencyCode("USD")
                    .build());
        }
    }

    /**
     * Same shape as the upload event with a different action, and the image count is the event
     * value.
     */
    public static void sendWAGCheckoutComplete(Tracker tracker, int numOfImagesUploaded) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction("Checkout_complete")
                    .setLabel("photo_count")
                    .setValue(numOfImagesUploaded).build());

        }
    }

    public static void sendWAGCheckoutFailed(Tracker tracker, String message) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction("Checkout_failed")
                    .setLabel(message)
                    .build());
        }
    }

    /**
     * The label joins the pieces with no space before Error:, so service coupon and code 401 give
     * couponError:401.
     */
    public static void sendWAGAPIError(Tracker tracker, String service, String errorCode) {
        if (isEnabled()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(DEFAULT_CATEGORY)
                    .setAction("WalgreensInvalidAPIResponse")
                    .setLabel(service + "Error:" + errorCode)
                    .build());
        }
    }
}
