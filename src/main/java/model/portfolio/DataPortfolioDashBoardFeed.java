/*
 * Gson maps a page of the portfolio's feed into a list of posts. Each post carries ids that tell
 * which view and design open it, its texts and media links, 0/1 flags for visibility and allowed
 * actions, the user's own like and comment state, and running counts. Unlike most reply types
 * here, the post type has setters. The parsed objects can therefore be changed in place after a
 * like, comment, visit, follow or disable.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/portfoliopost/: a page of the portfolio's feed. Its posts carry the keys of
 * the main feed's posts.
 */
public class DataPortfolioDashBoardFeed {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the page has no portfolio_post_list key, so check it before appending the page to
     * what is shown.
     */
    @SerializedName("portfolio_post_list")
    @Expose
    private List<PortfolioPostList> portfolioPostList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<PortfolioPostList> getPortfolioPostList() {
        return portfolioPostList;
    }

    /**
     * One post of the portfolio feed: what opens it, its content, what followers may do with it (1
     * allowed) and its counts, which the feed updates in place on a like.
     */
    public static class PortfolioPostList {

        /**
         * The Integer ids below read as null when their keys are missing, so unboxing one into an
         * int, as in a switch on postTypeId, throws NullPointerException.
         */
        @SerializedName("feed_id")
        @Expose
        private Integer feedId;
        @SerializedName("data_id")
        @Expose
        private Integer dataId;
        @SerializedName("post_type_id")
        @Expose
        private Integer postTypeId;
        /**
         * A String while the other design ids are Integer; a numeric JSON value still parses here
         * as its text.
         */
        @SerializedName("design_id")
        @Expose
        private String designId;
        @SerializedName("screen_design_view_id")
        @Expose
        private Integer screenDesignViewId;
        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("text_one")
        @Expose
        private String textOne;
        @SerializedName("text_two")
        @Expose
        private String textTwo;
        @SerializedName("font_size")
        @Expose
        private Integer fontSize;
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
        /**
         * Integer while updatedUnixDate is a long: a missing created date reads as null and a
         * missing updated date as 0. A created value beyond the int range makes Gson fail the
         * whole parse with JsonSyntaxException.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;
        /**
         * As Integer, each of these flags may be null when its key is missing; compare with equals
         * or check for null instead of unboxing.
         */
        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;
        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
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
        /**
         * isYouLiked and likeCount both have setters for in-place updates; change them together so
         * the flag and the count stay consistent.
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
        @SerializedName("comment_count")
        @Expose
        private Integer commentCount;
        @SerializedName("visit_count")
        @Expose
        private Integer visitCount;
        // What the feed's actions send on: the author, a module post's module (and a category
        // post's category name), and the flags the three-dot menu shows and turns.
        @SerializedName("user_id")
        @Expose
        private String userId = "";
        @SerializedName("text_three")
        @Expose
        private String textThree = "";
        /**
         * Primitive int, unlike the Integer ids above: an absent module_id or cat_module_id reads
         * as 0 instead of null, so 0 cannot be told apart from a missing key.
         */
        @SerializedName("module_id")
        @Expose
        private int moduleId;
        @SerializedName("cat_module_id")
        @Expose
        private int catModuleId;
        /**
         * is_followable and is_disable are int with setters, so the menu state they hold can be
         * flipped in place; an absent key gives 0.
         */
        @SerializedName("is_followable")
        @Expose
        private int isFollowable;
        @SerializedName("is_disable")
        @Expose
        private int isDisable;

        public Integer getFeedId() {
            return feedId;
        }

        public Integer getDataId() {
            return dataId;
        }

        public Integer getPostTypeId() {
            return postTypeId;
        }

        public String getDesignId() {
            return designId;
        }

        public Integer getScreenDesignViewId() {
            return screenDesignViewId;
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

        public String getTitle() {
            return title;
        }

        public String getText_one() {
            return textOne;
        }

        public String getText_two() {
            return textTwo;
        }

        public Integer getFontSize() {
            return fontSize;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public String getFile_url() {
            return fileUrl;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public Integer getIsOnlyMe() {
            return isOnlyMe;
        }

        public Integer getIsHighPriority() {
            return isHighPriority;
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
         * Mutates the parsed post in place, so every holder of this same object sees the new
         * value; nothing is sent to the server from here.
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

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public Integer getVisitCount() {
            return visitCount;
        }

        /**
         * Takes an Integer, so null is accepted and handed back by getVisitCount.
         */
        public void setVisitCount(Integer visitCount) {
            this.visitCount = visitCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public void setIsYouCommented(Integer isYouCommented) {
            this.isYouCommented = isYouCommented;
        }

        public String getUserId() {
            return userId;
        }

        public String getText_three() {
            return textThree;
        }

        public int getModuleId() {
            return moduleId;
        }

        public int getCatModuleId() {
            return catModuleId;
        }

        public int getIsFollowable() {
            return isFollowable;
        }

        public void setIsFollowable(int isFollowable) {
            this.isFollowable = isFollowable;
        }

        public int getIs_disable() {
            return isDisable;
        }

        public void setIs_disable(int isDisable) {
            this.isDisable = isDisable;
        }
    }
}
