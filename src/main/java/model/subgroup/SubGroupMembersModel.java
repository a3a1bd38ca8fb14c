/*
 * Holds the sub-group members reply once Gson has mapped its JSON keys onto these fields, with
 * each entry of sub_member_list becoming one SubMemberList. The outer object has getters only.
 * setIsMember is the one setter in the file, so an entry's membership flag is the only value here
 * that can change after parsing.
 */
package model.subgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of subgroup/subgroupmembers/: the group's members with whether each is in the sub-group.
 */
public class SubGroupMembersModel {

    /**
     * Boxed Integer, so a reply without msgcode leaves it null rather than 0. Unboxing
     * getMsgcode() straight into an int would then throw a NullPointerException.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no sub_member_list key, while an empty JSON array gives an
     * empty list, so callers must tell these apart before iterating.
     */
    @SerializedName("sub_member_list")
    @Expose
    private List<SubMemberList> subMemberList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SubMemberList> getSubMemberList() {
        return subMemberList;
    }

    /**
     * One member of the group; the admin flips isMember (1 in the sub-group) before sending the
     * list back.
     */
    public static class SubMemberList {

        /**
         * Held as a String, unlike the int ids of the sub-group list. Its getter is named
         * getSubGroupUserId, not after the JSON key.
         */
        @SerializedName("sub_grp_user_id")
        @Expose
        private String subGrpUserId;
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
        @SerializedName("user_role")
        @Expose
        private String userRole;
        @SerializedName("identity")
        @Expose
        private String identity;
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        /**
         * Primitive int, so an absent or null is_member leaves 0, which reads the same as not
         * being in the sub-group.
         */
        @SerializedName("is_member")
        @Expose
        private int isMember;

        public String getSubGroupUserId() {
            return subGrpUserId;
        }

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

        public String getUserRole() {
            return userRole;
        }

        public String getIdentity() {
            return identity;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public int getIsMember() {
            return isMember;
        }

        /**
         * Stores any value as given, with no check that it is 0 or 1.
         */
        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }
    }
}
