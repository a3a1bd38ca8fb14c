/*
 * Gson maps the reply listing the invitations the user has received into this object: a message
 * code, a message, and MyPendingRequet entries. Each entry carries two sides plus the request
 * time. One side is the group invited to, with its pending id, group id, name, logo, member count,
 * city and state. The other is the user who sent it, with their id, name and image. Matching goes
 * by the @SerializedName strings alone, so the Java fields can be renamed freely, but each string
 * must equal the reply's key exactly, spelling included.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the invitations to join groups that the user has received.
 */
public class DataInvitationGroupList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing, and empty for an empty JSON array.
     */
    @SerializedName("my_pending_requets")
    @Expose
    private List<MyPendingRequet> myPendingRequets;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<MyPendingRequet> getMyPendingRequets() {
        return myPendingRequets;
    }

    /**
     * An invitation to a group, with the group and the user who sent it.
     */
    public static class MyPendingRequet {

        @SerializedName("pending_id")
        @Expose
        private Integer pendingId;
        @SerializedName("pending_group_id")
        @Expose
        private Integer pendingGroupId;
        @SerializedName("pending_group_name")
        @Expose
        private String pendingGroupName;
        @SerializedName("pending_group_logo")
        @Expose
        private String pendingGroupLogo;
        /**
         * Integer, so a missing count is null rather than 0, and unboxing getGroup_members() into
         * an int then throws.
         */
        @SerializedName("group_members")
        @Expose
        private Integer groupMembers;
        @SerializedName("city_name")
        @Expose
        private String cityName;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        /**
         * User ids in these replies are Strings while group ids such as pendingGroupId are
         * Integers, so the two kinds of id are not interchangeable.
         */
        @SerializedName("pending_user_id")
        @Expose
        private String pendingUserId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        /**
         * A long, so a missing key gives 0 rather than null.
         */
        @SerializedName("request_unix_date")
        @Expose
        private long requestUnixDate;

        public Integer getPendingId() {
            return pendingId;
        }

        public Integer getPendingGroupId() {
            return pendingGroupId;
        }

        public String getPendingGroupName() {
            return pendingGroupName;
        }

        public String getPendingGroupLogo() {
            return pendingGroupLogo;
        }

        public Integer getGroup_members() {
            return groupMembers;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }

        public String getPendingUserId() {
            return pendingUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public long getRequestUnixDate() {
            return requestUnixDate;
        }
    }
}
