/*
 * Holds a JSON reply made of a status code, a message and a list of portfolio entries. Each entry
 * carries company, category, logo, state and city ids and names, a following flag, a type, a role
 * and a follower count. Its entry fields overlap those of
 * DataPortfolioByPreference.PortfolioByKeyhash and add type. The two are separate classes, so a
 * change to one is not reflected in the other. Gson fills every field from the key in its
 * @SerializedName.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPortfolioListNearBy {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null until set, and still null after parsing a reply that lacks
     * nearby_portfolio_by_location. Check for null before iterating.
     */
    @SerializedName("nearby_portfolio_by_location")
    @Expose
    private List<NearbyPortfolioByLocation> nearbyPortfolioByLocation = null;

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

    public List<NearbyPortfolioByLocation> getNearbyPortfolioByLocation() {
        return nearbyPortfolioByLocation;
    }

    public void setNearbyPortfolioByLocation(List<NearbyPortfolioByLocation> nearbyPortfolioByLocation) {
        this.nearbyPortfolioByLocation = nearbyPortfolioByLocation;
    }

    /**
     * Non-static inner class, so every instance carries a hidden reference to a
     * DataPortfolioListNearBy, and direct construction needs outer.new
     * NearbyPortfolioByLocation().
     */
    public class NearbyPortfolioByLocation {

        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
        /**
         * Ids and names of the state and city arrive as separate keys. Nothing here checks that an
         * id and its name describe the same place.
         */
        @SerializedName("state_id")
        @Expose
        private Integer stateId;
        @SerializedName("city_id")
        @Expose
        private Integer cityId;
        /**
         * Exposed through getIs_following and setIs_following, unlike getIsFollowing in the
         * preference entry class, so code reading both kinds of entry must call different methods.
         */
        @SerializedName("is_following")
        @Expose
        private Integer isFollowing;
        /**
         * Read straight from the reply as a boxed Integer. This class gives its values no meaning
         * and does no range check.
         */
        @SerializedName("type")
        @Expose
        private Integer type;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("role")
        @Expose
        private String role;
        /**
         * Boxed so a missing key reads as null rather than zero, which lets a caller tell an
         * unknown count from an empty one.
         */
        @SerializedName("portfolio_followers")
        @Expose
        private Integer portfolioFollowers;

        /**
         * Accessor names mix underscore and camel case, but Gson binds to the fields, so these
         * names affect only Java callers.
         */
        public String getMaster_cat_name() {
            return masterCatName;
        }

        public void setMaster_cat_name(String masterCatName) {
            this.masterCatName = masterCatName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getIs_following() {
            return isFollowing;
        }

        public void setIs_following(Integer isFollowing) {
            this.isFollowing = isFollowing;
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

    }

}
