/*
 * Models a Gson-parsed reply that lists group members with an access value for each. It holds
 * msgcode, message and a list of MemberListWithAccess entries. Each entry carries a user id,
 * is_access, role, name, profile image, city and creation time. Every field is bound by its
 * @SerializedName key, so the accessor names can differ from the keys without affecting parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupMembersWithAccessModel {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when member_list_with_access is absent; an empty JSON array gives an empty list
     * instead.
     */
    @Expose
    @SerializedName("member_list_with_access")
    private List<MemberListWithAccess> memberListWithAccess = null;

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

    public List<MemberListWithAccess> getMemberListWithAccess() {
        return memberListWithAccess;
    }

    public void setMemberListWithAccess(List<MemberListWithAccess> memberListWithAccess) {
        this.memberListWithAccess = memberListWithAccess;
    }

    /**
     * Non-static, so each entry is tied to an enclosing GroupMembersWithAccessModel, and manual
     * construction uses outer.new MemberListWithAccess().
     */
    public class MemberListWithAccess {

        @Expose
        @SerializedName("userId")
        private String userId;
        /**
         * Integer rather than int, so is_access can be null when the key is missing; unboxing it
         * directly, as in m.getIsAccess() == 1, throws NullPointerException in that case.
         */
        @Expose
        @SerializedName("is_access")
        private Integer isAccess;
        @Expose
        @SerializedName("user_role")
        private String userRole;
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
         * A missing created_unix_date becomes 0 because the field is a primitive long.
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

        public Integer getIsAccess() {
            return isAccess;
        }

        public void setIsAccess(Integer isAccess) {
            this.isAccess = isAccess;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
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
