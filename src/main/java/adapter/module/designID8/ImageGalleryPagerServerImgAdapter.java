/*
 * Builds ViewPager pages, one per post. Each page shows the post image with a loading spinner,
 * plus the poster's avatar, name, city, a relative date and the like and comment counts.
 * instantiateItem inflates a page, wires its views through a PageHolder and adds the page to the
 * container, returning the page view itself as the key that isViewFromObject compares and
 * destroyItem removes. The like button changes the shared post model and the page before telling
 * the listener, while the other tappable views only report a sub code. The constructor's mode and
 * showMore flags fix which optional icons appear on every page.
 */
package adapter.module.designID8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;

import model.module.DesignViewModel8CatDataList;

import util.MyBounceInterpolator;
import util.Utils;

public class ImageGalleryPagerServerImgAdapter extends PagerAdapter {

    /**
     * Post models shared with the caller. The like toggle changes them in place, so the caller
     * sees the new like state and count.
     */
    private final ArrayList<DesignViewModel8CatDataList.ModulePostList> items;
    private final Context context;
    /**
     * Fetched again on every instantiateItem call. A null inflater leaves the page view null.
     */
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    private int relationMode = 0; // 0 shows the group relation image, otherwise it is hidden
    private int showMore = 0; // 1 shows the more button, otherwise it is hidden

    public ImageGalleryPagerServerImgAdapter(Context context, ArrayList<DesignViewModel8CatDataList.ModulePostList> results, int mode, int showMore){
        this.context = context;
        this.items = results;
        this.relationMode = mode;
        this.showMore = showMore;
        this.context.getApplicationContext();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PageHolder holder;
        View view = null;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (this.inflater != null) {
            view = this.inflater.inflate(R.layout.img_gallery_pager_server_item, container, false);

            // Model for this page, declared final so the click and Glide callbacks below can read
            // it.
            final DesignViewModel8CatDataList.ModulePostList imgItem = items.get(position);

            // A new holder is made for each page and captured by that page's listeners, so every
            // page keeps its own set of views.
            holder = new PageHolder();
            holder.mainImage = (ImageView) view.findViewById(R.id.imgMain);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressImageBar);

            holder.userImage = (ImageView) view.findViewById(R.id.imgUser);
            holder.moreImage = (ImageView) view.findViewById(R.id.imgMore);
            holder.likeImage = (ImageView) view.findViewById(R.id.imgLike);
            holder.commentImage = (ImageView) view.findViewById(R.id.imgComment);
            holder.userName = (TextView) view.findViewById(R.id.txtUserName);
            holder.groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            holder.cityState = (TextView) view.findViewById(R.id.txtCityState);
            holder.postDate = (TextView) view.findViewById(R.id.txtPostDate);
            holder.likeCountText = (TextView) view.findViewById(R.id.txtLike);
            holder.commentCountText = (TextView) view.findViewById(R.id.txtComment);
            holder.likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
            holder.commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);



            //set view show or hide
            if(showMore == 1) {
                holder.moreImage.setVisibility(View.VISIBLE);
            }else{
                holder.moreImage.setVisibility(View.GONE);
            }
            if ( relationMode == 0 ) {
                holder.groupRelationImage.setVisibility( View.VISIBLE );

            } else {
                holder.groupRelationImage.setVisibility( View.GONE );

            }



            // load the bitmap
            // ---------------------------------
            try {
                // An empty URL skips loading, which leaves the main image and the progress bar as
                // the layout sets them. A null URL makes isEmpty throw; the catch below prints the
                // error and continues.
                if (!imgItem.getImg_url().isEmpty()) {
                    GlideApp.with(context).load(imgItem.getImg_url())
                            .placeholder(R.drawable.tarnspatent_bg)
                            .error(R.drawable.tarnspatent_bg)
                            .fallback(R.drawable.tarnspatent_bg)

                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The spinner is hidden on failure as well as on success.
                                    // Returning false lets Glide go on to put its error drawable
                                    // into the target.
                                    holder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.progressBar.setVisibility(View.GONE);
                                    // Returning false lets Glide complete its normal handling of
                                    // the target as well.
                                    holder.mainImage.setImageDrawable(resource);

                                    return false;
                                }

                            })
                            .into(holder.mainImage);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // ---------------------------------
            if(imgItem.getUserName() != null) {
                holder.userName.setText(imgItem.getUserName().trim());
            }
            // The avatar URL is trimmed before loading. The default banner drawable is shown while
            // loading, on error and for a null model.
            GlideApp.with(context).load(imgItem.getUserProfileImg().trim()).placeholder(R.drawable.img_default_banner).error(R.drawable.img_default_banner).fallback(R.drawable.img_default_banner).into(holder.userImage);
            // An empty city hides the text view so it takes no space. Otherwise the trimmed city
            // is shown.
            if(!imgItem.getUserCity().equalsIgnoreCase("")){
                holder.cityState.setVisibility(View.VISIBLE);
                holder.cityState.setText(imgItem.getUserCity().trim());
            }else{
                holder.cityState.setVisibility(View.GONE);
            }
            // A zero creation time leaves the date text as the layout sets it. Otherwise the
            // update time is shown as a relative date from Utils.fetchRelativeDateTime.
            if (imgItem.getCreatedUnixDate()!=0){
                String date_= Utils.fetchRelativeDateTime(imgItem.getUpdatedUnixDate());
                holder.postDate.setText(String.valueOf(date_));
            }


            //region hide or show count element
            if (imgItem.getIsYouLiked() == 1) {
                holder.likeImage.setImageResource(R.drawable.img_feed_like_image_selected);

            } else {
                holder.likeImage.setImageResource(R.drawable.img_feed_like_image_normal);

            }
            if (imgItem.getIsYouCommented() == 1) {
                holder.commentImage.setImageResource(R.drawable.img_feed_comment_image_selected);

            } else {
                holder.commentImage.setImageResource(R.drawable.img_feed_comment_image_normal);

            }


            // When the viewer has liked and theirs is the only like (count 1), a short phrase
            // replaces the number. For example, liked with 3 likes shows "3", and not liked with 1
            // like shows "1".
            if (imgItem.getIsYouLiked() == 1) {
                if(imgItem.getLikeCount() == 1){
                    holder.likeCountText.setText("you liked");
                }else{
                    holder.likeCountText.setText(String.valueOf(imgItem.getLikeCount()));
                }
                holder.likeImage.setImageResource(R.drawable.img_feed_like_image_selected);

            } else {
                holder.likeCountText.setText(String.valueOf(imgItem.getLikeCount()));
                holder.likeImage.setImageResource(R.drawable.img_feed_like_image_normal);

            }

            // Comments follow the same rule: the viewer's single comment shows a short phrase, and
            // any other count shows the number.
            if (imgItem.getIsYouCommented() == 1) {
                if(imgItem.getCommentCount() == 1){
                    holder.commentCountText.setText("You cmt");
                }else{
                    holder.commentCountText.setText(String.valueOf(imgItem.getCommentCount()));
                }
                holder.commentImage.setImageResource(R.drawable.img_feed_comment_image_selected);

            } else {
                holder.commentCountText.setText(String.valueOf(imgItem.getCommentCount()));
                holder.commentImage.setImageResource(R.drawable.img_feed_comment_image_normal);

            }
            //endregion

            //region set the event
            holder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {

                        // With no network the tap is ignored entirely: no animation, no model
                        // change and no listener call.
                        if (!Utils.isNetworkAvailable(context)) {
                            return;
                        }

                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        // Use bounce interpolator with amplitude 0.2 and frequency 20
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        animation.setInterpolator(interpolator);
                        holder.likeImage.startAnimation(animation);


                        // The model is toggled first, so the listener call at the end reads the
                        // new state. For example, liked with 5 likes becomes not liked with 4 and
                        // shows "4"; not liked with 0 likes becomes liked with 1 and shows the
                        // phrase.
                        if (items.get(position).getIsYouLiked() == 1) {
                            items.get(position).setIsYouLiked( 0);
                            items.get(position).setLikeCount( items.get(position).getLikeCount()-1);
                            holder.likeImage.setImageResource(R.drawable.img_feed_like_image_normal);
                            holder.likeCountText.setText(String.valueOf(items.get(position).getLikeCount()));
                        } else {
                            items.get(position).setIsYouLiked(1);
                            items.get(position).setLikeCount( items.get(position).getLikeCount()+1);
                            holder.likeImage.setImageResource(R.drawable.img_feed_like_image_selected);

                            // imgItem is the same object as items.get(position), so this reads the
                            // count already incremented above.
                            if (imgItem.getLikeCount() == 1) {
                                holder.likeCountText.setText("you liked");
                            }else{
                                holder.likeCountText.setText(String.valueOf(items.get(position).getLikeCount()));
                            }
                        }

                        // Sub code 1 follows the local toggle. The other codes, 2 (like count), 3
                        // (comment area), 4 (more), 9981 (avatar or name) and 8956 (group relation
                        // icon), only report the tap with the position of this page.
                        listener.onItemClick(position, 1, "");
                    }
                }
            });
            
            holder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 2, "");
                    }
                }
            });

            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 3, "");
                    }
                }
            });

            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 4, "");
                    }
                }
            });



            holder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The avatar and the name share code 9981, so the listener treats both the
                        // same way.
                        listener.onItemClick(position, 9981, "");
                    }
                }
            });

            holder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 9981, "");
                    }
                }
            });

            holder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, 8956, "");
                    }
                }
            });

            //endregion

        }else{
            view = null;
        }

        // The page is added to the container here. The returned view is the key that ViewPager
        // later passes to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the inflated page view, so this cast relies on the root of
        // img_gallery_pager_server_item being a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }


    /**
     * Per-page view holder. A new one is made on every instantiateItem call, so it is never shared
     * between pages.
     */
    final class PageHolder {


        ImageView mainImage;
        ProgressBar progressBar;
        public TextView cityState;
        public TextView userName;
        public TextView postDate;
        public ImageView userImage;
        public ImageView moreImage;
        public ImageView likeImage;
        public ImageView commentImage;

        public TextView likeCountText;
        public TextView commentCountText;
        public LinearLayout likeLayout;
        public LinearLayout commentLayout;
        public ImageView groupRelationImage;
    }

    public interface OnItemClickListener {
        /**
         * subPosition carries the code of the tapped element set in instantiateItem. otherinfo is
         * always empty from this adapter.
         */
        void onItemClick(int mainPosition, int subPosition, String otherinfo);
    }
}
