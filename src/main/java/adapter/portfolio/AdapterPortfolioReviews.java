/*
 * Binds a list of portfolio reviews into a RecyclerView, where a null entry in the list stands for
 * a loading row that uses a progress-bar layout. getItemViewType picks the row kind for each
 * position, and onCreateViewHolder inflates the layout for that kind. onBindViewHolder fills only
 * real review rows with the rating, name, avatar, date and city, comment and an edited marker.
 * Taps go to the single OnItemClickListener, and each click reads that field when it fires, so the
 * listener can be set or replaced after binding.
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

import model.portfolio.DataPortfolioAllReviews;

import util.Utils;

public class AdapterPortfolioReviews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Keeps the caller's list itself rather than a copy; null entries are allowed and mark loading
     * rows.
     */
    private List<DataPortfolioAllReviews.PortfolioReview> reviews = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called; every click handler checks for null, so
     * taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterPortfolioReviews(Activity activity, List<DataPortfolioAllReviews.PortfolioReview> reviews) {
        this.context = activity;
        this.reviews = reviews;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 comes from a null list entry and gets the progress-bar row; type 1 is a real
        // review.
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_progbar, viewGroup, false);
                return new ProgressViewHolder(v1);
            case 1:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_portfolio_review_item, viewGroup, false);
                return new ReviewViewHolder(v2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Progress rows have nothing to bind, so null entries are never read here and only
        // non-null reviews reach the getters below.
        if (holder instanceof ReviewViewHolder) {

            final ReviewViewHolder reviewHolder = (ReviewViewHolder) holder;
            DataPortfolioAllReviews.PortfolioReview item;
            int reviewPosition = position;
            item = reviews.get(reviewPosition);

            // now set data viewwise


            if (item.getUpdatedUnixDate() != 0) {
                // A non-zero update timestamp marks the review as edited; both branches set
                // visibility because a recycled holder keeps whatever state its previous row left.
                reviewHolder.editedText.setVisibility(View.VISIBLE);
            } else {
                reviewHolder.editedText.setVisibility(View.GONE);
            }

            // intValue drops the fraction, so a rating of 4.5 shows as 4 stars.
            reviewHolder.ratingBar.setRating(item.getRating().intValue());
            reviewHolder.userNameText.setText(item.getUserName().trim());

            // The same default icon is shown while loading, when the load fails and when the
            // source is null.
            GlideApp.with(context)
                    .load(item.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(reviewHolder.userImage);

            // With a creation time the line uses the formatted string built from the relative time
            // and the city; a zero time leaves the city alone.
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
                        // getAdapterPosition is read at tap time instead of using the bound
                        // position, because rows can shift after insertions or removals without
                        // being rebound. Status 0 marks a tap on the row as a whole, with an empty
                        // apiName.
                        onItemClickListener.onItemClick(reviewHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            reviewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Avatar and name taps both report status 9981, which sets them apart from
                        // the status 0 of a whole-row tap.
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
        // A null entry yields 0 and anything else yields 1, matching the cases in
        // onCreateViewHolder.
        return reviews.get(position) == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {

        // The id equals the position, so it belongs to the slot and not to the review stored
        // there.
        return position;

    }


    public interface OnItemClickListener {
        /**
         * position can be RecyclerView.NO_POSITION if the row is being removed when tapped; status
         * is 0 or 9981 as set above, and apiName is always empty from this adapter.
         */
        void onItemClick(int position, int status, String apiName);
    }


    /**
     * Finds the row's child views once when the row is created, so rebinding a recycled row does
     * not search the hierarchy again.
     */
    final class ReviewViewHolder extends RecyclerView.ViewHolder {

        final ImageView userImage;
        final TextView userNameText;
        final TextView dateLocationText;
        final TextView editedText;
        final RatingBar ratingBar;
        final TextView commentText;


        ReviewViewHolder(View itemView) {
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
     * Wraps the progress-bar row, which has no data to bind.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {


        ProgressViewHolder(View itemView) {
            super(itemView);

        }

    }


}
