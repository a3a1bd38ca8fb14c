package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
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
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Adapter for the portfolio dashboard feed. Each bind method casts the holder to its own type, so
 * passing a holder of another type throws ClassCastException. Clicks go to itemClickListener as
 * (adapter position, action code, extra text). Every handler checks the listener for null, so an
 * adapter with no listener ignores taps.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    OnItemClickListener itemClickListener;
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();
    private String filterText = "";
    // Loads video thumbnails, center-cropped to the requested size.
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // The interface passes height before width, while Glide's override takes width first.
            // The arguments are swapped here on purpose: a request 90 high and 160 wide becomes
            // override(160, 90).
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };

    /**
     * Holds a row with no data bound to it.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder{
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
            // The label is set once here, not on bind, so it stays the same for the holder's whole
            // life.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Binds the header of a hashtag post: priority label, author, date, visibility marker, tags
     * and the header's tap targets. getUserName() must not return null, since it is trimmed.
     */
    private void bindHashtagPost ( DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        HashtagPostViewHolder holder = (HashtagPostViewHolder) holder1;

        // Only the value 1 shows the priority label; any other value hides it, so a recycled row
        // never keeps a stale label.
        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        holder.userName.setText((posts.getUserName()).trim());
        // A zero update time counts as unedited, and so does an update time equal to the creation
        // time. In both cases the creation time is shown without the suffix. Otherwise the update
        // time is shown with the localized suffix appended.
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            // Tag views are recycled, so listeners from the previous binding are dropped before
            // the new data is set. This step runs only when the post has tags.
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }
        // This is added on every bind, after the data above, so it applies to whatever tags the
        // view now holds.
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586, and any other type reports 5587.
                // getType() must not return null, or this throws.
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read when the tag is tapped, not when it is bound, so it
                        // follows later inserts and moves. It can be RecyclerView.NO_POSITION (-1)
                        // if the holder is no longer attached. The extra text joins id and title
                        // with a comma, so id 12 and title "design" give "12,design".
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                // The transition runs on every tag tap, even when no listener is set.
                Bungee.split(context);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Row taps report code 0 with no extra text.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The name and the avatar share code 9981, so both reach the same handler.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
        });
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The group link and the other user's name use separate codes, 6747 and
                        // 6748.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                    }
                }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                    }
                }
        });
    }

    /**
     * Binds the body of a text post. The title and text must not be null, since both are trimmed.
     */
    private void bindTextPostContent(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        TextPostViewHolder holder = (TextPostViewHolder) holder1;
        holder.title.setText(posts.getTitle().trim());
        // The trimmed text decides between HTML and plain rendering, and that same trimmed text is
        // what gets shown.
        if (DetectHtml.isHtml(posts.getText_one().trim())) {
            holder.messageText.setHtml(posts.getText_one().trim());
        } else {
            holder.messageText.setText(posts.getText_one().trim());
        }
        if (posts.getIsYouCommented() == 1) {
            // When the viewer has commented and the count is exactly one, a localized label
            // replaces the number. Any other count is shown as digits. The icon depends only on
            // whether the viewer commented, not on the count.
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The comment area reports code 3, in every post type that has one.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Applies the same header rules as bindHashtagPost to a text post.
     */
    private void bindTextPostHeader(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        TextPostViewHolder holder = (TextPostViewHolder) holder1;

        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        holder.userName.setText((posts.getUserName()).trim());
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message text gets its own listener that reports the same code 0 as the row,
                // so a tap on the text reaches the handler the same way.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Binds the image, title and comment area of an image-only post.
     */
    private void bindImageOnlyContent(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageOnlyViewHolder holder = (ImageOnlyViewHolder) holder1;
        // An empty URL loads a fixed stock image instead. Placeholder, error and fallback all use
        // the default post drawable, so a failed or missing load still shows that drawable.
        // getImg_url() must not return null, or isEmpty() throws.
        if (posts.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_services.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        } else {
            GlideApp.with(context)
                    .load(posts.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        }
        // Unlike the other binders, the title is set here without trimming.
        holder.title.setText(posts.getTitle());
        if (posts.getIsYouCommented() == 1) {
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Applies the same header rules as bindHashtagPost to an image-only post.
     */
    private void bindImageOnlyHeader(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageOnlyViewHolder holder = (ImageOnlyViewHolder) holder1;

        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        holder.userName.setText((posts.getUserName()).trim());
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Binds an image-and-text post in one method: name, image, description and comments. It sets
     * no header fields and no row listener. The title and text must not be null, since both are
     * trimmed.
     */
    private void bindImageTextPost (DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageTextPostViewHolder holder = (ImageTextPostViewHolder) holder1;


        holder.productName.setText(posts.getTitle().trim());

        // This follows the same rule as the image-only post, but with a different stock image.
        if (posts.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_product.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        } else {
            GlideApp.with(context)
                    .load(posts.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        }
        // Uses the same HTML-or-plain rule as the text post body, on the trimmed text.
        if (util.DetectHtml.isHtml(posts.getText_one().trim())){
            holder.shortDescription.setHtml(posts.getText_one().trim());
        }
        else {
            holder.shortDescription.setText(posts.getText_one().trim());
        }

        if (posts.getIsYouCommented() == 1) {
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

}
