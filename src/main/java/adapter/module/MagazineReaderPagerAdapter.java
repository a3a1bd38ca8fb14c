/*
 * Builds the pages of a magazine reader for a widget that uses a BaseAdapter. Position 0 is a
 * cover page with author, title, relative date and a cover image that opens a full-screen image
 * viewer. Every later position is a text page with a page counter. Every entry, including the
 * cover, is cast to MagazineReadeData. Each call to getView inflates a new view and does not reuse
 * convertView.
 */
package adapter.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails3;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForImageShare;
import model.module.MagazineReadeData;

import util.Utils;

public class MagazineReaderPagerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by the constructor's list. It holds page entries as plain Objects that getView
     * casts to MagazineReadeData.
     */
    private List<Object> pageItems = new ArrayList<>();


    public MagazineReaderPagerAdapter(Context context,List<Object> pages) {
        this.pageItems = pages;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the page entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds(){
        // Together with getItemId returning the position, each page's id is its index.
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {

        View parentView;


        // Position 0 always gets the cover layout. Every other position gets the text card layout.
        if (position == 0) {
            final MagazineReadeData firstItem = (MagazineReadeData) pageItems.get(position);
            parentView = inflater.inflate(R.layout.pager_magazine_first_row, container, false);
            MagazineFirstRowHolder holder = new MagazineFirstRowHolder();

            holder.authorText = parentView.findViewById(R.id.txtAuthorName);
            holder.titleText = parentView.findViewById(R.id.txtTitle);
            holder.dateText = parentView.findViewById(R.id.txtDate);
            holder.magazineImage = parentView.findViewById(R.id.imgMagazineImage);

            holder.authorText.setText(firstItem.getStrauth_name());
            holder.titleText.setText(firstItem.getStrTital());

            // A non-empty date must be a number that Long.parseLong accepts, or parsing throws. An
            // empty date shows as an empty string.
            String date = "";
            if(!firstItem.getStrDate().equalsIgnoreCase("")){
                date = Utils.fetchRelativeDateTime(Long.parseLong(firstItem.getStrDate()));
            }

            holder.dateText.setText(date);

            // When the cover image string is empty, a fixed default image URL is loaded instead.
            // The default post image covers loading, errors and null.
            if(firstItem.getStrmagazine_image().isEmpty()){
                GlideApp
                        .with(context)
                        .load("https://cdn.example/uploads/common_images/img_magazine.jpg")
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(holder.magazineImage);
            }
            else{
                GlideApp
                        .with(context)
                        .load(firstItem.getStrmagazine_image())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(holder.magazineImage);
            }

            holder.magazineImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the viewer only when a cover image string is set. The viewer gets the
                    // image, the title and the author name through the "model" extra.
                    if(!firstItem.getStrmagazine_image().equalsIgnoreCase("")){

                        DataLocalForImageShare model = new DataLocalForImageShare(firstItem.getStrmagazine_image(),
                                firstItem.getStrTital(),firstItem.getStrauth_name());

                        Intent intent = new Intent(context, ActivityImgViewer.class);
                        intent.putExtra("model", model);
                        context.startActivity(intent);
                    }
                }
            });

            // The holder is stored as the tag, though getView never reads it back.
            parentView.setTag(holder);

        } else {
            // Text pages show the content and a counter. The logo view is looked up but not
            // changed here.
            parentView = inflater.inflate(R.layout.pager_magazine_reader_card, container, false);

            MagazineCardHolder holder = new MagazineCardHolder();
            holder.contentText = parentView.findViewById(R.id.txtmagazineText);
            holder.pageCountText = parentView.findViewById(R.id.txtPageCount);
            holder.logoImage = parentView.findViewById(R.id.imgKhodalDhamLogo);

            parentView.setTag(holder);

            final MagazineReadeData data = (MagazineReadeData) pageItems.get(position);

            holder.contentText.setText(data.getStrMagazineContent());

            // The page count string must be an integer. The total leaves out the cover and the
            // ActivityModuleScreenDesignViewDetails3.AdPage pages. For example, 10 entries with
            // AdPage 2 and page "3" show "3/7".
            holder.pageCountText.setText( Integer.parseInt(data.getStrPageCount()) + "/" +  (pageItems.size() - 1 - ActivityModuleScreenDesignViewDetails3.AdPage));

            // When the page number equals the entry count minus one, for example page 9 of 10
            // entries, the counter reads FINISH in bold black instead.
            if(Integer.parseInt(data.getStrPageCount()) == pageItems.size() - 1){
                holder.pageCountText.setText("FINISH");
                holder.pageCountText.setTextColor(Color.parseColor("#000000"));
                holder.pageCountText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }


        return parentView;
    }

    /**
     * Holds the cover page's views for the tag set in getView.
     */
    final class MagazineFirstRowHolder{

        TextView authorText;
        TextView titleText;
        TextView dateText;
        ImageView magazineImage;

    }

    final class MagazineCardHolder {

        TextView contentText;
        ImageView logoImage;
        TextView pageCountText;
    }

}
