package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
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
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Adapter for portfolio dashboard feed posts. Every tap is reported through itemClickListener as
 * an adapter position, an integer action code and a string payload, and each handler does nothing
 * while no listener is set.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    final Context context;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private String filterText = "";
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    /**
     * Glide's override takes width first, while loadImage receives height first, so the two sizes
     * are passed in swapped order on purpose. The image is centre-cropped to that box.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull final ImageView imageView,
                              @NonNull final String imgUrl, int desiredHeight, int desiredWidth) {

            GlideApp
                    .with(imageView.getContext())
                    .load(imgUrl)
                    .override(desiredWidth, desiredHeight)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * Binds one article post. The holder must be an ArticlePostViewHolder or the cast throws. Each
     * flag sets visibility in both branches because a recycled holder keeps whatever the previous
     * post left.
     */
    private void bindArticlePostHolder(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {
        final ArticlePostViewHolder articleHolder = (ArticlePostViewHolder) holder;

        // Flags count as set only when exactly 1, and any other value hides the view.
        if (singleModel.getIsHighPriority() == 1) {
            articleHolder.priorityText.setVisibility(View.VISIBLE);
            articleHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            articleHolder.priorityText.setVisibility(View.GONE);
        }

        articleHolder.userNameText.setText(singleModel.getUserName().trim());

        // The update time is shown, with the localized suffix from key 1178, only when it is
        // non-zero and differs from the creation time. Created 1000 with updated 1000 or 0 shows
        // the creation time alone.
        if (singleModel.getUpdatedUnixDate() != 0 && singleModel.getUpdatedUnixDate() != singleModel.getCreatedUnixDate()) {
            String date = Utils.fetchRelativeDateTime(singleModel.getUpdatedUnixDate());
            articleHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(singleModel.getCreatedUnixDate());
            articleHolder.postDateText.setText(date);
        }

        if (singleModel.getIsOnlyMe() == 1) {
            articleHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            articleHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (singleModel.getIsLikeAllow() == 1) {
            articleHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.likeLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsCommentAllow() == 1) {
            articleHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.commentLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsViewAllow() == 1) {
            articleHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsShareAllow() == 1) {
            articleHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.shareLayout.setVisibility(View.GONE);
        }

        // When you liked the post and the count is exactly 1, the localized text from key 1100
        // replaces the number. Otherwise the raw count is shown.
        if (singleModel.getIsYouLiked() == 1) {
            if (singleModel.getLikeCount() == 1) {
                articleHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                articleHolder.likeText.setText(String.valueOf(singleModel.getLikeCount()));
            }

            articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            articleHolder.likeText.setText(String.valueOf(singleModel.getLikeCount()));
            articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Comments follow the same rule as likes, using key 1101 for the single-comment text.
        if (singleModel.getIsYouCommented() == 1) {
            if (singleModel.getCommentCount() == 1) {
                articleHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                articleHolder.commentText.setText(String.valueOf(singleModel.getCommentCount()));
            }
            articleHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            articleHolder.commentText.setText(String.valueOf(singleModel.getCommentCount()));
            articleHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource.
        articleHolder.viewCountText.setText(context.getString(R.string.str_count, singleModel.getVisitCount()));

        List<SimleHashTagModel> hashTagModelList =
                Utils.parseHashtags(singleModel.getKeyhash(), singleModel.getCatModuleName());

        // An empty hashtag list hides the whole tag container. Listeners are removed before new
        // data is set, so a recycled view does not keep the previous post's listeners.
        if (hashTagModelList.size() == 0) {
            articleHolder.keyHashView.setVisibility(View.GONE);
        } else {
            articleHolder.keyHashView.setVisibility(View.VISIBLE);
            articleHolder.hashtags.removeListeners();
            articleHolder.hashtags.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        // A tag click sends 5586 when the tag's type is empty and 5587 otherwise. The payload is
        // the id and title joined by a comma, so id 12 with title "java" gives "12,java". The
        // split transition then runs on context whether or not a listener handled the click.
        articleHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
                                item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
                                item.getId() + "," + item.getTitle());
                    }
                }
                Bungee.split(context);
            }

        });


        articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read from the holder at click time rather than captured at
                    // bind time, so it follows the item if it has moved since binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        articleHolder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });


        articleHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a listener or a network connection, a tap on the like image changes
                // nothing: no animation, no toggle and no callback. The bounce uses amplitude 0.2
                // and frequency 20.
                if ((itemClickListener != null) && Utils.isNetworkAvailable(context)) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    double amplitude = 0.2;
                    double frequency = 20;
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude,
                            frequency);
                    myAnim.setInterpolator(interpolator);
                    articleHolder.likeImage.startAnimation(myAnim);

                    // The like state is flipped in posts before the listener hears of it, so the
                    // list already holds the new state when code 1 arrives. For example, a liked
                    // post with count 5 becomes unliked with count 4.
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        posts.get(holder.getAdapterPosition())
                                .setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        articleHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        posts.get(holder.getAdapterPosition())
                                .setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                        if (singleModel.getLikeCount() == 1) {
                            articleHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            articleHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    // Code 1 is sent only after the local toggle and animation, and only when the
                    // network check above passed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");

                }
            }

        });

        // Tapping the like count sends code 2, which is separate from the like toggle, and it runs
        // without the network check.
        articleHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((itemClickListener != null)) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");

                }
            }
        });


        // The whole comment layout is the touch target for code 3.
        articleHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        // The more button sends code 4, the same code the event header uses.
        articleHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        // The view-count layout sends code 5.
        articleHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });


        // Share sends code 74.
        articleHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // The user name and the user image both send 9981, so either one reaches the same
        // handling.
        articleHolder.userNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }


        });


        articleHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }

        });


        // The other-group view sends 6747, and the other user's name sends 6748.
        articleHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        articleHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


    }

    /**
     * Binds the body of an event post. Title, text and image URL must not be null because each one
     * is trimmed. A value that is blank after trimming hides its view.
     */
    private void bindEventContent(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {
        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;

        if (!singleModel.getTitle().trim().equalsIgnoreCase("")) {
            eventHolder.title.setVisibility(View.VISIBLE);
            eventHolder.title.setText(singleModel.getTitle().trim());
        } else {
            eventHolder.title.setVisibility(View.GONE);
        }

        if (!singleModel.getText_one().trim().equalsIgnoreCase("")) {
            eventHolder.description.setVisibility(View.VISIBLE);
            // Text detected as HTML goes through setHtml, and anything else goes in as plain text.
            // Both paths use the trimmed value.
            if (DetectHtml.isHtml(singleModel.getText_one().trim())) {
                eventHolder.description.setHtml(singleModel.getText_one().trim());
            } else {
                eventHolder.description.setText(singleModel.getText_one().trim());
            }
        } else {
            eventHolder.description.setVisibility(View.GONE);
        }

        if (singleModel.getImg_url().trim().equalsIgnoreCase("")) {
            eventHolder.mainImage.setVisibility(View.GONE);
        } else {
            eventHolder.mainImage.setVisibility(View.VISIBLE);
            // The placeholder, error and fallback images are all the default post drawable, so a
            // loading, failing or null load still shows it.
            GlideApp.with(context)
                    .load(singleModel.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventHolder.mainImage);
        }


    }

    /**
     * Binds the header of an event post. It uses the same date rule, hashtag codes and action
     * codes as the article binder, so changes to those codes should be made in both places.
     */
    private void bindEventHeader(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {

        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;
        eventHolder.userName.setText(singleModel.getUserName().trim());
        if (singleModel.getUpdatedUnixDate() != 0 && singleModel.getUpdatedUnixDate() != singleModel.getCreatedUnixDate()) {
            String date = Utils.fetchRelativeDateTime(singleModel.getUpdatedUnixDate());
            eventHolder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(singleModel.getCreatedUnixDate());
            eventHolder.postDate.setText(date);
        }
        List<SimleHashTagModel> hashTagModelList =
                Utils.parseHashtags(singleModel.getKeyhash(), singleModel.getCatModuleName());

        if (hashTagModelList.size() == 0) {
            eventHolder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            eventHolder.hashtagKeyView.setVisibility(View.VISIBLE);
            eventHolder.hashtagView.removeListeners();
            eventHolder.hashtagView.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        eventHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
                                item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
                                item.getId() + "," + item.getTitle());
                    }
                }
                Bungee.split(context);
            }

        });

        // A tap on the card or on the description opens the post with code 0.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        eventHolder.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        eventHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        eventHolder.userName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }


        });


        eventHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }

        });


        eventHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        eventHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * These holders bind no fields and only wrap their item view.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(View itemView) {
            super(itemView);
        }
    }

    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(View itemView) {
            super(itemView);
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The prompt text is set once, when the holder is created. A change to the language list only
     * reaches holders created after it.
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);

            writeSomethingLayout = (RelativeLayout) itemView
                    .findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            // Key 1116 gives the localized prompt, with an empty string as the fallback.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));

        }
    }
}
