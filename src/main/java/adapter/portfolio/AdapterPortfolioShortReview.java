/*
 * Binds the short list of recent rating reviews into a RecyclerView and treats a null list entry
 * as a loading row drawn with a progress-bar layout. getItemViewType maps each position to a row
 * kind, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only
 * short-review rows with the star rating, reviewer name and avatar, date and city, comment and an
 * edited marker. Row, avatar and name taps are passed to one OnItemClickListener, which is read at
 * tap time and may be null.
 */
package adapter.portfolio;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.portfolio.DataPortfolioContactInfo;

import util.Utils;

public class AdapterPortfolioShortReview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Refers to the caller's list directly; a null element is allowed and stands for a loading
     * row.
     */
    private List<DataPortfolioContactInfo.RecentRatingReview> reviews = new ArrayList<>();
    /**
     * Null until setOnItemClickListener runs, and each handler skips the callback while it is
     * still null.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterPortfolioShortReview(Activity activity, List<DataPortfolioContactInfo.RecentRatingReview> reviews) {
        this.context = activity;
        this.reviews = reviews;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 0 means the entry was null and the progress layout is used; 1 means a review and the
        // short-review layout is used.
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressViewHolder(v1);
            case 1:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_portfolio_short_review_item, viewGroup, false);
                return new ShortReviewViewHolder(v2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only short-review rows are filled, so the null entries behind progress rows are never
        // dereferenced.
        if (holder instanceof ShortReviewViewHolder) {

            final ShortReviewViewHolder reviewHolder = (ShortReviewViewHolder) holder;
            DataPortfolioContactInfo.RecentRatingReview item;
            int reviewPosition = position;
            item = reviews.get(reviewPosition);

            // now set data viewwise


            if (item.getUpdatedUnixDate() != 0) {
                // The edited marker appears only for a non-zero update time, and it is hidden
                // otherwise so that a reused holder drops the marker left by an earlier row.
                reviewHolder.editedText.setVisibility(View.VISIBLE);
            } else {
                reviewHolder.editedText.setVisibility(View.GONE);
            }

            // The rating is truncated to a whole number before display, for example 3.9 becomes 3
            // stars.
            reviewHolder.ratingBar.setRating(item.getRating().intValue());
            reviewHolder.userNameText.setText(item.getUserName().trim());

            // One default user icon serves as placeholder, error image and null-source fallback.
            GlideApp.with(context)
                    .load(item.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(reviewHolder.userImage);

            // A non-zero creation time gives the formatted time-and-city text; when the time is
            // zero only the trimmed city is shown.
            if (item.getCreatedUnixDate() != 0) {

                String dateString = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                reviewHolder.dateLocationText.setText(context.getString(R.string.str_time_location_string, dateString, item.getUserCity().trim()));

            } else {
                reviewHolder.dateLocationText.setText(item.getUserCity().trim());
            }

            reviewHolder.commentText.setText(item.getComment().trim());

            // adding click listener
            reviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is taken from getAdapterPosition when the tap happens,
                        // because the position passed to onBindViewHolder goes stale if rows move
                        // without a rebind. A row tap sends status 0 and an empty apiName.
                        onItemClickListener.onItemClick(reviewHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            reviewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Taps on the avatar, and on the name below, send status 9981 so the
                        // listener can tell them from a row tap.
                        onItemClickListener.onItemClick(reviewHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });


            reviewHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(reviewHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });


        }

    }


    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null gives 0 and non-null gives 1, the two cases onCreateViewHolder handles.
        return reviews.get(position) == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {

        // Ids are the positions themselves, tied to the slot rather than to the review.
        return position;

    }


    public interface OnItemClickListener {
        /**
         * position may be RecyclerView.NO_POSITION for a row being removed; status is 0 for a row
         * tap or 9981 for an avatar or name tap, and apiName is empty from this adapter.
         */
        void onItemClick(int position, int status, String apiName);
    }


    /**
     * Looks up the six child views once per inflated row so that reuse only rebinds data.
     */
    final class ShortReviewViewHolder extends RecyclerView.ViewHolder {

        final ImageView userImage;
        final TextView userNameText;
        final TextView dateLocationText;
        final TextView editedText;
        final RatingBar ratingBar;
        final TextView commentText;


        ShortReviewViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUser);
            userNameText = itemView.findViewById(R.id.txtUserName);
            dateLocationText = itemView.findViewById(R.id.txtDateLocation);
            editedText = itemView.findViewById(R.id.txtEdited);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            commentText = itemView.findViewById(R.id.txtText);

        }

    }


    /**
     * Holds the progress-bar row; there is no data to bind into it.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {


        ProgressViewHolder(View itemView) {
            super(itemView);

        }

    }


}
