/*
 * Gson fills the reply, and one SubGroupPost per element of sub_group_posts, matching fields by
 * @SerializedName. Only isYouLiked and likeCount have setters, and they must change together so
 * that the flag and the count agree. Counts and flags are Integer and read as null when omitted,
 * while dataId and both dates are primitives that fall back to 0.
 */
package model.subgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of subgroup/subgrouppostfeed/: a page of the sub-group's posts.
 */
public class SubGroupFeedModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * How many posts the sub-group holds; stored locally as read once the list is shown.
     */
    @SerializedName("post_count")
    @Expose
    private int postCount;
    /**
     * Null when the key is absent, so an empty page may come as null.
     */
    @SerializedName("sub_group_posts")
    @Expose
    private List<SubGroupPost> subGroupPosts = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public int getPostCount() {
        return postCount;
    }

    public List<SubGroupPost> getSubGroupPosts() {
        return subGroupPosts;
    }

    /**
     * One post of the sub-group, its counts (which the list updates in place on a like) and whether
     * the user liked or commented on it (1).
     */
    public static class SubGroupPost {

        /**
         * feedId is an Integer and dataId an int, so an absent feed_id gives null while an absent
         * data_id gives 0.
         */
        @SerializedName("feed_id")
        @Expose
        private Integer feedId;
        @SerializedName("data_id")
        @Expose
        private int dataId;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("text")
        @Expose
        private String text;
        /**
         * Integer, so check for null before using it as a size.
         */
        @SerializedName("font_size")
        @Expose
        private Integer fontSize;
        /**
         * image, file and url are separate strings, and any of them may be null when the post
         * lacks that key.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("file")
        @Expose
        private String file;
        @SerializedName("url")
        @Expose
        private String url;
        /**
         * Unix timestamps in a long; their unit, seconds or milliseconds, is not stated here.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;
        /**
         * 1 marks a like; Integer, so compare with equals or check for null rather than unboxing
         * blindly.
         */
        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;
        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;
        @SerializedName("like_count")
        @Expose
        private Integer likeCount;
        /**
         * commentCount and visitCount have no setters, so they keep this page's values until the
         * list is loaded again.
         */
        @SerializedName("comment_count")
        @Expose
        private Integer commentCount;
        @SerializedName("visit_count")
        @Expose
        private Integer visitCount;

        public Integer getFeedId() {
            return feedId;
        }

        public int getDataId() {
            return dataId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getText() {
            return text;
        }

        public Integer getFontSize() {
            return fontSize;
        }

        public String getImage() {
            return image;
        }

        public String getFile() {
            return file;
        }

        public String getUrl() {
            return url;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public Integer getIsYouLiked() {
            return isYouLiked;
        }

        /**
         * Change this together with setLikeCount, e.g. liked from 0 to 1 while likeCount goes from
         * 4 to 5, so the flag and the count stay in step.
         */
        public void setIsYouLiked(Integer isYouLiked) {
            this.isYouLiked = isYouLiked;
        }

        public Integer getIsYouCommented() {
            return isYouCommented;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        /**
         * Integer, so a null count has to be handled before adding 1 to it.
         */
        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public Integer getVisitCount() {
            return visitCount;
        }
    }
}
