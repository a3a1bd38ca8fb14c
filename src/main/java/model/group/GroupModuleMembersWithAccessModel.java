/*
 * Represents a Gson-parsed reply that lists members with their access to one module. It holds
 * msgcode, message and a list of MemberListWithModuleAccess entries. Each entry has the same
 * fields as MemberListWithAccess in GroupMembersWithAccessModel except created_unix_date, which is
 * absent here. Code that reads a creation time therefore cannot switch between the two types
 * without changes.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupModuleMembersWithAccessModel {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Bound to the key member_list_with_module_access and null when the reply omits it.
     */
    @Expose
    @SerializedName("member_list_with_module_access")
    private List<MemberListWithModuleAccess> memberListWithModuleAccess = null;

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

    public List<MemberListWithModuleAccess> getMemberListWithModuleAccess() {
        return memberListWithModuleAccess;
    }

    public void setMemberListWithModuleAccess(List<MemberListWithModuleAccess> memberListWithModuleAccess) {
        this.memberListWithModuleAccess = memberListWithModuleAccess;
    }

    /**
     * Non-static inner class; building one outside Gson needs an enclosing instance, for example
     * outer.new MemberListWithModuleAccess().
     */
    public class MemberListWithModuleAccess {

        /**
         * The key is camel-case userId, unlike the snake_case keys around it; it must match the
         * reply exactly for Gson to fill the field.
         */
        @Expose
        @SerializedName("userId")
        private String userId;
        /**
         * Integer, so an omitted is_access stays null; check for null before comparing or
         * unboxing.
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

    }

}
