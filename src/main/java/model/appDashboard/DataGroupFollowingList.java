/*
 * Holds the parsed JSON reply of groups a user follows. Gson fills followingGroupList from
 * following_group_list, one FollowingGroupList per element, alongside msgcode and message, and the
 * class only exposes them through getters.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the groups a user follows, for the user's profile.
 */
public class DataGroupFollowingList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("following_group_list")
    @Expose
    private List<FollowingGroupList> followingGroupList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<FollowingGroupList> getFollowingGroupList() {
        return followingGroupList;
    }

    /**
     * A group the user follows.
     */
    public static class FollowingGroupList {

        @SerializedName("group_id")
        @Expose
        private Integer groupId;

        @SerializedName("group_name")
        @Expose
        private String groupName;
        /**
         * This reply names the image group_logo and the count members, where the member and
         * community replies use group_image or logo_image and group_members.
         */
        @SerializedName("group_logo")
        @Expose
        private String groupLogo;
        /**
         * Integer, so it is null when members is absent; unboxing it then throws
         * NullPointerException.
         */
        @SerializedName("members")
        @Expose
        private Integer members;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupLogo() {
            return groupLogo;
        }

        public Integer getMembers() {
            return members;
        }

        public String getShortDesc() {
            return shortDesc;
        }
    }
}
