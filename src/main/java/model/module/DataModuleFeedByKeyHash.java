/*
 * Holds a JSON response that Gson turns into objects: a numeric msgcode, a message string and a
 * keyhash_feed_list array whose elements become KeyhashFeedList entries. Each field is bound to
 * its JSON key by @SerializedName, so the wire format is fixed by those annotation strings, not by
 * the Java field or accessor names. The types hold no logic. Callers read the envelope, then walk
 * the list. Every value that is not present in the JSON stays at its Java default.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataModuleFeedByKeyHash {

    /**
     * Integer rather than int, so a response without a msgcode key leaves this null, and
     * auto-unboxing it in a caller throws NullPointerException.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null unless the JSON carries keyhash_feed_list; an empty JSON array gives an empty list
     * instead, so callers must handle both null and empty.
     */
    @SerializedName("keyhash_feed_list")
    @Expose
    private List<KeyhashFeedList> keyhashFeedList = null;

    /**
     * Accessor names such as getMsgcode take no part in the mapping, since Gson reads and writes
     * the fields directly; renaming them only affects Java callers.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response object.
     */
    public List<KeyhashFeedList> getKeyhashFeedList() {
        return keyhashFeedList;
    }

    public void setKeyhashFeedList(List<KeyhashFeedList> keyhashFeedList) {
        this.keyhashFeedList = keyhashFeedList;
    }


    /**
     * Static nested type, so an entry can be created without an enclosing DataModuleFeedByKeyHash
     * instance; each element of keyhash_feed_list maps onto one of these.
     */
    public static class KeyhashFeedList {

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
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * The is_ and _count keys are read as Integer, so the JSON must hold numbers there: a JSON
         * true or false fails to parse, and a missing key leaves null.
         */
        @SerializedName("is_preview")
        @Expose
        private Integer isPreview;
        @SerializedName("is_special")
        @Expose
        private Integer isSpecial;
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
         * Primitive long: a missing created_unix_date leaves 0 rather than null, so 0 is the only
         * sign that the value was absent.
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
         * Kept as the raw string from the JSON; nothing in this class parses it or compares it
         * with the long date fields.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;

        /**
         * Declared after the other fields but mapped the same way; field order has no effect on
         * which JSON key fills it.
         */
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;

        /**
         * This accessor pair uses the underscore name is_disable while the field is isDisable;
         * callers must use these exact method names.
         */
        public Integer getIs_disable() {
            return isDisable;
        }

        public void setIs_disable(Integer is_disable) {
            this.isDisable = is_disable;
        }
        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The getText_/setText_, getImg_url and getFile_url pairs keep JSON-style names over
         * camelCase fields; both get and set act on the same field without conversion.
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

        public String getText_three() {
            return textThree;
        }

        public void setText_three(String textThree) {
            this.textThree = textThree;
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

        public Integer getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(Integer isPreview) {
            this.isPreview = isPreview;
        }

        public Integer getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(Integer isSpecial) {
            this.isSpecial = isSpecial;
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
         * Returns 0 when the response had no created_unix_date, because the field is a primitive
         * long.
         */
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

        /**
         * isFollowable and isHighPriority are Integer, so these getters may return null for
         * entries whose JSON omits those keys.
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

        /**
         * Stores the string as given; null is accepted and is later returned by getExpiryTime.
         */
        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

    }
}
