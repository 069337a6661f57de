package galvaren.com.photocardAndroid.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A public holiday as the holiday service lists it: its English name and its date.
 */
public class Holiday {

	/**
	 * A calendar date as the service gives it: day of month and month 1 to 12.
	 */
	public static class HolidayDate {
		private final int day;
		private final int month;

		public HolidayDate(JSONObject date) throws JSONException {
			this.day = date.getInt("day");
			this.month = date.getInt("month");
		}

		public int getDay() {
			return day;
		}

		public int getMonth() {
			return month;
		}
	}

	private final String englishName;
	private final HolidayDate date;

	public Holiday(JSONObject holiday) throws JSONException {
		this.englishName = holiday.getString("englishName");
		this.date = new HolidayDate(holiday.getJSONObject("date"));
	}

	public String getEnglishName() {
		return englishName;
	}

	public HolidayDate getDate() {
		return date;
	}
}
