/*
 * Holds one Gson-parsed page of portfolio reviews: a status code and message beside a list of
 * reviews, each with its author's name, picture and city, a rating, a comment and two Unix
 * timestamps. The review entries use the same keys as DataPortfolioContactInfo.RecentRatingReview.
 * They are a separate class, though, so a change to one does not reach the other.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfolioreviews/: a page of the portfolio's ratings and reviews.
 */
public class DataPortfolioAllReviews {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_reviews")
    @Expose
    private List<PortfolioReview> portfolioReviews = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioReview> getPortfolioReviews() {
        return portfolioReviews;
    }

    /**
     * One user's rating and review of the portfolio.
     */
    public static class PortfolioReview {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        /**
         * Double rather than double, so a missing rating reads as null, while the long timestamps
         * below read as 0 when their keys are absent.
         */
        @SerializedName("rating")
        @Expose
        private Double rating;
        @SerializedName("comment")
        @Expose
        private String comment;
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public Double getRating() {
            return rating;
        }

        public String getComment() {
            return comment;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }
    }
}
