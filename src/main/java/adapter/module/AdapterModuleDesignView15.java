/*
 * Shows a list of posts in a RecyclerView, where each post gets a row with its title, an image, a
 * short text and a comment counter, and a null entry gets a progress row instead. getItemViewType
 * tells the two kinds apart, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills only post rows. Taps on a row are sent to the listener set through setOnItemClickListener
 * as the adapter position plus a small action code. The listener is read when the tap happens, so
 * it can be set after construction.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.DetectHtml;

public class AdapterModuleDesignView15 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The constructor swaps this empty default for the caller's own list, so the adapter sees
     * whatever the caller later adds or removes, once the caller tells it with a notify call.
     */
    private List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    OnItemClickListener listener;
    private DataLocalForStoreModuleAndFeedDetails storedData;
    private int mode=0;

    /**
     * layoutType carries the action code: 0 for the row or its text, 1 for the more icon, 3 for
     * the comment area; url is always "" here.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int layoutType, String url);
    }

    /**
     * A null listener, or none set yet, makes every tap do nothing, because each handler checks
     * for null first.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public AdapterModuleDesignView15(Activity context, List<DesignViewModel3.ModulePostList> items, DataLocalForStoreModuleAndFeedDetails storedData, int mode) {
        this.context = context;
        this.items = items;
        this.storedData = storedData;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        // These cases match getItemViewType: 0 gives a post row and 1 gives a progress row.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_module_design_view_item_15, parent, false);
                vh = new ItemViewHolder(v);
                return vh;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progbar, parent, false);
                vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind, so only post holders are filled.
        if (holder instanceof ItemViewHolder) {
            final DesignViewModel3.ModulePostList list = items.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The title, image URL and text of a post are trimmed or checked directly, so they are
            // expected to be non-null.
            itemHolder.productName.setText(list.getTitle().trim());
            // An empty URL loads a fixed default image. Glide shows the placeholder while loading,
            // the error drawable if the load fails, and the fallback drawable for a null model.
            if (list.getImg_url().isEmpty()) {
                GlideApp.with(context).load("https://media.example/uploads/common_images/img_product.jpg").
                        placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            } else {
                GlideApp.with(context).load(list.getImg_url().trim()).
                        placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            }
            // Text that DetectHtml reports as HTML is rendered as markup, and anything else is
            // shown as plain text.
            if(DetectHtml.isHtml(list.getText_one().trim())){
                itemHolder.shortDesc.setHtml(list.getText_one().trim());
            }else{
                itemHolder.shortDesc.setText(list.getText_one().trim());
            }

            // Both branches show the same count, and only the icon changes to mark posts the user
            // has commented on.
            if (list.getIsYouCommented() == 1) {
                itemHolder.commentCount.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                itemHolder.commentCount.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            itemHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it is still right after rows move. It can be RecyclerView.NO_POSITION
                        // (-1) while the row is being removed.
                        listener.onItemClick(itemHolder.getAdapterPosition(), 3, "");
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });
            // The text view reports code 0 just as the row does, so tapping the text opens the
            // same thing as tapping the row.
            itemHolder.shortDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });
            itemHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the progress row. For example, [post, post, null] gives types 0,
        // 0, 1, which means two post rows and then a loader.
        if (items.get(position) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView mainImage, moreImage, commentIcon;
        final TextView productName, commentCount;
        final HtmlTextView shortDesc;
        final LinearLayout commentLayout;

        ItemViewHolder(View v) {
            super(v);
            mainImage = v.findViewById(R.id.imgMain);
            moreImage = v.findViewById(R.id.imgMore);
            productName = v.findViewById(R.id.txtProductName);
            shortDesc = v.findViewById(R.id.txtShortDesc);
            commentIcon = v.findViewById(R.id.imgComment);
            commentCount = v.findViewById(R.id.txtComment);
            commentLayout = v.findViewById(R.id.linearComment);
        }
    }

    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }
}
