/*
 * Holds one decoded JSON response made of a status code, a message, an item count and a list of
 * posts. Gson maps each JSON key named in a @SerializedName annotation onto the matching field.
 * Each post is a ModulePostList whose fields are filled the same way and read back through plain
 * getters and setters. No value is checked or derived here, so every getter returns exactly what
 * the JSON or the last setter supplied.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and its post type both implement Serializable, so a whole response with its
 * posts can go through Java serialization, provided the list implementation it holds is
 * serializable too.
 */
public class DesignViewModel8CatDataList implements Serializable {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Boxed Integer, so a response without item_count leaves this null rather than 0, and unboxing
     * it unchecked throws NullPointerException.
     */
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    /**
     * Stays null, not empty, when the JSON carries no module_post_list, so any loop over
     * getModulePostList needs a null check first.
     */
    @SerializedName("module_post_list")
    @Expose
    private List<DesignViewModel8CatDataList.ModulePostList> modulePostList = null;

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

    /**
     * Getter and setter names follow the JSON spelling while the field is camel case; Gson binds
     * to the field itself, so renaming these methods never changes the JSON key.
     */
    public Integer getItem_count() {
        return itemCount;
    }

    public void setItem_count(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public List<ModulePostList> getModulePostList() {
        return modulePostList;
    }

    public void setModulePostList(List<ModulePostList> modulePostList) {
        this.modulePostList = modulePostList;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing
     * DesignViewModel8CatDataList instance, and Java serialization of a post also writes out that
     * enclosing instance.
     */
    public class ModulePostList implements Serializable {

        @SerializedName("dataId")
        @Expose
        private Integer dataId;

        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("text_one")
        @Expose
        private String textOne;

        @SerializedName("text_two")
        @Expose
        private String textTwo;

        @SerializedName("text_three")
        @Expose
        private String textThree;

        @SerializedName("url")
        @Expose
        private String url;

        @SerializedName("img_url")
        @Expose
        private String imgUrl;

        @SerializedName("file_url")
        @Expose
        private String fileUrl;

        @SerializedName("user_id")
        @Expose
        private String userId;

        /**
         * The is_ fields are kept as raw Integer values with no mapping to boolean, so callers
         * decide what each number means and must handle null when a key is absent.
         */
        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;

        @SerializedName("like_count")
        @Expose
        private Integer likeCount;

        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;

        @SerializedName("comment_count")
        @Expose
        private Integer commentCount;

        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;

        @SerializedName("visit_count")
        @Expose
        private Integer visitCount;

        /**
         * createdUnixDate is a boxed Integer while updatedUnixDate below is a primitive long, so a
         * missing created_unix_date reads as null but a missing updated_unix_date reads as 0; an
         * Integer also stops at 2147483647, where a long does not.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;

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

        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;

        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;

        /**
         * Kept as a String, unlike the two numeric dates above, so any parsing into a time value
         * is left to the caller.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;

        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText_one() {
            return textOne;
        }

        public void setText_one(String textOne) {
            this.textOne = textOne;
        }

        public String getText_two() {
            return textTwo;
        }

        public void setText_two(String textTwo) {
            this.textTwo = textTwo;
        }

        public String getText_three() {
            return textThree;
        }

        public void setText_three(String textThree) {
            this.textThree = textThree;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public void setImg_url(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getFile_url() {
            return fileUrl;
        }

        public void setFile_url(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Integer getIsOnlyMe() {
            return isOnlyMe;
        }

        public void setIsOnlyMe(Integer isOnlyMe) {
            this.isOnlyMe = isOnlyMe;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getIsYouLiked() {
            return isYouLiked;
        }

        public void setIsYouLiked(Integer isYouLiked) {
            this.isYouLiked = isYouLiked;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public Integer getIsYouCommented() {
            return isYouCommented;
        }

        public void setIsYouCommented(Integer isYouCommented) {
            this.isYouCommented = isYouCommented;
        }

        public Integer getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(Integer visitCount) {
            this.visitCount = visitCount;
        }

        /**
         * May return null, so assigning the result straight to an int throws NullPointerException
         * when created_unix_date was absent.
         */
        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        /**
         * Returns a primitive, so a caller cannot tell a missing updated_unix_date from an
         * explicit 0.
         */
        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(long updatedUnixDate) {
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

        public Integer getIsFollowable() {
            return isFollowable;
        }

        public void setIsFollowable(Integer isFollowable) {
            this.isFollowable = isFollowable;
        }

        public Integer getIsHighPriority() {
            return isHighPriority;
        }

        public void setIsHighPriority(Integer isHighPriority) {
            this.isHighPriority = isHighPriority;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

    }

}
