/*
 * Carries the ids, viewer state and counters of one feed entry as a single Serializable object. It
 * is filled by the fourteen-argument constructor, then read or replaced one field at a time
 * through plain accessors; no method derives or checks a value. Gson maps each field to the
 * snake_case key in its annotation, except isYouLiked, which has no @SerializedName.
 */
package model.localModelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a boxed Integer or a String, so any of them may be null. The class has no
 * no-argument constructor, so Gson builds instances without running the constructor, and a key
 * missing from the JSON leaves its field null. Unboxing a null getter result, such as
 * getLikeCount() into an int, throws NullPointerException.
 */
public class DataLocalForLikeCommentView implements Serializable {
    @SerializedName("feed_id")
    @Expose
    private Integer feedId;
    @SerializedName("data_id")
    @Expose
    private Integer dataId;
    @SerializedName("post_type_id")
    @Expose
    private Integer postTypeId;
    @SerializedName("group_id")
    @Expose
    private Integer groupId;
    @SerializedName("module_id")
    @Expose
    private Integer moduleId;
    @SerializedName("screen_design_view_id")
    @Expose
    private Integer screenDesignViewId;
    @SerializedName("design_id")
    @Expose
    private String designId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @Expose
    private Integer isYouLiked;
    @SerializedName("is_you_commented")
    @Expose
    private Integer isYouCommented;
    @SerializedName("visit_count")
    @Expose
    private Integer visitCount;
    @SerializedName("like_count")
    @Expose
    private Integer likeCount;
    @SerializedName("comment_count")
    @Expose
    private Integer commentCount;
    @SerializedName("is_group_portfolio")
    @Expose
    private Integer isGroupPortfolio;

    /**
     * Arguments are positional and most share the type Integer, so swapping two ids still
     * compiles. The order is feedId, dataId, postTypeId, groupId, moduleId, screenDesignViewId,
     * designId, userId, isYouLiked, isYouCommented, visitCount, likeCount, commentCount,
     * isGroupPortfolio.
     */
    public DataLocalForLikeCommentView(Integer feedId, Integer dataId, Integer postTypeId, Integer groupId, Integer moduleId, Integer screenDesignViewId, String designId, String userId, Integer isYouLiked, Integer isYouCommented, Integer visitCount, Integer likeCount, Integer commentCount, Integer isGroupPortfolio) {
        this.feedId = feedId;
        this.dataId = dataId;
        this.postTypeId = postTypeId;
        this.groupId = groupId;
        this.moduleId = moduleId;
        this.screenDesignViewId = screenDesignViewId;
        this.designId = designId;
        this.userId = userId;
        this.isYouLiked = isYouLiked;
        this.isYouCommented = isYouCommented;
        this.visitCount = visitCount;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.isGroupPortfolio = isGroupPortfolio;
    }

    /**
     * The accessor is named after the JSON key is_group_portfolio rather than the field; Gson
     * ignores accessors, so renaming these methods leaves serialization unchanged.
     */
    public Integer getIs_group_portfolio() {
        return isGroupPortfolio;
    }

    public void setIs_group_portfolio(Integer isGroupPortfolio) {
        this.isGroupPortfolio = isGroupPortfolio;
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

    public Integer getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(Integer postTypeId) {
        this.postTypeId = postTypeId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getScreenDesignViewId() {
        return screenDesignViewId;
    }

    public void setScreenDesignViewId(Integer screenDesignViewId) {
        this.screenDesignViewId = screenDesignViewId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the raw Integer as stored; nothing here turns it into a boolean, so callers decide
     * what each value means and must handle null.
     */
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
}
