// Stand-in for the Google Analytics SDK (not served): sends nothing; every hit and activity report
// is logged (tag "Analytics") and kept in RECORDED so that a run or test can see it.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    /** Every hit and activity report, in the order given. */
    public static final List<String> RECORDED = new ArrayList<>();

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    static synchronized void record(String entry) {
        Log.i("Analytics", entry);
        RECORDED.add(entry);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        record("activityStart " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        record("activityStop " + activity.getClass().getSimpleName());
    }
}
