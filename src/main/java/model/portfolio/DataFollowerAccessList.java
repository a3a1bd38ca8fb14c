/*
 * Gson fills this from a page of a portfolio's followers, each a PortfolioMemberWithAccess entry
 * with an id, name, image, city, an isDisable flag and a creation time. isDisable is the only
 * field with a setter, so it can be changed on the parsed objects while the rest keep their parsed
 * values.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/portfoliofollowerssaccess/: a page of the portfolio's followers, each with
 * whether the admin has blocked it.
 */
public class DataFollowerAccessList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The explicit null matches the default. Gson sets this field only when the reply has the key,
     * so it stays null otherwise.
     */
    @SerializedName("portfolio_member_with_access")
    @Expose
    private List<PortfolioMemberWithAccess> portfolioMemberWithAccess = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioMemberWithAccess> getPortfolioMemberWithAccess() {
        return portfolioMemberWithAccess;
    }

    /**
     * One follower; isDisable is 1 when blocked, and the screens flip it before sending the list
     * back.
     */
    public static class PortfolioMemberWithAccess {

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
         * Integer, so a missing key leaves null. setIsDisable writes straight into this object,
         * and the getter returns whatever was last set.
         */
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;
        /**
         * A long, so a missing key reads as 0.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;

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

        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }
    }
}
