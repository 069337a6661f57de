// Stand-in for Facebook app events (not served): sends nothing; each event is logged
// (tag "AppEvents") and kept in RECORDED so that a run or test can see it.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.TreeMap;

public class AppEventsLogger {

    /** Every event as "name", "name valueToSum {params}" or "purchase amount currency {params}". */
    public static final List<String> RECORDED = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        record(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName + " " + valueToSum + " " + toMap(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        record("purchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode() + " " + toMap(parameters));
    }

    private static synchronized void record(String entry) {
        Log.i("AppEvents", entry);
        RECORDED.add(entry);
    }

    private static TreeMap<String, Object> toMap(Bundle parameters) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                values.put(key, parameters.get(key));
            }
        }
        return values;
    }
}
