/*
 * Models a Gson-parsed response whose module_post_list array becomes ModulePostList entries. Each
 * entry holds a user's id, name, city, image and identity, alongside a selected_ set that adds
 * role and other data. The outer class holds only msgcode, message and the list. Entries also
 * carry an is_disable Integer and an is_change_color boolean. Which date setter a call reaches
 * depends on the argument's static type: the created date has both long and Integer setters.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignViewModel2 {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null until it is set, or parsed from a response that includes module_post_list;
     * getModulePostList returns this same reference.
     */
    @SerializedName("module_post_list")
    @Expose
    private List<ModulePostList> modulePostList = null;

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

    public List<ModulePostList> getModulePostList() {
        return modulePostList;
    }

    public void setModulePostList(List<ModulePostList> modulePostList) {
        this.modulePostList = modulePostList;
    }

    /**
     * Non-static inner class, so Java code that builds one directly must go through an enclosing
     * instance, as in outer.new ModulePostList().
     */
    public class ModulePostList {
        @SerializedName("dataId")
        @Expose
        private Integer dataId;
        /**
         * The selected_ keys form their own set of id, role, other data, name, city, identity and
         * image values, filled independently of the user_ keys below.
         */
        @SerializedName("selected_user_id")
        @Expose
        private String selectedUserId;
        @SerializedName("selected_user_role")
        @Expose
        private String selectedUserRole;
        @SerializedName("selected_user_other_data")
        @Expose
        private String selectedUserOtherData;
        @SerializedName("selected_user_name")
        @Expose
        private String selectedUserName;
        @SerializedName("selected_user_city")
        @Expose
        private String selectedUserCity;
        @SerializedName("selected_identity")
        @Expose
        private String selectedIdentity;
        @SerializedName("selected_user_profile_img")
        @Expose
        private String selectedUserProfileImg;
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * Primitive long, so a missing created_unix_date leaves 0.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("identity")
        @Expose
        private String identity;
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;
        /**
         * Primitive boolean: a missing is_change_color key leaves false, so false cannot be told
         * apart from absent.
         */
        @SerializedName("is_change_color")
        @Expose
        private boolean isChangeColor;

        /**
         * Takes a long. Alongside setCreatedUnixDate(Integer) further down, a call like
         * setCreatedUnixDate(5) resolves here, because widening int to long is chosen before
         * boxing to Integer.
         */
        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        /**
         * The boolean getter puts the isX convention on top of the is_change_color name, giving
         * isIs_change_color.
         */
        public boolean isIs_change_color() {
            return isChangeColor;
        }

        public void setIs_change_color(boolean is_change_color) {
            this.isChangeColor = is_change_color;
        }

        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        public String getSelectedUserId() {
            return selectedUserId;
        }

        public void setSelectedUserId(String selectedUserId) {
            this.selectedUserId = selectedUserId;
        }

        public String getSelectedUserRole() {
            return selectedUserRole;
        }

        public void setSelectedUserRole(String selectedUserRole) {
            this.selectedUserRole = selectedUserRole;
        }

        public String getSelectedUserOtherData() {
            return selectedUserOtherData;
        }

        public void setSelectedUserOtherData(String selectedUserOtherData) {
            this.selectedUserOtherData = selectedUserOtherData;
        }

        public String getSelectedUserName() {
            return selectedUserName;
        }

        public void setSelectedUserName(String selectedUserName) {
            this.selectedUserName = selectedUserName;
        }

        public String getSelectedUserCity() {
            return selectedUserCity;
        }

        public void setSelectedUserCity(String selectedUserCity) {
            this.selectedUserCity = selectedUserCity;
        }

        public String getSelectedIdentity() {
            return selectedIdentity;
        }

        public void setSelectedIdentity(String selectedIdentity) {
            this.selectedIdentity = selectedIdentity;
        }

        public String getSelectedUserProfileImg() {
            return selectedUserProfileImg;
        }

        public void setSelectedUserProfileImg(String selectedUserProfileImg) {
            this.selectedUserProfileImg = selectedUserProfileImg;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        /**
         * Integer overload, reached when the argument is typed Integer. The value is unboxed and
         * widened into the long field, so 5 becomes 5L, and a null argument throws
         * NullPointerException.
         */
        public void setCreatedUnixDate(Integer unixDate) {
            this.createdUnixDate = unixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        /**
         * Only an Integer setter exists for updated_unix_date, so a long value must be cast to int
         * before it can be stored here; null throws NullPointerException on unboxing.
         */
        public void setUpdatedUnixDate(Integer updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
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

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        /**
         * Unlike DataModuleFeedByKeyHash, the is_disable accessors here are named getIsDisable and
         * setIsDisable.
         */
        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

    }
}
