/*
 * Builds a vertical list of video categories, each row holding a title, a "more" link and a nested
 * horizontal RecyclerView of that category's videos. Every bind of a category row creates a new
 * inner SectionListDataAdapter over the category's sub-video list; because that inner class is
 * non-static, it shares the outer listener and context. Thumbnails come from YouTube's image host,
 * using an id cut from each video's link. Taps from both levels reach the one listener and are
 * told apart by the type code: 0 for "more", 1 for a thumbnail with its video id. Null category
 * entries become pagination loader rows.
 */
package adapter.publicModule;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.publicModule.DataVideoCategoryList;

public class VideoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DataVideoCategoryList.PublicVideoCategory> categories;
    private VideoCategoryAdapter.OnItemClickListener listener;
    private Context context;

    /**
     * For type 0, position is the category index and link is empty. For type 1, position is the
     * index within that category's videos and link is the video id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String link);
    }

    public void setOnItemClickListener(VideoCategoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public VideoCategoryAdapter(Activity context, List<DataVideoCategoryList.PublicVideoCategory> categories) {
        // Stores the activity's base context, which the nested adapters and the Glide calls use.
        this.context      = context.getBaseContext();
        this.categories   = categories;
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView moreText;
        RecyclerView recyclerView;

        CategoryViewHolder(View view) {
            super(view);
            this.title          = view.findViewById(R.id.itemTitle);
            this.moreText       = view.findViewById(R.id.txtMore);
            this.recyclerView   = view.findViewById(R.id.recycler_view_list);


        }
    }

    final class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View view) {
            super(view);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // 0 is a category row and 1 a pagination loader, matching getItemViewType; any other value
        // returns null.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_viceo_category, parent, false);
            return new VideoCategoryAdapter.CategoryViewHolder(v);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pagination_loader, parent, false);
            return new VideoCategoryAdapter.LoadingViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoCategoryAdapter.CategoryViewHolder) {
            DataVideoCategoryList.PublicVideoCategory category = categories.get(position);
            final VideoCategoryAdapter.CategoryViewHolder itemViewHolder   = (VideoCategoryAdapter.CategoryViewHolder) holder;
            itemViewHolder.title.setText(category.getCatName());

            // A new adapter and layout manager are made on every bind, so a recycled row always
            // shows the videos of the category just bound.
            VideoCategoryAdapter.SectionListDataAdapter itemListDataAdapter = new VideoCategoryAdapter.SectionListDataAdapter(context, (category.getSubVideos()));
            itemViewHolder.recyclerView.setHasFixedSize(true);
            itemViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemViewHolder.recyclerView.setAdapter(itemListDataAdapter);
            // Turns off nested scrolling for the inner horizontal list, so it does not take part
            // in the outer list's nested scroll.
            itemViewHolder.recyclerView.setNestedScrollingEnabled(false);


            itemViewHolder.moreText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, 0, "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int i) {
        int view_type;
        // A null entry in the list becomes a loader row, which the bind step leaves untouched.
        if (categories.get(i) != null) {
            view_type = 0;
        } else {
            view_type = 1;
        }
        return view_type;
    }

    public class SectionListDataAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.SectionListDataAdapter.SectionItemViewHolder> {
        private List<DataVideoCategoryList.SubVideo> videos;
        private Context context;

         /**
          * Package-private constructor; only the outer adapter creates instances.
          */
         SectionListDataAdapter(Context context, List<DataVideoCategoryList.SubVideo> videos) {
            this.videos = videos;
            this.context = context;
        }

        @Override
        @NonNull
        public VideoCategoryAdapter.SectionListDataAdapter.SectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, null);
            return new VideoCategoryAdapter.SectionListDataAdapter.SectionItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoCategoryAdapter.SectionListDataAdapter.SectionItemViewHolder holder, final int position) {
            DataVideoCategoryList.SubVideo singleItem = videos.get(position);
            holder.title.setText(singleItem.getTitle());
            String video_id;

            // The id is the text after the last slash. Example: a link ending in "/embed/abc123"
            // gives "abc123", and a link with no slash is used whole. A null link throws
            // NullPointerException.
            if (singleItem.getLink().contains("/")) {
                video_id = singleItem.getLink().substring(singleItem.getLink().lastIndexOf('/') + 1);
            } else {
                video_id = singleItem.getLink();
            }
            // Builds the thumbnail address from the id on YouTube's image host.
            String image_url = "http://img.youtube.com/vi/" + video_id + "/0.jpg";

            // Loads with the outer adapter's context rather than the inner one; in this file both
            // come from the same constructor argument.
            GlideApp.with(VideoCategoryAdapter.this.context)
                    .load(image_url)
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.thumbnail);

            // Copies the id into a final local so the click lambda can capture it.
            String finalVideo_id = video_id;
            holder.thumbnail.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, 1, finalVideo_id);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null sub-video list counts as empty, so that category shows an empty strip.
            return (null != videos ? videos.size() : 0);
        }

        final class SectionItemViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView thumbnail;

            SectionItemViewHolder(View view) {
                super(view);
                this.title     = view.findViewById(R.id.tvTitle);
                this.thumbnail = view.findViewById(R.id.itemImage);

            }
        }
    }
}
