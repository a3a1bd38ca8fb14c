/*
 * Decodes a post-details JSON response into a status code, a message and a list of feed entries.
 * Each entry carries its author, up to three text parts, link, image and file URLs, timing and
 * visibility flags, and interaction counts. Gson fills the fields by reflection from the
 * @SerializedName keys, and the accessors only copy values in and out. The nested entry class is
 * static and Serializable, so single entries can be created and passed on without the enclosing
 * response object.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataGroupModulePostDetails {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when feed_details is missing and an empty list when it is an empty array; check before
     * use.
     */
    @SerializedName("feed_details")
    @Expose
    private List<FeedDetail> feedDetails = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<FeedDetail> getFeedDetails() {
        return feedDetails;
    }

    public void setFeedDetails(List<FeedDetail> feedDetails) {
        this.feedDetails = feedDetails;
    }

    /**
     * Static nested, so new FeedDetail() needs no outer instance. It implements Serializable while
     * the outer class does not, so only entries, not the whole response, can go through Java
     * serialization. Its String and Integer fields are all serializable, so that works as long as
     * no other field types are added.
     */
    static public class FeedDetail implements Serializable {

        @SerializedName("post_user_id")
        @Expose
        private String postUserId;
        @SerializedName("post_user_name")
        @Expose
        private String postUserName;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * textOne, textTwo and textThree are three independent strings from separate keys; none is
         * derived from another.
         */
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
         * url, img_url and file_url are separate keys, each kept as a raw string with no parsing.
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
        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;
        /**
         * The creation and update times are plain Integers from the JSON; no timezone or date
         * conversion happens here.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private Integer updatedUnixDate;
        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;
        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
        /**
         * A String, unlike the Integer date fields, so it is stored exactly as the JSON text.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;
        /**
         * Both flags are boxed Integers and may be null when the response omits them.
         */
        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;
        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;
        /**
         * These counts are only as current as the response, unless a caller updates them through
         * the setters.
         */
        @SerializedName("visit_count")
        @Expose
        private Integer visitCount;
        @SerializedName("like_count")
        @Expose
        private Integer likeCount;
        @SerializedName("comment_count")
        @Expose
        private Integer commentCount;
        /**
         * identity sits beside keyhash as another unparsed string.
         */
        @SerializedName("identity")
        @Expose
        private String identity;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;

        public String getPostUserId() {
            return postUserId;
        }

        public void setPostUserId(String postUserId) {
            this.postUserId = postUserId;
        }

        public String getPostUserName() {
            return postUserName;
        }

        public void setPostUserName(String postUserName) {
            this.postUserName = postUserName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText_three() {
            return textThree;
        }

        public void setText_three(String text_three) {
            this.textThree = text_three;
        }

        public String getText_one() {
            return textOne;
        }

        public void setText_one(String text_one) {
            this.textOne = text_one;
        }

        public String getText_two() {
            return textTwo;
        }

        public void setText_two(String text_two) {
            this.textTwo = text_two;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public void setImg_url(String img_url) {
            this.imgUrl = img_url;
        }

        public String getFile_url() {
            return fileUrl;
        }

        public void setFile_url(String file_url) {
            this.fileUrl = file_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public String getCat_module_name() {
            return catModuleName;
        }

        public void setCat_module_name(String cat_module_name) {
            this.catModuleName = cat_module_name;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public Integer getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(Integer updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
        }

        public Integer getIsOnlyMe() {
            return isOnlyMe;
        }

        public void setIsOnlyMe(Integer isOnlyMe) {
            this.isOnlyMe = isOnlyMe;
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

        public Integer getIsYouLiked() {
            return isYouLiked;
        }

        public void setIsYouLiked(Integer isYouLiked) {
            this.isYouLiked = isYouLiked;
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

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        /**
         * Returns the field filled from the user_profile_img key.
         */
        public String getUser_profile_img() {
            return userProfileImg;
        }

        public void setUser_profile_img(String user_profile_img) {
            this.userProfileImg = user_profile_img;
        }

    }

}
