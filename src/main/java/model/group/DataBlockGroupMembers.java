/*
 * Holds the parsed JSON reply of a group's blocked members. Gson builds one BlockedMemberList per
 * blocked_member_list element, and the screen marks rows for unblocking by changing isSelected in
 * place.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the members blocked in a group.
 */
public class DataBlockGroupMembers {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("blocked_member_list")
    @Expose
    private List<BlockedMemberList> blockedMemberList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<BlockedMemberList> getBlockedMemberList() {
        return blockedMemberList;
    }

    /**
     * A blocked member; isSelected marks the ones picked on screen for unblocking.
     */
    public static class BlockedMemberList {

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
         * Read from the reply like the other fields, so a row's selection starts from the server's
         * is_selected value, or null if the key is absent. A null that is then unboxed for a
         * comparison throws NullPointerException.
         */
        @SerializedName("is_selected")
        @Expose
        private Integer isSelected;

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

        public Integer getIsSelected() {
            return isSelected;
        }

        /**
         * The one setter in the class, so isSelected is the only value that can change after
         * parsing.
         */
        public void setIsSelected(Integer isSelected) {
            this.isSelected = isSelected;
        }
    }
}
