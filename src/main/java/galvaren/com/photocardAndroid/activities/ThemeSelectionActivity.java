/*
 * Builds the theme category list shown in a vertical RecyclerView, mixing holidays from Global
 * with fixed general occasions. The splash screen must already have stored the sorted holidays,
 * with at least two of them, because the first two are read by index.
 */
package galvaren.com.photocardAndroid.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;
import galvaren.com.photocardAndroid.ui.ThemeSelectionAdapter;

/**
 * Activity to select the category for the card
 */
public class ThemeSelectionActivity extends BaseActivity {
    private ThemeSelectionAdapter themeAdapter;

    @Override
    protected String getScreenName() {
        return "Select Theme Screen";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_selection);

        // Filled in and attached to the adapter by addGeneralOccasions, which also sets up the
        // RecyclerView.
        List<ThemeCategoryItem> items = new ArrayList<>();

        addGeneralOccasions(items);
    }

    /**
     * Order: the first two holidays, eight general occasions, the remaining holidays, then the
     * catch-all Any category. With the nine holidays the splash screen builds, that gives 2 + 8 +
     * 7 + 1 = 18 rows.
     */
    private void addGeneralOccasions(List<ThemeCategoryItem> items) {
        List<ThemeCategoryItem> holidays = Global.getInstance().getSortedHolidays();

        int holidayCount = holidays.size();

        // The two nearest holidays go first, the rest after the general occasions
        for (int i = 0; i < 2; i++) {
            items.add(holidays.get(i));
        }

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_INVITATION,
                getString(R.string.theme_category_invitation),
                null, 0, getString(R.string.theme_category_inv_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_BABY,
                getString(R.string.theme_category_baby),
                null, 0, getString(R.string.theme_category_baby_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_ENGAGEMENT,
                getString(R.string.theme_category_engagement),
                null, 0, getString(R.string.theme_category_engagement_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_BIRTHDAY,
                getString(R.string.theme_category_birthday),
                null, 0, getString(R.string.theme_category_birthday_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_SYMPATHY,
                getString(R.string.theme_category_sympathy),
                null, 0, ""
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_GRADUATION,
                getString(R.string.theme_category_graduation),
                null, 0, getString(R.string.theme_category_grad_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_MISS_YOU,
                getString(R.string.theme_category_miss_you),
                null, 0, getString(R.string.theme_category_missyou_text)
        ));

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_THANKS,
                getString(R.string.theme_category_thank_you),
                null, 0, getString(R.string.theme_category_thanks_text)
        ));

        // Starts at index 2 so the two holidays already placed are not added again; with exactly
        // two holidays it adds nothing.
        for (int i = 2; i < holidayCount; i++) {
            items.add(holidays.get(i));
        }

        items.add(new ThemeCategoryItem(
                OccasionType.OCCASION_TYPE_ANY,
                getString(R.string.theme_category_any),
                null, 0, ""
        ));

        RecyclerView rv = (RecyclerView)findViewById(R.id.rv);
        // Tells RecyclerView that changes to the item list do not change its own size, so it can
        // skip a full relayout.
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(llm);
        // The adapter receives this activity together with the finished list; items is not changed
        // after this point.
        themeAdapter = new ThemeSelectionAdapter(items, this);
        rv.setAdapter(themeAdapter);
    }
}
