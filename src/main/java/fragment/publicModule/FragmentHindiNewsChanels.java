/*
 * Shows a fixed set of news sources in a two-column grid, each tap opening that source's link in a
 * browser, and fills the list lazily. onViewCreated prepares the RecyclerView, the adapter and the
 * click handler over an empty list. setUserVisibleHint appends 14 entries and refreshes the
 * adapter the first time the page is reported visible while its view is on screen. The loaded flag
 * carries that first load across calls, so the list is filled at most once per fragment instance.
 */
package fragment.publicModule;

import adapter.publicModule.NewChannelAdapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.NewsChannelData;

import util.Utils;

public class FragmentHindiNewsChanels extends Fragment {

    private RecyclerView recyclerView;
    /**
     * The adapter and the click handler read this same list; it remains empty until the first
     * qualifying setUserVisibleHint call.
     */
    private List<NewsChannelData> channels = new ArrayList<>();
    /**
     * Never reset, so the 14 entries are appended only once no matter how often the page becomes
     * visible again.
     */
    private boolean loaded = false;
    private NewChannelAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_chanel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated layout must provide a RecyclerView with this id, or the next calls fail on
        // null.
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two cells per row: 14 entries make seven full rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Built here so that the later load in setUserVisibleHint has an adapter to notify.
        adapter=new NewChannelAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Skips NO_POSITION (-1) and any tap before the list has been loaded.
                if (channels.size() > 0 && pos != -1) {
                    NewsChannelData data = channels.get(pos);
                    Utils.OpenUrlInBrowser(getActivity(), data.getUrl());
                }
            }
        });
    }

    /**
     * Does no loading; the list is filled only through setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // isVisible() requires the view to be attached to a window, which happens after
        // onViewCreated, so the adapter is never null inside this block. A hint sent before the
        // view exists does nothing.
        if (isVisible() && isVisibleToUser && !loaded) {
            // load the channel list once, when the page is first shown

            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/Dainik Jagran.png","Dainik Jagran","http://www.jagran.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/ama_ujala.png","Amar Ujala","http://www.amarujala.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/navbharat_times.png","Navbharat Times","http://navbharattimes.indiatimes.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/hindustan.png","Hindustan","http://www.livehindustan.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/aaj_tak.png","Aaj Tak","http://aajtak.intoday.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/abp_live.png","ABP Live","http://www.abplive.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/NDTV _india.png","NDTV India","http://www.ndtv.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/news18.png","News 18","http://www.news18.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/zee_news.png","Zee News","http://zeenews.india.com/hindi"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/back2.png","IBN7","https://ibn7.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/lallantop_log.png","TheLallanTop","http://www.thelallantop.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/sumanasalogo.png","Sumanasa News","http://www.sumanasa.com/hindinews"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/hindustan.png","Live Hindustan","http://www.livehindustan.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/prabhat_logo.png","Prabhat Khabar","http://www.prabhatkhabar.com/"));

            // Needed because the list changed after the adapter was bound; without it the grid
            // stays empty.
            adapter.notifyDataSetChanged();
            // Marked only after the refresh, so each later hint skips the block.
            loaded = true;
        }
    }

}
