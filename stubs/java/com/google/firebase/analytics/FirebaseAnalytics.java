// Stand-in for Firebase Analytics (not served): sends nothing; each logged event is logged
// (tag "FirebaseAnalytics") and kept in RECORDED so that a run or test can see it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Only a few of the real Event and Param names are defined here; getInstance ignores its context,
 * and each recorded entry lists the bundle's params sorted by key through a TreeMap, whatever
 * order they were put in.
 */
public class FirebaseAnalytics {

    /** Every event as "name {param=value, ...}", in the order logged. */
    public static final List<String> RECORDED = new ArrayList<>();

    private static FirebaseAnalytics instance;

    public static class Event {
        public static final String ADD_TO_CART = "add_to_cart";
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String CURRENCY = "currency";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_LOCATION_ID = "item_location_id";
        public static final String ITEM_NAME = "item_name";
        public static final String PRICE = "price";
        public static final String QUANTITY = "quantity";
        public static final String SHIPPING = "shipping";
        public static final String TAX = "tax";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String VALUE = "value";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        String entry = name + " " + values;
        Log.i("FirebaseAnalytics", entry);
        synchronized (RECORDED) {
            RECORDED.add(entry);
        }
    }
}
