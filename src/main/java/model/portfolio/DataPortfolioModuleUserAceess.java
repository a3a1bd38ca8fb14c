/*
 * Gson maps the reply onto the outer class, and each element of follower_list_with_module_access
 * onto the nested class, matching fields by their @SerializedName keys. Callers read through
 * getters only. The one write path is setIsViewAccess on a follower, so a change to access alters,
 * in place, the list that getFollowerListWithModuleAccess returns.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/portfoliomodulefolloweraccess/: a page of the portfolio's followers with
 * whether each may see one module (1).
 */
public class DataPortfolioModuleUserAceess {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null, not empty, when the reply has no follower_list_with_module_access key, so check
     * before iterating.
     */
    @SerializedName("follower_list_with_module_access")
    @Expose
    private List<FollowerListWithModuleAccess> followerListWithModuleAccess = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<FollowerListWithModuleAccess> getFollowerListWithModuleAccess() {
        return followerListWithModuleAccess;
    }

    /**
     * One follower; the admin flips isViewAccess before sending the list back.
     */
    public static class FollowerListWithModuleAccess {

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
         * Primitive int, so a missing or null is_view_access leaves 0; only the setter below
         * changes it after parsing.
         */
        @SerializedName("is_view_access")
        @Expose
        private int isViewAccess;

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

        public int getIsViewAccess() {
            return isViewAccess;
        }

        public void setIsViewAccess(int isViewAccess) {
            this.isViewAccess = isViewAccess;
        }
    }
}
