package adapter.portfolio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * Adapter for the portfolio dashboard feed. Every user action goes to itemClickListener as an
 * adapter position, an int action code and a string payload. Clicks are dropped while no listener
 * is set.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();

    OnItemClickListener itemClickListener;
    final Context context;

    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    private String filterText = "";

    static final class BlankHolder extends RecyclerView.ViewHolder {
        BlankHolder(View itemView) {
            super(itemView);
        }
    }

    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);

            writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            // The label is set once when the holder is created, not on each bind.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class GuideViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideViewHolder(View itemView) {
            super(itemView);
            guideLayout = (RelativeLayout) itemView.findViewById(R.id.relativeGuideHere);
            guideImage = (ImageView) itemView.findViewById(R.id.imgGuideImage);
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
     * Binds a regular post. The holder must be a PortfolioLinkPostHolder or the cast throws.
     * Holders are recycled, so every visibility, text and listener is set again on each bind.
     * Listeners read holder.getAdapterPosition() at click time rather than capturing a position,
     * so they stay correct after items move.
     */
    private void bindPortfolioPost(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder) {
        final PortfolioLinkPostHolder portfolioHolder = (PortfolioLinkPostHolder) holder;

        // Flags are compared with 1 only, so any other value hides the label.
        if (item.getIsHighPriority() == 1) {
            portfolioHolder.priorityText.setVisibility(View.VISIBLE);
            portfolioHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            portfolioHolder.priorityText.setVisibility(View.GONE);
        }

        // The user name must be non-null, because it is trimmed without a check.
        portfolioHolder.userNameText.setText(item.getUserName().trim());

        /**
         * Checking post time data
         */

        if (item.getUpdatedUnixDate() != 0) {
            // A zero updated date means the post was never edited. An updated date equal to the
            // created date is also treated as unedited. Only a different, non-zero updated date
            // gets the edited suffix.
            if (item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String postDate = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                String editedPost = postDate + Appconstant.localLanguageList.get(1178, "");
                portfolioHolder.postDateText.setText(editedPost);
            } else {
                String postDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                portfolioHolder.postDateText.setText(postDate);
            }
        } else {

            String postDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
            portfolioHolder.postDateText.setText(postDate);
        }

        /*Only-me visibility indicator*/

        if (item.getIsOnlyMe() == 1) {
            portfolioHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // show or hide action buttons
        if (item.getIsLikeAllow() == 1) {
            portfolioHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.likeLayout.setVisibility(View.GONE);
        }

        if (item.getIsCommentAllow() == 1) {
            portfolioHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.commentLayout.setVisibility(View.GONE);
        }

        if (item.getIsViewAllow() == 1) {
            portfolioHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            portfolioHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.shareLayout.setVisibility(View.GONE);
        }

        /**
         * Like count and like icon state
         */
        if (item.getIsYouLiked() == 1) {
            // set data on layout
            if (item.getLikeCount() == 1) {
                // When the user's own like is the only one, a localized phrase replaces the bare
                // count "1".
                portfolioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                portfolioHolder.likeText.setText(String.valueOf(item.getLikeCount()));
            }
            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            // set data on layout
            portfolioHolder.likeText.setText(String.valueOf(item.getLikeCount()));
            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        /***
         * Comment count and comment icon state
         */
        if (item.getIsYouCommented() == 1) {
            // set data on layout
            if (item.getCommentCount() == 1) {
                // Same rule as likes: a single comment that is the user's own shows a phrase
                // instead of "1".
                portfolioHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                portfolioHolder.commentText.setText(String.valueOf(item.getCommentCount()));
            }
            portfolioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            // set data on layout
            portfolioHolder.commentText.setText(String.valueOf(item.getCommentCount()));
            portfolioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource.
        portfolioHolder.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));


        List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(),item.getCatModuleName());

        // With no parsed tags the whole tag area is hidden instead of showing an empty view.
        if (tags.size() == 0) {
            portfolioHolder.keyHashView.setVisibility(View.GONE);
        } else {
            portfolioHolder.keyHashView.setVisibility(View.VISIBLE);
            // Clears tag listeners left on this recycled holder before the new tags are set.
            portfolioHolder.hashtags.removeListeners();
            portfolioHolder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    Spanned text = new SpannableString(item.getTitle());
                    return text;
                }
            });
        }

        portfolioHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {

            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel model = ((SimleHashTagModel) item);
                // An empty tag type reports code 5586, and any other type reports 5587. Both send
                // "id,title" as the payload, so id 12 with title "java" gives "12,java".
                if (model.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                }
                // Runs the split transition after the tag click has been passed on.
                Bungee.split(context);
            }
        });

        // Tapping the whole item and tapping the description both report code 0 with an empty
        // payload.
        portfolioHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        portfolioHolder.descHtml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        portfolioHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Without a connection the like is not toggled, so the shown state never
                    // drifts from the server's.
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);

                        portfolioHolder.likeImage.startAnimation(myAnim);

                        // Optimistic toggle: the model and the icon change before the listener is
                        // told, so code 1 always reports the new state. For example, a liked post
                        // with 5 likes becomes unliked with 4.
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            // set data on layout
                            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            portfolioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            // set data on layout
                            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (item.getLikeCount() == 1) {
                                portfolioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                portfolioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        // Fired only after the local like state has been flipped. With no network
                        // the click does nothing at all.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        portfolioHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });

        portfolioHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });

        portfolioHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });

        portfolioHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });

        portfolioHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        // The name and the avatar report the same code, 9981, so the listener cannot tell them
        // apart.
        portfolioHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        portfolioHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        portfolioHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        portfolioHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }

    /**
     * Binds a video post into an AudioPostViewHolder. The title, text_one and url are used without
     * null checks, so they must be non-null.
     */
    private void bindYoutubePost(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder) {
        AudioPostViewHolder youtubeHolder = (AudioPostViewHolder) holder;
        youtubeHolder.recipesText.setText(item.getTitle().trim());
        // A blank description hides the view, so no empty gap is left under the title.
        if (!item.getText_one().trim().equalsIgnoreCase("")) {
            youtubeHolder.descText.setVisibility(View.VISIBLE);
            youtubeHolder.descText.setText(item.getText_one().trim());
        } else {
            youtubeHolder.descText.setVisibility(View.GONE);
        }

        // Builds the thumbnail address from the extracted video id. For example, id "abc" gives
        // ".../vi/abc/0.jpg".
        String imageURL = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";

        // The placeholder shows while loading, the error image on a failed load, and the fallback
        // when the address is null.
        GlideApp.with(context)
                .load_4(imageURL)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(youtubeHolder.shareVideoImage);

    }

}
