/*
 * Holds a Gson-read reply: a msgcode, a message, a total_count and all_join_request_list, whose
 * entries become AllJoinRequestList items. Fields are filled by their @SerializedName keys, and
 * every one carries @Expose. getAllJoinRequestList and getJoinRequest hand back the same field, so
 * code that changes the list through one sees the change through the other. No accessor checks or
 * converts a value.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupJoiningRequest {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Taken as sent, not counted from the list, so it may differ from the list size, for example
     * when the list holds only part of the requests; it is null if the key is absent.
     */
    @Expose
    @SerializedName("total_count")
    private Integer totalCount;
    /**
     * Null when the reply has no all_join_request_list key; check before looping.
     */
    @Expose
    @SerializedName("all_join_request_list")
    private List<AllJoinRequestList> allJoinRequestList = null;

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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<AllJoinRequestList> getAllJoinRequestList() {
        return allJoinRequestList;
    }

    public void setAllJoinRequestList(List<AllJoinRequestList> allJoinRequestList) {
        this.allJoinRequestList = allJoinRequestList;
    }

    /**
     * A second name for getAllJoinRequestList, which the group dashboard calls: the same list.
     */
    public List<AllJoinRequestList> getJoinRequest() {
        return allJoinRequestList;
    }


    /**
     * One join request. Its fields and accessors are interleaved: the join_request_id accessors
     * come before the field they use, which is declared further down.
     */
    public static class AllJoinRequestList {

        @Expose
        @SerializedName("user_id")
        private String userId;
        /**
         * Primitive long, so a missing or null request_unix_date reads as 0.
         */
        @Expose
        @SerializedName("request_unix_date")
        private long requestUnixDate;
        @Expose
        @SerializedName("user_profile_img")
        private String userProfileImg;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("user_city")
        private String userCity;
        @Expose
        @SerializedName("user_state")
        private String userState;

        /**
         * Returns a primitive int, so a request without a join_request_id key gives 0, not null,
         * and 0 cannot be told from a real id of 0.
         */
        public int getJoin_request_id() {
            return joinRequestId;
        }

        public void setJoin_request_id(int joinRequestId) {
            this.joinRequestId = joinRequestId;
        }

        @Expose
        @SerializedName("address")
        private String address;

        @Expose
        @SerializedName("join_request_id")
        private int joinRequestId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getRequestUnixDate() {
            return requestUnixDate;
        }

        public void setRequestUnixDate(long requestUnixDate) {
            this.requestUnixDate = requestUnixDate;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public void setUserProfileImg(String userProfileImg) {
            this.userProfileImg = userProfileImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

}
