/*
 * Maps one contact-info reply through Gson into three lists that the server returns side by side:
 * the portfolio's contact entries, the viewing user's own rating and review, and the latest
 * reviews by others. Each list stays null when its key is missing. Nothing here ties the lists to
 * one another or checks their sizes. Fields are set only by Gson and read through getters, so the
 * object does not change after parsing.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfoliocontactinfo/: the portfolio's contacts, the user's own rating and
 * the latest reviews.
 */
public class DataPortfolioContactInfo {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_contacts")
    @Expose
    private List<PortfolioContact> portfolioContacts = null;
    /**
     * A list, so it may be empty, or null when the key is missing; check its size before reading
     * the first element.
     */
    @SerializedName("my_rate_review")
    @Expose
    private List<MyRateReview> myRateReview = null;
    @SerializedName("recent_rating_review")
    @Expose
    private List<RecentRatingReview> recentRatingReview = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioContact> getPortfolioContacts() {
        return portfolioContacts;
    }

    public List<MyRateReview> getMyRateReview() {
        return myRateReview;
    }

    public List<RecentRatingReview> getRecentRatingReview() {
        return recentRatingReview;
    }

    /**
     * The portfolio as a follower sees it in its settings: contacts, logo, its admin and its QR
     * link. The QR dates come as text here.
     */
    public static class PortfolioContact {

        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("alt_mobile")
        @Expose
        private String altMobile;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("admin_user_id")
        @Expose
        private String adminUserId;
        @SerializedName("portfolio_unique_id")
        @Expose
        private String portfolioUniqueId;
        @SerializedName("qr_link_url")
        @Expose
        private String qrLinkUrl;
        @SerializedName("qr_link_qr")
        @Expose
        private String qrLinkQr;
        /**
         * Kept as String: Gson reads a JSON number into a String field as its text, so these two
         * dates parse whether the server quotes them or not. Callers must still parse them before
         * comparing or formatting, while the other replies hold such dates as long.
         */
        @SerializedName("qr_created_unix_date")
        @Expose
        private String qrCreatedUnixDate;
        @SerializedName("qr_expiry_unix_date")
        @Expose
        private String qrExpiryUnixDate;

        public String getCompanyName() {
            return companyName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAltMobile() {
            return altMobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAdmin_user_id() {
            return adminUserId;
        }

        public String getPortfolio_unique_id() {
            return portfolioUniqueId;
        }

        public String getQr_link_url() {
            return qrLinkUrl;
        }

        public String getQr_link_qr() {
            return qrLinkQr;
        }

        public String getQr_created_unix_date() {
            return qrCreatedUnixDate;
        }

        public String getQr_expiry_unix_date() {
            return qrExpiryUnixDate;
        }
    }

    /**
     * The user's own rating and review of the portfolio.
     */
    public static class MyRateReview {

        /**
         * Both fields are wrapper or reference types, so a review without a rating or comment key
         * reads as null, not as 0 or an empty string.
         */
        @SerializedName("rating")
        @Expose
        private Double rating;
        @SerializedName("comment")
        @Expose
        private String comment;

        public Double getRating() {
            return rating;
        }

        public String getComment() {
            return comment;
        }
    }

    /**
     * One of the latest ratings and reviews of the portfolio.
     */
    public static class RecentRatingReview {

        /**
         * Same keys and getters as DataPortfolioAllReviews.PortfolioReview, but kept as its own
         * type.
         */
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
        @SerializedName("rating")
        @Expose
        private Double rating;
        @SerializedName("comment")
        @Expose
        private String comment;
        /**
         * A long, so an absent timestamp reads as 0; a 0 here means the key was missing or zero,
         * and it should not be formatted as a real time without a check.
         */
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
