/*
 * Fills this year into the service address, reads the answer as a JSON array and builds a Holiday
 * from each element. Connecting and reading share the Constants.TIMEOUT_MSECS timeout, and any IO
 * or JSON failure is printed and swallowed.
 */
package galvaren.com.photocardAndroid.controllers.apicalls;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import galvaren.com.photocardAndroid.controllers.Constants;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.Holiday;

/**
 * Fetches this year's US holidays from the holiday service. The system property
 * photocard.holidays.url replaces the service's address.
 */
public class HolidayFetcher {

    private static final String HOLIDAYS_URL =
            "https://kayaposoft.com/enrico/json/v1.0/?action=getPublicHolidaysForYear&year=%d&country=usa";

    /**
     * Never null: a failed call or an unreadable answer gives an empty list.
     */
    public List<Holiday> fetch() {
        final List<Holiday> holidays = new ArrayList<>();
        // Like the default, a property value takes the current year, from the default calendar,
        // through its %d.
        final String url = String.format(System.getProperty("photocard.holidays.url", HOLIDAYS_URL),
                Calendar.getInstance().get(Calendar.YEAR));
        try {
            final URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(Constants.TIMEOUT_MSECS);
            connection.setReadTimeout(Constants.TIMEOUT_MSECS);
            final JSONArray array = new JSONArray(Utils.convertStreamToString(connection.getInputStream()));
            for (int i = 0; i < array.length(); i++) {
                holidays.add(new Holiday(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Clearing drops the holidays parsed before a bad element, so a failure never returns
            // a partial list.
            holidays.clear();
        }
        return holidays;
    }
}
