// Stand-in for the Google Analytics tracker (not served): each hit goes to GoogleAnalytics.RECORDED.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Applies to every later hit, as with the real tracker. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>(hit);
        if (screenName != null) {
            sent.put("screenName", screenName);
        }
        GoogleAnalytics.record("send " + trackingId + " " + sent);
    }
}
