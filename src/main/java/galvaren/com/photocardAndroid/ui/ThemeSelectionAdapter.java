/*
 * Shows one row per occasion category, each with a title above a nested horizontal RecyclerView of
 * frame themes. onBindViewHolder sizes that inner list from the screen width. It then refills the
 * themes field by calling one occasion helper followed by addAnyOccasionThemes, so occasion
 * entries lead and the 29 any-occasion entries follow in every listed case. The list goes to a new
 * ImageSelectionAdapter, which reports taps to themeSelected; that method opens
 * ImageSelectionActivity. The themes field is scratch state shared by the bind method and the
 * helpers: it is replaced before the switch, and the helpers only append to it.
 */
package galvaren.com.photocardAndroid.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.activities.ImageSelectionActivity;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.OccasionType;
import galvaren.com.photocardAndroid.models.ThemeCategoryItem;
import galvaren.com.photocardAndroid.models.ThemeItem;

/**
 * Outer adapter whose items are categories, not themes. It is also the listener for every inner
 * ImageSelectionAdapter it creates, so theme taps from all rows arrive at themeSelected and
 * smoothScroll here.
 */
public class ThemeSelectionAdapter extends RecyclerView.Adapter<ThemeSelectionAdapter.ViewHolder> implements
        ImageSelectionAdapter.OnThemeSelectedListener {

    /**
     * Used at bind time to read the screen size and to build the inner layout manager and adapter.
     * It is also the context startActivity runs on in themeSelected.
     */
    private Context context;
    /**
     * One entry per outer row. getItemCount returns its size and onBindViewHolder indexes it by
     * position. The list is held by reference, so changes to it appear only after the RecyclerView
     * is notified.
     */
    private List<ThemeCategoryItem> theme;
    /**
     * Scratch list that the add helpers append to. The initializer's empty list is never read,
     * because onBindViewHolder assigns a new ArrayList before any helper runs. A helper called
     * without that step would append to the list already handed to the previous row.
     */
    private ArrayList<ThemeItem> themes = new ArrayList<ThemeItem>();

    /**
     * Stores both arguments as given, with no copy and no null check. A null theme list fails
     * later, in getItemCount or onBindViewHolder, rather than here.
     */
    public ThemeSelectionAdapter(List<ThemeCategoryItem> theme,
                                 Context context)
    {
        this.theme = theme;
        this.context = context;
    }

    /**
     * Inflates R.layout.theme_item for each new row. RecyclerView recycles these holders, so the
     * nested list inside a holder is reconfigured on every bind rather than set up once here.
     */
    @Override
    public ThemeSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shadows the context field with the parent's context, used only for inflation;
        // onBindViewHolder and themeSelected still use the field.
        Context context = parent.getContext();

        // Passing parent with attachToRoot false lets the row's root take layout parameters suited
        // to the parent without attaching it. RecyclerView attaches the view itself and rejects a
        // view that already has a parent.
        View contactView = LayoutInflater.from(context).inflate(R.layout.theme_item, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    /**
     * Rebinds a row in four steps: title text, inner list height, a new horizontal layout manager,
     * then a freshly built theme list and adapter. Every step replaces rather than updates, so a
     * recycled holder keeps nothing from the category it showed before. The full list is rebuilt
     * on each bind, up to 116 items for a Valentine's row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so this get stays in
        // range unless the list was changed without notifying the adapter.
        ThemeCategoryItem current = theme.get(position);
        holder.themeName.setText(current.getTitle());
        // The x component of the returned dimensions is taken as the screen width in pixels. It is
        // read again on every bind.
        int screenWidth = Utils.getScreenDimensionsInPixels(context.getApplicationContext()).x;
        // Divides the width by 2.5 and truncates: a 1080 px wide screen gives 1080 / 2.5 = 432.0,
        // so 432, and a 720 px screen gives 288.
        int themeSize = (int)(screenWidth / 2.5);
        // Dividing by 0.7099 makes the height larger than themeSize, and the cast truncates: 432 /
        // 0.7099 is about 608.5, giving 608 px, and 288 / 0.7099 is about 405.7, giving 405 px.
        // themeSize only feeds this height and is never applied as a width.
        int themeHeight = (int) ( themeSize / 0.7099);
        // Only the height is fixed; MATCH_PARENT lets the inner list span the row. New params are
        // built on every bind, so whatever params the recycled view had are replaced.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, themeHeight);
        holder.themeImage.setLayoutParams(layoutParams);
        // Tells RecyclerView that content changes will not alter the inner list's own size. That
        // holds here, since its height was just set explicitly and its width follows the parent.
        holder.themeImage.setHasFixedSize(true);
        // A new horizontal, non-reversed LinearLayoutManager is created on each bind, so the
        // manager carries no scroll state over from the previous category shown in this holder.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        holder.themeImage.setLayoutManager(layoutManager);

        // Fill themes arrayList according to the corresponding occasion
        themes = new ArrayList<ThemeItem>();
        // The list was reassigned just above rather than cleared, so later binds never append to
        // the list passed to an earlier row's adapter. The switch key is found by index:
        // values()[getValue()] picks the constant whose declaration position equals getValue().
        // That number must lie from 0 to values().length - 1, or this line throws
        // ArrayIndexOutOfBoundsException. A null occasion type throws NullPointerException.
        switch (OccasionType.values()[current.getOccasionType().getValue()]) {
            // The any-occasion case calls only addAnyOccasionThemes, giving a row of 29 entries.
            // Every other listed case calls its occasion helper first and addAnyOccasionThemes
            // second. Swapping that order would move the shared entries to the front of the
            // horizontal list.
            case OCCASION_TYPE_ANY:
                addAnyOccasionThemes();
                break;
            // Worked length: addBirthdayThemes appends 48 entries and addAnyOccasionThemes 29
            // more, so a birthday row holds 77 items. Indices 0 to 47 are birthday-tagged and 48
            // to 76 are tagged OCCASION_TYPE_ANY.
            case OCCASION_TYPE_BIRTHDAY:
                addBirthdayThemes();
                addAnyOccasionThemes();
                break;
            // 45 Mother's Day entries plus 29 shared ones give a 74-item row.
            case OCCASION_TYPE_MOTHERS_DAY:
                addMothersDayThemes();
                addAnyOccasionThemes();
                break;
            // 18 Father's Day entries plus 29 give 47 items.
            case OCCASION_TYPE_FATHERS_DAY:
                addFathersDayThemes();
                addAnyOccasionThemes();
                break;
            // 47 baby entries plus 29 give 76 items.
            case OCCASION_TYPE_BABY:
                addBabyThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_EASTER:
                addEasterThemes();
                addAnyOccasionThemes();
                break;
            // 23 graduation entries plus 29 give 52 items.
            case OCCASION_TYPE_GRADUATION:
                addGraduationTheme();
                addAnyOccasionThemes();
                break;
            // 71 invitation entries plus 29 give a 100-item row.
            case OCCASION_TYPE_INVITATION:
                addInviteThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_MISS_YOU:
                addMissYouThemes();
                addAnyOccasionThemes();
                break;
            // 50 thanks entries plus 29 give 79 items.
            case OCCASION_TYPE_THANKS:
                addThanksThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_XMAS:
                addXmasThemes();
                addAnyOccasionThemes();
                break;
            // 87 Valentine's entries plus 29 give 116 items, the longest row any case builds.
            case OCCASION_TYPE_VAL_DAY:
                addValentinesThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_ENGAGEMENT:
                addEngagementThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_CONGRATULATIONS:
                addCongratulationsThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_HALLOWEEN:
                addHalloweenThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_HANUKKAH:
                addHanukkahThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_NEW_YEAR:
                addNewYearThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_SYMPATHY:
                addSympathyThemes();
                addAnyOccasionThemes();
                break;
            case OCCASION_TYPE_THANKSGIVING:
                addThanksgivingThemes();
                addAnyOccasionThemes();
                break;
            // Reached for any OccasionType constant without a case above. themes stays empty, so
            // the row shows its title over an inner list with no items.
            default:
                break;
        }

        // The third argument, true, is passed on without being interpreted here. The adapter
        // receives the current themes list object; no later bind appends to it because of the
        // reassignment before the switch.
        ImageSelectionAdapter themeAdapter = new ImageSelectionAdapter(themes, context, true);
        // Registers this adapter as the listener, so a tap in any row's inner list reaches
        // themeSelected below. The listener is set after construction and before the adapter is
        // attached.
        themeAdapter.setOnThemeSelectedListener(this);
        // A new adapter replaces the recycled row's previous one, so the previous category's
        // themes leave this RecyclerView.
        holder.themeImage.setAdapter(themeAdapter);
    }

    /**
     * Counts category rows, not themes; each nested list reports its own count through its
     * ImageSelectionAdapter.
     */
    @Override
    public int getItemCount() {
        return theme.size();
    }

    /**
     * Static, so holders keep no reference to the outer adapter. It only caches the two child
     * views, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView themeName;
        public RecyclerView themeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflation. If R.layout.theme_item lacks this id, the field is
            // null and setText in onBindViewHolder throws NullPointerException. A view of another
            // type throws ClassCastException here.
            themeName = (TextView)itemView.findViewById(R.id.themeName);
            // The nested list that onBindViewHolder resizes and fits with a new layout manager and
            // adapter on each bind.
            themeImage = (RecyclerView) itemView.findViewById(R.id.rv);
        }

    }

    /**
     * Ignores v, position and rawPosition: the Intent has no extras, so ImageSelectionActivity
     * starts the same way whichever theme was tapped. No FLAG_ACTIVITY_NEW_TASK is added, so the
     * constructor's context needs to be an Activity context for this startActivity call.
     */
    @Override
    public void themeSelected(View v, int position, int rawPosition) {
        //move to ImageSelectionActivity
        context.startActivity(new Intent(context,ImageSelectionActivity.class));
    }

    /**
     * Required by ImageSelectionAdapter.OnThemeSelectedListener. The empty body means a width and
     * position sent by an inner adapter have no effect here.
     */
    @Override
    public void smoothScroll(int width, int position) {
    }

    /**
     * Eleven entries, three s-series then eight y-series, all in the three-argument form with no
     * marker strings or credit. A sympathy row therefore holds 11 + 29 = 40 items.
     */
    private void addSympathyThemes() {
        themes.add(new ThemeItem(R.drawable.frame_sympathy_s01, "sympathy", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_s02, "get well soon circle", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_s03, "get well soon yellow rectangle", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y01, "big text flowers", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y02, "broken leg", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y03, "clouds weeping", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y04, "coffee cup", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y05, "frog and bug", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y06, "get well script", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y07, "pills and injections", OccasionType.OCCASION_TYPE_SYMPATHY));
        themes.add(new ThemeItem(R.drawable.frame_sympathy_y08, "turtle", OccasionType.OCCASION_TYPE_SYMPATHY));
    }

    /**
     * Three entries whose name numbers match the s01 to s03 suffixes; a new-year row has 32 items.
     */
    private void addNewYearThemes() {
        themes.add(new ThemeItem(R.drawable.frame_newyear_s01, "happy new year 1", OccasionType.OCCASION_TYPE_NEW_YEAR));
        themes.add(new ThemeItem(R.drawable.frame_newyear_s02, "happy new year 2", OccasionType.OCCASION_TYPE_NEW_YEAR));
        themes.add(new ThemeItem(R.drawable.frame_newyear_s03, "happy new year 3", OccasionType.OCCASION_TYPE_NEW_YEAR));
    }

    /**
     * Same layout as the new-year helper: three entries, names numbered 1 to 3 in step with the
     * drawables.
     */
    private void addHanukkahThemes() {
        themes.add(new ThemeItem(R.drawable.frame_hanukkah_s01, "happy hanukkah 1", OccasionType.OCCASION_TYPE_HANUKKAH));
        themes.add(new ThemeItem(R.drawable.frame_hanukkah_s02, "happy hanukkah 2", OccasionType.OCCASION_TYPE_HANUKKAH));
        themes.add(new ThemeItem(R.drawable.frame_hanukkah_s03, "happy hanukkah 3", OccasionType.OCCASION_TYPE_HANUKKAH));
    }

    /**
     * Only two entries, so a Halloween row has 31 items.
     */
    private void addHalloweenThemes() {
        themes.add(new ThemeItem(R.drawable.frame_halloween_s01, "happy halloween 1", OccasionType.OCCASION_TYPE_HALLOWEEN));
        themes.add(new ThemeItem(R.drawable.frame_halloween_s02, "happy halloween 2", OccasionType.OCCASION_TYPE_HALLOWEEN));
    }

    /**
     * Lists three invitation drawables, invite_y02, y03 and y06, under the congratulations tag.
     * addGraduationTheme adds the first two with the same names, and addEngagementThemes adds
     * invite_y06 as "engagement congratulations" too. Each call creates its own ThemeItem.
     */
    private void addCongratulationsThemes() {
        themes.add(new ThemeItem(R.drawable.frame_invite_y02,"congratulations blue",OccasionType.OCCASION_TYPE_CONGRATULATIONS));
        themes.add(new ThemeItem(R.drawable.frame_invite_y03,"congratulations orange",OccasionType.OCCASION_TYPE_CONGRATULATIONS));
        themes.add(new ThemeItem(R.drawable.frame_invite_y06,"engagement congratulations",OccasionType.OCCASION_TYPE_CONGRATULATIONS));
    }

    /**
     * Three entries numbered in step with s01 to s03, so a thanksgiving row has 32 items.
     */
    private void addThanksgivingThemes() {
        themes.add(new ThemeItem(R.drawable.frame_thanksgiving_s01, "happy thanksgiving 1", OccasionType.OCCASION_TYPE_THANKSGIVING));
        themes.add(new ThemeItem(R.drawable.frame_thanksgiving_s02, "happy thanksgiving 2", OccasionType.OCCASION_TYPE_THANKSGIVING));
        themes.add(new ThemeItem(R.drawable.frame_thanksgiving_s03, "happy thanksgiving 3", OccasionType.OCCASION_TYPE_THANKSGIVING));
    }

    /**
     * Fifty entries in three runs: 20 s-series, 9 credited a-series and 21 t-series, giving a
     * thanks row of 79 items. Each run uses its own constructor forms, so the marker string and
     * credit change from run to run.
     */
    private void addThanksThemes() {
        // Every s-series entry passes "new" and true. Name numbers drift from drawable numbers
        // after s08: s09 is "thanks", s10 is "thank you 9", s11 is "many thanks" and s20 ends at
        // "thank you 18". A name's number therefore cannot be used to find its drawable.
        themes.add(new ThemeItem(R.drawable.frame_thanks_s01,"thank you 1", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s02,"thank you 2", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s03,"thank you 3", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s04,"thank you 4", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s05,"thank you 5", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s06,"thank you 6", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s07,"thank you 7", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s08,"thank you 8", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s09,"thanks", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s10,"thank you 9", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s11,"many thanks", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s12,"thank you 10", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s13,"thank you 11", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s14,"thank you 12", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s15,"thank you 13", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s16,"thank you 14", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s17,"thank you 15", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s18,"thank you 16", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s19,"thank you 17", "new", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_s20,"thank you 18", "new", true, OccasionType.OCCASION_TYPE_THANKS));

        // artist themes
        themes.add(new ThemeItem(R.drawable.frame_thanks_a01,"arrow through heart", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        // The credited run skips a06. addAnyOccasionThemes adds that drawable as "decorative
        // frame" with the any-occasion tag, so it still appears in thanks rows, as the last item
        // at index 78.
        themes.add(new ThemeItem(R.drawable.frame_thanks_a02,"decorative swirls", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a03,"formal type", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a04,"handwritten on kraft", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a05,"thanks banner", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a07,"special day decorative dark", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a08,"special day decorative light", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a09,"thank you script", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_a10,"thank you so much script", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_THANKS));

        // Twenty-one t-series entries. Only t01, t16 and t21 pass "pop" and true; the rest use the
        // three-argument form.
        themes.add(new ThemeItem(R.drawable.frame_thanks_t01,"clear", "pop", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t02,"thank you heart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t03,"purple ribbon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t04,"pink bearibbon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t05,"blue bearibbon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t06,"label maker", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t07,"diptych", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t08,"thank hughes", OccasionType.OCCASION_TYPE_THANKS));
        // The one drawable in this helper with a _small suffix; every other t entry references a
        // plain t-numbered resource.
        themes.add(new ThemeItem(R.drawable.frame_thanks_t09_small,"bouquet plus", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t10,"golden thanks", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t11,"thank you grape", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t12,"thank you lemon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t13,"rainbow thanks", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t14,"floral thanks", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t15,"soooooo", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t16,"brightener", "pop", true, OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t17,"green balloon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t18,"gold balloon", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t19,"bottom of my heart", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t20,"thank you dotty", OccasionType.OCCASION_TYPE_THANKS));
        themes.add(new ThemeItem(R.drawable.frame_thanks_t21,"thankful", "pop", true, OccasionType.OCCASION_TYPE_THANKS));
    }

    /**
     * Twenty-three graduation-tagged entries, so a graduation row has 52 items. The last eight use
     * birthday and invitation drawables. The name "congratulations" is used twice within this
     * helper, for graduation_g03 and birthday_s01.
     */
    private void addGraduationTheme() {
        // artist graduation themes
        themes.add(new ThemeItem(R.drawable.frame_graduation_g01,"bright future boy", "pop", true, "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        // g02 to g07 use the four-argument form with a credit string and no marker. g01 above is
        // the only entry here passing both "pop" and a credit.
        themes.add(new ThemeItem(R.drawable.frame_graduation_g02,"congrats wise guy", "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g03,"congratulations", "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g04,"im proud of you", "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g05,"the skys the limit", "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g06,"worlds your oyster", "Rowan Pike", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g07, "youre spectacular", "Rowan Pike",OccasionType.OCCASION_TYPE_GRADUATION));

        // g08 and g11 pass "pop" and true; g09 and g10 use the plain three-argument form.
        themes.add(new ThemeItem(R.drawable.frame_graduation_g08,"class of 2015", "pop", true, OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g09,"were so proud of you", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g10,"skys the limit", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_g11,"tassel", "pop", true, OccasionType.OCCASION_TYPE_GRADUATION));

        //artist invitations graduation themes
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a05,"let's celebrate", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_GRADUATION));
        // invitations_graduation a05 to a07 are also listed by addInviteThemes with the invitation
        // tag; a08 is added only here.
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a06,"party cap", "new", true ,"Mila Hart", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a07,"party seal", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a08,"sticker seal", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_GRADUATION));


        // s01 and s02 pass "new" and true without a credit, the same five-argument form as the
        // thanks s-series.
        themes.add(new ThemeItem(R.drawable.frame_graduation_s01,"congratulations graduate", "new", true,OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_graduation_s02,"congratulations on your graduation", "new", true ,OccasionType.OCCASION_TYPE_GRADUATION));
        // addBirthdayThemes names the same birthday_s01 drawable "congratulations balloons"; here
        // it is "congratulations". An entry's name depends on which helper added it.
        themes.add(new ThemeItem(R.drawable.frame_birthday_s01,"congratulations", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a06,"grad party script", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_b01,"black on gold", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_b03,"gold on white", OccasionType.OCCASION_TYPE_GRADUATION));
        // Same drawables and names as the first two entries of addCongratulationsThemes; only the
        // tag differs.
        themes.add(new ThemeItem(R.drawable.frame_invite_y02,"congratulations blue", OccasionType.OCCASION_TYPE_GRADUATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_y03,"congratulations orange", OccasionType.OCCASION_TYPE_GRADUATION));
    }

    /**
     * Invitation themes, appended in display order. Several drawables here are also added by the
     * birthday, baby, graduation, valentines and engagement helpers; each copy carries the
     * occasion of the helper that adds it. Display names are not unique. "youre invited script"
     * maps to invite_a05 and invite_a10, "pool party" to birthday_pool_party and invite_s06, and
     * "party time" to birthday_b09 and invite_s01. A name therefore cannot stand in for a
     * drawable. The entries here that pass ThemeItem.LANDSCAPE are the ones whose names say landscape or
     * horizontal.
     */
    private void addInviteThemes() {
        //artist invitations themes
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a01,"decorative gold border", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        // The general a-series skips a05, which addAnyOccasionThemes adds as "paisley design".
        // addEngagementThemes also adds a01, a04 and a08, with the engagement tag.
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a02,"geometric leaves", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a03,"hanging polaroid", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a04,"laurel wreath", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a06,"patterned circle", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a07,"scribbled circle", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a08, "wreath and dove", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a09,"you're invited envelope", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));

        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a01,"birthday scrabble", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));

        // frame_invites_y drawables are separate resources from the frame_invite_y ones added near
        // the end of this helper. invites_y04 is "bridal shower orange flowers", while invite_y04
        // is "housewarming bunting blue horizontal". This run has y01 to y11 and y14; the
        // valentines and engagement helpers add invites_y12 and y13.
        themes.add(new ThemeItem(R.drawable.frame_invites_y01,"bachelorette party flora","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y02,"bachelorette party orange flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y03,"bridal shower confetti","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y04,"bridal shower orange flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y05,"bridal shower violet flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y06,"Home sweeet home","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y07,"Housewarming bird","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y08,"Housewarming bunting blue","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y09,"Housewarming bunting red","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y10,"Housewarming chevron","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y11,"Housewarming decoration","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invites_y14,"wedding anniversary violet flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_INVITATION));

        // Four drawables that addBabyThemes (baby_a04) and addGraduationTheme (graduation a05 to
        // a07) also list, here under the invitation tag.
        themes.add(new ThemeItem(R.drawable.frame_invitations_baby_a04, "prince or princess", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a05, "let's celebrate", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a06, "party cap", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_graduation_a07, "party seal", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));

        // addBirthdayThemes shares party a09 to a12 but not a13. addEngagementThemes also has
        // wedding_a14 and a15, and addValentinesThemes has a15.
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a09,"eat drink and be merry", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a10,"it's time to party dark", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a11,"it's time to party light", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a12,"shh it's a surprise", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a13,"you're invited vintage", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a14, "rehearsal dinner cutlery", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a15, "save the date arrow", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_INVITATION));

        //artist themes
        themes.add(new ThemeItem(R.drawable.frame_invite_butterflies,"butterflies","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        // Five drawables with a credit string and no marker. addBirthdayThemes lists the same five
        // with the same names, placing tea party apart from the other four.
        themes.add(new ThemeItem(R.drawable.frame_invite_join_us,"join us","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_lets_celebrate,"lets celebrate","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_tea_party,"tea party","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_your_invited,"your invited","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));

        // i01, i04 and i07 pass "pop" and true; the other four use the three-argument form.
        themes.add(new ThemeItem(R.drawable.frame_invite_i01,"asking in blue", "pop", true,OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i02,"asking in purple",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i03,"teal speech",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i04,"invitalien blorg", "pop", true,OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i05,"invitalien zorg",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i06,"ahoy",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_i07,"pennants", "pop", true,OccasionType.OCCASION_TYPE_INVITATION));

        // Birthday drawables listed again under the invitation tag, with the same names they have
        // in addBirthdayThemes.
        themes.add(new ThemeItem(R.drawable.frame_birthday_pool_party,"pool party",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_teddy_bear_picnic,"teddy bear picnic",OccasionType.OCCASION_TYPE_INVITATION));

        themes.add(new ThemeItem(R.drawable.frame_invite_s06,"pool party", OccasionType.OCCASION_TYPE_INVITATION));

        // Only birthday_b09 of this pair passes "pop" and true.
        themes.add(new ThemeItem(R.drawable.frame_birthday_b09,"party time", "pop", true,OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_s01,"party time",OccasionType.OCCASION_TYPE_INVITATION));

        // birthday_b06 to b08 keep the names and markers they have in addBirthdayThemes, where b07
        // also passes "pop".
        themes.add(new ThemeItem(R.drawable.frame_invite_s02,"lets party like a dragon",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_s03, "party",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b06,"lets have a blast",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b07,"lets have a party", "pop", true,OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b08,"avast",OccasionType.OCCASION_TYPE_INVITATION));

        // The invite a-series runs here from a04 to a11. addBabyThemes adds a01 to a03 and a12,
        // and this helper does not.
        themes.add(new ThemeItem(R.drawable.frame_invite_a04,"guess who",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a05,"youre invited script",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a06,"grad party script",OccasionType.OCCASION_TYPE_INVITATION));
        // Passes the ThemeItem.LANDSCAPE used by the other entries here that are named landscape or
        // horizontal.
        themes.add(new ThemeItem(R.drawable.frame_invite_a07,"rehearsal dinner script landscape",OccasionType.OCCASION_TYPE_INVITATION, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_a08,"rehearsal dinner script",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a09,"save the date script",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a10,"youre invited script",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_a11,"were getting hitched",OccasionType.OCCASION_TYPE_INVITATION));

        // The only place frame_valentines_e01 is used; it is named "join us watercolour".
        themes.add(new ThemeItem(R.drawable.frame_valentines_e01,"join us watercolour",OccasionType.OCCASION_TYPE_INVITATION));

        // Same three credited drawables and names as the j-series in addBirthdayThemes.
        themes.add(new ThemeItem(R.drawable.frame_birthday_j01,"bear with scarf","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_j02,"fox on log","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_birthday_j03,"owl on log","Rowan Pike",OccasionType.OCCASION_TYPE_INVITATION));

        // addEngagementThemes also adds invite_y01 and y05 with the same names. y04 and y14 are
        // used only in this helper, and both pass ThemeItem.LANDSCAPE.
        themes.add(new ThemeItem(R.drawable.frame_invite_y01,"bridal shower pink flowers",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_y04,"housewarming bunting blue horizontal",OccasionType.OCCASION_TYPE_INVITATION, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_y05,"you are invited",OccasionType.OCCASION_TYPE_INVITATION));
        themes.add(new ThemeItem(R.drawable.frame_invite_y14,"housewarming bunting red horizontal",OccasionType.OCCASION_TYPE_INVITATION, ThemeItem.LANDSCAPE));

        // addBirthdayThemes also adds this drawable, with the same name and ThemeItem.LANDSCAPE,
        // so it appears in both birthday and invitation rows.
        themes.add(new ThemeItem(R.drawable.frame_invite_a13,"birthday scrabble landscape",OccasionType.OCCASION_TYPE_INVITATION, ThemeItem.LANDSCAPE));
    }

    /**
     * Baby themes, tagged OCCASION_TYPE_BABY. The four invitations_baby entries and invite_a01 to
     * a04 and a12 are invitation drawables listed here under the baby tag. invitations_baby_a04
     * and invite_a04 are also added by addInviteThemes with the invitation tag. Only the three
     * entries named landscape pass ThemeItem.LANDSCAPE.
     */
    private void addBabyThemes() {
        //artist backgrounds
        themes.add(new ThemeItem(R.drawable.frame_baby_a01,"boy rattle", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        // Forty-seven baby-tagged entries, giving a baby row of 76 items. This first run of five
        // uses the credited six-argument form with "new" and true.
        themes.add(new ThemeItem(R.drawable.frame_baby_a02,"bun in the oven", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_a03,"girl rattle", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_a04,"say hello", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_a05,"two buns in the oven", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));

        // ba01 to ba16 in drawable order. ba01, ba11 and ba14 pass "pop" and true; the rest use
        // the three-argument form.
        themes.add(new ThemeItem(R.drawable.frame_baby_ba01, "pennants girl", "pop", true, OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba02, "pennants boy", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba03,"our baby blue",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba04,"our baby pink",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba05,"lacy mauve seal",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba06,"lacy green seal",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba07,"welcome baby girl",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba08,"balloons boy",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba09,"balloons girl",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba10,"it's a boy",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba11,"it's a girl", "pop", true, OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba12,"new baby boy",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba13,"new baby girl",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba14,"newest addition", "pop", true, OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba15,"over the moon",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_ba16,"welcome baby boy",OccasionType.OCCASION_TYPE_BABY));

        //invite background
        themes.add(new ThemeItem(R.drawable.frame_invitations_baby_a01,"baby shower time boy", "new", true ,"Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        // invitations_baby a01 to a04 all pass "new", true and a credit string. The a04 entry has
        // the same arguments as the a04 entry in addInviteThemes except for the tag.
        themes.add(new ThemeItem(R.drawable.frame_invitations_baby_a02,"baby shower time female", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_invitations_baby_a03,"baby shower time neutral", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_invitations_baby_a04, "prince or princess", "new", true ,"Mila Hart", OccasionType.OCCASION_TYPE_BABY));


        // Nine s-series entries in the three-argument form. "its a girl" and "its a boy" here are
        // spelled differently from "it's a girl" (ba11) and "it's a boy" (ba10) above, so the two
        // runs do not share names.
        themes.add(new ThemeItem(R.drawable.frame_baby_s01,"its a girl", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s02,"its a boy", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s03,"new baby", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s04,"please say hello", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s05,"a new little baby", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s06,"a new delivery", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s07,"hi", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s08,"hello", OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_s09,"hola", OccasionType.OCCASION_TYPE_BABY));

        themes.add(new ThemeItem(R.drawable.frame_invite_a01,"baby shower time boy landscape",OccasionType.OCCASION_TYPE_BABY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_a02,"baby shower time female landscape",OccasionType.OCCASION_TYPE_BABY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_a03,"please join us script landscape",OccasionType.OCCASION_TYPE_BABY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_a04,"guess who",OccasionType.OCCASION_TYPE_BABY));

        // Five uncredited three-argument entries.
        themes.add(new ThemeItem(R.drawable.frame_baby_e01,"blue cloud",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_e02,"blue heart bird",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_e03,"blue hearts",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_e04,"pink heart bird",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_e05,"pink hearts",OccasionType.OCCASION_TYPE_BABY));

        // frame_baby_j01 to j03 are resources distinct from the frame_birthday_j01 to j03
        // drawables in the birthday and invite helpers.
        themes.add(new ThemeItem(R.drawable.frame_baby_j01,"bear banner",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_j02,"fox banner",OccasionType.OCCASION_TYPE_BABY));
        themes.add(new ThemeItem(R.drawable.frame_baby_j03,"owl banner",OccasionType.OCCASION_TYPE_BABY));

        // invite_a12 comes last, after the e and j runs, apart from the other invite_a drawables
        // earlier in this helper.
        themes.add(new ThemeItem(R.drawable.frame_invite_a12,"please join us script",OccasionType.OCCASION_TYPE_BABY));

    }

    /**
     * Forty-eight birthday-tagged entries; many drawables here are shared with the invite,
     * mothers' day and fathers' day helpers.
     */
    private void addBirthdayThemes() {
        //artist themes
        themes.add(new ThemeItem(R.drawable.frame_birthday_a08,"happy birthday script", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        // a08 is placed before a01 to a05, so the credited run starts at index 0 with "happy
        // birthday script". a06, a07 and a09 come at the very end as landscape entries.
        themes.add(new ThemeItem(R.drawable.frame_birthday_a01,"all about you", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a02,"blue sparkle", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a03,"hip hip hooray", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a04,"purple sparkle", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a05,"today is the day", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));

        // its_party_time is credited. Pool party and teddy bear picnic use the plain form and
        // reappear in addInviteThemes.
        themes.add(new ThemeItem(R.drawable.frame_birthday_its_party_time,"its party time","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_pool_party,"pool party",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_teddy_bear_picnic,"teddy bear picnic",OccasionType.OCCASION_TYPE_BIRTHDAY));

        // b01 to b09 in order; b01, b07 and b09 pass "pop" and true.
        themes.add(new ThemeItem(R.drawable.frame_birthday_b01,"girly birthday", "pop", true, OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b02,"yellow", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b03,"ahoy birthday", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b04,"birthdalien zorg", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b05,"birthdalien borg", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b06,"lets have a blast", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b07,"lets have a party", "pop", true, OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b08,"avast", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_b09,"party time", "pop", true, OccasionType.OCCASION_TYPE_BIRTHDAY));

        // A single credited entry between the b-series and the party invitations.
        themes.add(new ThemeItem(R.drawable.frame_birthday_boy_racer,"boy racer","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));

        // addInviteThemes shares party a01 and a10 to a12 under the same names; a09 comes
        // separately further down.
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a01,"birthday scrabble", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a10,"it's time to party dark", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a11,"it's time to party light", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a12,"shh it's a surprise", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));


        // mothers_m06 and m08 also appear in addMothersDayThemes and addFathersDayThemes with the
        // same names.
        themes.add(new ThemeItem(R.drawable.frame_mothers_m06,"Id love to share it with you",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m08,"todays your day",OccasionType.OCCASION_TYPE_BIRTHDAY));

        // artist themes
        themes.add(new ThemeItem(R.drawable.frame_invite_butterflies,"butterflies","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        // Four of the five credited invite drawables from addInviteThemes; tea party follows a few
        // lines below, after the s-series.
        themes.add(new ThemeItem(R.drawable.frame_invite_join_us,"join us","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_invite_lets_celebrate,"lets celebrate","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_invite_your_invited,"your invited","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));



        // s01 to s03 use the three-argument form; addGraduationTheme renames s01
        // "congratulations".
        themes.add(new ThemeItem(R.drawable.frame_birthday_s01,"congratulations balloons", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_s02,"congratulations wine glasses", OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_s03,"happy birthday purple", OccasionType.OCCASION_TYPE_BIRTHDAY));

        themes.add(new ThemeItem(R.drawable.frame_invite_tea_party,"tea party","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));

        //artist frames
        themes.add(new ThemeItem(R.drawable.frame_birthday_e01,"birthday wishes blond","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        // e01 to e07 carry a credit and no marker. e06, "lovely day", is also added by the
        // mothers' and fathers' day helpers.
        themes.add(new ThemeItem(R.drawable.frame_birthday_e02,"birthday wishes brunette","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e03,"boat birthday","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e04,"happy birthday", "Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e05,"hooray!", "Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e06,"lovely day","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e07,"make a wish","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));

        // Credited j-series, listed again with the same names in addInviteThemes.
        themes.add(new ThemeItem(R.drawable.frame_birthday_j01,"bear with scarf","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_j02,"fox on log","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));
        themes.add(new ThemeItem(R.drawable.frame_birthday_j03,"owl on log","Rowan Pike",OccasionType.OCCASION_TYPE_BIRTHDAY));

        // party_a09 is the only credited "new" entry after the j-series.
        themes.add(new ThemeItem(R.drawable.frame_invitations_party_a09,"eat drink and be merry", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_BIRTHDAY));

        // invite_a13 and the three a-series entries below close the list. All four pass
        // ThemeItem.LANDSCAPE and sit at indices 44 to 47 of a birthday row.
        themes.add(new ThemeItem(R.drawable.frame_invite_a13,"birthday scrabble landscape", OccasionType.OCCASION_TYPE_BIRTHDAY, ThemeItem.LANDSCAPE));

        // The mothers' and fathers' day helpers also add a06, with the same name and LANDSCAPE
        // under their own tags. a07 and a09 are used only here.
        themes.add(new ThemeItem(R.drawable.frame_birthday_a06,"all about you landscape", OccasionType.OCCASION_TYPE_BIRTHDAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a07,"happy birthday script landscape", OccasionType.OCCASION_TYPE_BIRTHDAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_birthday_a09,"hip hip hooray landscape", OccasionType.OCCASION_TYPE_BIRTHDAY, ThemeItem.LANDSCAPE));

    }

    /**
     * Twenty-nine entries tagged OCCASION_TYPE_ANY, appended after the occasion helper in every
     * listed case. It runs last, so its entries start at the index equal to the occasion helper's
     * count: 48 in a birthday row, 0 in an any-occasion row.
     */
    private void addAnyOccasionThemes() {
        // p01 and p04 are the only p entries passing "pop" and true.
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p01,"kite", "pop", true, OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p02,"bang", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p03,"fun in balloonland", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p04,"lacy", "pop", true, OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p05,"brady", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p06,"partridge", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p07,"osmond", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p09,"gerard", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p10,"hearts on a string", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p11,"toga", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p12,"mint mirror", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p13,"punch and judy", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p14,"rainbow", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p15,"pride", OccasionType.OCCASION_TYPE_ANY));

        // The general a05 drawable that addInviteThemes' general run skips appears here, credited,
        // under the any-occasion tag.
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a05,"paisley design", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ANY));

        // s01 to s13 are named "clean 1" to "clean 13", each number matching the drawable suffix.
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s01,"clean 1", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s02,"clean 2", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s03,"clean 3", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s04,"clean 4", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s05,"clean 5", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s06,"clean 6", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s07,"clean 7", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s08,"clean 8", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s09,"clean 9", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s10,"clean 10", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s11,"clean 11", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s12,"clean 12", OccasionType.OCCASION_TYPE_ANY));
        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_s13,"clean 13", OccasionType.OCCASION_TYPE_ANY));

        // thanks_a06, which addThanksThemes' credited run skips, is the final entry, so it is the
        // last item of every row built by a listed case.
        themes.add(new ThemeItem(R.drawable.frame_thanks_a06,"decorative frame", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ANY));

    }

    /**
     * Valentine's themes, tagged OCCASION_TYPE_VAL_DAY, including drawables that the invite,
     * engagement and mothers' day helpers also add under their own tags. valentines_s01 to s20
     * pass ThemeItem.LANDSCAPE and s21 to s40 do not; the split follows the drawable number, not the
     * name. The last entry, anyoccasion_p08, is the one any-occasion drawable that
     * addAnyOccasionThemes leaves out, so it appears only in Valentine's rows.
     */
    private void addValentinesThemes() {
        //Artist themes
        themes.add(new ThemeItem(R.drawable.frame_valentines_a01,"chalk heart balloon", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        // a01 to a07 are credited with "new" and true. This helper has 87 entries, the most of any
        // helper here.
        themes.add(new ThemeItem(R.drawable.frame_valentines_a02,"i heart you", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_a03,"love banner", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_a04,"more than chocolate", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_a05,"more than coffee", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_a06,"xoxo", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_a07,"you're so sweet", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));

        // a08, named landscape, is built with the credited six-argument form and passes no
        // ThemeItem.LANDSCAPE argument.
        themes.add(new ThemeItem(R.drawable.frame_valentines_a08,"i heart you landscape", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));

        // The v-run starts v03, v02, v01 and then continues v04 to v27 in order, so drawable
        // number and list position differ for the first three. v03, v19 and v21 pass "pop" and
        // true.
        themes.add(new ThemeItem(R.drawable.frame_valentines_v03,"crimson", "pop", true, OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v02,"ruby", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v01,"clothespegs", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v04,"love is in the air", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v05,"heart banner", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v06,"hearts n arrows", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v07,"grafitti", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v08,"skyline", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v09,"bookmark", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v10,"we go together", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v11,"my 1 and only", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v12,"otterly adore", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v13,"so beautiful", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v14,"absolutely adore you", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v15,"bee my valentine", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v16,"so foxy", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v17,"so lovely", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v18,"the bees knees", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v19,"love you forever", "pop", true, OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v20,"love you more", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v21,"I love you", "pop", true, OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v22,"wild about you", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v23,"heart frame", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v24,"I love you", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v25,"perfect match", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v26,"one true love", OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v27,"Love is in the air", OccasionType.OCCASION_TYPE_VAL_DAY));

        // invitation themes
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a15,"save the date arrow", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));
        // wedding_a15 and a01 are credited invitation drawables. a15 also appears in the invite
        // and engagement helpers, and a01 in addMothersDayThemes.
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a01,"love scrabble", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_VAL_DAY));

        themes.add(new ThemeItem(R.drawable.frame_mothers_m05,"I love you", OccasionType.OCCASION_TYPE_VAL_DAY));

        // invites_y12 and y13 are shared only with addEngagementThemes, not with addInviteThemes.
        themes.add(new ThemeItem(R.drawable.frame_invites_y12,"Save the date","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_invites_y13,"wedding anniversary flora","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_VAL_DAY));

        // The invite and engagement helpers also add invite_a09 under the same name.
        themes.add(new ThemeItem(R.drawable.frame_invite_a09,"save the date script",OccasionType.OCCASION_TYPE_VAL_DAY));


        // Five uncredited j entries between the invitation drawables and the s-runs.
        themes.add(new ThemeItem(R.drawable.frame_valentines_j01,"be mine tag",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_j02,"i luff you",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_j03,"all you need is love",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_j04,"love banner bottom",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_j05,"xoxo black",OccasionType.OCCASION_TYPE_VAL_DAY));

        // Names carry a two-digit number that matches the drawable suffix, 01 to 40.
        themes.add(new ThemeItem(R.drawable.frame_valentines_s01,"valentines marlo 01",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s02,"valentines marlo 02",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s03,"valentines marlo 03",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s04,"valentines marlo 04",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s05,"valentines marlo 05",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s06,"valentines marlo 06",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s07,"valentines marlo 07",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s08,"valentines marlo 08",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s09,"valentines marlo 09",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s10,"valentines marlo 10",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s11,"valentines marlo 11",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s12,"valentines marlo 12",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s13,"valentines marlo 13",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s14,"valentines marlo 14",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s15,"valentines marlo 15",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s16,"valentines marlo 16",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s17,"valentines marlo 17",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s18,"valentines marlo 18",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s19,"valentines marlo 19",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s20,"valentines marlo 20",OccasionType.OCCASION_TYPE_VAL_DAY, ThemeItem.LANDSCAPE));

        // In a Valentine's row, s01 to s20 fill indices 46 to 65 and s21 to s40 fill 66 to 85,
        // with p08 at 86 and the any-occasion set from 87 to 115.
        themes.add(new ThemeItem(R.drawable.frame_valentines_s21,"valentines marlo 21",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s22,"valentines marlo 22",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s23,"valentines marlo 23",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s24,"valentines marlo 24",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s25,"valentines marlo 25",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s26,"valentines marlo 26",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s27,"valentines marlo 27",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s28,"valentines marlo 28",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s29,"valentines marlo 29",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s30,"valentines marlo 30",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s31,"valentines marlo 31",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s32,"valentines marlo 32",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s33,"valentines marlo 33",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s34,"valentines marlo 34",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s35,"valentines marlo 35",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s36,"valentines marlo 36",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s37,"valentines marlo 37",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s38,"valentines marlo 38",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s39,"valentines marlo 39",OccasionType.OCCASION_TYPE_VAL_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_s40,"valentines marlo 40",OccasionType.OCCASION_TYPE_VAL_DAY));

        themes.add(new ThemeItem(R.drawable.frame_anyoccasion_p08, "girliest", "pop", true, OccasionType.OCCASION_TYPE_VAL_DAY));

    }

    /**
     * Engagement themes, tagged OCCASION_TYPE_ENGAGEMENT. Most drawables here are shared with the
     * invite, valentines and congratulations helpers. Each copy is a separate ThemeItem with its
     * own tag and name. Two entries named landscape pass ThemeItem.LANDSCAPE.
     */
    private void addEngagementThemes() {

        //Artist frames
        themes.add(new ThemeItem(R.drawable.frame_engagement_a01,"it's official diamond ring", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        // a01 to a05 are credited with "new" and true. This helper has 37 entries, so an
        // engagement row has 66 items.
        themes.add(new ThemeItem(R.drawable.frame_engagement_a02,"moustache and lip", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_engagement_a03,"she said yes retro", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_engagement_a04,"soon to be mr and mrs", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_engagement_a05,"tying the knot", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        // a06 shares a05's name with "landscape" added, and uses the orientation form instead of a
        // credit.
        themes.add(new ThemeItem(R.drawable.frame_engagement_a06,"tying the knot landscape",OccasionType.OCCASION_TYPE_ENGAGEMENT, ThemeItem.LANDSCAPE));



        // Three general invitation drawables that addInviteThemes also lists, with the same names
        // and credit.
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a01,"decorative gold border", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a04,"laurel wreath", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invitations_general_a08,"wreath and dove", "new", true,"Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // wedding_a14 and a15 are also in addInviteThemes; a15 is in addValentinesThemes as well.
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a14,"rehearsal dinner cutlery", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a15,"save the date arrow", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // valentines_v19 listed again with its "pop" marker and its Valentine's name, tagged
        // engagement here.
        themes.add(new ThemeItem(R.drawable.frame_valentines_v19,"love you forever","pop", true,OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // Engagement invitations themes
        themes.add(new ThemeItem(R.drawable.frame_invites_y14,"wedding anniversary violet flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // invites_y12 and y13 match the entries in addValentinesThemes; invites_y14 above and y01
        // to y05 below match addInviteThemes. Each keeps its name and credit across helpers.
        themes.add(new ThemeItem(R.drawable.frame_invites_y12,"Save the date","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invites_y13,"wedding anniversary flora","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));

        themes.add(new ThemeItem(R.drawable.frame_invites_y05,"bridal shower violet flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invites_y01,"bachelorette party flora","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invites_y02,"bachelorette party orange flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invites_y03,"bridal shower confetti","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invites_y04,"bridal shower orange flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // Six invite_a drawables shared with addInviteThemes; a05 and a10 both display "youre
        // invited script", as they do there.
        themes.add(new ThemeItem(R.drawable.frame_invite_a05,"youre invited script",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_a07,"rehearsal dinner script landscape",OccasionType.OCCASION_TYPE_ENGAGEMENT, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_invite_a08,"rehearsal dinner script",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_a09,"save the date script",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_a10,"youre invited script",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_a11,"were getting hitched",OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // invite_b02 is used only here; b01 and b03 are in addGraduationTheme.
        themes.add(new ThemeItem(R.drawable.frame_invite_b02,"blackboard hitched",OccasionType.OCCASION_TYPE_ENGAGEMENT));

        // invite_y01 and y05 to y13, all uncredited. y06 is also in addCongratulationsThemes as
        // "engagement congratulations".
        themes.add(new ThemeItem(R.drawable.frame_invite_y01,"bridal shower pink flowers",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y05,"you are invited",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y06,"engagement congratulations",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y07,"engagement engaged wreath",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y08,"engagement engaged",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y09,"engagement just engaged blue",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y10,"engagement just engaged green",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y11,"engagement she said yes",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y12,"engagement we are engaged leaves",OccasionType.OCCASION_TYPE_ENGAGEMENT));
        themes.add(new ThemeItem(R.drawable.frame_invite_y13,"engagement we are engaged ring",OccasionType.OCCASION_TYPE_ENGAGEMENT));

    }

    /**
     * Forty-five entries, every one tagged OCCASION_TYPE_MOTHERS_DAY. Later entries use drawables
     * from the valentines, birthday, fathers' day and invitation helpers, each with this helper's
     * tag.
     */
    private void addMothersDayThemes() {
        // artist themes
        themes.add(new ThemeItem(R.drawable.frame_mothers_y01,"Love you mom red flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        // y01 to y07 pass "new", true and a credit string.
        themes.add(new ThemeItem(R.drawable.frame_mothers_y02,"Love you mom violet flowers","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_y03,"Mom you are awesome","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_y04,"mom","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_y05,"Thank You mom","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_y06,"Thank You mother","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_y07,"You are my angel","new",true,"Dev Orin",OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // frame_mothers_a01 and the next entry's frame_mother_a01 are different resources, one
        // with the mothers_ prefix and one with mother_.
        themes.add(new ThemeItem(R.drawable.frame_mothers_a01,"mothers day script","new",true,"Mila Hart",OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // Besides birthday_a06 near the end, this is the only entry in the helper that passes
        // ThemeItem.LANDSCAPE.
        themes.add(new ThemeItem(R.drawable.frame_mother_a01,"best mom ever script landscape", OccasionType.OCCASION_TYPE_MOTHERS_DAY, ThemeItem.LANDSCAPE));

        // Nineteen entries named after their drawables. Only the cursive entry passes "pop" and
        // true; it comes second, after dainty dot purple centre.
        themes.add(new ThemeItem(R.drawable.frame_mothers_dainty_dot_purple_centre,"dainty dot purple centre",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_cursive_happy_mothers_day,"cursive", "pop", true,OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_dainty_dot_blue,"dainty dot blue",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_dainty_dot_pink,"dainty dot pink",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_delicate_love_you_mom,"delicate love you mom",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_delicate_love_you_mom_oval_blue,"delicate love you mom oval blue",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_fun_happy_mothers_day,"fun happy mothers day",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_fun_love_you_mum,"fun love you mum",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_handwritten_happy_mothers_day,"handwritten",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_handwritten_purple_happy_mothers_day,"handwritten purple",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_have_a_lovely_day_blue,"have a lovely day blue",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_have_a_lovely_day,"have a lovely day",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_i_love_you_mom_hearts,"i love you mom hearts",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_plum_box_happy_mothers_day,"plum box",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_ribbon_blue_happy_mothers_day,"ribbon blue",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_ribbon_red_happy_mothers_day,"ribbon red",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_to_the_moon_and_back_again_blue,"to the moon and back again blue",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_to_the_moon_and_back_again_red,"to the moon and back again red",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_your_simply_lovely,"your simply lovely",OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // m01 to m11 without m04, with valentines_v23 "heart frame" between m03 and m05. v23 and
        // m11 pass "pop" and true, though addValentinesThemes uses the plain form for v23.
        themes.add(new ThemeItem(R.drawable.frame_mothers_m01,"pot",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m02,"beatiful funny kind",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m03,"wreath",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_valentines_v23,"heart frame", "pop", true,OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m05,"I love you",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m06,"Id love to share it with you",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m07,"im so proud",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m08,"todays your day",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m09,"with all my heart",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m10,"youre beautiful",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m11,"youre my star", "pop", true,OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // birthday_a01 with the same name and credit as in addBirthdayThemes and
        // addFathersDayThemes.
        themes.add(new ThemeItem(R.drawable.frame_birthday_a01,"all about you", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // wedding_a01, "love scrabble", shared with addValentinesThemes.
        themes.add(new ThemeItem(R.drawable.frame_invitations_wedding_a01,"love scrabble", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_MOTHERS_DAY));


        // Fathers Day Themes
        themes.add(new ThemeItem(R.drawable.frame_fathers_f02,"lion dad",OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // birthday_a06 and e06 end the list here as they do in addFathersDayThemes, with LANDSCAPE
        // on a06 and a credit on e06.
        themes.add(new ThemeItem(R.drawable.frame_birthday_a06,"all about you landscape",OccasionType.OCCASION_TYPE_MOTHERS_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e06,"lovely day","Rowan Pike",OccasionType.OCCASION_TYPE_MOTHERS_DAY));

        // frame_mother_e01 uses the singular prefix like mother_a01 above. It is credited and is
        // the last Mother's Day entry, at index 44.
        themes.add(new ThemeItem(R.drawable.frame_mother_e01,"weave","Rowan Pike",OccasionType.OCCASION_TYPE_MOTHERS_DAY));
    }

    /**
     * Eighteen entries tagged OCCASION_TYPE_FATHERS_DAY; the last six use birthday and mothers'
     * day drawables.
     */
    private void addFathersDayThemes() {
        // f01 to f12 in order; f01, f03, f06 and f09 pass "pop" and true.
        themes.add(new ThemeItem(R.drawable.frame_fathers_f01,"elephant dad", "pop", true,OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f02,"lion dad",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f03,"peppermint mo", "pop", true,OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f04,"space dad",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f05,"cocomint mo",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f06,"medal", "pop", true,OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f07,"superhero blue",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f08,"superhero gold",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f09,"worlds best dad", "pop", true,OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f10,"dad you are awesome",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f11,"dad you are a star",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_fathers_f12,"bear hug",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        // The entries from other helpers start here with birthday_a01, credited with "new".
        themes.add(new ThemeItem(R.drawable.frame_birthday_a01,"all about you", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_FATHERS_DAY));

        // m06, m08 and m05 in that order, with their names from addMothersDayThemes.
        themes.add(new ThemeItem(R.drawable.frame_mothers_m06,"Id love to share it with you",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m08,"todays your day",OccasionType.OCCASION_TYPE_FATHERS_DAY));
        themes.add(new ThemeItem(R.drawable.frame_mothers_m05,"I love you",OccasionType.OCCASION_TYPE_FATHERS_DAY));

        // The same last two drawables as in addMothersDayThemes, so both rows end their occasion
        // entries with a06 in landscape and the credited e06.
        themes.add(new ThemeItem(R.drawable.frame_birthday_a06,"all about you landscape",OccasionType.OCCASION_TYPE_FATHERS_DAY, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_birthday_e06,"lovely day","Rowan Pike",OccasionType.OCCASION_TYPE_FATHERS_DAY));
    }

    /**
     * Easter themes: 18 entries tagged OCCASION_TYPE_EASTER. Only easter_y01, named horizontal,
     * passes ThemeItem.LANDSCAPE.
     */
    private void addEasterThemes() {
        // e01 to e17 in drawable order, all three-argument with no marker or credit; with the
        // any-occasion set an Easter row has 47 items.
        themes.add(new ThemeItem(R.drawable.frame_easter_e01,"gold bunny",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e02,"pink bunnies",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e03,"painted egg",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e04,"peppermint bunnies",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e05,"strawberry bunnies",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e06,"easter greetings",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e07,"super easter",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e08,"egg zoo",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e09,"bite into easter",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e10,"hoppy easter",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e11,"egg hunt",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e12,"bunny eggs",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e13,"bunny banner",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e14,"easter eggs",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e15,"easter flowers",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e16,"blue banner",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_e17,"orange and pink",OccasionType.OCCASION_TYPE_EASTER));
        themes.add(new ThemeItem(R.drawable.frame_easter_y01,"gold bunny horizontal", OccasionType.OCCASION_TYPE_EASTER, ThemeItem.LANDSCAPE));
    }

    /**
     * Eleven entries, so a miss-you row has 40 items.
     */
    private void addMissYouThemes() {
        // my01, my03 and my10 pass "pop" and true; "miss you" names both my03 and s01.
        themes.add(new ThemeItem(R.drawable.frame_missyou_my01,"well miss you", "pop", true, OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my02,"sad turtle", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my03,"miss you", "pop", true, OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my04,"leaving on a jet plane", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my05,"fishing", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my06,"long distance", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my07,"helium", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my08,"sad balloons dark", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my09,"sad balloons", OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_my10,"who moved my cheese", "pop", true, OccasionType.OCCASION_TYPE_MISS_YOU));
        themes.add(new ThemeItem(R.drawable.frame_missyou_s01,"miss you", OccasionType.OCCASION_TYPE_MISS_YOU));
    }

    /**
     * Christmas themes, tagged OCCASION_TYPE_XMAS. The five entries named landscape pass the
     * ThemeItem.LANDSCAPE and no artist credit, unlike the three artist entries before them.
     */
    private void addXmasThemes() {
        // artist themes
        themes.add(new ThemeItem(R.drawable.frame_xmas_a01,"christmas frame dark", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_XMAS));
        // Forty-five entries in all, giving 74 items per Christmas row; a01 to a03 are the
        // credited "new" entries.
        themes.add(new ThemeItem(R.drawable.frame_xmas_a02,"christmas frame light", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a03,"ribbon wrap", "new", true, "Mila Hart", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a04,"christmas cookies green landscape", OccasionType.OCCASION_TYPE_XMAS, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a05,"christmas cookies landscape", OccasionType.OCCASION_TYPE_XMAS, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a06,"christmas decorations landscape", OccasionType.OCCASION_TYPE_XMAS, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a07,"xmas and new year script landscape", OccasionType.OCCASION_TYPE_XMAS, ThemeItem.LANDSCAPE));
        themes.add(new ThemeItem(R.drawable.frame_xmas_a08,"xmas tree squiggle landscape", OccasionType.OCCASION_TYPE_XMAS, ThemeItem.LANDSCAPE));

        // artist themes
        themes.add(new ThemeItem(R.drawable.frame_xmas_x17,"bundles of blessings","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        // x17 to x27 come before x01 to x16, so list order here does not follow drawable number.
        // All eleven use the credit form without a marker.
        themes.add(new ThemeItem(R.drawable.frame_xmas_x18,"good wishes","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x19,"love joy happiness blue","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x20,"love joy happiness purple","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x21,"love joy happiness red","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x22,"best wishes","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x23,"happy holidays","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x24,"jolly xmas","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x25,"memories red","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x26,"memories red n gold","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x27,"season greetings","Rowan Pike", OccasionType.OCCASION_TYPE_XMAS));

        // x01 to x16 in order; x02, x08 and x10 pass "pop" and true.
        themes.add(new ThemeItem(R.drawable.frame_xmas_x01,"crisp", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x02,"scriptual", "pop", true,OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x03,"cursive",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x04,"white christmas",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x05,"crisp and low",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x06,"red frame",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x07,"bookmark christmas",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x08,"holly", "pop", true,OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x09,"lights",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x10,"sled", "pop", true,OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x11,"wreath",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x12,"wonderland",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x13,"winter frame",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x14,"baubles",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x15,"corner",OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_x16,"unwrapping",OccasionType.OCCASION_TYPE_XMAS));

        // s01 to s10 are named "merry christmas 1" to "10" in step with their suffixes and end the
        // list at index 44.
        themes.add(new ThemeItem(R.drawable.frame_xmas_s01,"merry christmas 1", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s02,"merry christmas 2", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s03,"merry christmas 3", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s04,"merry christmas 4", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s05,"merry christmas 5", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s06,"merry christmas 6", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s07,"merry christmas 7", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s08,"merry christmas 8", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s09,"merry christmas 9", OccasionType.OCCASION_TYPE_XMAS));
        themes.add(new ThemeItem(R.drawable.frame_xmas_s10,"merry christmas 10", OccasionType.OCCASION_TYPE_XMAS));
    }
}
