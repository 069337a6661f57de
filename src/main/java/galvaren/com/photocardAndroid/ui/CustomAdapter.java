/*
 * Shows theme categories through an ArrayAdapter, one list_item row per ThemeCategoryItem, with
 * its title and an occasion icon as the button background. Tapping the title stores the chosen
 * category and its default inside text in the Global singleton, then runs the add step for that
 * occasion type and appends the blank theme. It then passes the themes list to Global as the
 * occasion list and starts ImageSelectionActivity. themes is a single list created with the
 * adapter and shared by all rows.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;
import galvaren.com.photocardAndroid.models.ThemeItem;

public class CustomAdapter extends ArrayAdapter<ThemeCategoryItem> {
    /**
     * Set on every getView call and returned at its end. Inside the click handler, the parameter
     * named v shadows this field.
     */
    private View v;
    /**
     * Created once per adapter and never replaced, so every tap passes this same list object to
     * setOccassionList.
     */
    private ArrayList<ThemeItem> themes;

    /**
     * Used to start ImageSelectionActivity. It should be an Activity context, since startActivity
     * from other contexts requires FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public CustomAdapter(Context context, int resource, List<ThemeCategoryItem> themeList) {
        super(context, resource, themeList);
        themes = new ArrayList<>();
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        v = convertView;

        // The row the list offers for reuse is kept, and list_item is inflated only when there is
        // none. Inflating with a null parent ignores the root's layout_ attributes.
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.list_item, null);
        }
        // getItem returns null for a null entry in the list, and then the row is returned without
        // text, icon or listener being set.
        final ThemeCategoryItem p = getItem(position);
        ImageButton ib;

        if (p != null) {
            TextView tt = (TextView) v.findViewById(R.id.text);
            ib = (ImageButton) v.findViewById(R.id.runButton);

            if (tt != null) {
                tt.setText(p.getTitle());

                // The icon comes from the occasion type's drawable resource id and is applied only
                // when the title view was found.
                ib.setBackground(getContext().getResources().getDrawable(p.getOccasionType().getIconResourceId()));
            }

            if (tt != null) {

                // A new listener is attached on every getView call and replaces the earlier one on
                // a reused row. position is final so the anonymous listener can capture it.
                tt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The item is read again at click time by the captured position, rather
                        // than from p.
                        ThemeCategoryItem occasion = getItem(position);
                        Global.getInstance().setThemeCategory(occasion);
                        Global.getInstance().setDefaultInsideText(occasion.getDefaultText());

                        //add more theme lists
                        switch (OccasionType.values()[occasion.getOccasionType().getValue()]) {
                            case OCCASION_TYPE_ANY:
                                addAnyOccasionThemes();
                                break;
                            case OCCASION_TYPE_BIRTHDAY:
                                addBirthdayThemes();
                                break;
                            case OCCASION_TYPE_MOTHERS_DAY:
                                addMothersDayThemes();
                                break;
                            case OCCASION_TYPE_FATHERS_DAY:
                                addFathersDayThemes();
                                break;
                            case OCCASION_TYPE_BABY:
                                addBabyThemes();
                                break;
                            case OCCASION_TYPE_EASTER:
                                addEasterThemes();
                                break;
                            case OCCASION_TYPE_GRADUATION:
                                addGraduationTheme();
                                break;
                            case OCCASION_TYPE_INVITATION:
                                addInviteThemes();
                                break;
                            case OCCASION_TYPE_MISS_YOU:
                                addMissYouThemes();
                                break;
                            case OCCASION_TYPE_THANKS:
                                addThanksThemes();
                                break;
                            case OCCASION_TYPE_XMAS:
                                addXmasThemes();
                                break;
                            case OCCASION_TYPE_VAL_DAY:
                                addValentinesThemes();
                                break;
                            case OCCASION_TYPE_ENGAGEMENT:
                                // With no break here, ENGAGEMENT runs into default, which only
                                // breaks.
                                addEngagementThemes();
                            default:
                                break;
                        }

                        // Runs for every occasion, after the step for that type.
                        addBlankTheme();
                        // The category, inside text and list are all stored in Global before
                        // launchImageSelection starts the activity.
                        Global.getInstance().setOccassionList(themes);

                        launchImageSelection();

                    }

                });
            }
        }

        return v;
    }

    private void addBlankTheme() {}

    private void addThanksThemes() {}

    private void addMothersDayThemes() {}

    private void addFathersDayThemes() {}

    private void addEasterThemes() {}

    private void addMissYouThemes() {}

    private void addXmasThemes() {}

    private void addInviteThemes() {}

    private void addGraduationTheme() {}

    private void addBabyThemes() {}

    private void addBirthdayThemes() {}

    private void addAnyOccasionThemes() {}

    private void addValentinesThemes() {}

    private void addEngagementThemes() {}

    private void launchImageSelection() {
        context.startActivity(new Intent(context, ImageSelectionActivity.class));
    }
}
