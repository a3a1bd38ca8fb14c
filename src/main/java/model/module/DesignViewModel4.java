/*
 * Parses a Gson response whose module_post_list entries describe items with a title, full_desc,
 * first_question, image, result_type and keyhash. Each entry also has a start_date and end_date
 * pair, an is_closed flag, owner details, counters and flags. The outer class carries only
 * msgcode, message and the list, and each ModulePostList holds one entry's values, filled from
 * @SerializedName keys. Unlike the other models in this package, its unix date fields are boxed
 * Long, so absent dates are null instead of 0.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DesignViewModel4 {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the response has no module_post_list key; callers need a null check before
     * looping.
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
     * Hands back the stored list directly, so edits made through it are seen by every holder of
     * this response.
     */
    public List<ModulePostList> getModulePostList() {
        return modulePostList;
    }

    public void setModulePostList(List<ModulePostList> modulePostList) {
        this.modulePostList = modulePostList;
    }

    /**
     * Non-static inner class: a ModulePostList built in Java needs an enclosing instance, via
     * outer.new ModulePostList().
     */
    public class ModulePostList {

        /**
         * is_disable is declared first here, unlike in the other models; field order has no effect
         * on the mapping.
         */
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;
        @SerializedName("dataId")
        @Expose
        private Integer dataId;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * full_desc and first_question are plain strings; this class does no trimming or length
         * checks on them.
         */
        @SerializedName("full_desc")
        @Expose
        private String fullDesc;
        @SerializedName("first_question")
        @Expose
        private String firstQuestion;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        /**
         * result_type is stored as received; nothing here restricts it to a set of values.
         */
        @SerializedName("result_type")
        @Expose
        private String resultType;
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        /**
         * start_date and end_date are Integer, so they hold at most 2147483647, and a JSON number
         * beyond that range fails to parse; a missing key leaves null.
         */
        @SerializedName("start_date")
        @Expose
        private Integer startDate;
        @SerializedName("end_date")
        @Expose
        private Integer endDate;
        /**
         * Integer flag; no code here relates is_closed to the start and end values.
         */
        @SerializedName("is_closed")
        @Expose
        private Integer isClosed;
        @SerializedName("user_id")
        @Expose
        private String userId;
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
         * Boxed Long: a missing created_unix_date leaves null, so getCreatedUnixDate can return
         * null, and assigning that result to a long throws NullPointerException.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Long createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private Long updatedUnixDate;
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
         * Kept as the raw JSON string, separate from the numeric date fields.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;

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

        public String getFullDesc() {
            return fullDesc;
        }

        public void setFullDesc(String fullDesc) {
            this.fullDesc = fullDesc;
        }

        /**
         * getImgUrl and setImgUrl use camelCase, unlike the getImg_url names in DesignViewModel3,
         * and the first_question accessors sit between them.
         */
        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * The snake-case method name first_question is kept for callers; it reads the camelCase
         * firstQuestion field.
         */
        public String getFirst_question() {
            return firstQuestion;
        }

        public void setFirst_question(String first_question) {
            this.firstQuestion = first_question;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getResultType() {
            return resultType;
        }

        public void setResultType(String resultType) {
            this.resultType = resultType;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        /**
         * Returns null when start_date was absent; no check against end_date happens here.
         */
        public Integer getStartDate() {
            return startDate;
        }

        public void setStartDate(Integer startDate) {
            this.startDate = startDate;
        }

        public Integer getEndDate() {
            return endDate;
        }

        public void setEndDate(Integer endDate) {
            this.endDate = endDate;
        }

        public Integer getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(Integer isClosed) {
            this.isClosed = isClosed;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Here the is_only_me accessors are getIsOnlyMe and setIsOnlyMe, while DesignViewModel3
         * uses getIs_only_me.
         */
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

        public Long getCreatedUnixDate() {
            return createdUnixDate;
        }

        /**
         * Accepts null and stores it, which the primitive long setters in the other models cannot
         * do.
         */
        public void setCreatedUnixDate(Long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public Long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        /**
         * Takes Long, so an int value needs an L suffix or a cast: setUpdatedUnixDate(5) does not
         * compile, because an int only boxes to Integer, not to Long.
         */
        public void setUpdatedUnixDate(Long updatedUnixDate) {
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

        /**
         * The is_disable accessors come last although the field is declared first; both act on
         * isDisable.
         */
        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

    }
}
