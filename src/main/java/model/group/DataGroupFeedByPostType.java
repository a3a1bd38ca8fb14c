/*
 * Holds a Gson-read reply whose post_type_feed_list array becomes PostTypeFeedList items, next to
 * a msgcode and a message. Each item is a flat record: numeric ids, text and media strings, author
 * details, two Unix dates, counters and integer flags. Every field carries @Expose and takes its
 * JSON key from @SerializedName. The accessors pass values through untouched, so how a missing key
 * shows up depends only on the field type: an Integer or String turns into null, while a long
 * turns into 0.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupFeedByPostType {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not empty, when the key is missing; check before looping.
     */
    @Expose
    @SerializedName("post_type_feed_list")
    private List<PostTypeFeedList> postTypeFeedList = null;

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

    public List<PostTypeFeedList> getPostTypeFeedList() {
        return postTypeFeedList;
    }

    public void setPostTypeFeedList(List<PostTypeFeedList> postTypeFeedList) {
        this.postTypeFeedList = postTypeFeedList;
    }


    public static class PostTypeFeedList {
        @Expose
        @SerializedName("font_size")
        private Integer fontSize;
        /**
         * The id fields are Integer, so each can be null independently; unboxing one that the
         * server left out throws a NullPointerException.
         */
        @Expose
        @SerializedName("feed_id")
        private Integer feedId;
        @Expose
        @SerializedName("data_id")
        private Integer dataId;
        @Expose
        @SerializedName("group_id")
        private Integer groupId;
        @Expose
        @SerializedName("group_subgroup_id")
        private Integer groupSubgroupId;
        @Expose
        @SerializedName("portfolio_id")
        private Integer portfolioId;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("file")
        private String file;
        /**
         * userId is a String here, while groupId and the other ids above are Integer, so comparing
         * them needs a conversion.
         */
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("user_name")
        private String userName;

        @Expose
        @SerializedName("identity")
        private String identity;

        @Expose
        @SerializedName("user_city")
        private String userCity;
        @Expose
        @SerializedName("user_profile_img")
        private String userProfileImg;
        /**
         * Primitive longs: a missing or null date reads as 0, so an entry that was never updated
         * shows updatedUnixDate 0 rather than null.
         */
        @Expose
        @SerializedName("created_unix_date")
        private long createdUnixDate;
        @Expose
        @SerializedName("updated_unix_date")
        private long updatedUnixDate;
        /**
         * The is_ and count fields keep the raw Integer the server sent; nothing here turns a flag
         * into a boolean or checks a count for being negative, and a missing key leaves null.
         */
        @Expose
        @SerializedName("is_you_liked")
        private Integer isYouLiked;
        @Expose
        @SerializedName("is_you_commented")
        private Integer isYouCommented;
        @Expose
        @SerializedName("visit_count")
        private Integer visitCount;
        @Expose
        @SerializedName("like_count")
        private Integer likeCount;
        @Expose
        @SerializedName("comment_count")
        private Integer commentCount;
        @Expose
        @SerializedName("is_followable")
        private Integer isFollowable;
        @Expose
        @SerializedName("is_high_priority")
        private Integer isHighPriority;
        /**
         * expiryTime is a String, unlike the long Unix dates above, so it needs its own parsing;
         * isExpire is sent as a separate value, not worked out from expiryTime here.
         */
        @Expose
        @SerializedName("expiry_time")
        private String expiryTime;

        @Expose
        @SerializedName("is_expire")
        private Integer isExpire;

        @Expose
        @SerializedName("is_disable")
        private Integer isDisable;

        /**
         * Named with the JSON spelling font_size but reads fontSize; renaming one side alone
         * breaks callers or the mapping.
         */
        public Integer getFont_size() {
            return fontSize;
        }

        public void setFont_size(Integer fontSize) {
            this.fontSize = fontSize;
        }

        public Integer getFeedId() {
            return feedId;
        }

        public void setFeedId(Integer feedId) {
            this.feedId = feedId;
        }

        public Integer getDataId() {
            return dataId;
        }

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getGroupSubgroupId() {
            return groupSubgroupId;
        }

        public void setGroupSubgroupId(Integer groupSubgroupId) {
            this.groupSubgroupId = groupSubgroupId;
        }

        public Integer getPortfolioId() {
            return portfolioId;
        }

        public void setPortfolioId(Integer portfolioId) {
            this.portfolioId = portfolioId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public void setUserProfileImg(String userProfileImg) {
            this.userProfileImg = userProfileImg;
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

        public Integer getIsExpire() {
            return isExpire;
        }

        public void setIsExpire(Integer isExpire) {
            this.isExpire = isExpire;
        }

        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
