/*
 * Another Gson response shape with msgcode, message and a module_post_list array. Its
 * ModulePostList entries carry a title, three text lines, url, image and file links, a keyhash,
 * owner details, counters and flags. The entry fields match
 * DataModuleFeedByKeyHash.KeyhashFeedList, except that is_only_me replaces is_preview and
 * is_special. Entries are inner, Serializable objects. All values come from @SerializedName keys,
 * and fields missing from the JSON stay at their Java defaults.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DesignViewModel3 {
    /**
     * Integer, so a response without msgcode shows up here as null.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Explicit null default: code reading getModulePostList must check for null before iterating,
     * since Gson leaves the field unset when the key is missing.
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

    /**
     * Returns the stored list, not a copy, so changes made through it change this response.
     */
    public List<ModulePostList> getModulePostList() {
        return modulePostList;
    }

    public void setModulePostList(List<ModulePostList> modulePostList) {
        this.modulePostList = modulePostList;
    }

    /**
     * Implements Serializable. Being non-static, each instance also carries an implicit reference
     * to an enclosing DesignViewModel3, and direct construction needs outer.new ModulePostList().
     */
    public class ModulePostList implements Serializable {
        @SerializedName("dataId")
        @Expose
        private Integer dataId;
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
        /**
         * url sits between text_three and img_url here; field order does not affect which JSON key
         * fills which field.
         */
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * Integer flag read from is_only_me; a missing key gives null, and a JSON boolean there
         * fails to parse into Integer.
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
         * Both date fields are primitive long, so they read 0 when the keys are absent and can
         * hold values beyond int range.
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
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;
        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
        /**
         * Stored as text, unlike the numeric date fields; no conversion happens in this class.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;

        /**
         * The is_disable accessors use the snake-case method names getIs_disable and
         * setIs_disable, as in DataModuleFeedByKeyHash.
         */
        public Integer getIs_disable() {
            return isDisable;
        }

        public void setIs_disable(Integer is_disable) {
            this.isDisable = is_disable;
        }

        /**
         * Returns null when the entry's JSON had no is_followable.
         */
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

        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        /**
         * getText_one, getText_two and getText_three return the raw strings; these accessors are
         * spread across the class, but each touches only its own field.
         */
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

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * The method name keeps the JSON spelling is_only_me while the field is isOnlyMe; Gson
         * maps through the field annotation, not through this name.
         */
        public Integer getIs_only_me() {
            return isOnlyMe;
        }

        public void setIs_only_me(Integer isOnlyMe) {
            this.isOnlyMe = isOnlyMe;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Returns the boxed Integer; unboxing a null here throws NullPointerException.
         */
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

        /**
         * getTitle and getUrl sit near the end of the class but map the title and url keys
         * declared near the top.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public Integer getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(Integer visitCount) {
            this.visitCount = visitCount;
        }

        /**
         * Returns 0 when created_unix_date was missing from the JSON.
         */
        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        /**
         * Takes a long, matching the field type, so no Integer unboxing or widening is involved as
         * in DesignViewModel2.
         */
        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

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

        /**
         * Stores the city string as given, null included.
         */
        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

    }
}
