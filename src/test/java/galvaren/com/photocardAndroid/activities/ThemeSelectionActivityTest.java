/*
 * Robolectric tests for ThemeSelectionActivity, which builds its category list from Global's
 * sorted holidays mixed with fixed categories. The first test sets three holidays, reads every
 * row's title by binding a fresh view holder for each position, and checks the order. It then taps
 * the first row's frame and expects the Christmas theme to be selected and ImageSelectionActivity
 * to open. The second test clears the recorded events of the three analytics classes, opens the
 * screen and presses back, then checks that each recorded the "Select Theme Screen" name.
 */
package galvaren.com.photocardAndroid.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.Wait;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectionActivityTest {

    @Test
    public void listsCategoriesInOrderAndFrameTapSelectsThemeAndOpensImageSelection() throws Exception {
        final List<ThemeCategoryItem> holidays = new ArrayList<>();
        for (OccasionType type : Arrays.asList(OccasionType.OCCASION_TYPE_XMAS,
                OccasionType.OCCASION_TYPE_NEW_YEAR, OccasionType.OCCASION_TYPE_VAL_DAY)) {
            // The title is the enum name, so the expected list below can name holiday rows by
            // their constant names.
            holidays.add(new ThemeCategoryItem(type, type.name(), null, 0, ""));
        }
        // The holidays must be in Global before the activity is built, because the list reads them
        // at setup.
        Global.getInstance().setSortedHolidays(holidays);

        final ThemeSelectionActivity activity = Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is bound into a newly created holder, view type 0, so every title can
            // be read without scrolling the list.
            final RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
            rows.getAdapter().bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.themeName)).getText().toString());
        }
        // The first two holidays lead the list, the fixed categories follow, Valentine's Day comes
        // after thank-you, and "any" comes last.
        assertEquals(Arrays.asList("OCCASION_TYPE_XMAS", "OCCASION_TYPE_NEW_YEAR",
                activity.getString(R.string.theme_category_invitation), activity.getString(R.string.theme_category_baby),
                activity.getString(R.string.theme_category_engagement), activity.getString(R.string.theme_category_birthday),
                activity.getString(R.string.theme_category_sympathy), activity.getString(R.string.theme_category_graduation),
                activity.getString(R.string.theme_category_miss_you), activity.getString(R.string.theme_category_thank_you),
                "OCCASION_TYPE_VAL_DAY", activity.getString(R.string.theme_category_any)), titles);

        // Row 0 is Christmas, and its holder comes from the list's own layout; the tap target is
        // the row's R.id.tap view.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tap).performClick();

        assertEquals(ImageSelectionActivity.class.getName(), Wait.nextStartedActivity().getComponent().getClassName());
        assertEquals(OccasionType.OCCASION_TYPE_XMAS, Global.getInstance().getSelectedThemeItem().getOccasionType());
    }

    @Test
    public void eachScreenReportsToEveryAnalyticsStandIn() {
        // Two holidays are enough for the screen to build; their titles are left empty because
        // only the analytics are checked.
        Global.getInstance().setSortedHolidays(Arrays.asList(
                new ThemeCategoryItem(OccasionType.OCCASION_TYPE_XMAS, "", null, 0, ""),
                new ThemeCategoryItem(OccasionType.OCCASION_TYPE_EASTER, "", null, 0, "")));
        GoogleAnalytics.RECORDED.clear();
        FirebaseAnalytics.RECORDED.clear();
        AppEventsLogger.RECORDED.clear();
        // Pressing back right after setup still has to leave the start event and the screen-name
        // events in all three lists.
        Robolectric.buildActivity(ThemeSelectionActivity.class).setup().get().onBackPressed();

        assertTrue(GoogleAnalytics.RECORDED.contains("activityStart ThemeSelectionActivity"));
        assertTrue(GoogleAnalytics.RECORDED.toString().contains("label=Select Theme Screen"));
        assertTrue(FirebaseAnalytics.RECORDED.toString().contains("item_id=Select Theme Screen"));
        assertTrue(AppEventsLogger.RECORDED.contains("Select Theme Screen"));
    }
}
