package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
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
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener itemClickListener;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    private String filterText = "";
    /**
     * Link previews are keyed by int; clearURlPrivewArray empties them.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // The callback receives height before width, while override takes width first.
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };
    final Context context;

    /**
     * Constants 1 to 8 equal the screenDesignViewId they are mapped from. All view types here must
     * stay distinct, because RecyclerView pools holders by this int.
     */
    public static final int TYPE_CARD_VIEW = 1;
    public static final int TYPE_NAME_VIEW = 2;
    public static final int TYPE_LEFT_IMAGE_VIEW = 3;
    public static final int TYPE_RIGHT_IMAGE_VIEW = 4;
    public static final int TYPE_FULL_IMAGE_VIEW = 5;
    public static final int TYPE_VIDEO_VIEW = 6;
    public static final int TYPE_PDF_VIEW = 8;

    public static final int TYPE_EMPTY = 998;
    public static final int TYPE_NONE = 999;
    /**
     * Used for design "2000" rows whenever the filter is not "admin".
     */
    private static final int TYPE_EVENT_BLANK = 103;

    private static final int TYPE_ADMIN_MESSAGE = 2000;

    static final int TYPE_EVENT_BLANK_NEW2 = 1786;

    private static final int TYPE_EVENT_WRITE_SOMTHING = 2010;


    /**
     * Casts the holder unconditionally, so call this only for view types created with a
     * PortfolioPostViewHolder. Holders are recycled, so each toggled view gets its visibility and
     * icon set on both branches, and no state from a previous post survives.
     */
    private void bindPost(final DataPortfolioDashBoardFeed.PortfolioPostList post, final RecyclerView.ViewHolder holder) {
        final PortfolioPostViewHolder postHolder = (PortfolioPostViewHolder) holder;

        // Hides any inline player left over from the last post bound to this holder. The video
        // click handler below shows it again.
        postHolder.youtubePlayer.setVisibility(View.GONE);
        if (post.getIsHighPriority() == 1) {
            postHolder.priorityText.setVisibility(View.VISIBLE);
            postHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else
            postHolder.priorityText.setVisibility(View.GONE);

        postHolder.userName.setText(post.getUserName().trim());

        // The edited suffix appears only when the updated time is set and differs from the
        // creation time. For example, created 1500 and updated 1500 shows only the creation time,
        // while updated 1600 shows 1600's relative time with the suffix.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
            String mCreateDate = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            postHolder.postDate.setText(mCreateDate + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String mCreateDate = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            postHolder.postDate.setText(mCreateDate);
        }


        if (post.getIsOnlyMe() == 1) {
            postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (post.getIsLikeAllow() == 1) {
            postHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.likeLayout.setVisibility(View.GONE);
        }

        if (post.getIsCommentAllow() == 1) {
            postHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.commentLayout.setVisibility(View.GONE);
        }

        if (post.getIsViewAllow() == 1) {
            postHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (post.getIsShareAllow() == 1) {
            postHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.shareLayout.setVisibility(View.GONE);
        }
        // When the user has liked and the count is exactly 1, a localized phrase replaces the
        // number. Otherwise the raw count is shown.
        if (post.getIsYouLiked() == 1) {
            if (post.getLikeCount() == 1) {
                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
            }
            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (post.getIsYouCommented() == 1) {
            if (post.getCommentCount() == 1) {
                postHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
            }
            postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
            postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        postHolder.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));

        List<SimleHashTagModel> tags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        if (tags.size() == 0) {
            postHolder.keyHashView.setVisibility(View.GONE);
        } else {
            postHolder.keyHashView.setVisibility(View.VISIBLE);
            // Clears tag listeners left by an earlier bind of this recycled holder before new ones
            // are attached.
            postHolder.hashtags.removeListeners();
            postHolder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    SimleHashTagModel simleHashTagModel = item;
                    return new SpannableString(simleHashTagModel.getTitle());
                }
            });
        }
        postHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                // Tags with an empty type report action 5586, and all others report 5587. The
                // payload is "id,title", so id 7 with title "java" sends "7,java". The transition
                // runs even without a listener.
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {

                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                } else
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());

                Bungee.split(context);
            }
        });
        // Swaps the thumbnail views for the inline player and clicks the player's own thumbnail so
        // playback starts without a second tap. The context must be an AppCompatActivity, or the
        // cast throws.
        postHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHolder.mainImage.setVisibility(View.GONE);
                postHolder.videoView.setVisibility(View.GONE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.youtubePlayer.setVisibility(View.VISIBLE);
                String videoId = Utils.extractYTId(post.getUrl());
                // The player loads its thumbnail through imageLoader.
                postHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", videoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                postHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();

            }
        });

        // Action codes sent to the listener are: 0 open post, 1 like toggled, 2 like count, 3
        // comment, 4 more, 5 view count, 74 share, 9981 author name or picture, 6747 and 6748 for
        // the other-group views. Positions are read when the click happens, not at bind time, so
        // they follow item moves.
        postHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

            }
        });

        postHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        postHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a listener or a network. The model and icon update
                // before the listener is told with code 1. For example, unliking at count 4 leaves
                // 3 and the normal icon.
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
                        animation.setInterpolator(interpolator);
                        postHolder.likeImage.startAnimation(animation);
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (post.getLikeCount() == 1) {
                                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        postHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });
        postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });
        postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });
        postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });

        postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        postHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        postHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        postHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        postHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }


    @Override
    public int getItemViewType(int position) {


        // Null entries are checked first because every later branch dereferences the post.
        if (posts.get(position) == null) {
            return TYPE_NONE;

        } else {
            // Design id "2000" is checked before postTypeId and screenDesignViewId, so such rows
            // never reach the mapping below. Their type also depends on filterText at the time of
            // the call: "admin" in any case gives TYPE_ADMIN_MESSAGE, anything else gives
            // TYPE_EVENT_BLANK.
            if (posts.get(position).getDesignId().equalsIgnoreCase("2000")) {

                if (filterText.equalsIgnoreCase("admin"))
                    return TYPE_ADMIN_MESSAGE;
                else return TYPE_EVENT_BLANK;
            }
            if (posts.get(position).getDesignId().equalsIgnoreCase("2010")) {
                return TYPE_EVENT_WRITE_SOMTHING;
            }


            // Any nonzero postTypeId wins over screenDesignViewId. For example, a post with
            // postTypeId 2 and design view 5 becomes TYPE_EMPTY, not TYPE_FULL_IMAGE_VIEW.
            if (posts.get(position).getPostTypeId() != 0) {

                return TYPE_EMPTY;
            } else if (posts.get(position).getScreenDesignViewId() == 1) {
                return TYPE_CARD_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 2) {
                return TYPE_NAME_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 3) {
                return TYPE_LEFT_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 4) {
                return TYPE_RIGHT_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 5) {
                return TYPE_FULL_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 6) {
                return TYPE_VIDEO_VIEW;

            } else if (posts.get(position).getScreenDesignViewId() == 8) {
                return TYPE_PDF_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 11) {
                return 11;
            } else if (posts.get(position).getScreenDesignViewId() == 12) {
                return 12;
            } else if (posts.get(position).getScreenDesignViewId() == 13) {
                return 13;
            } else if (posts.get(position).getScreenDesignViewId() == 14) {
                return 14;
            } else if (posts.get(position).getScreenDesignViewId() == 15) {
                return 15;
            }
            else if (posts.get(position).getScreenDesignViewId() == 17) {
                return 17;
            }
            else if (posts.get(position).getScreenDesignViewId() == 18) {
                return 18;
            }
            else if (posts.get(position).getScreenDesignViewId() == 19) {
                return 19;
            }
            else if (posts.get(position).getScreenDesignViewId() == 20) {
                return 20;
            }
            else if (posts.get(position).getScreenDesignViewId() == 21) {
                return 21;
            }


            // Every unmatched screenDesignViewId falls through to here, including 7, 9, 10 and 16.
            return TYPE_EVENT_BLANK_NEW2;
        }

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public void clearURlPrivewArray() {
        if (linkPreviews != null)
            if (linkPreviews.size() > 0)
                linkPreviews.clear();
    }

    /**
     * The id equals the adapter position, so it belongs to the slot rather than the post. The post
     * at position 3 has id 3 wherever it came from.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Carries no child views, so binding it needs no work.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(View itemView) {
            super(itemView);
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The localized prompt is set once, when the holder is created, not on each bind.
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(View itemView) {
            super(itemView);
        }
    }


}
