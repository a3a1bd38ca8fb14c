package model.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of sync/syncfriendbook/: the sent phone numbers that belong to app users, with the
 * user's details that the friends table takes over.
 */
public class SyncFriendsModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("matched_friend_list")
    @Expose
    private List<MatchedFriendList> matchedFriendList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<MatchedFriendList> getMatchedFriendList() {
        return matchedFriendList;
    }

    /**
     * An app user whose mobile is one of the sent numbers, in the form it was sent. Static, as
     * the group sync's matches share it.
     */
    public static class MatchedFriendList {

        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("birth_date")
        @Expose
        private String birthDate;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getMobile() {
            return mobile;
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

        public String getEmail() {
            return email;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
