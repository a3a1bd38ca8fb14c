/*
 * Gson fills this from a reply listing a group's members: a message code, a message, and
 * AllMemberList entries. Each entry holds a member's id, name, city, image and a creation time.
 * All fields are read-only after parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing all members of a group, for blocking.
 */
public class DataGroupaAllUsers {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("all_member_list")
    @Expose
    private List<AllMemberList> allMemberList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllMemberList> getAllMemberList() {
        return allMemberList;
    }

    /**
     * A member of the group.
     */
    public static class AllMemberList {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        /**
         * Primitive long, so a missing key leaves 0 rather than null, and getCreatedUnixDate never
         * returns null.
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

        public String getUserCity() {
            return userCity;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }
    }
}
