/*
 * Bundles a module's identity, the caller's post add, edit and delete access values, the like,
 * comment, view and share permissions, and feed, data and subgroup ids into one Serializable
 * object. The fifteen-argument constructor sets all of it. Afterwards each value is read or
 * replaced alone through an accessor, with no checks and no derived values. Gson writes each field
 * under the snake_case key named in its annotation.
 */
package model.localModelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataLocalForStoreModuleAndFeedDetails implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("module_id")
    @Expose
    private Integer moduleId;
    @SerializedName("design_id")
    @Expose
    private String designId;
    /**
     * catModuleId and screenViewId are primitive int, unlike the other numeric fields, so they can
     * never be null. They read as 0 when Gson builds the object from JSON that lacks their keys. A
     * null Integer passed to the constructor in these positions throws NullPointerException on
     * auto-unboxing.
     */
    @SerializedName("cat_module_id")
    @Expose
    private int catModuleId;
    @SerializedName("screen_view_id")
    @Expose
    private int screenViewId;
    @SerializedName("is_post_add_access")
    @Expose
    private Integer isPostAddAccess;
    @SerializedName("is_post_edit_access")
    @Expose
    private Integer isPostEditAccess;
    @SerializedName("is_post_delete_access")
    @Expose
    private Integer isPostDeleteAccess;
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
    @SerializedName("feed_id")
    @Expose
    private Integer feedId;
    @SerializedName("data_id")
    @Expose
    private Integer dataId;
    @SerializedName("subgroup_id")
    @Expose
    private Integer subgroupId;

    /**
     * Parameters are positional and the Integer ones are interchangeable to the compiler, so a
     * call must follow the declared order exactly. The two int parameters come fourth and fifth,
     * after designId.
     */
    public DataLocalForStoreModuleAndFeedDetails(String name, Integer moduleId,
                                                 String designId, int catModuleId, int screenViewId,
                                                 Integer isPostAddAccess, Integer isPostEditAccess, Integer isPostDeleteAccess,
                                                 Integer isLikeAllow, Integer isCommentAllow, Integer isViewAllow, Integer isShareAllow,
                                                 Integer feedId, Integer dataId, Integer subgroupId) {
        this.name = name;
        this.moduleId = moduleId;
        this.designId = designId;
        this.catModuleId = catModuleId;
        this.screenViewId = screenViewId;
        this.isPostAddAccess = isPostAddAccess;
        this.isPostEditAccess = isPostEditAccess;
        this.isPostDeleteAccess = isPostDeleteAccess;
        this.isLikeAllow = isLikeAllow;
        this.isCommentAllow = isCommentAllow;
        this.isViewAllow = isViewAllow;
        this.isShareAllow = isShareAllow;
        this.feedId = feedId;
        this.isShareAllow = isShareAllow;
        this.dataId = dataId;
        this.subgroupId = subgroupId;
    }

    /**
     * The subgroup, feed and data accessors use snake_case names that match their JSON keys. Gson
     * serializes the fields directly, so these method names matter only to Java callers.
     */
    public Integer getSubgroup_id(){ return subgroupId;}

    public void setSubgroup_id(Integer subgroup_id){this.subgroupId = subgroup_id;}

    public Integer getFeed_id(){ return feedId;}

    public void setFeed_id(Integer feed_id){this.feedId = feed_id;}

    public Integer getData_id(){ return dataId;}

    public void setData_id(Integer data_id){this.dataId = data_id;}

    /**
     * Returns the primitive value, so a category module id that was never supplied shows up as 0
     * rather than null.
     */
    public int getCat_module_id() {
        return catModuleId;
    }
    public void setCat_module_id(int cat_module_id) {
        this.catModuleId = cat_module_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public int getScreen_view_id() {
        return screenViewId;
    }
    public void setScreen_view_id(int screenViewId) {
        this.screenViewId = screenViewId;
    }

    /**
     * The access and permission values are kept as raw nullable Integers and never converted to
     * booleans here. A null means no value was supplied, so callers must check before unboxing.
     */
    public Integer getIsPostAddAccess () {return isPostAddAccess;}
    public void setIsPostAddAccess (Integer isPostAddAccess) { this.isPostAddAccess = isPostAddAccess;}

    public Integer getIsPostEditAccess () {return isPostEditAccess;}
    public void setIsPostEditAccess (Integer isPostEditAccess) { this.isPostEditAccess = isPostEditAccess;}

    public Integer getIsPostDeleteAccess () {return isPostDeleteAccess;}
    public void setIsPostDeleteAccess (Integer isPostDeleteAccess) { this.isPostDeleteAccess = isPostDeleteAccess;}

    public Integer getIs_like_allow () {return isLikeAllow;}
    public void setIs_like_allow (Integer isLikeAllow) { this.isLikeAllow = isLikeAllow;}

    public Integer getIs_comment_allow () {return isCommentAllow;}
    public void setIs_comment_allow (Integer isCommentAllow) { this.isCommentAllow = isCommentAllow;}

    public Integer getIs_view_allow () {return isViewAllow;}
    public void setIs_view_allow (Integer isViewAllow) { this.isViewAllow = isViewAllow;}

    public Integer getIs_share_allow () {return isShareAllow;}
    public void setIs_share_allow (Integer isShareAllow) { this.isShareAllow = isShareAllow;}
}
