/*
 * Base class for screens that report to Google Analytics, Firebase and Facebook analytics.
 * onCreate sets up one client for each service, and every later lifecycle callback reports through
 * them. Each start reports the activity start to Google Analytics and logs the subclass's screen
 * name to Firebase and Facebook. Each stop reports the activity stop, and a back press sends a
 * back event. Subclasses supply the screen name and may send screen views or checkout failures
 * through the shared tracker.
 */
package galvaren.com.photocardAndroid.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import galvaren.com.photocardAndroid.application.Analytics;
import galvaren.com.photocardAndroid.application.GASender;

public abstract class BaseActivity extends AppCompatActivity {

    protected Tracker tracker;
    protected FirebaseAnalytics firebaseAnalytics;
    protected AppEventsLogger facebookTracker;
    /**
     * Used as the Facebook event name, the Firebase item ID and the Google Analytics label on
     * every start and back press.
     */
    protected abstract String getScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application to be an Analytics instance; any other type
        // throws at creation.
        tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // These clients are created before onStart, which uses them.
        facebookTracker = AppEventsLogger.newLogger(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Report the activity start to Google Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        //logEvent to Firebase
        logFirebaseScreensEvent();
        //logEvent to FacebookAnalytics
        facebookTracker.logEvent(getScreenName());

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        // The event is sent after the superclass handles the press, even if the activity is
        // finishing.
        super.onBackPressed();
        //logEvent back pressed GA
        GASender.sendBackEvent(tracker, getScreenName());
    }

    protected void sendScreenView(){
        GASender.sendScreenView(tracker, getScreenName());
    }

    protected void failCheckout(String errorMsg){
        GASender.sendWAGCheckoutFailed(tracker, errorMsg);
    }

    private void logFirebaseScreensEvent(){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getScreenName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screens");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
