/*
 * Holds a Gson-parsed reply that lists the comments on a post. It carries msgcode, message and a
 * list of UserListComment entries. Each entry joins the comment itself (id, author id, text,
 * image, created and updated times) with the author's name, profile image, city, state and
 * address, plus an isSended flag. UserListComment is a static nested class with a twelve-argument
 * constructor, so app code can also build entries directly without an outer instance.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostCommentedUsersModel {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null if the reply has no user_list_comments key; an empty array gives an empty list.
     */
    @Expose
    @SerializedName("user_list_comments")
    private List<UserListComment> userListComments = null;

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

    public List<UserListComment> getUserListComments() {
        return userListComments;
    }

    public void setUserListComments(List<UserListComment> userListComments) {
        this.userListComments = userListComments;
    }

    public static class UserListComment {

        /**
         * Integer, so a comment without commentId keeps null here.
         */
        @Expose
        @SerializedName("commentId")
        private Integer commentId;
        /**
         * The key here is user_id, while the member models in this package use userId; each class
         * must match its own reply's spelling.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("image")
        private String image;
        /**
         * Primitive longs: a missing created_unix_date or updated_unix_date is stored as 0, not
         * null.
         */
        @Expose
        @SerializedName("created_unix_date")
        private long createdUnixDate;
        @Expose
        @SerializedName("updated_unix_date")
        private long updatedUnixDate;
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
        @SerializedName("user_state")
        private String userState;
        @Expose
        @SerializedName("address")
        private String address;
        /**
         * The Boolean wrapper has three states: true, false, and null when is_sended is absent.
         * Unboxing with if (c.getIsSended()) throws NullPointerException in the null case.
         */
        @Expose
        @SerializedName("is_sended")
        private Boolean isSended;





        /**
         * Assigns all twelve fields in declaration order, with the two long dates between image
         * and userName. Swapping neighbouring String arguments such as userCity and userState
         * still compiles but stores each in the other's field.
         */
        public UserListComment(Integer commentId, String userId, String text, String image, long createdUnixDate, long updatedUnixDate, String userName, String userProfileImg, String userCity, String userState, String address, Boolean isSended) {
            this.commentId = commentId;
            this.userId = userId;
            this.text = text;
            this.image = image;
            this.createdUnixDate = createdUnixDate;
            this.updatedUnixDate = updatedUnixDate;
            this.userName = userName;
            this.userProfileImg = userProfileImg;
            this.userCity = userCity;
            this.userState = userState;
            this.address = address;
            this.isSended = isSended;
        }

        public Integer getCommentId() {
            return commentId;
        }

        public void setCommentId(Integer commentId) {
            this.commentId = commentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(long updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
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

        /**
         * The getter keeps the Is prefix from the key rather than a boolean-style isSended() name,
         * and it returns the wrapper, which may be null.
         */
        public Boolean getIsSended() {
            return isSended;
        }

        public void setIsSended(Boolean isSended) {
            this.isSended = isSended;
        }

    }

}
