/*
 * Shows the likes, comments and viewers of one feed item as pages in a ViewPager with tabs, then
 * hands the comment state back to the caller. onCreate reads the item and the page flags from the
 * intent extras. It builds the pages in an order set by the requested tab, then labels the tabs
 * and the title text through pageText, which finds what kind of page sits at each index. The
 * static comment count and is-you-commented flag are seeded from the item. They are returned with
 * the feed position as the result when the screen closes by back, home or the close icon.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import fragment.likeCommentView.FragmentComment;
import fragment.likeCommentView.FragmentLike;
import fragment.likeCommentView.FragmentViewedList;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;

import util.Appconstant;
import util.Utils;

public class ActivityCommentLikeViews extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance and can be read from other classes. It is
     * seeded from the feed model in onCreate and sent back as comment_count, clamped to zero, in
     * onBackPressed.
     */
    public static int intCommentedCount=0;
    /**
     * Static like intCommentedCount; seeded from the model in onCreate and returned unchanged as
     * is_you_commented.
     */
    public static int IntIsYouCommented=0;

    private TabLayout tabLayout;
    private SharedPreferences localPrefs;
    private SharedPreferences verifyPrefs;
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";

    private ImageView closeButton;

    //For view pager
    private ViewPager viewPager;
    private FragmentComment commentFragment;
    private FragmentLike likeFragment;
    private FragmentViewedList viewedListFragment;

    TextView commentCountText;

    /**
     * Index the caller passed as feed_pos, echoed back in the result so the caller can match the
     * counts to its item. It stays 0 when no extras arrive.
     */
    private int feedPos=0;

    /**
     * Page flags from the extras: only the value 1 adds that page, so any other value, including
     * the default 0, leaves the page out.
     */
    private int isLike=0;
    private int isComment=0;
    private int isView=0;
    /**
     * Requested first page: 0 starts with likes, 1 with comments and 2 with viewers. Any other
     * value adds no pages and sets no title.
     */
    public static int intTabPos=0;

    private DataLocalForLikeCommentView feedModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_comment_like_view);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            feedModel= (DataLocalForLikeCommentView)extras.getSerializable("feed_model");
            feedPos= extras.getInt("feed_pos",0);
            intTabPos= extras.getInt("tab_post",0);

            isLike= extras.getInt("is_like",0);
            isComment= extras.getInt("is_comment",0);
            isView= extras.getInt("is_view",0);

            // No fragment can be built without the model, so this path closes the screen at once
            // and shows the localized message at key 202.
            if (feedModel!=null){
                intCommentedCount=feedModel.getCommentCount();
                ActivityCommentLikeViews.IntIsYouCommented =feedModel.getIsYouCommented();

                localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);
                userId = localPrefs.getString("extra_user_id", "x");
                accessToken = localPrefs.getString("extra_access_token", "x");
                //Getting current going language code
                langCode = localPrefs.getString("extra_current_lngcode", "en");

                commentCountText=(TextView)findViewById(R.id.txtCommnetCount);

                //For setting Image Action items
                closeButton = (ImageView) ActivityCommentLikeViews.this.findViewById(R.id.imgClose);
                viewPager = (ViewPager) findViewById(R.id.viewPagerSub);
                tabLayout = (TabLayout) findViewById(R.id.tabsLikesCommentShare);
                //Set Click listeners
                closeButton.setOnClickListener(ActivityCommentLikeViews.this);

                //Setup ViewPager
                setupViewPager(viewPager);

                // Must follow setupViewPager, because the listener and the tab labels call
                // pageText, which reads the adapter set there.
                setTabDataOnChangePosition();

            }else {
                // onBackPressed sets a result from the statics as they stand, which this path did
                // not reseed, and then finishes. The toast still shows because finish only
                // schedules the close.
                onBackPressed();
                Utils.showToastShort(Appconstant.localLanguageList.get(202, ""), ActivityCommentLikeViews.this);
            }
        }else {
            onBackPressed();
            Utils.showToastShort(Appconstant.localLanguageList.get(202, ""), ActivityCommentLikeViews.this);
        }


    }

    @Override
    public void onClick(View view) {
        // Only the close icon is handled; clicks on other views fall through with no effect.
        switch (view.getId()) {

            case R.id.imgClose:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    //Builds the pager pages in the order given by intTabPos
    private void setupViewPager(ViewPager viewPager) {
        // Each fragment is created once per activity instance; the null checks keep existing
        // fragments if setupViewPager runs again.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (commentFragment == null)
            commentFragment = FragmentComment.newInstance(feedModel);

        if (likeFragment == null)
            likeFragment = FragmentLike.newInstance(feedModel);

        if (viewedListFragment == null){
            viewedListFragment=FragmentViewedList.newInstance(feedModel);
        }


        // The order of adds sets each page's position. With intTabPos 1 and all flags 1 the pages
        // are comment 0, like 1, viewed 2; with is_comment 0 they become like 0, viewed 1.
        if (intTabPos==0){
            if(isLike==1)
                adapter.addFragment(likeFragment, "");
            if(isComment==1)
                adapter.addFragment(commentFragment, "");
            if(isView==1)
                adapter.addFragment(viewedListFragment, "");
        }else if (intTabPos==1){
            if(isComment==1)
                adapter.addFragment(commentFragment, "");
            if(isLike==1)
                adapter.addFragment(likeFragment, "");
            if(isView==1)
                adapter.addFragment(viewedListFragment, "");

        }else if (intTabPos==2){
            if(isView==1)
                adapter.addFragment(viewedListFragment, "");
            if(isLike==1)
                adapter.addFragment(likeFragment, "");
            if(isComment==1)
                adapter.addFragment(commentFragment, "");

        }

        // There are at most three pages, so the offscreen limit of 2 set below keeps every page
        // alive whichever one is shown.
        viewPager.setAdapter(adapter);
        // Select the first page by default
        viewPager.setOffscreenPageLimit(2);
        // Position 0 is the page chosen by intTabPos, or the next one added when its flag is 0.
        viewPager.setCurrentItem(0, true);

        //For setting title on change position with index
        updateTitle();
    }

    //Updating title for toolbar changes
    final void updateTitle() {

        // Gives position 0 the title of the page type the adapter holds there.
        if (intTabPos==0){
            // Each branch makes the same call. An intTabPos outside 0 to 2 matches no branch, so
            // the title text is left unchanged.
            commentCountText.setText(Appconstant.localLanguageList.get(pageText(0, 1082, 1083, 1084), ""));
        }else if (intTabPos==1){
            commentCountText.setText(Appconstant.localLanguageList.get(pageText(0, 1082, 1083, 1084), ""));
        }else if (intTabPos==2){
            commentCountText.setText(Appconstant.localLanguageList.get(pageText(0, 1082, 1083, 1084), ""));
        }

    }

    //Callback Calling on changing page from drag or touch
    private void setTabDataOnChangePosition() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Titles follow page type: like pages use 1082, comment pages 1083 and viewed
                // pages 1084. For example, with intTabPos 2 the order is viewed, like, comment, so
                // position 2 shows 1083; with is_view 0 it is like, comment, so position 1 does.
                switch (position) {
                    // Position 0 reuses updateTitle, which computes the title for that page.
                    case 0:
                        updateTitle();
                        break;
                    case 1:
                       if (intTabPos==0){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(1, 1082, 1083, 1084), ""));
                        }else if (intTabPos==1){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(1, 1082, 1083, 1084), ""));
                        }else if (intTabPos==2){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(1, 1082, 1083, 1084), ""));
                        }
                        break;
                    case 2:
                        if (intTabPos==0){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(2, 1082, 1083, 1084), ""));
                        }else if (intTabPos==1){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(2, 1082, 1083, 1084), ""));
                        }else if (intTabPos==2){
                            commentCountText.setText(Appconstant.localLanguageList.get(pageText(2, 1082, 1083, 1084), ""));
                        }

                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (tabLayout != null) {
            // setupWithViewPager builds one tab per adapter page from the empty titles, so every
            // label is overwritten below.
            tabLayout.setupWithViewPager(viewPager);
            // Labels follow page type: like uses 1079, comment 1080 and viewed 1081, each on the
            // tab of the page that setupViewPager put at that index.
            if (intTabPos==0){

                // getTabAt returns null past the last tab, so these checks skip tabs for pages
                // whose flag was not 1.
                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setText(
                             Appconstant.localLanguageList.get(pageText(0, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(1) != null) {
                   tabLayout.getTabAt(1).setText(Appconstant.localLanguageList.get(pageText(1, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).setText(Appconstant.localLanguageList.get(pageText(2, 1079, 1080, 1081),""));
                }
            }else if (intTabPos==1){

                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setText(
                            Appconstant.localLanguageList.get(pageText(0, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setText(Appconstant.localLanguageList.get(pageText(1, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).setText(Appconstant.localLanguageList.get(pageText(2, 1079, 1080, 1081),""));
                }

            }else if (intTabPos==2){

                if (tabLayout.getTabAt(0) != null) {
                    tabLayout.getTabAt(0).setText(
                            Appconstant.localLanguageList.get(pageText(0, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).setText(Appconstant.localLanguageList.get(pageText(1, 1079, 1080, 1081),""));
                }
                if (tabLayout.getTabAt(2) != null) {
                    tabLayout.getTabAt(2).setText(Appconstant.localLanguageList.get(pageText(2, 1079, 1080, 1081),""));
                }

            }
        }
    }

    //Gives like, comment or viewed for the page type the adapter holds at position
    private int pageText(int position, int like, int comment, int viewed) {
        // Reads the adapter's private list directly. setAdapter must already have run, since
        // getAdapter returns null before it.
        List<Fragment> pages = ((ViewPagerAdapter) viewPager.getAdapter()).fragments;
        // indexOf gives -1 for a fragment that was not added, so any position holding neither the
        // comment page nor the viewed page falls through to like. For example, pages like, comment
        // give like at 0, comment at 1, and also like for position 2.
        return pages.indexOf(commentFragment) == position ? comment : pages.indexOf(viewedListFragment) == position ? viewed : like;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button takes the same path as back, so the result is always set before
        // the activity finishes.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This exit animation pair mirrors the one set in onCreate. It is applied whenever the
        // activity pauses, not only when it closes.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }


    @Override
    public void onBackPressed() {
        // A negative count is reported as zero, and the stored static is reset to zero as well.
        if (ActivityCommentLikeViews.intCommentedCount<=0){
            ActivityCommentLikeViews.intCommentedCount=0;
        }

        final Intent intent = new Intent();
        intent.putExtra("comment_count", ActivityCommentLikeViews.intCommentedCount);
        intent.putExtra("is_you_commented", ActivityCommentLikeViews.IntIsYouCommented);
        intent.putExtra("feed_pos", this.feedPos);
        // RESULT_OK is set on every exit path, including the ones where onCreate found no extras
        // or no model.
        setResult(RESULT_OK, intent);
        finish();
    }
    //-----------------------------Adapter Class---------------------------------

    final class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: index i in fragments and in titles describes the same page, and list
         * order is page order.
         */
        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Pages can only be appended, so the order of calls in setupViewPager fixes each page's
         * position.
         */
        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }

    }
    //--------------------------------------------------------------------------

}
