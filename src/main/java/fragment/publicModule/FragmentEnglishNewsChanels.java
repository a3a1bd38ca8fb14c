/*
 * Shows a fixed set of news sources as a two-column grid and opens the link of whichever one is
 * tapped in a browser. onCreateView inflates the layout. onViewCreated then connects a
 * RecyclerView to a NewChannelAdapter built on the channels list, attaches the click handler and
 * fills that list in place. The adapter and the click handler share that one list, so a position
 * the adapter reports is used directly as an index into it.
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

public class FragmentEnglishNewsChanels extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Created once per fragment instance and handed to the adapter. Adapter positions index
     * straight into it, so the order of additions is the order shown.
     */
    private List<NewsChannelData> channels = new ArrayList<>();
    private NewChannelAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_chanel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout inflated in onCreateView must contain a RecyclerView with this id; otherwise
        // findViewById returns null and the next call throws.
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two cells per row: the 13 entries added below fill six full rows and leave one cell in a
        // seventh.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter content changes don't alter its own size, so such
        // changes don't force a re-layout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        adapter=new NewChannelAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                // -1 is RecyclerView.NO_POSITION, reported when a holder is no longer bound. The
                // size check keeps a click from indexing into an empty list.
                if (channels.size() > 0 && pos != -1) {
                    NewsChannelData data = channels.get(pos);
                    Utils.OpenUrlInBrowser(getActivity(), data.getUrl());
                }
            }
        });

        // These entries are added after the adapter is attached, so they appear only because of
        // the notifyDataSetChanged call at the end.
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/Times_of_India.png","Times of India","http://timesofindia.indiatimes.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/the_telegraph.png","The Telegraph","https://www.telegraphindia.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/the_hindu.png","The Hindu","http://www.thehindu.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/Indian_express.png","Indian Express","http://indianexpress.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/hindustan_times.png","Hindustan times","http://www.hindustantimes.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/economi_times.png","Economic Times","http://economictimes.indiatimes.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/DNA.png","DNA","http://www.dnaindia.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/business_standard.png","Business Standard","http://www.business-standard.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/zee_news.png","Zee News","http://zeenews.india.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/google_news.png","Google News","https://news.google.co.in/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/News_crab.png","News Crab","https://www.newscrab.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/NBCUniversal_News_Group_Logo.png","NBC News","http://www.nbcnews.com/"));
        channels.add(new NewsChannelData("https://news-icons.example/uploads/common_images/NewsIcon/img_inditoday.png","India Today","http://indiatoday.intoday.in/"));
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds nothing to the base behaviour; the list is built only in onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
