/*
 * Feeds a RecyclerView with module posts, where a null entry in the list draws a progress row and
 * any other entry draws a card with an image, a title, and like and comment counts. The adapter
 * holds the caller's list itself, so rows follow whatever that list contains at bind time. Binding
 * fills each card from its ModulePostList and wires click handlers that report a position and an
 * action code to one registered OnItemClickListener. The like icon also flips the liked flag and
 * the count on the model before reporting, so a later rebind shows the same state.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3.ModulePostList;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

public class AdapterModuleDesignView18 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Kept from the constructor, but the type used for each row comes from getItemViewType, not
     * from this field.
     */
    private int viewType = 0;
    /**
     * The caller's list itself, not a copy; null entries stand for progress rows.
     */
    List<ModulePostList> posts = new ArrayList<>();
    final Context context;
    private DataLocalForStoreModuleAndFeedDetails storedData;

    /**
     * Stores the arguments as given; the Activity serves as the context for Glide loads and
     * animations.
     */
    public AdapterModuleDesignView18(Activity context, List<ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails storedData, int viewType)
    {
        this.context = context;
        this.posts = posts;
        this.storedData = storedData;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // 0 = progress row, 1 = content row
        switch (viewType) {
            case 0:
                // Inflated without attaching, since RecyclerView adds the row view itself.
                View progView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressViewHolder(progView);

            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_module_design_view_item_18,viewGroup, false);
                return new ItemViewHolder(view);

            // getItemViewType only yields 0 or 1, so this adapter's own types never reach this
            // branch.
            default: return null;
        }
    }

    /**
     * One listener is shared by every row; it stays null until setOnItemClickListener is called,
     * and each click handler checks for that.
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * indexValue carries the action code; every call in this adapter passes an empty height.
         */
        void onItemClick(int position, int indexValue, String height);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        // Progress rows are left as inflated; only content rows are bound.
        if (holder instanceof ItemViewHolder)
        {
            // The bind argument picks the item.
            final ModulePostList list = posts.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // An empty URL loads a fixed default image instead, and both branches show the same
            // drawable while loading, on error and for a null model.
            if (list.getImg_url().isEmpty())
            {
                GlideApp.with(context).load("https://media.example/uploads/common_images/img_facility.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(itemHolder.imageMain);
            }
            else
            {
                GlideApp.with(context).load(list.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(itemHolder.imageMain);
            }

            itemHolder.titleText.setText(list.getTitle());

            // The icons mark whether the current user liked or commented; the counts are shown as
            // plain numbers either way.
            if(list.getIsYouLiked() == 1)
            {
                itemHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                itemHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            }
            else
            {
                itemHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                itemHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (list.getIsYouCommented() == 1)
            {
                itemHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);

            }
            else
            {
                itemHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                itemHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);

            }

            // Action codes: 0 = whole item, 1 = like, 2 = like text, 3 = comment, 7 = more
            itemHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A like tap needs a listener, a network connection and a valid adapter
                    // position; if any check fails, the tap does nothing, not even the animation.
                    // The position is read at tap time because the row may have moved since it was
                    // bound.
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)
                            && itemHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {

                            Animation scale = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            // Use bounce interpolator
                            MyBounceInterpolator interpolator
                                    = new MyBounceInterpolator(0.2, 20);
                            scale.setInterpolator(interpolator);

                            itemHolder.likeIcon.startAnimation(scale);

                            // The model is changed first so that a later rebind shows the same
                            // result; for example, liked with 5 likes becomes not liked with 4,
                            // with the normal icon and the text 4.
                            if (posts.get(itemHolder.getAdapterPosition()).getIsYouLiked() == 1)
                            {
                                // Store action to local
                                posts.get(itemHolder.getAdapterPosition()).setIsYouLiked(0);
                                posts.get(itemHolder.getAdapterPosition()).setLikeCount(posts.get(itemHolder.getAdapterPosition()).getLikeCount() - 1);

                                itemHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                                itemHolder.likeText.setText(String.valueOf(posts.get(itemHolder.getAdapterPosition()).getLikeCount()));
                            } else{

                                // Store action to local
                                posts.get(itemHolder.getAdapterPosition()).setIsYouLiked(1);
                                // Not liked with 4 likes becomes liked with 5 and gets the
                                // selected icon.
                                posts.get(itemHolder.getAdapterPosition()).setLikeCount(posts.get(itemHolder.getAdapterPosition()).getLikeCount() + 1);

                                itemHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

                                // When this like makes the count exactly 1, entry 1100 of
                                // Appconstant.localLanguageList is shown instead of the number;
                                // otherwise the count is read back through list, the item captured
                                // at bind.
                                if (posts.get(itemHolder.getAdapterPosition()).getLikeCount() == 1)
                                {
                                    itemHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                                }
                                else{
                                    itemHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                                }

                            }
                            // The listener is told after the local change, with action 1, so the
                            // row already shows the new state whatever the listener does.
                            itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 1, "");
                        }
                }
            });

            // This handler and the ones below forward the position with no network or NO_POSITION
            // check, unlike the like icon.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            itemHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 7, "");
                    }
                }
            });

            itemHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            itemHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null progress entries count as rows too.
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the progress row; for example, the list [post, post, null] shows two
        // cards and then a loading row.
        return posts.get(position)==null ? 0 : 1;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the post.
        return position;
    }

    /**
     * Holds only the inflated progress layout; nothing is bound to it.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View view) {
            super(view);

        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageMain, moreImage, likeIcon, commentIcon;
        final TextView titleText, likeText, commentText;
        final LinearLayout likeLayout, commentLayout;

        /**
         * Each child view is looked up once per inflated row, so binding does not repeat the
         * findViewById calls.
         */
        ItemViewHolder(View itemView) {
            super(itemView);

            imageMain = itemView.findViewById(R.id.imgMainIMage);
            moreImage = itemView.findViewById(R.id.imgMore);
            titleText = itemView.findViewById(R.id.txtTitle);
            likeLayout = itemView.findViewById(R.id.linearLike);
            likeIcon = itemView.findViewById(R.id.imgLike);
            likeText = itemView.findViewById(R.id.txtLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            commentIcon = itemView.findViewById(R.id.imgComment);
            commentText = itemView.findViewById(R.id.txtComment);
        }

    }

}
