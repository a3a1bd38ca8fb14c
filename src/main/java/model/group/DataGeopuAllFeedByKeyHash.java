/*
 * Holds the parsed JSON reply of posts tagged with a key hash across groups and portfolios. Gson
 * fills keyhashFeedList with one KeyhashFeedList per keyhash_feed_list element, matching each JSON
 * key through @SerializedName. Each row carries the post content, its author, its allow flags and
 * counters, and the ids of its module and design. Only the like state and like count have setters,
 * so they are the values that can change on a row after parsing.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing posts of all groups and portfolios that carry a key hash.
 */
public class DataGeopuAllFeedByKeyHash {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null if the reply has no keyhash_feed_list. The getter returns this list itself, so removing
     * or reordering rows through it changes the reply object.
     */
    @SerializedName("keyhash_feed_list")
    @Expose
    private List<KeyhashFeedList> keyhashFeedList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<KeyhashFeedList> getKeyhashFeedList() {
        return keyhashFeedList;
    }

    /**
     * A post carrying the key hash, with its counts and the user's like and comment state.
     */
    public static class KeyhashFeedList {

        /**
         * The nested class is static, so Gson creates each row without an outer
         * DataGeopuAllFeedByKeyHash.
         */
        @SerializedName("data_id")
        @Expose
        private Integer dataId;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("text_one")
        @Expose
        private String textOne;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        /**
         * Primitive long, unlike the Integer fields. A missing created_unix_date or
         * updated_unix_date leaves 0, not null, so 0 cannot be told apart from an absent value.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;
        /**
         * The allow flags are Integer and null when their key is absent, so comparing one to an
         * int unboxes it and throws NullPointerException in that case.
         */
        @SerializedName("is_like_allow")
        @Expose
        private Integer isLikeAllow;
        @SerializedName("is_comment_allow")
        @Expose
        private Integer isCommentAllow;
        @SerializedName("is_view_allow")
        @Expose
        private Integer isViewAllow;
        @SerializedName("is_share_allow")
        @Expose
        private Integer isShareAllow;
        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;
        /**
         * likeCount and isYouLiked can both be changed through setters. Neither setter touches the
         * other, so a caller changing one must change the other itself to keep the row consistent.
         */
        @SerializedName("like_count")
        @Expose
        private Integer likeCount;
        /**
         * Unlike isYouLiked, isYouCommented and commentCount have no setters, so they stay as
         * parsed.
         */
        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;
        @SerializedName("comment_count")
        @Expose
        private Integer commentCount;
        @SerializedName("visit_count")
        @Expose
        private Integer visitCount;
        /**
         * The post's author and module, which its actions (like, detail, share) are sent for.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;
        @SerializedName("cat_module_id")
        @Expose
        private Integer catModuleId;
        /**
         * designId is held as a String while the ids next to it are Integer, so comparing it with
         * them needs a conversion.
         */
        @SerializedName("design_id")
        @Expose
        private String designId;
        @SerializedName("screen_design_view_id")
        @Expose
        private Integer screenDesignViewId;
        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
        /**
         * Kept as the raw string from the reply; nothing here parses it into a time.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;

        public Integer getDataId() {
            return dataId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * getText_one, getFile_url and getImg_url keep the JSON key form while the other getters
         * use camel case, so callers must use these names as they stand.
         */
        public String getText_one() {
            return textOne;
        }

        public String getFile_url() {
            return fileUrl;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public String getCatModuleName() {
            return catModuleName;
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

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public Integer getIsLikeAllow() {
            return isLikeAllow;
        }

        public Integer getIsCommentAllow() {
            return isCommentAllow;
        }

        public Integer getIsViewAllow() {
            return isViewAllow;
        }

        public Integer getIsShareAllow() {
            return isShareAllow;
        }

        public Integer getIsYouLiked() {
            return isYouLiked;
        }

        /**
         * Overwrites the parsed is_you_liked value and leaves likeCount as it was.
         */
        public void setIsYouLiked(Integer isYouLiked) {
            this.isYouLiked = isYouLiked;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getIsYouCommented() {
            return isYouCommented;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public Integer getVisitCount() {
            return visitCount;
        }

        public String getUserId() {
            return userId;
        }

        public Integer getModuleId() {
            return moduleId;
        }

        public Integer getCatModuleId() {
            return catModuleId;
        }

        public String getDesignId() {
            return designId;
        }

        public Integer getScreenDesignViewId() {
            return screenDesignViewId;
        }

        public Integer getIsHighPriority() {
            return isHighPriority;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public Integer getIsFollowable() {
            return isFollowable;
        }

        public Integer getIsDisable() {
            return isDisable;
        }
    }
}
