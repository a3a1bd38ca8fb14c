package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import util.Appconstant;

/**
 * Binds design-13 module posts (image, title, text and comment count) for
 * ActivityModuleScreenDesignView13. A null entry is the loading row shown while the next page is
 * fetched.
 */
public class AdapterModuleDesignView13 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<DesignViewModel3.ModulePostList> items;
    private OnItemClickListener listener;

    /**
     * Type 0 is a tap on the row, 1 on the more icon and 3 on the comment count; the string is
     * always "".
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String other);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // The module settings and the group/portfolio flag are taken to match the sibling adapters;
    // this design's row does not vary with them.
    public AdapterModuleDesignView13(Activity context, List<DesignViewModel3.ModulePostList> items,
                                     DataLocalForStoreModuleAndFeedDetails storedData, int mode) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_13, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            DesignViewModel3.ModulePostList post = items.get(position);
            itemHolder.title.setText(post.getTitle().trim());
            itemHolder.description.setText(post.getText_one().trim());
            // Your own single comment shows the localized "you" text instead of the number 1.
            if (post.getIsYouCommented() == 1) {
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
                itemHolder.commentCount.setText(post.getCommentCount() == 1 ? Appconstant.localLanguageList.get(1101, "") : String.valueOf(post.getCommentCount()));
            } else {
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
                itemHolder.commentCount.setText(String.valueOf(post.getCommentCount()));
            }
            // A post without an image keeps the default picture instead of a failed load.
            if (post.getImg_url().isEmpty()) {
                itemHolder.mainImage.setImageResource(R.drawable.img_default_post);
            } else {
                GlideApp.with(context).load(post.getImg_url().trim()).placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(itemHolder.mainImage);
            }
            // The position is read at click time, so rows shifted by inserts report their new index.
            itemHolder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
            });
            itemHolder.moreImage.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
            });
            itemHolder.commentLayout.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(itemHolder.getAdapterPosition(), 3, "");
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView mainImage, moreImage, commentIcon;
        final TextView title, description, commentCount;
        final View commentLayout;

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
