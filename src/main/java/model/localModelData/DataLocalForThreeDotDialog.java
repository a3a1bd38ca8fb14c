/*
 * Carries the identifying ids of one feed entry together with its priority, expiry and followable
 * state and a set of access values, including delete, edit, disable, follow, priority and spam,
 * plus disabled and group portfolio flags. Values arrive through the nineteen-argument constructor
 * or through Gson. Each is then read or replaced alone through an accessor with no logic. The JSON
 * keys mix snake_case with forms such as getIsHighPriority and IsDeleteAccess, so any producer or
 * consumer must match them key by key.
 */
package model.localModelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLocalForThreeDotDialog implements Serializable {

    @Expose
    @SerializedName("feed_id")
    private Integer feedId;
    @Expose
    @SerializedName("data_id")
    private Integer dataId;
    @Expose
    @SerializedName("post_type_id")
    private Integer postTypeId;
    /**
     * The key here is group_portfolio_Id, with a capital I, and the value is reached through
     * getGroupId and setGroupId, so the field, key and accessor names all differ.
     */
    @Expose
    @SerializedName("group_portfolio_Id")
    private Integer groupPortfolioId;
    @Expose
    @SerializedName(value = "module_id")
    private Integer moduleId;
    @Expose
    @SerializedName("screen_design_view_id")
    private Integer screenDesignViewId;
    @Expose
    @SerializedName(value = "design_id")
    private String designId;
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * These three keys are literally getIsHighPriority, getExpiryTime and getIsFollowable. Their
     * accessors therefore read getGetIsHighPriority and so on, keeping the key text after the get
     * or set prefix.
     */
    @Expose
    @SerializedName("getIsHighPriority")
    private Integer isHighPriority;
    /**
     * The expiry time is stored as an unparsed String; no format is enforced here, so parsing and
     * its failure cases belong to whoever reads it.
     */
    @Expose
    @SerializedName("getExpiryTime")
    private String expiryTime;
    @Expose
    @SerializedName("getIsFollowable")
    private Integer isFollowable;
    /**
     * Delete and edit access are Strings, while the disable, follow, priority and spam access
     * values are Integers. The two groups cannot be compared or handled by the same code without a
     * conversion.
     */
    @Expose
    @SerializedName("IsDeleteAccess")
    private String isDeleteAccess;
    @Expose
    @SerializedName("IsEditAccess")
    private String isEditAccess;
    /**
     * The disabled state (key is_disable) and the right to change it (isDisableAccess, key
     * IsDisableAccess) are separate values with separate accessors.
     */
    @Expose
    @SerializedName("is_disable")
    private Integer isDisable;
    @Expose
    @SerializedName("IsDisableAccess")
    private Integer isDisableAccess;
    @Expose
    @SerializedName("is_follow_access")
    private Integer isFollowAccess;
    @Expose
    @SerializedName("is_priority_access")
    private Integer isPriorityAccess;
    @Expose
    @SerializedName("is_spam_access")
    private Integer isSpamAccess;
    @Expose
    @SerializedName("is_group_portfolio")
    private Integer isGroupPortfolio;

    /**
     * Nineteen positional arguments, many of the same type, so swapping two of one type still
     * compiles. The order is feedId, dataId, postTypeId, groupPortfolioId, moduleId,
     * screenDesignViewId, designId, userId, isHighPriority, expiryTime, isFollowable,
     * isDeleteAccess, isEditAccess, isDisable, isDisableAccess, isFollowAccess, isPriorityAccess,
     * isSpamAccess, isGroupPortfolio.
     */
    public DataLocalForThreeDotDialog(Integer feedId, Integer dataId, Integer postTypeId, Integer groupPortfolioId, Integer moduleId, Integer screenDesignViewId, String designId, String userId, Integer isHighPriority, String expiryTime, Integer isFollowable, String isDeleteAccess, String isEditAccess, Integer isDisable, Integer isDisableAccess, Integer isFollowAccess, Integer isPriorityAccess, Integer isSpamAccess, Integer isGroupPortfolio) {
        this.feedId = feedId;
        this.dataId = dataId;
        this.postTypeId = postTypeId;
        this.groupPortfolioId = groupPortfolioId;
        this.moduleId = moduleId;
        this.screenDesignViewId = screenDesignViewId;
        this.designId = designId;
        this.userId = userId;
        this.isHighPriority = isHighPriority;
        this.expiryTime = expiryTime;
        this.isFollowable = isFollowable;
        this.isDeleteAccess = isDeleteAccess;
        this.isEditAccess = isEditAccess;
        this.isDisable = isDisable;
        this.isDisableAccess = isDisableAccess;
        this.isFollowAccess = isFollowAccess;
        this.isPriorityAccess = isPriorityAccess;
        this.isSpamAccess = isSpamAccess;
        this.isGroupPortfolio = isGroupPortfolio;
    }

    public Integer getIs_group_portfolio() {
        return isGroupPortfolio;
    }

    public void setIs_group_portfolio(Integer isGroupPortfolio) {
        this.isGroupPortfolio = isGroupPortfolio;
    }

    /**
     * The follow, priority and spam access accessors use the snake_case key names; as with every
     * accessor here, Gson ignores them and reads the fields.
     */
    public Integer getIs_follow_access() {
        return isFollowAccess;
    }

    public void setIs_follow_access(Integer isFollowAccess) {
        this.isFollowAccess = isFollowAccess;
    }

    public Integer getIs_priority_access() {
        return isPriorityAccess;
    }

    public void setIs_priority_access(Integer isPriorityAccess) {
        this.isPriorityAccess = isPriorityAccess;
    }

    public Integer getIs_spam_access() {
        return isSpamAccess;
    }

    public void setIs_spam_access(Integer isSpamAccess) {
        this.isSpamAccess = isSpamAccess;
    }

    public Integer getIsDisableAccess () {return isDisableAccess;}

    public void setIsDisableAccess (Integer isDisableAccess) {this.isDisableAccess = isDisableAccess;}

    public Integer getIs_disable() {return isDisable;}

    public void setIs_disable(Integer isDisable) {this.isDisable = isDisable;}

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
        return groupPortfolioId;
    }

    public void setGroupId(Integer groupPortfolioId) {
        this.groupPortfolioId = groupPortfolioId;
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

    public Integer getGetIsHighPriority() {
        return isHighPriority;
    }

    public void setGetIsHighPriority(Integer getIsHighPriority) {
        this.isHighPriority = getIsHighPriority;
    }

    public String getGetExpiryTime() {
        return expiryTime;
    }

    public void setGetExpiryTime(String getExpiryTime) {
        this.expiryTime = getExpiryTime;
    }

    public Integer getGetIsFollowable() {
        return isFollowable;
    }

    public void setGetIsFollowable(Integer getIsFollowable) {
        this.isFollowable = getIsFollowable;
    }

    public String getIsDeleteAccess() {
        return isDeleteAccess;
    }

    public void setIsDeleteAccess(String isDeleteAccess) {
        this.isDeleteAccess = isDeleteAccess;
    }

    public String getIsEditAccess() {
        return isEditAccess;
    }

    public void setIsEditAccess(String isEditAccess) {
        this.isEditAccess = isEditAccess;
    }
}
