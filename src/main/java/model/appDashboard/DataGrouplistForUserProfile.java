/*
 * Holds the parsed JSON reply of groups a user is a member of. Gson maps member_groups_list to a
 * list of MemberGroupsList, one per array element, next to msgcode and message, with getters as
 * the only access.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the groups a user is a member of, for the user's profile.
 */
public class DataGrouplistForUserProfile {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing and empty for an empty array; the getter returns this list
     * itself.
     */
    @SerializedName("member_groups_list")
    @Expose
    private List<MemberGroupsList> memberGroupsList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<MemberGroupsList> getMemberGroupsList() {
        return memberGroupsList;
    }

    /**
     * A group the user is a member of.
     */
    public static class MemberGroupsList {

        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        /**
         * The key is group_image, not logo_image as in the community replies.
         */
        @SerializedName("group_image")
        @Expose
        private String groupImage;
        /**
         * Read from group_members, while the following-group reply uses members for its count.
         */
        @SerializedName("group_members")
        @Expose
        private Integer groupMembers;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public Integer getGroupMembers() {
            return groupMembers;
        }

        public String getShortDesc() {
            return shortDesc;
        }
    }
}
