/*
 * Shows a fixed set of news sources in a two-column grid and opens the tapped one's link in a
 * browser, but fills the list only when the page is shown. onViewCreated sets up the RecyclerView,
 * adapter and click handler on an empty list. setUserVisibleHint adds 16 entries and refreshes the
 * adapter the first time the page is reported visible while its view is on screen. The loaded flag
 * persists between these calls, so the entries are added at most once per fragment instance.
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

public class FragmentGujartiNewsChanels extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Shared by the adapter and the click handler; stays empty until setUserVisibleHint fills it,
     * so the grid starts blank.
     */
    private List<NewsChannelData> channels = new ArrayList<>();
    /**
     * Set after the first fill and never cleared, so later visibility changes don't append the 16
     * entries a second time.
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

        // The inflated layout must contain a RecyclerView with this id, or the following calls
        // throw on null.
        recyclerView = view.findViewById(R.id.recyclerView);
        // With two columns, the 16 entries fill exactly eight rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter must exist before setUserVisibleHint can load data, because the load ends by
        // notifying it.
        adapter=new NewChannelAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // Ignores NO_POSITION (-1) clicks and any click before the list has been filled.
                if (channels.size() > 0 && pos != -1) {
                    NewsChannelData data = channels.get(pos);
                    Utils.OpenUrlInBrowser(getActivity(), data.getUrl());
                }
            }
        });
    }

    /**
     * Loading is not triggered here; only setUserVisibleHint fills the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // isVisible() is false until the fragment is added and its view is attached to a window.
        // onViewCreated runs before that attachment, so adapter is already set whenever this
        // condition holds. A hint that arrives before the view exists loads nothing and leaves
        // loaded false.
        if (isVisible() && isVisibleToUser && !loaded) {
            // load the channel list once, when the page is first shown

            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/divya_bhaskar.png","DivyaBhaskar","https://m.divyabhaskar.co.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/sandesh_news.png","Sandesh News","http://sandesh.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/gujarat_samachar.png","Gujarat Samachar","http://m.gujaratsamachar.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/abp_asmita.png","ABP Asmita","http://abpasmita.abplive.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/mumbai_samachar.png","Mumbai Samachar","http://m.bombaysamachar.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/navgujarat_samay.png","Navgujarat Samay","http://navgujaratsamay.indiatimes.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/phulchhab.png","Phulchhab","http://phulchhab.janmabhoominewspapers.com/news_home.aspx"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/jai_hind.png","Jai Hind","http://jaihinddaily.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/mid_day.png","Mid Day","http://www.gujaratimidday.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/nobat_news.png","Nobat News","http://www.nobat.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/sambhav_news.png","Sambhav News","http://sambhaavnews.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/sanj_samachar.png","Sanj Samachar","http://sanjsamachar.in/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/saurashtra_kranti.png","Saurashtra Kranti","http://saurashtrakranti.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/akila_news.png","Akila News","http://www.akilanews.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/chitralekha.png","Chitralekha","http://m.chitralekha.com/"));
            channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/news18_guj.png","News18","http://gujarati.news18.com/"));

            // The list was changed after the adapter was bound, so the grid shows the new entries
            // only after this refresh.
            adapter.notifyDataSetChanged();
            // Set only after the refresh, so a load that never reaches this point can be retried
            // on the next visible hint.
            loaded = true;
        }
    }

}
