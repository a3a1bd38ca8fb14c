/*
 * Holds the parsed JSON reply of groups joined by the user's friends. Gson fills the outer fields
 * and turns each element of the friend_join_group_for_search array into a
 * FriendJoinGroupForSearch, matching JSON keys through @SerializedName. Nothing here computes or
 * checks values; callers read them through the getters after parsing.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing groups that the user's friends have joined.
 */
public class DataCommunityByFriends {

    /**
     * Kept as Integer rather than int, so it is null when the reply has no msgcode key. Comparing
     * it with == against an int unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent. The getter hands out this same list object, so any change a
     * caller makes to it is seen by every other holder of this reply.
     */
    @SerializedName("friend_join_group_for_search")
    @Expose
    private List<FriendJoinGroupForSearch> friendJoinGroupForSearch;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<FriendJoinGroupForSearch> getFriendJoinGroupForSearch() {
        return friendJoinGroupForSearch;
    }

    /**
     * A group with the number of the user's friends in it (specificUsers) and their profile images,
     * comma-separated (userImgs).
     */
    public static class FriendJoinGroupForSearch {

        /**
         * The nested class is static, so Gson can create each element without an enclosing
         * DataCommunityByFriends instance.
         */
        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("logo_image")
        @Expose
        private String logoImage;
        @SerializedName("group_members")
        @Expose
        private Integer groupMembers;
        @SerializedName("master_cat_name")
        @Expose
        private String masterCatName;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("is_connected")
        @Expose
        private Integer isConnected;
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("specific_users")
        @Expose
        private Integer specificUsers;
        @SerializedName("user_imgs")
        @Expose
        private String userImgs;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public Integer getGroupMembers() {
            return groupMembers;
        }

        /**
         * Returns masterCatName, read from the master_cat_name key; callers must use this
         * underscore getter name as it stands.
         */
        public String getMaster_cat_name() {
            return masterCatName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }

        public Integer getIsConnected() {
            return isConnected;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public Integer getSpecificUsers() {
            return specificUsers;
        }

        public String getUserImgs() {
            return userImgs;
        }
    }
}
