/*
 * Holds a Gson-read reply carrying a msgcode, a message and follower_list, an array whose entries
 * become FollowerList items. Each private field is filled from the JSON key named in its
 * @SerializedName, and every field carries @Expose. The accessors pass values through unchanged,
 * so nulls and zero dates from the server reach callers as they are.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGropuUserFollowerList {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no follower_list key, so a caller that loops over it must check
     * first.
     */
    @Expose
    @SerializedName("follower_list")
    private List<FollowerList> followerList = null;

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

    public List<FollowerList> getFollowerList() {
        return followerList;
    }

    public void setFollowerList(List<FollowerList> followerList) {
        this.followerList = followerList;
    }


    public static class FollowerList {
        /**
         * The key here is the camel-case userId, unlike the snake-case user_id used elsewhere in
         * these replies, so it must match the server exactly or the field stays null.
         */
        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("user_profile_img")
        private String userProfileImg;
        @Expose
        @SerializedName("user_city")
        private String userCity;
        /**
         * Primitive long, so an absent or null created_unix_date reads as 0.
         */
        @Expose
        @SerializedName("created_unix_date")
        private long createdUnixDate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public void setUserProfileImg(String userProfileImg) {
            this.userProfileImg = userProfileImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

    }
}
