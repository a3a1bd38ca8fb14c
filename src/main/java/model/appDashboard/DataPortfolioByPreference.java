/*
 * Holds a JSON reply made of a status code, a message and a list of portfolio entries. Each entry
 * carries one portfolio's company, category, logo, state and city, follower count, following flag
 * and role. Gson fills each field from the JSON key named in its @SerializedName, so those
 * strings, not the Java names, decide which keys are read. @Expose only matters when the Gson
 * instance is built to skip fields without it. The outer object holds the list, and each
 * PortfolioByKeyhash in it is a plain value holder with no logic.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPortfolioByPreference {

    /**
     * Boxed Integer rather than int, so a reply without the msgcode key leaves it null instead of
     * zero, and unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts as null and stays null when the reply has no portfolio_by_keyhash key, while an empty
     * JSON array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("portfolio_by_keyhash")
    @Expose
    private List<PortfolioByKeyhash> portfolioByKeyhash = null;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public List<PortfolioByKeyhash> getPortfolioByKeyhash() {
        return portfolioByKeyhash;
    }

    public void setPortfolioByKeyhash(List<PortfolioByKeyhash> portfolioByKeyhash) {
        this.portfolioByKeyhash = portfolioByKeyhash;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * DataPortfolioByPreference, and code outside this class must create one as outer.new
     * PortfolioByKeyhash().
     */
    public class PortfolioByKeyhash {

        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        /**
         * Flag-like values such as isVerify and isFollowing are boxed too, so an absent key yields
         * null and a comparison against an int literal must check for null first.
         */
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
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
        @SerializedName("portfolio_followers")
        @Expose
        private Integer portfolioFollowers;
        @SerializedName("is_following")
        @Expose
        private Integer isFollowing;
        @SerializedName("role")
        @Expose
        private String role;

        /**
         * Accessor names such as getMaster_cat_name do not match the field name. Gson reads and
         * writes the fields directly, so renaming these methods leaves parsing unchanged but
         * breaks every caller that uses them.
         */
        public String getMaster_cat_name() {
            return masterCatName;
        }

        public void setMaster_cat_name(String masterCatName) {
            this.masterCatName = masterCatName;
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
