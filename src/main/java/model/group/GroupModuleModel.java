/*
 * Holds a group-modules reply parsed by Gson. It carries a status code and message, the caller's
 * group_role, a list of ModuleList entries and a list of BannerList entries. Each ModuleList entry
 * describes one module: id, name, text, image, two post counts, a category module id, design and
 * screen-view ids, and Integer flags for adding, editing and deleting posts, following, liking,
 * commenting, viewing and sharing. The two lists are filled independently from their own keys.
 * ModuleList is the only type here that implements java.io.Serializable.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupModuleModel {

        @Expose
        @SerializedName("msgcode")
        private Integer msgCode;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("group_role")
        private String groupRole;
        /**
         * Null when module_list is absent, while an empty JSON array yields an empty list, so
         * callers should handle both.
         */
        @Expose
        @SerializedName("module_list")
        private List<ModuleList> moduleList = null;
        /**
         * Filled independently of moduleList from banner_list; either list can be present without
         * the other.
         */
        @Expose
        @SerializedName("banner_list")
        private List<BannerList> bannerList = null;

        /**
         * msgcode is an Integer and is null if the key is missing.
         */
        public Integer getMsgcode() {
                return msgCode;
        }

        /**
         * The getter and setter use the key spelling group_role; Gson binds through the field, not
         * these methods.
         */
        public String getGroup_role() {
                return groupRole;
        }

        public void setGroup_role(String groupRole) {
                this.groupRole = groupRole;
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

        public List<ModuleList> getModuleList() {
                return moduleList;
        }

        public void setModuleList(List<ModuleList> moduleList) {
                this.moduleList = moduleList;
        }

        public List<BannerList> getBannerList() {
                return bannerList;
        }

        public void setBannerList(List<BannerList> bannerList) {
                this.bannerList = bannerList;
        }

        /**
         * Inner class holding one banner's id and URL. Its keys bannerId and bannerUrl are
         * camel-case, unlike most keys in this file, and must match the reply exactly.
         */
        public class BannerList {

                @Expose
                @SerializedName("bannerId")
                private Integer bannerId;
                @Expose
                @SerializedName("bannerUrl")
                private String bannerUrl;

                public Integer getBannerId() {
                        return bannerId;
                }

                public void setBannerId(Integer bannerId) {
                        this.bannerId = bannerId;
                }

                public String getBannerUrl() {
                        return bannerUrl;
                }

                public void setBannerUrl(String bannerUrl) {
                        this.bannerUrl = bannerUrl;
                }

        }

        /**
         * Non-static inner class, so every ModuleList carries a reference to its enclosing
         * GroupModuleModel; hand-built instances need outer.new ModuleList().
         */
        public class ModuleList implements Serializable {

                /**
                 * Two counters read from separate keys, module_post_count and
                 * module_total_post_count; nothing in this class relates them or checks one
                 * against the other.
                 */
                @Expose
                @SerializedName("module_post_count")
                private Integer modulePostCount;
                @Expose
                @SerializedName("module_total_post_count")
                private Integer moduleTotalPostCount;
                @Expose
                @SerializedName("module_id")
                private Integer moduleId;
                @Expose
                @SerializedName("name")
                private String name;
                @Expose
                @SerializedName("short_desc")
                private String shortDesc;
                @Expose
                @SerializedName("image")
                private String image;
                /**
                 * Primitive int, so an absent cat_module_id reads as 0, while the Integer fields
                 * in this class stay null.
                 */
                @Expose
                @SerializedName("cat_module_id")
                private int catModuleId;
                /**
                 * Kept as String while the other ids here are numbers; compare it as text, for
                 * example "3".equals(getDesignId()).
                 */
                @Expose
                @SerializedName("design_id")
                private String designId;
                @Expose
                @SerializedName("screen_view_id")
                private int screenViewId;
                /**
                 * The permission flags from here down are Integer, so each is null when its key is
                 * missing; compare with equals on a boxed value, or check for null before
                 * unboxing, to avoid NullPointerException.
                 */
                @Expose
                @SerializedName("is_post_add_access")
                private Integer isPostAddAccess;
                @Expose
                @SerializedName("is_post_edit_access")
                private Integer isPostEditAccess;
                @Expose
                @SerializedName("is_post_delete_access")
                private Integer isPostDeleteAccess;

                @Expose
                @SerializedName("is_allow_follow_access")
                private Integer isAllowFollowAccess;

                @Expose
                @SerializedName("is_like_allow")
                private Integer isLikeAllow;

                @Expose
                @SerializedName("is_comment_allow")
                private Integer isCommentAllow;

                @Expose
                @SerializedName("is_view_allow")
                private Integer isViewAllow;

                @Expose
                @SerializedName("is_share_allow")
                private Integer isShareAllow;

                public Integer getIs_like_allow() {
                        return isLikeAllow;
                }

                public void setIs_like_allow(Integer isLikeAllow) {
                        this.isLikeAllow = isLikeAllow;
                }

                public Integer getIs_comment_allow() {
                        return isCommentAllow;
                }

                public void setIs_comment_allow(Integer isCommentAllow) {
                        this.isCommentAllow = isCommentAllow;
                }

                public Integer getIs_view_allow() {
                        return isViewAllow;
                }

                public void setIs_view_allow(Integer isViewAllow) {
                        this.isViewAllow = isViewAllow;
                }

                public Integer getIs_share_allow() {
                        return isShareAllow;
                }

                public void setIs_share_allow(Integer isShareAllow) {
                        this.isShareAllow = isShareAllow;
                }

                public Integer getModule_post_count() {
                        return modulePostCount;
                }

                public void setModule_post_count(Integer modulePostCount) {
                        this.modulePostCount = modulePostCount;
                }

                public Integer getModule_total_post_count() {
                        return moduleTotalPostCount;
                }

                public void setModule_total_post_count(Integer moduleTotalPostCount) {
                        this.moduleTotalPostCount = moduleTotalPostCount;
                }

                /**
                 * Alias of getModule_post_count: both read modulePostCount, and setPost_count
                 * writes the same field. A value set through either pair is therefore seen by
                 * both, and there is no separate post_count key.
                 */
                public Integer getPost_count() {
                        return modulePostCount;
                }

                public void setPost_count(Integer modulePostCount) {
                        this.modulePostCount = modulePostCount;
                }

                public Integer getModuleId() {
                        return moduleId;
                }

                public void setModuleId(Integer moduleId) {
                        this.moduleId = moduleId;
                }

                public String getName() {
                        return name;
                }

                public void setName(String name) {
                        this.name = name;
                }

                public String getShortDesc() {
                        return shortDesc;
                }

                public String getImage() {
                        return image;
                }

                public void setImage(String image) {
                        this.image = image;
                }

                public void setShortDesc(String shortDesc) {
                        this.shortDesc = shortDesc;
                }

                public String getDesignId() {
                        return designId;
                }

                public void setDesignId(String designId) {
                        this.designId = designId;
                }

                public Integer getIsPostAddAccess() {
                        return isPostAddAccess;
                }

                public void setIsPostAddAccess(Integer isPostAddAccess) {
                        this.isPostAddAccess = isPostAddAccess;
                }

                /**
                 * Accessors for is_allow_follow_access. Unlike the like, comment, view and share
                 * flags above, the post and follow flags use camel-case accessor names.
                 */
                public Integer getIsAllowFollowAccess() {
                        return isAllowFollowAccess;
                }

                public void setIsAllowFollowAccess(Integer isAllowFollowAccess) {
                        this.isAllowFollowAccess = isAllowFollowAccess;
                }

                /**
                 * Returns the primitive int, so callers get 0 rather than null when the key was
                 * missing.
                 */
                public int getCat_module_id() {
                        return catModuleId;
                }

                public void setCat_module_id(int catModuleId) {
                        this.catModuleId = catModuleId;
                }

                /**
                 * screen_view_id is likewise an int, so a sent 0 cannot be told apart from an
                 * absent key.
                 */
                public int getScreen_view_id() {
                        return screenViewId;
                }

                public void setScreen_view_id(int screenViewId) {
                        this.screenViewId = screenViewId;
                }

                public Integer getIsPostEditAccess() {
                        return isPostEditAccess;
                }

                public void setIsPostEditAccess(Integer isPostEditAccess) {
                        this.isPostEditAccess = isPostEditAccess;
                }

                /**
                 * Delete flag, null when is_post_delete_access is absent; read it alongside the
                 * add and edit getters above.
                 */
                public Integer getIsPostDeleteAccess() {
                        return isPostDeleteAccess;
                }

                public void setIsPostDeleteAccess(Integer isPostDeleteAccess) {
                        this.isPostDeleteAccess = isPostDeleteAccess;
                }
        }
}
