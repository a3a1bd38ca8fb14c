/*
 * Holds one decoded JSON response: a status code and message, a single portfolio's id and company
 * name, and a list of portfolio search entries. Gson fills the private fields by reflection,
 * matching each JSON key named in @SerializedName. The getters and setters only read and write
 * those fields and do no checking. Each list entry is an instance of the inner class, which
 * carries identity, category, location and follower data for one portfolio. Keys missing from the
 * JSON leave their fields null, so callers must check before unboxing or iterating.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataAllPortfolioForBusinessDir {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_id")
    @Expose
    private Integer portfolioId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("mix_portfolio_search_list")
    @Expose
    private List<MixPortfolioSearchList> mixPortfolioSearchList = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the field's own list reference, so adding or removing entries through it changes
     * this object's contents.
     */
    public List<MixPortfolioSearchList> getMixPortfolioSearchList() {
        return mixPortfolioSearchList;
    }

    public void setMixPortfolioSearchList(List<MixPortfolioSearchList> mixPortfolioSearchList) {
        this.mixPortfolioSearchList = mixPortfolioSearchList;
    }

    public Integer getPortfolioId() {
        return portfolioId;
    }

    public void setPortfolioId(Integer portfolioId) {
        this.portfolioId = portfolioId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing instance, as in outer.new
     * MixPortfolioSearchList(). Its portfolioId and companyName share names with the outer class's
     * fields but are separate values, one set per list entry.
     */
    public class MixPortfolioSearchList {
        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;
        /**
         * Typed String while portfolio_id is an Integer, so comparing this id with numeric ids
         * needs an explicit conversion.
         */
        @SerializedName("portfolio_user_id")
        @Expose
        private String portfolioUserId;
        @SerializedName("portfolio_user_name")
        @Expose
        private String portfolioUserName;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        /**
         * Kept as a boxed Integer, not a boolean, so it holds whatever number the response sends,
         * or null when the key is absent; the same holds for is_following.
         */
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
        /**
         * The state and city ids and names come from four separate keys, and nothing here checks
         * that an id agrees with its name.
         */
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        /**
         * A plain count copied from the response; changing it through the setter does not update
         * any other object.
         */
        @SerializedName("portfolio_followers")
        @Expose
        private Integer portfolioFollowers;
        @SerializedName("is_following")
        @Expose
        private Integer isFollowing;
        @SerializedName("role")
        @Expose
        private String role;

        public Integer getPortfolioId() {
            return portfolioId;
        }

        public void setPortfolioId(Integer portfolioId) {
            this.portfolioId = portfolioId;
        }

        public String getPortfolioUserId() {
            return portfolioUserId;
        }

        public void setPortfolioUserId(String portfolioUserId) {
            this.portfolioUserId = portfolioUserId;
        }

        public String getPortfolioUserName() {
            return portfolioUserName;
        }

        public void setPortfolioUserName(String portfolioUserName) {
            this.portfolioUserName = portfolioUserName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(Integer isVerify) {
            this.isVerify = isVerify;
        }

        public Integer getMasterCategoryId() {
            return masterCategoryId;
        }

        public void setMasterCategoryId(Integer masterCategoryId) {
            this.masterCategoryId = masterCategoryId;
        }

        public String getMasterCatName() {
            return masterCatName;
        }

        public void setMasterCatName(String masterCatName) {
            this.masterCatName = masterCatName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public Integer getStateId() {
            return stateId;
        }

        public void setStateId(Integer stateId) {
            this.stateId = stateId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getPortfolioFollowers() {
            return portfolioFollowers;
        }

        public void setPortfolioFollowers(Integer portfolioFollowers) {
            this.portfolioFollowers = portfolioFollowers;
        }

        public Integer getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(Integer isFollowing) {
            this.isFollowing = isFollowing;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

    }

}
