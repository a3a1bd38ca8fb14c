/*
 * Describes the JSON reply that Gson turns into an object: a message code, a message, and a list
 * of pending join requests, each one a nested GroupsPendingReqList. Each field takes its value
 * from the JSON key named in its @SerializedName. @Expose keeps the field in when Gson is set to
 * skip unexposed fields. The object is only read through getters, and nothing here writes to it
 * after parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the pending requests to join the groups the user administers.
 */
public class DataGroupUserJoingRequest {

    /**
     * Integer rather than int, so a reply without this key leaves it null, and unboxing
     * getMsgcode() into an int then throws NullPointerException.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply lacks this key, while an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("groups_pending_req_list")
    @Expose
    private List<GroupsPendingReqList> groupsPendingReqList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupsPendingReqList> getGroupsPendingReqList() {
        return groupsPendingReqList;
    }

    /**
     * A user's request to join a group.
     */
    public static class GroupsPendingReqList {

        @SerializedName("join_request_id")
        @Expose
        private Integer joinRequestId;
        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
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
        @SerializedName("user_state")
        @Expose
        private String userState;
        /**
         * A primitive long, so a missing key reads as 0 rather than null.
         */
        @SerializedName("request_unix_date")
        @Expose
        private long requestUnixDate;

        public Integer getJoinRequestId() {
            return joinRequestId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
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

        public String getUserState() {
            return userState;
        }

        public long getRequestUnixDate() {
            return requestUnixDate;
        }
    }
}
