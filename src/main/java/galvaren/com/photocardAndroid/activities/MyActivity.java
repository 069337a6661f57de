/*
 * Splash step that fetches holidays on a background task, turns them into an ordered list of
 * holiday theme categories stored in the Global singleton, then starts the price fetch and moves
 * straight on to theme selection. The holiday task's onPostExecute is the hinge: it publishes the
 * list, launches GetPriceListTask and calls nextActivity. The price fetch therefore runs on after
 * this screen has finished and leaves its result in the WAGCheckoutContext singleton. A failed
 * price fetch retries through retryCount, and a connectivity receiver, live only between onResume
 * and onPause, restarts the fetch with the count reset.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.apicalls.HolidayFetcher;
import galvaren.com.photocardAndroid.controllers.apicalls.WAGProductListFetcher;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.Holiday;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;
import galvaren.com.photocardAndroid.models.WAGCheckoutContext;
import galvaren.com.photocardAndroid.models.WAGProductDetails;

/**
 * Splash screen: loads the holiday list and product prices, then opens the theme selection
 */
public class MyActivity extends BaseActivity {
    /**
     * Registered in onResume and unregistered in onPause; a fresh instance is created on each
     * resume.
     */
    private InternetListener internetListener;

    private TextView tv;

    /**
     * Counts how many times GetPriceListTask has relaunched itself after failing; it is compared
     * with Constants.RETRY_UPPERBOUND and reset when loading gives up or when the connection
     * returns.
     */
    private int retryCount;

    public void resetRetryCount() {
        this.retryCount = 0;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Written by GetPriceListTask on its background thread and read in its onPostExecute, which
     * runs only after doInBackground has finished.
     */
    private WAGProductDetails[] mProducts;

    /**
     * Kept so that onDestroy can cancel the holiday fetch if it is still running.
     */
    private GetHolidayListTask getHolidayListTask;

    /**
     * Fetches holidays in the background, then on the main thread publishes either a date-sorted
     * list or the fixed default list before handing control on.
     */
    private class GetHolidayListTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Set by doInBackground and read by createHolidayList, which only runs after a fetch that
         * returned at least one holiday.
         */
        private List<Holiday> holidays;

        /**
         * Builds a category item whose title and text come from the occasion type's string
         * resources; the null and 0 arguments are passed unchanged for every holiday.
         */
        private void addCategoryItemToList(OccasionType type, List<ThemeCategoryItem> items) {
            items.add(new ThemeCategoryItem(
                    type, getString(type.getTitleResourceId()), null, 0, getString(type.getTextResourceId())));
        }

        /**
         * Fallback used when the fetch returns no holidays: nine occasions in calendar order from
         * New Year to Christmas, not rotated around today's date.
         */
        private List<ThemeCategoryItem> createDefaultHolidayList() {
            final ArrayList<ThemeCategoryItem> items = new ArrayList<>();

            addCategoryItemToList(OccasionType.OCCASION_TYPE_NEW_YEAR, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_VAL_DAY, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_EASTER, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_MOTHERS_DAY, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_FATHERS_DAY, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_HALLOWEEN, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_THANKSGIVING, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_HANUKKAH, items);
            addCategoryItemToList(OccasionType.OCCASION_TYPE_XMAS, items);

            return items;
        }

        /**
         * Keys each holiday by its date this year in a TreeMap, so iterating keySet yields them in
         * ascending date order. The cal.clear() before each date resets the time to midnight and
         * drops fields left over from the previous date, such as DAY_OF_WEEK_IN_MONTH, which would
         * otherwise conflict with DAY_OF_MONTH.
         */
        private List<ThemeCategoryItem> createHolidayList() {
            final Map<Date, OccasionType> map = new TreeMap<>();
            final Calendar cal = Calendar.getInstance();
            final int year = cal.get(Calendar.YEAR);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_NEW_YEAR);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.FEBRUARY);
            cal.set(Calendar.DAY_OF_MONTH, 14);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_VAL_DAY);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.MAY);
            // DAY_OF_WEEK_IN_MONTH 2 with SUNDAY selects the second Sunday of May; Father's Day
            // and Thanksgiving below use the same pattern for the third Sunday of June and the
            // fourth Thursday of November.
            cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, 2);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_MOTHERS_DAY);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.JUNE);
            cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, 3);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_FATHERS_DAY);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.OCTOBER);
            cal.set(Calendar.DAY_OF_MONTH, 31);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_HALLOWEEN);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.NOVEMBER);
            cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, 4);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_THANKSGIVING);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.DECEMBER);
            cal.set(Calendar.DAY_OF_MONTH, 24);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_HANUKKAH);

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, Calendar.DECEMBER);
            cal.set(Calendar.DAY_OF_MONTH, 25);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_XMAS);

            // Easter's date is taken from the fetched list rather than computed; if several
            // entries mention Easter, the last one in the list wins.
            int easterDay = 0, easterMonth = 0;

            for (int i = 0; i < holidays.size(); i++) {
                final Holiday h = holidays.get(i);

                if (h.getEnglishName().contains("Easter")) {
                    easterDay = h.getDate().getDay();
                    // The service counts months from 1, Calendar from 0.
                    easterMonth = h.getDate().getMonth() - 1;
                }
            }

            cal.clear();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, easterMonth);
            cal.set(Calendar.DAY_OF_MONTH, easterDay);
            map.put(cal.getTime(), OccasionType.OCCASION_TYPE_EASTER);

            final ArrayList<ThemeCategoryItem> items = new ArrayList<>();
            // This is the current time including hours, while the holiday dates sit at midnight,
            // so a holiday falling today counts as past and goes to the end. Example: on March 1
            // the order is Easter, Mother's Day, Father's Day, Halloween, Thanksgiving, Hanukkah,
            // Christmas, then New Year and Valentine's Day.
            final Date currentDate = Calendar.getInstance().getTime();

            // Upcoming holidays first, then the ones already past this year
            for (Date d : map.keySet()) {
                if (d.after(currentDate)) {
                    addCategoryItemToList(map.get(d), items);
                }
            }

            for (Date d : map.keySet()) {
                if (d.before(currentDate) || d.equals(currentDate)) {
                    addCategoryItemToList(map.get(d), items);
                }
            }

            return items;
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs off the main thread; success means at least one holiday came back.
            holidays = new HolidayFetcher().fetch();
            return holidays.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // onDestroy may cancel this task, and a cancelled task skips publishing the list and
            // navigating.
            if (!isCancelled()) {
                if (result) {
                    Global.getInstance().setSortedHolidays(createHolidayList());
                } else {
                    Global.getInstance().setSortedHolidays(createDefaultHolidayList());
                }

                ((ProgressBar)findViewById(R.id.progressBarMy)).setVisibility(View.GONE);
                // The price task is started before nextActivity finishes this activity, so it
                // keeps running afterwards and stores its result in WAGCheckoutContext rather than
                // on this screen.
                new GetPriceListTask().execute();
                nextActivity();
            }
        }
    }

    /**
     * Loads the product list, making up to three fetches per task and relaunching itself on
     * failure until the retry bound is reached.
     */
    private class GetPriceListTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // When cancelled here, the loop in doInBackground exits at once and AsyncTask skips
            // onPostExecute, so no retry is chained; InternetListener starts a new task when
            // connectivity returns.
            if (!Utils.internetCheckWithErrorToast(getApplicationContext())) {
                cancel(true);
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            final WAGProductListFetcher listFetcher = new WAGProductListFetcher();

            // Set GA tracker
            listFetcher.setGATracker(tracker);

            // i takes the values 0, 1 and 2, giving three attempts; the isCancelled check stops
            // further attempts after a cancel.
            for (int i = 0; (i <= 2) && !isCancelled(); i++) {
                mProducts = listFetcher.getProductList(Constants.PRODUCT_GROUP_ID);
                if ((mProducts != null) && (mProducts.length > 0)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (!result) {
                // Each failed task starts one more while retryCount is below the bound, so with a
                // bound of N up to N + 1 tasks run, each making up to three fetches, before the
                // error toast appears.
                if (getRetryCount() < Constants.RETRY_UPPERBOUND) {
                    setRetryCount(getRetryCount() + 1);
                    new GetPriceListTask().execute();
                } else {
                    resetRetryCount();
                    Constants.showToast(getApplicationContext(), getString(R.string.error_cant_connect_wag));
                    finish();
                }
            } else {
                // Only the entry at PHOTO_CARD_5x7_PRODUCT_INDEX is kept as the checkout product.
                WAGCheckoutContext.getInstance().setProductDetails(mProducts[Constants.PHOTO_CARD_5x7_PRODUCT_INDEX]);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Splash Screen";
    }

    private static final String GA_SCREEN_NAME = "Splash Screen";

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        // setStatusBarColor and setNavigationBarColor exist from Lollipop on; the layout flags let
        // the content draw behind the transparent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // ORs in the hide-navigation layout flag so the two flags set just above are kept.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        // Initialises Crashlytics crash reporting through Fabric before the holiday fetch starts.
        Fabric.with(this, new Crashlytics());

        getHolidayListTask = new GetHolidayListTask();
        getHolidayListTask.execute();
    }

    /**
     * Internet connectivity listener class
     */
    public class InternetListener extends BroadcastReceiver {
        /**
         * Connectivity broadcasts carry extras; when one arrives and the network is available,
         * price loading starts over with a fresh retry count.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getExtras() != null) {
                if(Utils.isInternetAvailable(getApplicationContext())) {
                    // Connection is available again, so start the price retries over
                    resetRetryCount();
                    new GetPriceListTask().execute();
                }
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();

        internetListener = new InternetListener();
        registerReceiver(internetListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override protected void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; only that case is swallowed, and any other IllegalArgumentException
        // propagates.
        try {
            unregisterReceiver(internetListener);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    /**
     * Called to start the next activity after the first one completes
     * Starts the theme selection activity
     */
    public void nextActivity(){
        // Opens theme selection and then finishes, so pressing back there does not return to the
        // splash screen.
        Intent myIntent = new Intent(this, ThemeSelectionActivity.class);
        startActivity(myIntent);

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the task only while it is running; a task that is pending or already finished is
        // left alone.
        if (getHolidayListTask != null && getHolidayListTask.getStatus() == AsyncTask.Status.RUNNING) {
            getHolidayListTask.cancel(true);
        }
    }
}
