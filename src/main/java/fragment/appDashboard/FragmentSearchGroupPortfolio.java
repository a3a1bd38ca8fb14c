/*
 * Hosts two search pages, groups and portfolios, in a ViewPager below two text tabs, and keeps the
 * tab styling in step with the current page. onCreate fills the shared
 * Appconstant.localLanguageList from SQLite when it is empty, and onViewCreated reads the tab
 * labels from it. The pager and its adapter are built lazily in setUserVisibleHint the first time
 * the fragment is visible with a view. onViewCreated replays a hint that arrived before the view
 * existed, and onDestroyView resets the state so a new view gets a new pager; tab clicks and page
 * swipes both restyle the tabs through highlightTab.
 */
package fragment.appDashboard;

import adapter.AllOther.ViewPagerAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import util.Appconstant;

public class FragmentSearchGroupPortfolio extends Fragment implements View.OnClickListener {

    private TextView communityTab, appSiteTab;
    private FragmentSubTabSearchGroup groupFragment;
    private FragmentSubTabSearchPortfolio portfolioFragment;
    private SqliteDB sqliteDb;

    private ViewPager viewPager;
    private boolean pagerReady = false;
    private boolean userVisible = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sqliteDb = SqliteDB.getInstance(getActivity());

        // Labels load only when the shared map is empty, so later instances reuse what an earlier
        // one read.
        if(Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageLabel = sqliteDb.ShowTableLngStrList();
                if(languageLabel.getCount() > 0) {
                    languageLabel.moveToFirst();
                    while(!languageLabel.isAfterLast()) {
                        // Column 0 is taken as the label key and column 1 as its text.
                        Appconstant.localLanguageList.put(languageLabel.getInt(0), languageLabel.getString(1));
                        languageLabel.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A database error leaves the map empty or partly filled, and the tabs then fall
                // back to the empty default below.
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_group_portfolio_bottom_tab, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        communityTab = (TextView) view.findViewById(R.id.txtCommunity);
        appSiteTab = (TextView) view.findViewById(R.id.txtAppSite);

        // Keys 1237 and 1238 index the label map, and an absent key yields an empty string.
        communityTab.setText(Appconstant.localLanguageList.get(1237, ""));
        appSiteTab.setText(Appconstant.localLanguageList.get(1238, ""));

        // Swipes restyle the tabs through onPageSelected; the other two callbacks are required by
        // the interface but do nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });

        communityTab.setOnClickListener(this);
        appSiteTab.setOnClickListener(this);

        // A visible hint that came before the view existed found viewPager null and built nothing,
        // so it is replayed now.
        if (userVisible)
            setUserVisibleHint(true);
    }


    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // The flag is stored even without a view, so onViewCreated can act on it later.
        userVisible = isVisibleToUser;

        // Build the pager lazily the first time the tab becomes visible
        if (this.viewPager != null && isVisibleToUser && !pagerReady) {
            // Requires the view; pagerReady makes the adapter and both child
            // pages get built only once per view.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            groupFragment = new FragmentSubTabSearchGroup();
            portfolioFragment = new FragmentSubTabSearchPortfolio();
            // Adding order fixes the page indexes used by onClick and highlightTab: 0 is the group
            // page, 1 the portfolio page.
            adapter.addFragment(groupFragment, "GROUP");
            adapter.addFragment(portfolioFragment, "PORTFILIO");
            viewPager.setAdapter(adapter);
            // A limit of 2 keeps both pages alive while either one is shown, so switching tabs
            // does not rebuild them.
            viewPager.setOffscreenPageLimit(2);

            highlightTab(0);
            pagerReady=true;
        }
    }

    /**
     * Position 0 styles the community tab as selected, in the primary dark color at 14sp, with the
     * other tab black at 12sp; any other position swaps the two styles.
     */
    private void highlightTab(int position) {
        if (position == 0) {
            communityTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            appSiteTab.setTextColor(getResources().getColor(R.color.black));
            communityTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            appSiteTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            communityTab.setTextColor(getResources().getColor(R.color.black));
            appSiteTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            communityTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            appSiteTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the pager and clearing pagerReady lets the next view build a fresh adapter on
        // its next visible hint.
        viewPager = null;
        pagerReady = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both menu ids must be in the inflated menu; search is hidden and notify is shown while
        // this fragment is active.
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem notifyItem = menu.findItem(R.id.action_notify);
        item.setVisible(false);
        notifyItem.setVisible(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCommunity:
                // The tab is restyled before the null check, so it changes even when no pager
                // exists, and passing false to setCurrentItem jumps without animation.
                highlightTab(0);
                if (viewPager!=null)
                    viewPager.setCurrentItem(0,false);
                break;
            case R.id.txtAppSite:
                highlightTab(1);
                if (viewPager!=null)
                    viewPager.setCurrentItem(1,false);
                break;

            default:
                break;
        }
    }

}
