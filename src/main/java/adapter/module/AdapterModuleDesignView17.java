/*
 * Shows a list of posts in a RecyclerView, each row with an image, a title, a description and a
 * comment counter, and turns null entries into progress rows. The view-type numbers are the
 * reverse of the sibling adapters: 0 means progress and 1 means post. onCreateViewHolder and
 * getItemViewType must agree on that. Taps are sent to an optional listener as the adapter
 * position plus an action code: 0 for the row, 1 for the more icon, 3 for the comment area.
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

import util.Appconstant;

public class AdapterModuleDesignView17 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The constructor replaces this with the caller's list reference, so the caller's later
     * changes, followed by a notify call, are what gets shown.
     */
    private List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    private DataLocalForStoreModuleAndFeedDetails storedData;
    OnItemClickListener listener;
    private int mode = 0;

    public interface OnItemClickListener {
        void onItemClick(int position, int layoutType, String url);
    }

    /**
     * The listener is read on each tap, so setting it after binding still works. A null one makes
     * taps do nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public AdapterModuleDesignView17(Activity context, List<DesignViewModel3.ModulePostList> items, DataLocalForStoreModuleAndFeedDetails storedData, int mode) {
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
        // Here 0 inflates the progress layout and 1 the post layout, the opposite of the
        // neighbouring adapters, to match getItemViewType below.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_progbar, parent, false);
                vh = new ProgressViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_module_design_view_item_17, parent, false);
                vh = new ItemViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final DesignViewModel3.ModulePostList list = items.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // An empty URL loads a fixed default image. Any other URL is trimmed first. The
            // placeholder, error and fallback drawables cover loading, failure and a null model.
            if (list.getImg_url().isEmpty()) {
                GlideApp.with(context).load("https://media.example/uploads/common_images/img_project.jpg").placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            } else {
                GlideApp.with(context).load(list.getImg_url().trim()).
                        placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(itemHolder.mainImage);
            }
            // The title and description are set as plain text without trimming, with no check for
            // HTML.
            itemHolder.title.setText(list.getTitle());
            itemHolder.description.setText(list.getText_one());
            // Only when the user has commented and the count is exactly 1 does the counter show
            // the entry stored under key 1101 in Appconstant.localLanguageList, or "" if that key
            // is absent. Any other count shows the number.
            if (list.getIsYouCommented() == 1) {
                if (list.getCommentCount() == 1) {
                    itemHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    itemHolder.commentCount.setText(String.valueOf(list.getCommentCount()));
                }
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                itemHolder.commentCount.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            itemHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is taken at tap time, so it is still right after moves. It
                        // is RecyclerView.NO_POSITION (-1) if the row is being removed.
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
        // A null entry maps to 0, the progress type. For example, [post, post, null] gives types
        // 1, 1, 0.
        if (items.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they move with the list rather than with the items.
        return position;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView mainImage;
        final ImageView moreImage;
        final ImageView commentIcon;
        final TextView title;
        final TextView description;
        final TextView commentCount;
        final LinearLayout commentLayout;

        ItemViewHolder(View v) {
            super(v);
            mainImage = v.findViewById(R.id.imgMainIMage);
            moreImage = v.findViewById(R.id.imgMore);
            title = v.findViewById(R.id.txtTitle);
            description = v.findViewById(R.id.txtDesc);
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
