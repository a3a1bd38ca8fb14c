/*
 * Builds the pages of a carrier guide reader for an AdapterView-based pager: index 0 becomes a
 * cover page and every later index becomes a text page. Each getView call inflates a new view for
 * the requested position and fills it from the page at that index. The cover image loads through
 * Glide with a default drawable for loading, error and a null address. Text pages show a
 * "current/total" counter whose total subtracts the cover and a static AdPage value kept on
 * ActivityCarrierGuidePagerView.
 */
package adapter.publicModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.publicModule.ActivityCarrierGuidePagerView;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.publicModule.CarrierPagerReaderData;

public class AdapterCarrierGuidePagerReader extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CarrierPagerReaderData> pages = new ArrayList<>();
    private Context context;

    public AdapterCarrierGuidePagerReader(Context context, List<CarrierPagerReaderData> pages) {
        this.pages = pages;
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, boxed, rather than the page object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, each id being the index returned by getItemId.
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup container){
        ReaderPageHolder holder;
        FirstPageHolder firstPageHolder;

            // The layout is chosen by index alone. The view argument is replaced by a new
            // inflation on every call, so a cover view is never reused as a text page or the
            // reverse.
            if (position==0)
            {
                CarrierPagerReaderData bookPage = pages.get(position);

                view = inflater.inflate(R.layout.pager_carrier_first_page, container, false);
                firstPageHolder = new FirstPageHolder();
                firstPageHolder.category=view.findViewById(R.id.txtCategory);
                firstPageHolder.title=view.findViewById(R.id.txtTital);
                firstPageHolder.date=view.findViewById(R.id.txtDate);
                firstPageHolder.authorPhoto=view.findViewById(R.id.imgAuthorPhoto);
                firstPageHolder.magazineImage=view.findViewById(R.id.imgMagazineImage);
                firstPageHolder.pageUpImage=view.findViewById(R.id.imgPageUp);


                // The cover's category view gets the author name, and the date view gets the
                // description text.
                firstPageHolder.category.setText(bookPage.getStrauth_name());
                firstPageHolder.title.setText(bookPage.getStrtitle());
                firstPageHolder.date.setText(bookPage.getStrdesciption());

                // Glide shows img_default_post while loading, after a failed load and when the
                // address is null.
                GlideApp.with(context).load(bookPage.getStrimage())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(firstPageHolder.magazineImage);



                view.setTag(firstPageHolder);
            }
            else
            {
                view = inflater.inflate(R.layout.pager_carrrier_reader_page, container, false);

                holder = new ReaderPageHolder();
                holder.text = view.findViewById(R.id.txtmagazineText);
                holder.pageCount=view.findViewById(R.id.txtPageCount);
                holder.logo=view.findViewById(R.id.imgKhodalDhamLogo);
                view.setTag(holder);
                CarrierPagerReaderData bookPage = pages.get(position);
                holder.text.setText(bookPage.getStrdesciption());

                // The numerator is the page's own count string parsed as an int, so a non-numeric
                // value throws NumberFormatException. The denominator is the list size minus one
                // for the cover minus AdPage. Example: 12 pages and an AdPage of 1 give a total of
                // 10, so a page whose count is "4" shows "4/10".
                holder.pageCount.setText((Integer.parseInt(bookPage.getStrPageCount()))+"/"+((pages.size())-1-ActivityCarrierGuidePagerView.AdPage));


            }

        return view;
    }

    /**
     * Holds the views found in a text page; it is stored as that view's tag.
     */
    final class ReaderPageHolder {
        TextView text;
        TextView pageCount;
        ImageView  logo;

    }
    final class FirstPageHolder {
        TextView category;
        TextView title;
        TextView date;
        ImageView authorPhoto;
        ImageView magazineImage;
        ImageView pageUpImage;
    }

}
