package adapter.portfolio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.portfolio.DataPortfolioDashBoardFeed;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnItemClickListener itemClickListener;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    final Context mainContext;
    private String filterText = "";
    final SparseArray<LinkModel> linkPreviews = new SparseArray<LinkModel>();


    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            this.writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);
            this.writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            this.writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class BlankHolder extends RecyclerView.ViewHolder {
        BlankHolder(View itemView) {
            super(itemView);
        }
    }


    final class BlankHolder2 extends RecyclerView.ViewHolder {
        BlankHolder2(View itemView) {
            super(itemView);
        }
    }

    // Binds a post row: header, counters, hashtags, and click actions reported to the listener by action code.
    private void bindPost2(final DataPortfolioDashBoardFeed.PortfolioPostList feedObject, final RecyclerView.ViewHolder holder) {
        // The cast assumes this is only called for post view types; any other holder throws
        // ClassCastException here.
        final Holder myHolder = (Holder) holder;


        if (feedObject.getIsHighPriority() == 1) {
            myHolder.highPriorityText.setVisibility(View.VISIBLE);
            myHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            myHolder.highPriorityText.setVisibility(View.GONE);
        }
        myHolder.userNameText.setText(feedObject.getUserName().trim());

        // The "edited" suffix appears only when an update time is set and differs from the
        // creation time. For example, created 1000 and updated 1000 shows the creation time with
        // no suffix, while updated 0 also falls back to the creation time.
        if (feedObject.getUpdatedUnixDate() != 0 && feedObject.getUpdatedUnixDate() != feedObject.getCreatedUnixDate()) {
            String timeAgo = Utils.fetchRelativeDateTime(feedObject.getUpdatedUnixDate());
            myHolder.dateText.setText(timeAgo + Appconstant.localLanguageList.get(1178, ""));

        } else {
            String timeAgo = Utils.fetchRelativeDateTime(feedObject.getCreatedUnixDate());
            myHolder.dateText.setText(timeAgo);
        }

        if (feedObject.getIsOnlyMe() == 1) {
            myHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            myHolder.onlyMeView.setVisibility(View.GONE);
        }

        if (feedObject.getIsLikeAllow() == 1) {
            myHolder.likeView.setVisibility(View.VISIBLE);
        } else {
            myHolder.likeView.setVisibility(View.GONE);
        }

        if (feedObject.getIsCommentAllow() == 1) {
            myHolder.commentView.setVisibility(View.VISIBLE);
        } else {
            myHolder.commentView.setVisibility(View.GONE);
        }
        if (feedObject.getIsViewAllow() == 1) {
            myHolder.viewCountView.setVisibility(View.VISIBLE);
        } else {
            myHolder.viewCountView.setVisibility(View.GONE);
        }
        if (feedObject.getIsShareAllow() == 1) {
            myHolder.shareView.setVisibility(View.VISIBLE);
        } else {
            myHolder.shareView.setVisibility(View.GONE);
        }

        // If you liked the post and the count is 1, the only like is yours, so localized text 1100
        // replaces the number.
        if (feedObject.getIsYouLiked() == 1) {
            if (feedObject.getLikeCount() == 1) {
                myHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                myHolder.likeCountText.setText(String.valueOf(feedObject.getLikeCount()));
            }
            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            myHolder.likeCountText.setText(String.valueOf(feedObject.getLikeCount()));
            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Same rule as likes: a count of 1 that includes your own comment shows localized text
        // 1101.
        if (feedObject.getIsYouCommented() == 1) {
            if (feedObject.getCommentCount() == 1) {
                myHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                myHolder.commentCountText.setText(String.valueOf(feedObject.getCommentCount()));
            }
            myHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            myHolder.commentCountText.setText(String.valueOf(feedObject.getCommentCount()));
            myHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }


        myHolder.visitCountText.setText(mainContext.getString(R.string.str_count, feedObject.getVisitCount()));
        final List<SimleHashTagModel> mData = Utils.parseHashtags(feedObject.getKeyhash(), feedObject.getCatModuleName());
        if (mData.size() == 0) {
            myHolder.hashtagLayout.setVisibility(View.GONE);
        } else {
            myHolder.hashtagLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so listeners from the previous bind are cleared before new
            // tags are set. This clearing happens only when the post has tags.
            myHolder.hashtagView.removeListeners();
            myHolder.hashtagView.setData(mData, new HashtagView.DataTransform() {
                @Override
                public CharSequence prepare(Object item) {
                    SimleHashTagModel temp = (SimleHashTagModel) item;
                    String str = temp.getTitle();
                    return new SpannableString(str);
                }
            });
        }

        myHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel temp = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586, and any other type reports 5587. The
                // payload is "id,title", so receivers should split on the first comma only,
                // because a title may itself contain commas.
                if (temp.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, temp.getId() + "," + temp.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, temp.getId() + "," + temp.getTitle());
                    }
                }
                Bungee.split(mainContext);
            }
        });
        // The position is read when the click happens rather than captured at bind, so it follows
        // rows that moved after binding. It can be RecyclerView.NO_POSITION (-1) while a layout is
        // pending, and receivers should expect that. Whole-row and bottom-bar clicks both report
        // code 0.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        myHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        myHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    // Nothing happens without a listener or a network connection. The like state
                    // is never toggled offline.
                    if (Utils.isNetworkAvailable(mainContext)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(mainContext, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        myHolder.likeImage.startAnimation(myAnim);
                        // The model and the icon are updated before the listener hears code 1, so
                        // the listener sees the new state. For example, liked with count 3 becomes
                        // unliked with count 2, and unliked with 3 becomes liked with 4.
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            myHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (feedObject.getLikeCount() == 1) {
                                myHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                myHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        // Tapping the count (code 2) is separate from tapping the icon (code 1), and only the icon
        // toggles the like.
        myHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        // The remaining codes are comment 3, feedback 4, view count 5, share 74, details 6747 and
        // delete 6748. Receivers switch on these numbers, so they must stay unchanged.
        myHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        myHolder.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        myHolder.viewCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        myHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });


        // Name and avatar both report 9981, so the receiver cannot tell which of them was tapped.
        myHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        myHolder.userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        myHolder.viewDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        myHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }
}
