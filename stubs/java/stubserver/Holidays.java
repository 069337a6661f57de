// Stand-in for the holiday service: a year's US public holidays, with Easter Sunday computed.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Only year is taken from the query and every other parameter is ignored; each holiday falls on
 * its plain calendar date with no move off a weekend, localName equals englishName, and dayOfWeek
 * is Calendar's numbering, 1 for Sunday to 7 for Saturday.
 */
class Holidays implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final String query = exchange.getRequestURI().getQuery();
        final int year = Integer.parseInt(query.replaceAll(".*year=(\\d+).*", "$1"));
        try {
            final JSONArray holidays = new JSONArray();
            add(holidays, "New Year's Day", new GregorianCalendar(year, Calendar.JANUARY, 1));
            add(holidays, "Martin Luther King Day", nthWeekday(year, Calendar.JANUARY, 3, Calendar.MONDAY));
            add(holidays, "Presidents' Day", nthWeekday(year, Calendar.FEBRUARY, 3, Calendar.MONDAY));
            add(holidays, "Easter Sunday", easter(year));
            add(holidays, "Memorial Day", nthWeekday(year, Calendar.MAY, -1, Calendar.MONDAY));
            add(holidays, "Independence Day", new GregorianCalendar(year, Calendar.JULY, 4));
            add(holidays, "Labor Day", nthWeekday(year, Calendar.SEPTEMBER, 1, Calendar.MONDAY));
            add(holidays, "Columbus Day", nthWeekday(year, Calendar.OCTOBER, 2, Calendar.MONDAY));
            add(holidays, "Veterans Day", new GregorianCalendar(year, Calendar.NOVEMBER, 11));
            add(holidays, "Thanksgiving Day", nthWeekday(year, Calendar.NOVEMBER, 4, Calendar.THURSDAY));
            add(holidays, "Christmas Day", new GregorianCalendar(year, Calendar.DECEMBER, 25));
            StubServer.sendJson(exchange, 200, holidays);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void add(JSONArray holidays, String name, Calendar date) throws JSONException {
        holidays.put(new JSONObject()
                .put("date", new JSONObject()
                        .put("day", date.get(Calendar.DAY_OF_MONTH))
                        .put("month", date.get(Calendar.MONTH) + 1)
                        .put("year", date.get(Calendar.YEAR))
                        .put("dayOfWeek", date.get(Calendar.DAY_OF_WEEK)))
                .put("localName", name)
                .put("englishName", name));
    }

    /** The n-th (or with -1 the last) given weekday of a month. */
    private static Calendar nthWeekday(int year, int month, int n, int weekday) {
        final Calendar cal = new GregorianCalendar(year, month, 1);
        cal.set(Calendar.DAY_OF_WEEK, weekday);
        cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, n);
        return cal;
    }

    /** Easter Sunday in the Gregorian calendar (the anonymous computus). */
    static Calendar easter(int year) {
        final int a = year % 19, b = year / 100, c = year % 100;
        final int d = b / 4, e = b % 4, f = (b + 8) / 25, g = (b - f + 1) / 3;
        final int h = (19 * a + b - d - g + 15) % 30;
        final int i = c / 4, k = c % 4;
        final int l = (32 + 2 * e + 2 * i - h - k) % 7;
        final int m = (a + 11 * h + 22 * l) / 451;
        final int month = (h + l - 7 * m + 114) / 31;
        final int day = (h + l - 7 * m + 114) % 31 + 1;
        return new GregorianCalendar(year, month - 1, day);
    }
}
