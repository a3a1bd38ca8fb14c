/*
 * Shows three news-channel fragments in a swipeable pager with tabs labelled English, Hindi and
 * Gujarati. onCreate sets up the toolbar with an up button, creates the fragments, adds them to a
 * ChannelPagerAdapter in that order and binds the tab strip to the pager. The toolbar's home
 * button leaves like the back button, and onPause sets the closing transition.
 */
package com.quasabex.startupWeb.publicModule;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quasabex.startupWeb.R;

import fragment.publicModule.FragmentEnglishNewsChanels;
import fragment.publicModule.FragmentGujartiNewsChanels;
import fragment.publicModule.FragmentHindiNewsChanels;

import java.util.ArrayList;
import java.util.List;

public class ActivityNewsMultipleChanel extends AppCompatActivity{

    private ViewPager pager;
    private Toolbar toolbar;

    private FragmentEnglishNewsChanels englishFragment;
    private FragmentHindiNewsChanels hindiFragment;
    private FragmentGujartiNewsChanels gujaratiFragment;

    private TabLayout tabLayout;

    /**
     * Holds fragments and titles in two parallel lists kept the same length by addFragment;
     * position i returns fragment i and title i. Fragments must be added before the adapter is set
     * on the pager, since getCount reads the list size.
     */
    final class ChannelPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ChannelPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_news_multiple_channel);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("News Updates");
        assert getSupportActionBar() != null;
        // setSupportActionBar must run before the getSupportActionBar calls below so they act on
        // this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        pager = findViewById(R.id.pagerHome);
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getSupportFragmentManager());
        if (englishFragment == null)
            englishFragment = new FragmentEnglishNewsChanels();

        if (hindiFragment == null)
            hindiFragment = new FragmentHindiNewsChanels();

        if (gujaratiFragment == null)
            gujaratiFragment = new FragmentGujartiNewsChanels();

        // Empty titles are passed here; the visible tab labels are set after setupWithViewPager,
        // which builds tabs from getPageTitle.
        adapter.addFragment(englishFragment, "");
        adapter.addFragment(hindiFragment, "");
        adapter.addFragment(gujaratiFragment, "");


        pager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive, since from any page the other two are at most
        // two positions away.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        tabLayout = findViewById(R.id.tabsHome);
        if(tabLayout != null) {
            // setupWithViewPager rebuilds the tabs from the adapter, so the labels must be set
            // after it; each getTabAt result is null-checked.
            tabLayout.setupWithViewPager(pager);
            if (tabLayout.getTabAt(0) != null)
                tabLayout.getTabAt(0).setText("English");
            if (tabLayout.getTabAt(1) != null)
                tabLayout.getTabAt(1).setText("Hindi");
            if (tabLayout.getTabAt(2) != null)
                tabLayout.getTabAt(2).setText("Gujarati");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause so leaving uses the scale and translate pair, the reverse of the one set in
        // onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }
}
