/*
 * Holds a JSON reply made of a status code, a message and a list of followed portfolios. Each
 * entry has an id, company name, role, short text, logo, category, follower count and the time it
 * was followed. Gson maps each field from the key in its @SerializedName, so changing those
 * strings changes which JSON keys are read.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPortfolioFollowingListProfile {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null when following_portfolio_list is absent from the reply, while an empty JSON array
     * gives an empty list instead.
     */
    @SerializedName("following_portfolio_list")
    @Expose
    private List<FollowingPortfolioList> followingPortfolioList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public void setMsgcode(Integer msgCode) {
        this.msgCode = msgCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<FollowingPortfolioList> getFollowingPortfolioList() {
        return followingPortfolioList;
    }

    public void setFollowingPortfolioList(List<FollowingPortfolioList> followingPortfolioList) {
        this.followingPortfolioList = followingPortfolioList;
    }


   /**
    * Inner, not static, class, so each entry is tied to an enclosing
    * DataPortfolioFollowingListProfile. It declares no constructor and relies on the implicit one.
    */
   public class FollowingPortfolioList {

        @SerializedName("follow_portfolio_id")
        @Expose
        private Integer followPortfolioId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("portfolio_role")
        @Expose
        private String portfolioRole;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        @SerializedName("portfolio_logo")
        @Expose
        private String portfolioLogo;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        /**
         * The follower count is stored exactly as the reply sent it, and nothing in this class
         * updates it when following changes.
         */
        @SerializedName("followers")
        @Expose
        private Integer followers;
        /**
         * Stored as a boxed 32-bit Integer, so it is null when the key is missing and cannot hold
         * a value above 2147483647.
         */
        @SerializedName("followed_unix_date")
        @Expose
        private Integer followedUnixDate;

        public Integer getFollowPortfolioId() {
            return followPortfolioId;
        }

        public void setFollowPortfolioId(Integer followPortfolioId) {
            this.followPortfolioId = followPortfolioId;
        }

        public String getPortfolio_role() {
            return portfolioRole;
        }

        public void setPortfolio_role(String portfolioRole) {
            this.portfolioRole = portfolioRole;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public void setShortInfo(String shortInfo) {
            this.shortInfo = shortInfo;
        }

        public String getPortfolioLogo() {
            return portfolioLogo;
        }

        public void setPortfolioLogo(String portfolioLogo) {
            this.portfolioLogo = portfolioLogo;
        }

        public Integer getMasterCategoryId() {
            return masterCategoryId;
        }

        public void setMasterCategoryId(Integer masterCategoryId) {
            this.masterCategoryId = masterCategoryId;
        }

        public Integer getFollowers() {
            return followers;
        }

        public void setFollowers(Integer followers) {
            this.followers = followers;
        }

        public Integer getFollowedUnixDate() {
            return followedUnixDate;
        }

        public void setFollowedUnixDate(Integer followedUnixDate) {
            this.followedUnixDate = followedUnixDate;
        }

    }

}
