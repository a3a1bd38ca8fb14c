/*
 * Gson maps the portfolio search reply and each matching portfolio from the JSON names in
 * @SerializedName. The one setter, setIsFollowing, lets a listed portfolio's follow state change
 * in place without fetching the list again, and every other field stays as parsed. Counts and
 * flags are boxed Integers, so omitted keys read as null, and a missing mix_portfolio_search_list
 * leaves the list itself null.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the portfolio search: the portfolios whose name matches the search text.
 */
public class DataAllPortfolioForSearch {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mix_portfolio_search_list")
    @Expose
    private List<MixPortfolioSearchList> mixPortfolioSearchList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<MixPortfolioSearchList> getMixPortfolioSearchList() {
        return mixPortfolioSearchList;
    }

    /**
     * A portfolio found; isFollowing is 1 when the user follows it, role is the user's role in it.
     */
    public static class MixPortfolioSearchList {

        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
        /**
         * portfolioFollowers has no setter, so changing isFollowing leaves this count as the
         * server sent it. A screen that shows both has to adjust the number itself.
         */
        @SerializedName("portfolio_followers")
        @Expose
        private Integer portfolioFollowers;
        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("is_following")
        @Expose
        private Integer isFollowing;
        /**
         * role is free text from the server, and the class gives it no fixed set of values.
         */
        @SerializedName("role")
        @Expose
        private String role;

        public Integer getPortfolioId() {
            return portfolioId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public Integer getPortfolioFollowers() {
            return portfolioFollowers;
        }

        public String getMaster_cat_name() {
            return masterCatName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public Integer getIsFollowing() {
            return isFollowing;
        }

        /**
         * This sets only this entry's flag. Nothing here updates the follower count or any other
         * entry for the same portfolio.
         */
        public void setIsFollowing(Integer isFollowing) {
            this.isFollowing = isFollowing;
        }

        public String getRole() {
            return role;
        }
    }
}
