/*
 * Lets the user choose a photo from three pager tabs (local, Facebook, Instagram) beneath a
 * horizontal theme carousel whose container can be dragged taller or shorter by a handle. onCreate
 * builds the pager, the tabs and the carousel. Settling the carousel writes the chosen theme and
 * the reordered theme list into the Global singleton. The fragments are expected to call back
 * through imageSelected and setToolbarTitle, and nextScreen moves on to EditCardActivity. onResume
 * reads Global's selected image to decide whether the action button shows.
 */
package galvaren.com.photocardAndroid.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import galvaren.com.photocardAndroid.R;
import galvaren.com.photocardAndroid.application.Global;
import galvaren.com.photocardAndroid.controllers.helpers.Utils;
import galvaren.com.photocardAndroid.models.ThemeItem;
import galvaren.com.photocardAndroid.ui.FacebookFragment;
import galvaren.com.photocardAndroid.ui.FlingRecyclerView;
import galvaren.com.photocardAndroid.ui.ImageSelectionAdapter;
import galvaren.com.photocardAndroid.ui.InstagramFragment;
import galvaren.com.photocardAndroid.ui.LocalFragment;
import galvaren.com.photocardAndroid.ui.ResizeAnimation;

public class ImageSelectionActivity extends BaseActivity implements ImageSelectionAdapter.OnThemeSelectedListener {

    private Toolbar toolbar;
    private ViewPager viewPager;
    private LinearLayoutManager layoutManager;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private TextView title;
    private LinearLayout expandable;
    private FlingRecyclerView rv;
    private ImageSelectionAdapter themeAdapter;
    /**
     * Empty means no Facebook album has been picked, so the Facebook tab shows "ALL PHOTOS" when
     * it is selected again.
     */
    private String facebookAlbumSelected = "";
    /**
     * Same rule as the Facebook field, for the local tab: empty shows "ALL PHOTOS", anything else
     * is shown as the tab text.
     */
    private String localAlbumSelected = "";
    private View slide;
    /**
     * Holds a raw adapter position, not an index into themes; the scroll listener reduces it
     * modulo themes.size() before indexing the list.
     */
    private int currentSelectedPosition = 0;
    private boolean collapesed = false;


    ArrayList<ThemeItem> themes;



    /**
     * Filled by themeSelected with the tapped item's on-screen x and y.
     */
    private int[] originalPos = new int[2];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        expandable = (LinearLayout) findViewById(R.id.expandable);
        // The carousel item size is three fifths of the screen width, and the container height
        // divides it by 0.7099. Example: a 1080 px wide screen gives size 648 and height (int)(648
        // / 0.7099) = 912.
        int size = Utils.getScreenDimensionsInPixels(getApplicationContext()).x * 3 / 5;
        expandable.setLayoutParams(new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,
                (int)(size / 0.7099)));

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With only three pages, a limit of 3 keeps every fragment attached, so the instances that
        // getItem returns stay live while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);

        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs are linked to the pager by setupWithViewPager, but this listener also moves the
        // pager itself and swaps custom tab views on each change.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The old custom view is dropped and a fresh one is inflated. The title field is
                // reassigned to the new tab's text view, which is the view that setToolbarTitle
                // writes into later.
                tab.setCustomView(null);
                int position = tab.getPosition();
                RelativeLayout tabOne;
                if (position == 0) {
                    tabOne = (RelativeLayout)LayoutInflater.from(ImageSelectionActivity.this).inflate(R.layout.tab_layout, null);
                    title = (TextView) tabOne.findViewById(R.id.tabText);
                    if(!localAlbumSelected.equals(""))
                        title.setText(localAlbumSelected);
                    else
                        title.setText("ALL PHOTOS");
                    title.setTextColor(Color.WHITE);
                    tab.setCustomView(tabOne);
                }else if (position == 1 ) {
                    tabOne = (RelativeLayout)LayoutInflater.from(ImageSelectionActivity.this).inflate(R.layout.tab_layout, null);
                    title = (TextView) tabOne.findViewById(R.id.tabText);
                    if(!facebookAlbumSelected.equals(""))
                        title.setText(facebookAlbumSelected);
                    else
                        title.setText("ALL PHOTOS");
                    title.setTextColor(Color.WHITE);
                    tab.setCustomView(tabOne);
                    // The cast relies on setupViewPager adding FacebookFragment second. Selecting
                    // this tab starts its login each time.
                    FacebookFragment newFragment = (FacebookFragment) adapter.getItem(position);
                    newFragment.login();
                } else if( position == 2) {
                    InstagramFragment newFragment = (InstagramFragment) adapter.getItem(position);
                    // An access token in the launching intent logs Instagram in directly; without
                    // one, the fragment only shows its login control.
                    String accessToken = getIntent().getStringExtra("ACCESS_TOKEN_EXTRA");
                    if(accessToken!=null)
                        newFragment.login(accessToken,getApplicationContext());
                    else
                        newFragment.setLoginVisible();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the local and Facebook tabs get plain text back when they lose focus. The
                // Instagram tab only has its custom view cleared.
                int position = tab.getPosition();
                tab.setCustomView(null);
                if (position == 0) {
                    tab.setText("Local");
                } else if (position == 1 ) {
                    tab.setText("Facebook");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected local or Facebook tab toggles that fragment's menu
                // instead of reloading it.
                int position = tab.getPosition();
                if (position == 0) {
                    LocalFragment newFragment = (LocalFragment) adapter.getItem(position);
                    newFragment.toggleMenu();
                } else if (position == 1 ) {
                    FacebookFragment newFragment = (FacebookFragment) adapter.getItem(position);
                    newFragment.toggleMenu();
                }
            }
        });
        rv = (FlingRecyclerView) findViewById(R.id.rv);
        // Carousel items come from ImageSelectionAdapter, and layoutManager is kept in a field
        // because the scroll listener and themeSelected both query it.
        rv.setHasFixedSize(false);
        layoutManager
                = new LinearLayoutManager(this,LinearLayout.HORIZONTAL,false);
        rv.setLayoutManager(layoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When no item is fully visible, findFirstCompletelyVisibleItemPosition
                        // returns -1, so the first partly visible item is used instead.
                        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if(position == -1) position = layoutManager.findFirstVisibleItemPosition();
                        // The modulo maps a raw adapter position onto the theme list, so raw
                        // positions past the list's end still resolve. Example: with 4 themes, raw
                        // position 10 selects themes.get(2).
                        Global.getInstance().setSelectedThemeItem(themes.get(position % themes.size()));
                        // The list is written back in its reordered form, so it keeps the current
                        // theme first from now on.
                        Global.getInstance().setOccassionList(themes);
                        currentSelectedPosition = position;
                        // Rebinding lets the adapter redraw items against the new
                        // currentSelectedPosition.
                        themeAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        // Move the currently selected theme to the front of the list
        themes = new ArrayList<>(Global.getInstance().getOccassionList());
        for(int i = 0; i<themes.size(); i++) {
            if(themes.get(i).getDrawable() == Global.getInstance().getSelectedThemeItem().getDrawable()) {
                // remove returns the matched item and add(0, ...) reinserts it at the front.
                // Example: [A, B, C] with C selected becomes [C, A, B]. The loop breaks at the
                // first match, and with no match the order stays the same.
                themes.add(0, themes.remove(i));
                break;
            }
        }

        themeAdapter = new ImageSelectionAdapter(themes,this,false);
        themeAdapter.setOnThemeSelectedListener(this);
        rv.setAdapter(themeAdapter);
        // Starting from the adapter's MIDDLE raw position rather than 0 leaves items on both sides
        // to scroll toward.
        currentSelectedPosition = themeAdapter.MIDDLE;
        // The offset is half the screen width minus half of size. On a 1080 px screen with size
        // 648 that is 540 - 324 = 216 px, which centers a 648 px wide item.
        layoutManager.scrollToPositionWithOffset(currentSelectedPosition,getResources().getDisplayMetrics().widthPixels / 2 - (size / 2));

        // This must come after tabLayout.setupWithViewPager, because getTabAt only finds tabs once
        // they have been created from the pager adapter's three pages.
        setupTabIcons();
        // Dragging the handle resizes the expandable area, then snaps it to a fixed height on release
        slide = findViewById(R.id.handle);
        slide.setOnTouchListener(new View.OnTouchListener() {


            // These fields live in the anonymous listener, so their values carry over from one
            // gesture to the next.
            float yStart = 0;
            float lastY = 0;
            float initial = 0;
            float currentHeight;
            float defaultHeight = 0;
            float expanded = getResources().getDimension(R.dimen.expanded);
            float mid_point = getResources().getDimension(R.dimen.mid_point);
            float collapse = getResources().getDimension(R.dimen.collapse);
            float collapse_mid_point = getResources().getDimension(R.dimen.collapse_mid_point);
            double ratio = 0.73;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // initial and defaultHeight are captured only on the first touch ever, so
                        // every later threshold is measured from that first finger position and
                        // that first height.
                        if(initial==0)
                            initial=event.getRawY();
                        if(defaultHeight == 0) {
                            defaultHeight = expandable.getHeight();
                        }
                        yStart = event.getRawY();
                        lastY = event.getRawY();
                        // The height at touch down is the baseline that the drag distance is added
                        // to.
                        currentHeight = expandable.getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Resizing only happens while the finger stays between initial - collapse
                        // and initial + expanded; moves outside that band leave the height as it
                        // was.
                        if(initial - collapse < event.getRawY() &&  initial + expanded > event.getRawY()) {
                            float totalHeightDiff = event.getRawY() - yStart;
                            ViewGroup.LayoutParams params = expandable.getLayoutParams();
                            // Dragging down grows the area. Example: currentHeight 900, yStart
                            // 500, raw y 560 gives a height of 960.
                            params.height = (int) (currentHeight + totalHeightDiff);
                            expandable.setLayoutParams(params);
                            lastY = event.getRawY();
                            // The carousel is re-centered on the current item after each resize.
                            rv.center(currentSelectedPosition);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release position picks one of four bands relative to initial. Example
                        // with initial 400, mid_point 100, collapse_mid_point 80: 520 expands, 450
                        // and 350 return to defaultHeight (with different last arguments), and 300
                        // collapses to defaultHeight - collapse.
                        if(event.getRawY() >= initial+mid_point) {
                            ResizeAnimation heightAnim = new ResizeAnimation(expandable, expandable.getHeight(), (int) (defaultHeight + expanded), false);
                            heightAnim.setDuration(100);
                            heightAnim .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rv.center(currentSelectedPosition);
                                    // Each animation end re-centers the carousel on the same item.
                                    // Only the collapse branch sets collapesed to true.
                                    collapesed = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            expandable.startAnimation(heightAnim);
                        }
                        else if(event.getRawY() < initial+mid_point && event.getRawY() >= initial)
                        {

                            ResizeAnimation heightAnim = new ResizeAnimation(expandable,expandable.getHeight(), (int) (defaultHeight),false);
                            heightAnim.setDuration(100);
                            heightAnim .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rv.center(currentSelectedPosition);
                                    collapesed = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            expandable.startAnimation(heightAnim);
                        }
                        else if(event.getRawY() >= initial-collapse_mid_point)
                        {

                            // Same target height as the band above, but passing true as the last
                            // argument to ResizeAnimation.
                            ResizeAnimation heightAnim = new ResizeAnimation(expandable,expandable.getHeight(), (int) (defaultHeight),true);
                            heightAnim.setDuration(100);
                            heightAnim .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rv.center(currentSelectedPosition);
                                    collapesed = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            expandable.startAnimation(heightAnim);
                        }
                        else if(event.getRawY() < initial-collapse_mid_point)
                        {

                            // This is the only branch that targets a height below defaultHeight.
                            ResizeAnimation heightAnim = new ResizeAnimation(expandable,expandable.getHeight(), (int) (defaultHeight-collapse),true);
                            heightAnim.setDuration(100);
                            heightAnim .setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    rv.center(currentSelectedPosition);
                                    collapesed = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            expandable.startAnimation(heightAnim);
                        }
                        break;
                }
                // Returning true consumes every event, so the handle keeps receiving the move and
                // up events of the gesture.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If an image was already chosen in Global, for example before returning to this screen,
        // the button is shown again without the opening animation.
        if(Global.getInstance().getSelectedImage() != null) {
            FloatingActionButton fb = (FloatingActionButton) findViewById(R.id.fabBtn);
            fb.setVisibility(View.VISIBLE);
        }
        if(getIntent().getStringExtra("ACCESS_TOKEN_EXTRA")!=null)
        {
            // Switching to page 2 moves the linked tab, which runs the Instagram branch of
            // onTabSelected and uses the same token extra to log in.
            viewPager.setCurrentItem(2);
        }
    }

    public void nextScreen(View v) {

        // Opens EditCardActivity with no extras.
        Intent intent = new Intent(this,EditCardActivity.class);
        startActivity(intent);
    }

    private void setupTabIcons() {
        // Only the first tab keeps its arrow and white text; the Facebook and Instagram tabs hide
        // their arrow.
        RelativeLayout tabOne = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        // title starts out pointing at the first tab's text view, so setToolbarTitle works even
        // before any tab change.
        title = (TextView) tabOne.findViewById(R.id.tabText);
        title.setText("ALL PHOTOS");
        title.setTextColor(Color.WHITE);

        tabLayout.getTabAt(0).setCustomView(tabOne);
        RelativeLayout tabTwo = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        TextView titleTwo = (TextView) tabTwo.findViewById(R.id.tabText);
        ImageView arrowTwo = (ImageView) tabTwo.findViewById(R.id.arrow);
        arrowTwo.setVisibility(View.GONE);
        titleTwo.setText("FACEBOOK");
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        RelativeLayout tabThree = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        TextView titleThree = (TextView) tabThree.findViewById(R.id.tabText);
        ImageView arrowThree = (ImageView) tabThree.findViewById(R.id.arrow);
        arrowThree.setVisibility(View.GONE);
        titleThree.setText("INSTAGRAM");
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes pages 0, 1 and 2, which the tab listener's position
        // checks and casts depend on.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LocalFragment(), "ALL PHOTOS");
        adapter.addFragment(new FacebookFragment(), "FACEBOOK");
        adapter.addFragment(new InstagramFragment(), "INSTAGRAM");
        viewPager.setAdapter(adapter);
    }

    public void imageSelected() {
        // The carousel is redrawn when an image is picked.
        themeAdapter.notifyDataSetChanged();
        FloatingActionButton fb = (FloatingActionButton) findViewById(R.id.fabBtn);
        // The opening animation plays only when the button was not already showing, so picking
        // more images does not replay it.
        if(!(fb.getVisibility() == View.VISIBLE)) {
            Animation fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            fb.startAnimation(fab_open);
        }
        fb.setVisibility(View.VISIBLE);
    }

    /**
     * text goes into whichever tab text view title last pointed to, and is also stored so
     * onTabSelected can show it again later.
     */
    public void setToolbarTitle(String text, String source) {
        title.setText(text);
        // Any source other than "fb" is treated as the local album.
        if(source.equals("fb"))
            facebookAlbumSelected = text;
        else
            localAlbumSelected = text;
    }

    @Override
    public void themeSelected(View v, int position, int rawPosition) {
        originalPos = new int[2];
        // rawPosition is the adapter position of the tapped view and becomes the new centre.
        // position is not used here.
        layoutManager.findViewByPosition(rawPosition).getLocationOnScreen(originalPos);
        themeAdapter.notifyDataSetChanged();
        currentSelectedPosition = rawPosition;
        rv.center(currentSelectedPosition);
    }

    @Override
    public void smoothScroll(int width, int position) {
        // Centers on the given position without updating currentSelectedPosition.
        rv.center(position);
    }

    /**
     * Titles and fragments live in parallel lists that addFragment keeps aligned by index. getItem
     * returns the very instance passed to addFragment, or the one the fragment manager restored in
     * its place after a recreation, which the casts in the tab listener depend on.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Storing the returned fragment keeps getItem in step with what the pager actually
            // shows.
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is however many fragments were added, so all addFragment calls must
            // happen before setAdapter.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    protected String getScreenName() {
        // Returns a fixed label for the screen-name hook inherited from BaseActivity.
        return "Select Image Screen";
    }
}
