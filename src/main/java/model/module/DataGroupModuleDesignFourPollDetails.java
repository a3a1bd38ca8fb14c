/*
 * Maps a poll-details JSON response into nested objects: a status code and message, then a list of
 * polls. Each poll carries its author, text, timing flags, counters, a list of questions and a
 * separate list of per-option answer totals. Each question in turn holds its answer options. Gson
 * fills all of these by reflection using the @SerializedName keys, and the accessors only read and
 * write fields. The totals are not attached to the questions or options they count, so a caller
 * has to match them by id.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupModuleDesignFourPollDetails {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null until set or decoded; absent from the JSON means null, and an empty array means an
     * empty list.
     */
    @SerializedName("poll_details")
    @Expose
    private List<PollDetail> pollDetails = null;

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

    public List<PollDetail> getPollDetails() {
        return pollDetails;
    }

    public void setPollDetails(List<PollDetail> pollDetails) {
        this.pollDetails = pollDetails;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing
     * DataGroupModuleDesignFourPollDetails instance. It shares its simple name with AnswerList
     * classes in other files of this package, so code using more than one of them needs qualified
     * names.
     */
    public class AnswerList {

        /**
         * Carries the id that a TotalAn's optionId refers to when totals are matched to options.
         */
        @SerializedName("option_id")
        @Expose
        private Integer optionId;
        @SerializedName("answer_text")
        @Expose
        private String answerText;

        public Integer getOptionId() {
            return optionId;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

        public String getAnswerText() {
            return answerText;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }

    }

    /**
     * One poll as the response describes it. Its qaArray holds the questions and options, and
     * totalAns holds the counts. This class does nothing to keep the two lists consistent.
     */
    public class PollDetail {

        @SerializedName("post_user_id")
        @Expose
        private String postUserId;
        /**
         * The author's display name and profile image arrive as their own keys, beside postUserId;
         * nothing here resolves the id to them.
         */
        @SerializedName("post_user_name")
        @Expose
        private String postUserName;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("full_desc")
        @Expose
        private String fullDesc;
        @SerializedName("result_type")
        @Expose
        private String resultType;
        /**
         * startDate and endDate are boxed Integers read straight from the JSON numbers, while
         * expiryTime is a String, so the three cannot be compared without converting.
         */
        @SerializedName("start_date")
        @Expose
        private Integer startDate;
        @SerializedName("end_date")
        @Expose
        private Integer endDate;
        /**
         * An Integer flag, not a boolean, so any number or null may arrive; the class applies no
         * rule to it.
         */
        @SerializedName("is_closed")
        @Expose
        private Integer isClosed;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        /**
         * Opaque strings stored as received; nothing in this class reads or checks them.
         */
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("identity")
        @Expose
        private String identity;
        /**
         * createdUnixDate and updatedUnixDate are held as Integer values with no conversion to a
         * date type.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("updated_unix_date")
        @Expose
        private Integer updatedUnixDate;
        /**
         * The is_only_me, is_followable and is_high_priority keys each map to an Integer flag and
         * are stored without checking.
         */
        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;
        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;
        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;
        /**
         * isYouLiked and isYouCommented describe the requesting user's own actions, as the keys
         * state; they are stored as Integers.
         */
        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;
        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;
        /**
         * The counts are copied from the response; liking or commenting does not change them here,
         * so a caller that updates the view must also call the setters.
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
         * An Integer flag kept apart from the per-question userChoice values, and this class does
         * not derive one from the other.
         */
        @SerializedName("is_answered")
        @Expose
        private Integer isAnswered;
        @SerializedName("qa_array")
        @Expose
        private List<QaArray> qaArray = null;
        @SerializedName("total_ans")
        @Expose
        private List<TotalAn> totalAns = null;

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

        public String getUserProfileImg() {
            return userProfileImg;
        }

        public void setUserProfileImg(String userProfileImg) {
            this.userProfileImg = userProfileImg;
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

        public String getResultType() {
            return resultType;
        }

        public void setResultType(String resultType) {
            this.resultType = resultType;
        }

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

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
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

        public String getCatModuleName() {
            return catModuleName;
        }

        public void setCatModuleName(String catModuleName) {
            this.catModuleName = catModuleName;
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

        public Integer getIsAnswered() {
            return isAnswered;
        }

        public void setIsAnswered(Integer isAnswered) {
            this.isAnswered = isAnswered;
        }

        /**
         * Returns the live list, so any changes made through it affect this poll.
         */
        public List<QaArray> getQaArray() {
            return qaArray;
        }

        public void setQaArray(List<QaArray> qaArray) {
            this.qaArray = qaArray;
        }

        public List<TotalAn> getTotalAns() {
            return totalAns;
        }

        public void setTotalAns(List<TotalAn> totalAns) {
            this.totalAns = totalAns;
        }

    }

    /**
     * One question within a poll. Its answerList holds the selectable options, and userChoice
     * holds an Integer taken from user_choice.
     */
    public class QaArray {

        /**
         * The JSON key here is ques_id, while TotalAn uses question_id for the matching value, so
         * the two key names differ.
         */
        @SerializedName("ques_id")
        @Expose
        private Integer quesId;
        @SerializedName("question_title")
        @Expose
        private String questionTitle;
        @SerializedName("question_url")
        @Expose
        private String questionUrl;
        @SerializedName("question_img")
        @Expose
        private String questionImg;
        @SerializedName("user_choice")
        @Expose
        private Integer userChoice;
        /**
         * Null when answer_list is absent; callers should check before counting or rendering the
         * options.
         */
        @SerializedName("answer_list")
        @Expose
        private List<AnswerList> answerList = null;

        public Integer getQuesId() {
            return quesId;
        }

        public void setQuesId(Integer quesId) {
            this.quesId = quesId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public String getQuestionUrl() {
            return questionUrl;
        }

        public void setQuestionUrl(String questionUrl) {
            this.questionUrl = questionUrl;
        }

        public String getQuestionImg() {
            return questionImg;
        }

        public void setQuestionImg(String questionImg) {
            this.questionImg = questionImg;
        }

        public Integer getUserChoice() {
            return userChoice;
        }

        public void setUserChoice(Integer userChoice) {
            this.userChoice = userChoice;
        }

        public List<AnswerList> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerList> answerList) {
            this.answerList = answerList;
        }

    }

    /**
     * A count keyed by a question id and an option id. Nothing here enforces that the pair exists
     * in the poll's qaArray.
     */
    public class TotalAn {

        /**
         * Boxed, so a missing total reads as null rather than zero and must be checked before any
         * arithmetic.
         */
        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("question_id")
        @Expose
        private Integer questionId;
        @SerializedName("option_id")
        @Expose
        private Integer optionId;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public Integer getQuestionId() {
            return questionId;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public Integer getOptionId() {
            return optionId;
        }

        public void setOptionId(Integer optionId) {
            this.optionId = optionId;
        }

    }

}
