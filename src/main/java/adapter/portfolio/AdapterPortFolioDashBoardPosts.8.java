package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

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

/**
 * Binds dashboard feed posts into several row layouts and reports every tap through
 * mItemClickListener as (adapter position, action code, payload). Codes used here: 0 open post, 1
 * like or comments, 2 like count, 3 commenter names, 9981 owner, 6747 try again, 6748 options,
 * 5586/5587 hashtag.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    /**
     * The like toggle in bindFeedPost edits these entries in place, indexed by adapter position,
     * so the list order must match what the RecyclerView shows.
     */
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    /**
     * May be null. Every handler checks it first, so taps are silently dropped until a listener is
     * set.
     */
    OnItemClickListener mItemClickListener;
    private String filterText = "";
    /**
     * Glide's override takes width first, so the two sizes are passed in the opposite order from
     * this method's parameters.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int height, int width) {
            GlideApp.with(imageView.getContext()).load(imageUrl).override(width, height).centerCrop().into(imageView);
        }
    };

    /**
     * The holder must be an ImageTextPostViewHolder, or the cast throws ClassCastException.
     */
    private void bindTaggedPost(final DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final ImageTextPostViewHolder imageTextPostViewHolder = (ImageTextPostViewHolder) holder;
        // Only the value 1 shows the label. Any other value hides it, so a recycled row never
        // keeps a label from an earlier post.
        if (portfolioPostList.getIsHighPriority() == 1) {
            imageTextPostViewHolder.txtHighPriority.setVisibility(View.VISIBLE);
            imageTextPostViewHolder.txtHighPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            imageTextPostViewHolder.txtHighPriority.setVisibility(View.GONE);
        }
        imageTextPostViewHolder.txtOwnerName.setText(portfolioPostList.getUserName().trim());


        // An updated time of 0, or one equal to the created time, counts as never edited and shows
        // the plain creation time. Otherwise the update time is shown with the localized suffix
        // 1178 appended.
        if (portfolioPostList.getUpdatedUnixDate() == 0 || portfolioPostList.getUpdatedUnixDate() == portfolioPostList.getCreatedUnixDate()) {
            String relativeDate = Utils.fetchRelativeDateTime((int) portfolioPostList.getCreatedUnixDate());
            imageTextPostViewHolder.txtDate.setText(relativeDate);
        } else {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getUpdatedUnixDate());
            imageTextPostViewHolder.txtDate.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
        }

        if (portfolioPostList.getIsOnlyMe() == 1) {
            imageTextPostViewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            imageTextPostViewHolder.onlyMeView.setVisibility(View.GONE);
        }

        // When the parser returns no tags, the whole container is hidden rather than left showing
        // an empty tag view.
        List<SimleHashTagModel> tags = Utils.parseHashtags(portfolioPostList.getKeyhash(), portfolioPostList.getCatModuleName());
        if (tags.size() == 0) {
            imageTextPostViewHolder.hashtagContainer.setVisibility(View.GONE);
        } else {
            imageTextPostViewHolder.hashtagContainer.setVisibility(View.VISIBLE);
            // Clears tag listeners left by an earlier bind of this recycled holder before a new
            // one is added below.
            imageTextPostViewHolder.hashtagView.removeListeners();
            imageTextPostViewHolder.hashtagView.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        // An empty type sends 5586 and any other type sends 5587. Both send an "id,title" payload,
        // e.g. id 12 and title "design" give "12,design". The Bungee transition runs after the
        // listener call even when no listener is set.
        imageTextPostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel myObject = (SimleHashTagModel) item;
                if (myObject.getType().isEmpty()) {
                    if (mItemClickListener != null) {
                        // The position is read at tap time, so it follows moves that happened
                        // after binding.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), 5586, myObject.getId() + "," + myObject.getTitle());
                    }
                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), 5587, myObject.getId() + "," + myObject.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // The row and its image both send action 0, so either one opens the post.
        imageTextPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        imageTextPostViewHolder.imgPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // The name and the whole user block both send 9981.
        imageTextPostViewHolder.txtOwnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        imageTextPostViewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        imageTextPostViewHolder.tryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        imageTextPostViewHolder.btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


    }

    /**
     * The holder must be a FeedPostViewHolder.
     */
    private void bindFeedPost(DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) holder;
        // An empty image URL loads a fixed stock image instead. The placeholder, error and
        // fallback drawables are all the same default post image.
        if (portfolioPostList.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://media.example/uploads/common_images/img_facility.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedPostViewHolder.imgPost);
        } else {
            GlideApp.with(context).load(portfolioPostList.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedPostViewHolder.imgPost);

        }
        feedPostViewHolder.txtTitle.setText(portfolioPostList.getTitle());

        // The description is trimmed before the check and before display, so leading or trailing
        // whitespace never affects which setter runs.
        if (DetectHtml.isHtml(portfolioPostList.getText_one().trim())) {
            feedPostViewHolder.txtDescription.setHtml(portfolioPostList.getText_one().trim());
        } else {
            feedPostViewHolder.txtDescription.setText(portfolioPostList.getText_one().trim());
        }
        // The count text is the same in both branches. Only the icon shows whether the current
        // user has liked the post.
        if (portfolioPostList.getIsYouLiked() == 1) {
            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
            feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
            feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);

        }
        if (portfolioPostList.getIsYouCommented() == 1) {
            feedPostViewHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            feedPostViewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedPostViewHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            feedPostViewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }
        feedPostViewHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap does nothing: no animation, no local change
                // and no callback.
                if (mItemClickListener != null && Utils.isNetworkAvailable(context)) {

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
                    myAnim.setInterpolator(interpolator);

                    // Start animating the image
                    feedPostViewHolder.imgLike.startAnimation(myAnim);
                    // The post's state is updated here before the listener is told, so the icon
                    // and count change at once. Example: liked with 4 likes becomes unliked with
                    // 3, and unliked with 4 becomes liked with 5.
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                        feedPostViewHolder.txtLikeCount.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                        // When the count has just become 1, localized string 1100 is shown instead
                        // of the number.
                        if (posts.get(holder.getAdapterPosition()).getLikeCount() == 1) {
                            feedPostViewHolder.txtLikeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
                        }
                    }
                    // Sent after the local state has already been changed, so the listener sees
                    // the new like flag and count.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        feedPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedPostViewHolder.txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The comment area reuses action 1, the same code the like button sends.
        feedPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });
        feedPostViewHolder.txtLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        feedPostViewHolder.commentNamesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Same header, date, visibility and tag handling as bindTaggedPost, but on a
     * FeedPostViewHolder. The description also opens the post, and the image has no tap handler of
     * its own.
     */
    private void bindTaggedPostCompact(final DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) holder;
        if (portfolioPostList.getIsHighPriority() == 1) {
            feedPostViewHolder.txtHighPriority.setVisibility(View.VISIBLE);
            feedPostViewHolder.txtHighPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedPostViewHolder.txtHighPriority.setVisibility(View.GONE);
        }

        feedPostViewHolder.txtOwnerName.setText(portfolioPostList.getUserName().trim());
        // Same date rule as bindTaggedPost: an update time of 0 or equal to the created time shows
        // the creation time without the suffix.
        if (portfolioPostList.getUpdatedUnixDate() == 0 || portfolioPostList.getUpdatedUnixDate() == portfolioPostList.getCreatedUnixDate()) {
            String relativeDate = Utils.fetchRelativeDateTime((int) portfolioPostList.getCreatedUnixDate());
            feedPostViewHolder.txtDate.setText(relativeDate);
        } else {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getUpdatedUnixDate());
            feedPostViewHolder.txtDate.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
        }

        if (portfolioPostList.getIsOnlyMe() == 1) {
            feedPostViewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            feedPostViewHolder.onlyMeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> tags = Utils.parseHashtags(portfolioPostList.getKeyhash(), portfolioPostList.getCatModuleName());
        if (tags.size() == 0) {
            feedPostViewHolder.hashtagContainer.setVisibility(View.GONE);
        } else {
            feedPostViewHolder.hashtagContainer.setVisibility(View.VISIBLE);
            // Drops tag listeners left from this holder's previous bind before the new one is
            // attached.
            feedPostViewHolder.hashtagView.removeListeners();
            feedPostViewHolder.hashtagView.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        feedPostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel myObject = (SimleHashTagModel) item;
                if (myObject.getType().isEmpty()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), 5586, myObject.getId() + "," + myObject.getTitle());
                    }

                } else {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), 5587, myObject.getId() + "," + myObject.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        feedPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedPostViewHolder.txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        feedPostViewHolder.txtOwnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        feedPostViewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedPostViewHolder.tryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        feedPostViewHolder.btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * The holder must be a HashtagPostHolder. Project rows show the image, title and comment state
     * only and have no like control.
     */
    private void bindProjectPost(DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final HashtagPostHolder hashtagPostHolder = (HashtagPostHolder) holder;
        // An empty URL falls back to a fixed stock project image, not the one used for feed posts.
        if (portfolioPostList.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://media.example/uploads/common_images/img_project.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(hashtagPostHolder.imgPost);
        } else {
            GlideApp.with(context).load(portfolioPostList.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(hashtagPostHolder.imgPost);
        }

        hashtagPostHolder.txtTitle.setText(portfolioPostList.getTitle());

        // The comment count text is the same in both branches. The flag only picks the icon.
        if (portfolioPostList.getIsYouCommented() == 1) {
            hashtagPostHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            hashtagPostHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            hashtagPostHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            hashtagPostHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        hashtagPostHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        hashtagPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });
        hashtagPostHolder.commentNamesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

    }

    /**
     * Only looks up the guide views. No text or click handling is set up here.
     */
    final class GuideViewHolder extends RecyclerView.ViewHolder {
        private ImageView guideImage;
        private RelativeLayout guideLayout;

        GuideViewHolder(View itemView) {
            super(itemView);

            guideLayout = (RelativeLayout) itemView.findViewById(R.id.relativeGuideHere);
            guideImage = (ImageView) itemView.findViewById(R.id.imgGuideImage);


        }
    }

    /**
     * The prompt text is set once, when the holder is created, so it is not refreshed when the row
     * is rebound.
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

    /**
     * Holds no views and needs no binding.
     */
    final class BlankHolder extends RecyclerView.ViewHolder {
        BlankHolder(View v) {
            super(v);
        }
    }

    /**
     * Static, so unlike the inner holders above it keeps no reference to the adapter.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View v) {
            super(v);
        }
    }
}
