package adapter.portfolio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.portfolio.DataPortfolioDashBoardFeed;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    /**
     * Given to the inline player to draw its thumbnails with Glide, center-cropped to the
     * requested size.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull final ImageView imageView, @NonNull String imagePath, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load(imagePath)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };
    final Context context;
    /**
     * Gets (adapter position, action code, payload). Codes sent here: 0 open the post, 1 like
     * toggled, 2 like count, 3 comment, 4 more, 5 views, 74 share, 9981 user name or image, 6747
     * other group, 6748 other user name, 8956 group relation image, and 5586/5587 for tags.
     * Positions are read at click time, so they reflect moves made after binding.
     */
    OnItemClickListener itemClickListener;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    private String filterText = "";

    private void bindPostHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {
        // The holder must be an AudioPostViewHolder or this cast throws. The next lines reset the
        // player to its collapsed state, because a recycled holder may still show a player opened
        // by an earlier tap.
        final AudioPostViewHolder audioHolder = (AudioPostViewHolder) holder;
        audioHolder.videoPlayer.setVisibility(View.GONE);
        audioHolder.shareVideoImage.setVisibility(View.VISIBLE);
        audioHolder.topOverlayView.setVisibility(View.VISIBLE);
        audioHolder.videoView.setVisibility(View.VISIBLE);

        //high priority field
        if (feed.getIsHighPriority() == 1) {
            // Only the value 1 marks high priority. Any other value hides the label.
            audioHolder.priorityText.setVisibility(View.VISIBLE);
            audioHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else
            audioHolder.priorityText.setVisibility(View.GONE);


        // Name, title and module fields are trimmed directly, so they must be non-null.
        audioHolder.userNameText.setText(feed.getUserName().trim());

        //Show post updated time
        if ((feed.getUpdatedUnixDate() != 0) && (feed.getUpdatedUnixDate() != feed.getCreatedUnixDate())) {
            // The edited time and a localized suffix are shown only when an update time exists
            // (nonzero) and differs from the creation time. Otherwise the creation time is shown.
            String postUpdatedTime = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
            audioHolder.postDateText.setText(postUpdatedTime + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String postCreatedTime = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
            audioHolder.postDateText.setText(postCreatedTime);
        }

        //only you can see field
        if (feed.getIsOnlyMe() == 1) {
            audioHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            audioHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        //show functionality if allowed
        if (feed.getIsLikeAllow() == 1)
            audioHolder.likeLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.likeLayout.setVisibility(View.GONE);

        if (feed.getIsCommentAllow() == 1)
            audioHolder.commentLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.commentLayout.setVisibility(View.GONE);

        if (feed.getIsViewAllow() == 1)
            audioHolder.viewCountLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.viewCountLayout.setVisibility(View.GONE);

        if (feed.getIsShareAllow() == 1)
            audioHolder.shareLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.shareLayout.setVisibility(View.GONE);

        //(1)  Like/Like(Selected)
        if (feed.getIsYouLiked() == 1) {
            // When you liked and the count is 1, the only like is yours, so a localized label
            // replaces the number. Comments below follow the same rule.
            if (feed.getLikeCount() == 1)
                audioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            else
                audioHolder.likeText.setText(String.valueOf(feed.getLikeCount()));
            audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            audioHolder.likeText.setText(String.valueOf(feed.getLikeCount()));
            audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        //(2) Comment/Comment(Selected)
        if (feed.getIsYouCommented() == 1) {
            if (feed.getCommentCount() == 1)
                audioHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            else
                audioHolder.commentText.setText(String.valueOf(feed.getCommentCount()));
            audioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            audioHolder.commentText.setText(String.valueOf(feed.getCommentCount()));
            audioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        //(3)Views Count
        audioHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));


        List<SimleHashTagModel> dataSet = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());
        // An empty tag list hides the whole tag row.
        if (dataSet.size() == 0) {
            audioHolder.keyHashView.setVisibility(View.GONE);
        } else {
            audioHolder.keyHashView.setVisibility(View.VISIBLE);
            // Holders are recycled and every bind adds a tag click listener below, so old
            // listeners are removed first; without this one tap would fire once for each past bind
            // of this holder.
            audioHolder.hashtags.removeListeners();
            audioHolder.hashtags.setData(dataSet, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        // Added even when the tag list is empty and the row is hidden, so the removal above must
        // stay ahead of this call to keep exactly one listener.
        audioHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                // Safe to cast because setData was given a list of SimleHashTagModel. An empty
                // type sends code 5586 and any other type sends 5587, with payload "id,title",
                // e.g. id 12 and title "java" give "12,java".
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                // Runs the transition even when no listener is set, since it sits outside the null
                // checks.
                Bungee.split(context);
            }
        });


        // Swaps the thumbnail and overlays for the inline player and starts it. The adapter
        // context must be an AppCompatActivity, or the cast throws when the card is tapped.
        audioHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioHolder.shareVideoImage.setVisibility(View.GONE);
                audioHolder.topOverlayView.setVisibility(View.GONE);
                audioHolder.videoView.setVisibility(View.GONE);
                audioHolder.videoPlayer.setVisibility(View.VISIBLE);
                audioHolder.videoPlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feed.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context, null, imageLoader);

                // Clicks the player's own thumbnail so playback starts on the first tap instead of
                // needing a second one.
                View playButton = audioHolder.videoPlayer.findViewById(R.id.video_thumbnail_image);
                playButton.callOnClick();
            }
        });

        audioHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        audioHolder.recipesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        //Like Click Listener
        audioHolder.likeImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A tap does nothing unless a listener is set and the network is available. When
                // it does act, the local model and views are toggled first and code 1 is sent
                // last, so the listener sees the new state. For example, liked with 5 likes
                // becomes not liked with 4.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    // Use bounce interpolator with amplitude 0.2 and frequency 20
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    audioHolder.likeImage.startAnimation(myAnim);
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        // Set isliked to 0
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        // Decrement likecount
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        audioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);

                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        if (feed.getLikeCount() == 1)
                            audioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        else
                            audioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        //Likes Count
        audioHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });

        //Comment Click Listener
        audioHolder.commentLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });

        //More Click Listener
        audioHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });

        //Portfolio Post Views
        audioHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });


        audioHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        //User Name/Profile image
        audioHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        audioHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        //Show view for other group/other user
        audioHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        audioHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }


    private void bindPhotoHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {

        PortfolioPhotoPostHolder photoHolder = (PortfolioPhotoPostHolder) holder;
        // Placeholder, error and fallback all use the default post image. A null URL shows the
        // fallback.
        GlideApp.with(context).load(feed.getImg_url()).placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        photoHolder.mainImage.setImageResource(R.drawable.img_default_gallery);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        photoHolder.mainImage.setImageDrawable(resource);
                        return false;
                    }
                }).into(photoHolder.mainImage);

        photoHolder.titleText.setText(feed.getTitle().trim());
        photoHolder.moduleNameText.setText(feed.getCatModuleName().trim());

        // Built from the visit count, e.g. 3 gives "3 new photo added".
        photoHolder.newPhotoText.setText(feed.getVisitCount() + " new photo added");
        // Shows the like count as the photo counter, e.g. 7 gives "  +7" with "Photos" on a second
        // line.
        photoHolder.photoCountText.setText("  +" + feed.getLikeCount() + "\nPhotos");

        photoHolder.photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, "");
            }
        });
    }

    private void bindProfileHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {
        // Profile rows reuse the photo holder type, so that holder must carry the user name, date
        // and relation views.
        PortfolioPhotoPostHolder profileHolder = (PortfolioPhotoPostHolder) holder;
        profileHolder.userNameText.setText(feed.getUserName().trim());

        // A blank profile path skips the load entirely and leaves the image view as it is.
        if (!feed.getUserProfileImg().trim().isEmpty()) {
            GlideApp.with(context).load(feed.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon).
                    into(profileHolder.userImage);
        }


        //Show post updated time
        if ((feed.getUpdatedUnixDate() != 0) && (feed.getUpdatedUnixDate() != feed.getCreatedUnixDate())) {
            String postUpdatedTime = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
            profileHolder.postDateText.setText(postUpdatedTime + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String postCreatedTime = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
            profileHolder.postDateText.setText(postCreatedTime);
        }


        profileHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        profileHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
            }
        });

        profileHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        profileHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });
    }

    private void bindTextImageHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {

        ArticlePostViewHolder articleHolder = (ArticlePostViewHolder) holder;

        //Set post text when the post has a url
        if (!feed.getUrl().equalsIgnoreCase("")) {
            articleHolder.suvicharLayout.setVisibility(View.VISIBLE);
            if (DetectHtml.isHtml(feed.getText_one().trim())) {
                articleHolder.msgText.setHtml(feed.getText_one().trim());
            } else
                articleHolder.msgText.setText(feed.getText_one().trim());
        } else
            articleHolder.suvicharLayout.setVisibility(View.GONE);

        //Set post image url
        if (!feed.getImg_url().equalsIgnoreCase("")) {
            // With an image the divider line is hidden. Without one the line takes its place, so
            // exactly one of the two is visible.
            GlideApp.with(context).load(feed.getImg_url()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post).
                    into(articleHolder.suvicharImage);
            articleHolder.suvicharImage.setVisibility(View.VISIBLE);
            articleHolder.lineView.setVisibility(View.GONE);
        } else {
            articleHolder.suvicharImage.setVisibility(View.GONE);
            articleHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty List View Holder
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so it holds no reference to the adapter.
         */
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Blank Item View Holder
     */
    final class BlankHolder extends RecyclerView.ViewHolder {
        BlankHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Guide View Holder
     */
    final class GuideViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideViewHolder(View itemView) {
            super(itemView);
            // Looks up the guide views from the inflated row, so the layout must contain these
            // ids.
            guideLayout = itemView.findViewById(R.id.relativeGuideHere);
            guideImage = itemView.findViewById(R.id.imgGuideImage);
        }
    }

    /**
     * Write Something View Holder
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            writeSomethingLayout = itemView.findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = itemView.findViewById(R.id.txtWriteSomething);
            // The localized prompt is set once when the holder is created, not on each bind.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class BlankHolder2 extends RecyclerView.ViewHolder {
        BlankHolder2(View itemView) {
            super(itemView);
        }
    }
}
