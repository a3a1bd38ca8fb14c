/*
 * Carries a group-members reply parsed by Gson. One object holds the group's role, short text,
 * unique value and logo, its QR link with creation and expiry times, a status code and message,
 * two directory access flags and the member list. The getters and setters use underscore names
 * that mirror the JSON keys. Gson binds through the fields and their @SerializedName values,
 * though, so renaming a method leaves parsing unchanged, while renaming a key does not.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupMembersModel {

    @Expose
    @SerializedName("group_role")
    private String groupRole;
    @Expose
    @SerializedName("group_short")
    private String groupShort;
    @Expose
    @SerializedName("group_unique")
    private String groupUnique;
    @Expose
    @SerializedName("group_logo")
    private String groupLogo;
    @Expose
    @SerializedName("qr_link_url")
    private String qrLinkUrl;
    @Expose
    @SerializedName("qr_link_qr")
    private String qrLinkQr;
    /**
     * Primitive long, so a missing or null qr_created_unix_date leaves 0 rather than null; the
     * same holds for qr_expiry_unix_date below and for created_unix_date in MemberList. No unit
     * conversion is done anywhere in this class.
     */
    @Expose
    @SerializedName("qr_created_unix_date")
    private long qrCreatedUnixDate;
    @Expose
    @SerializedName("qr_expiry_unix_date")
    private long qrExpiryUnixDate;
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Integer flags that are left null when their key is absent; unlike the long dates, they let
     * "not sent" be told apart from a sent value.
     */
    @Expose
    @SerializedName("is_view_member_dir_access")
    private Integer isViewMemberDirAccess;
    @Expose
    @SerializedName("is_view_member_dir_detail_access")
    private Integer isViewMemberDirDetailAccess;
    /**
     * Null, not an empty list, when member_list is missing from the reply.
     */
    @Expose
    @SerializedName("member_list")
    private List<MemberList> memberList = null;

    public String getGroup_role() {
        return groupRole;
    }

    public void setGroup_role(String groupRole) {
        this.groupRole = groupRole;
    }

    public String getGroup_short() {
        return groupShort;
    }

    public void setGroup_short(String groupShort) {
        this.groupShort = groupShort;
    }

    public String getGroup_unique() {
        return groupUnique;
    }

    public void setGroup_unique(String groupUnique) {
        this.groupUnique = groupUnique;
    }

    public String getGroup_logo() {
        return groupLogo;
    }

    public void setGroup_logo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getQr_link_url() {
        return qrLinkUrl;
    }

    public void setQr_link_url(String qrLinkUrl) {
        this.qrLinkUrl = qrLinkUrl;
    }

    public String getQr_link_qr() {
        return qrLinkQr;
    }

    public void setQr_link_qr(String qrLinkQr) {
        this.qrLinkQr = qrLinkQr;
    }

    public long getQr_created_unix_date() {
        return qrCreatedUnixDate;
    }

    public void setQr_created_unix_date(long qrCreatedUnixDate) {
        this.qrCreatedUnixDate = qrCreatedUnixDate;
    }

    public long getQr_expiry_unix_date() {
        return qrExpiryUnixDate;
    }

    public void setQr_expiry_unix_date(long qrExpiryUnixDate) {
        this.qrExpiryUnixDate = qrExpiryUnixDate;
    }

    public Integer getIs_view_member_dir_access() {
        return isViewMemberDirAccess;
    }

    public void setIs_view_member_dir_access(Integer isViewMemberDirAccess) {
        this.isViewMemberDirAccess = isViewMemberDirAccess;
    }

    public Integer getIs_view_member_dir_detail_access() {
        return isViewMemberDirDetailAccess;
    }

    public void setIs_view_member_dir_detail_access(Integer isViewMemberDirDetailAccess) {
        this.isViewMemberDirDetailAccess = isViewMemberDirDetailAccess;
    }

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

    public List<MemberList> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberList> memberList) {
        this.memberList = memberList;
    }

    /**
     * Inner (non-static) class, so a hand-built instance needs an enclosing GroupMembersModel:
     * model.new MemberList().
     */
    public class MemberList
    {
        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("user_role")
        private String userRole;
        /**
         * Plain int, unlike the Integer flags on the outer class: an absent
         * is_member_detail_access reads as 0, so a missing key and a sent 0 look the same to
         * callers.
         */
        @Expose
        @SerializedName("is_member_detail_access")
        private int isMemberDetailAccess;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("user_profile_img")
        private String userProfileImg;
        @Expose
        @SerializedName("user_city")
        private String userCity;
        @Expose
        @SerializedName("created_unix_date")
        private long createdUnixDate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        /**
         * Named after the JSON key rather than the field; the other getters in this inner class
         * use camel-case names.
         */
        public int getIs_member_detail_access() {
            return isMemberDetailAccess;
        }

        public void setIs_member_detail_access(int isMemberDetailAccess) {
            this.isMemberDetailAccess = isMemberDetailAccess;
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
