/*
 * Gson parses a portfolio's full details into two lists. The first holds entries with everything
 * the portfolio shows and edits: texts, images, category, verification state, follower and rating
 * totals, location, contacts, social links and working hours. The second holds the count of
 * ratings at each star from one to five. DataPortfolioFollowDetails reuses both nested types by
 * extending them, and Gson reads superclass fields too, so any field change here also changes how
 * that reply parses.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of portfolio/getportfoliodetails/: all details of a portfolio and how many ratings of each
 * star it has, one entry each.
 */
public class DataPortfolioFullDeatils {

    /**
     * msgcode is an Integer, so it is null when the key is missing; compare with equals rather
     * than unboxing.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Both lists stay null when their keys are missing, so check each for null and size before
     * reading an element.
     */
    @SerializedName("portfolio_details")
    @Expose
    private List<PortfolioDetail> portfolioDetails = null;
    @SerializedName("rating_details")
    @Expose
    private List<RatingDetail> ratingDetails = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioDetail> getPortfolioDetails() {
        return portfolioDetails;
    }

    public List<RatingDetail> getRatingDetails() {
        return ratingDetails;
    }

    /**
     * All details of the portfolio; getIs_verify and getIsVerify read the same flag (1 verified).
     * Serializable: the edit screens receive it in their extras.
     */
    public static class PortfolioDetail implements Serializable {

        /**
         * Every field is a String, int or Double, all of which are Serializable; adding a field of
         * a type that is not would make Java serialization of this object fail with
         * NotSerializableException.
         */
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        @SerializedName("detailed_info")
        @Expose
        private String detailedInfo;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("portfolio_unique_name")
        @Expose
        private String portfolioUniqueName;
        /**
         * Primitive ints such as this read as 0 when the key is missing, so an id of 0 cannot be
         * told apart from an absent one.
         */
        @SerializedName("master_category_id")
        @Expose
        private int masterCategoryId;
        /**
         * The portfolio's keyhashes, comma-separated.
         */
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("is_verify")
        @Expose
        private int isVerify;
        /**
         * A separate key from is_verify with its own field and getter, so a change to one flag
         * never shows in the other.
         */
        @SerializedName("is_verify_pogress")
        @Expose
        private int isVerifyPogress;
        @SerializedName("followers")
        @Expose
        private int followers;
        /**
         * Double, so an absent average reads as null while the int totals beside it read as 0;
         * format it only after a null check.
         */
        @SerializedName("avg_rating")
        @Expose
        private Double avgRating;
        @SerializedName("total_rating")
        @Expose
        private int totalRating;
        @SerializedName("total_comment")
        @Expose
        private int totalComment;
        /**
         * Each place comes as an id and a name from separate keys; nothing here keeps the id and
         * the name consistent with each other.
         */
        @SerializedName("country_id")
        @Expose
        private int countryId;
        @SerializedName("country_name")
        @Expose
        private String countryName;
        @SerializedName("state_id")
        @Expose
        private int stateId;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_id")
        @Expose
        private int cityId;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("area")
        @Expose
        private String area;
        @SerializedName("pincode")
        @Expose
        private String pincode;
        /**
         * Latitude and longitude are Strings; Double.parseDouble on them throws
         * NumberFormatException for an empty or non-numeric value, so check them before using them
         * as numbers.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("alt_mobile")
        @Expose
        private String altMobile;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("website_url")
        @Expose
        private String websiteUrl;
        @SerializedName("facebook_link")
        @Expose
        private String facebookLink;
        @SerializedName("twitter_link")
        @Expose
        private String twitterLink;
        @SerializedName("linkdin_link")
        @Expose
        private String linkdinLink;
        @SerializedName("instagram_link")
        @Expose
        private String instagramLink;
        /**
         * Three free-text hour lines and a closing note, kept as the server sent them; no parsing
         * of times happens here.
         */
        @SerializedName("working_hour1")
        @Expose
        private String workingHour1;
        @SerializedName("working_hour2")
        @Expose
        private String workingHour2;
        @SerializedName("working_hour3")
        @Expose
        private String workingHour3;
        @SerializedName("close_detail")
        @Expose
        private String closeDetail;

        public String getCompanyName() {
            return companyName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public String getDetailedInfo() {
            return detailedInfo;
        }

        public String getLogo() {
            return logo;
        }

        public String getImage() {
            return image;
        }

        public String getPortfolio_unique_name() {
            return portfolioUniqueName;
        }

        public int getMasterCategoryId() {
            return masterCategoryId;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public int getIs_verify() {
            return isVerify;
        }

        public int getIsVerify() {
            return isVerify;
        }

        public int getIs_verify_pogress() {
            return isVerifyPogress;
        }

        public int getFollowers() {
            return followers;
        }

        public Double getAvgRating() {
            return avgRating;
        }

        public int getTotalRating() {
            return totalRating;
        }

        public int getTotalComment() {
            return totalComment;
        }

        public int getCountryId() {
            return countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getPincode() {
            return pincode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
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

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getFacebookLink() {
            return facebookLink;
        }

        public String getTwitterLink() {
            return twitterLink;
        }

        public String getLinkdinLink() {
            return linkdinLink;
        }

        public String getInstagramLink() {
            return instagramLink;
        }

        public String getWorkingHour1() {
            return workingHour1;
        }

        public String getWorkingHour2() {
            return workingHour2;
        }

        public String getWorkingHour3() {
            return workingHour3;
        }

        public String getCloseDetail() {
            return closeDetail;
        }
    }

    /**
     * How many ratings of each number of stars the portfolio has.
     */
    public static class RatingDetail {

        /**
         * Plain counts per star; no total or average is derived here, so a share such as a star5
         * of 3 out of 12 ratings giving 25% must be computed by the caller, which must also guard
         * against a total of 0.
         */
        @SerializedName("star1")
        @Expose
        private int star1;
        @SerializedName("star2")
        @Expose
        private int star2;
        @SerializedName("star3")
        @Expose
        private int star3;
        @SerializedName("star4")
        @Expose
        private int star4;
        @SerializedName("star5")
        @Expose
        private int star5;

        public int getStar1() {
            return star1;
        }

        public int getStar2() {
            return star2;
        }

        public int getStar3() {
            return star3;
        }

        public int getStar4() {
            return star4;
        }

        public int getStar5() {
            return star5;
        }
    }
}
