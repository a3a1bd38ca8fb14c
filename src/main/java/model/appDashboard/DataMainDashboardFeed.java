/*
 * Holds the parsed reply of the main dashboard request as a tree of plain Gson-mapped objects: a
 * top-level status code, message and two verification flags, plus lists of feed posts, group
 * permission records, subgroups and per-module access entries. Gson fills each field by matching
 * the JSON key named in its @SerializedName, so Java field names and accessor names can change
 * without touching the wire format, while changing a key string does. The nested types are
 * non-static inner classes reached through the outer object's lists. No method computes anything:
 * each accessor reads or writes one field, and a list whose key is absent stays null.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object; its Integer and list fields start null and keep that value for any key
 * the JSON leaves out, so a missing msgcode reads as null rather than 0 and comparing it to an int
 * literal unboxes and throws NullPointerException.
 */
public class DataMainDashboardFeed {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;


    /**
     * Verification flags are Integer, not boolean, so the JSON numbers map straight in and an
     * absent key stays distinguishable, as null, from an explicit 0.
     */
    @SerializedName("is_mob_verify")
    @Expose
    private Integer isMobVerify;

    @SerializedName("is_email_verify")
    @Expose
    private Integer isEmailVerify;

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Feed posts in the order the JSON array gives them; the explicit null initializer means no
     * empty list stands in for a missing main_feed_list key, while an empty JSON array does
     * produce an empty list.
     */
    @SerializedName("main_feed_list")
    @Expose
    private List<MainFeedList> mainFeedList = null;
    @SerializedName("my_groups_access")
    @Expose
    private List<MyGroupsAccess> myGroupsAccess = null;
    @SerializedName("my_subgroups")
    @Expose
    private List<MySubgroup> mySubgroups = null;
    @SerializedName("all_module_access")
    @Expose
    private List<AllModuleAccess> allModuleAccess = null;
    /**
     * Plain group ids boxed as Integer; a JSON number outside the int range, such as 3000000000,
     * makes Gson fail the whole parse instead of truncating the value.
     */
    @SerializedName("group_ids_of_feed")
    @Expose
    private List<Integer> groupIdsOfFeed = null;

    /**
     * Accessor names follow no single pattern, getMsgcode beside getIs_mob_verify; Gson reads and
     * writes the fields directly by reflection, so these names matter only to the callers that use
     * them.
     */
    public Integer getMsgcode() {
        return msgcode;
    }


    /**
     * Snake-case accessor over the camelCase field isMobVerify; renaming it changes call sites,
     * not the JSON mapping.
     */
    public Integer getIs_mob_verify() {
        return isMobVerify;
    }

    public void setIs_mob_verify(Integer is_mob_verify) {
        this.isMobVerify = is_mob_verify;
    }

    public Integer getIs_email_verify() {
        return isEmailVerify;
    }

    public void setIs_email_verify(Integer is_email_verify) {
        this.isEmailVerify = is_email_verify;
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

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds, removes or
     * reorders posts changes what this object holds.
     */
    public List<MainFeedList> getMainFeedList() {
        return mainFeedList;
    }

    /**
     * Stores the reference as given; passing null puts the object back into the same state as a
     * reply without main_feed_list.
     */
    public void setMainFeedList(List<MainFeedList> mainFeedList) {
        this.mainFeedList = mainFeedList;
    }

    public List<MyGroupsAccess> getMyGroupsAccess() {
        return myGroupsAccess;
    }

    public void setMyGroupsAccess(List<MyGroupsAccess> myGroupsAccess) {
        this.myGroupsAccess = myGroupsAccess;
    }

    public List<MySubgroup> getMySubgroups() {
        return mySubgroups;
    }

    public void setMySubgroups(List<MySubgroup> mySubgroups) {
        this.mySubgroups = mySubgroups;
    }

    public List<AllModuleAccess> getAllModuleAccess() {
        return allModuleAccess;
    }

    public void setAllModuleAccess(List<AllModuleAccess> allModuleAccess) {
        this.allModuleAccess = allModuleAccess;
    }

    /**
     * Returns the stored list or null; callers that test membership with contains(id) must check
     * for null first.
     */
    public List<Integer> getGroupIdsOfFeed() {
        return groupIdsOfFeed;
    }

    public void setGroupIdsOfFeed(List<Integer> groupIdsOfFeed) {
        this.groupIdsOfFeed = groupIdsOfFeed;
    }

    /**
     * Access settings for one module: a module_id paired with the list of ModuleAccessArray
     * entries for it. As a non-static inner class, an instance built in code needs an enclosing
     * feed object, written as feed.new AllModuleAccess().
     */
    public class AllModuleAccess {

        @SerializedName("module_id")
        @Expose
        private Integer moduleId;
        /**
         * Null when module_access_array is missing and an empty list when the JSON sends an empty
         * array, so the two cases stay distinguishable for callers.
         */
        @SerializedName("module_access_array")
        @Expose
        private List<ModuleAccessArray> moduleAccessArray = null;

        public Integer getModuleId() {
            return moduleId;
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public List<ModuleAccessArray> getModuleAccessArray() {
            return moduleAccessArray;
        }

        public void setModuleAccessArray(List<ModuleAccessArray> moduleAccessArray) {
            this.moduleAccessArray = moduleAccessArray;
        }

    }

    /**
     * One subgroup record holding two ids read from separate keys, sub_grp_group_id and
     * sub_group_id; swapping them in a lookup still compiles but matches the wrong id.
     */
    public class MySubgroup {

        @SerializedName("sub_grp_group_id")
        @Expose
        private Integer subGrpGroupId;
        @SerializedName("sub_group_id")
        @Expose
        private Integer subGroupId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Role arrives as free text; nothing in this class checks it against a fixed set of
         * values.
         */
        @SerializedName("user_role")
        @Expose
        private String userRole;
        /**
         * Held as Integer, so a value above 2147483647 cannot be stored and fails the parse;
         * MainFeedList keeps its update time as a long instead.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;

        public Integer getSubGrpGroupId() {
            return subGrpGroupId;
        }

        public void setSubGrpGroupId(Integer subGrpGroupId) {
            this.subGrpGroupId = subGrpGroupId;
        }

        public Integer getSubGroupId() {
            return subGroupId;
        }

        public void setSubGroupId(Integer subGroupId) {
            this.subGroupId = subGroupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        /**
         * The parameter is named createdUnitDate, but the assignment targets the createdUnixDate
         * field, so both the getter and the JSON key see the new value.
         */
        public void setCreatedUnixDate(Integer createdUnitDate) {
            this.createdUnixDate = createdUnitDate;
        }

    }

    /**
     * Per-group record: identity fields such as id, name, image, role, type and category, followed
     * by a run of is_* flags, each an Integer read straight from the JSON with no mapping to
     * boolean.
     */
    public class MyGroupsAccess {

        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("user_role")
        @Expose
        private String userRole;

        @SerializedName("group_type_id")
        @Expose
        private Integer groupTypeId;


        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;

        /**
         * These flags share their JSON keys with ModuleAccessArray but are Integer here and String
         * there, so the same permission is compared as a number on one type and as text on the
         * other.
         */
        @SerializedName("is_post_edit_access")
        @Expose
        private Integer isPostEditAccess;

        @SerializedName("is_post_delete_access")
        @Expose
        private Integer isPostDeleteAccess;

        @SerializedName("is_member_dir_access")
        @Expose
        private Integer isMemberDirAccess;

        @SerializedName("is_member_dir_detail_access")
        @Expose
        private Integer isMemberDirDetailAccess;

        @SerializedName("is_allow_follow_access")
        @Expose
        private Integer isAllowFollowAccess;


        @SerializedName("is_allow_priority_access")
        @Expose
        private Integer isAllowPriorityAccess;


        @SerializedName("is_allow_get_join_notification")
        @Expose
        private Integer isAllowGetJoinNotification;


        @SerializedName("is_view_member_dir")
        @Expose
        private Integer isViewMemberDir;

        @SerializedName("is_view_business_dir")
        @Expose
        private Integer isViewBusinessDir;

        /**
         * Each flag is an independent field and no accessor derives one from another, so
         * isFollowable and isFollowableAllowed can disagree and a caller deciding on follow
         * behaviour must read both.
         */
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;

        @SerializedName("is_followable_allowed")
        @Expose
        private Integer isFollowableAllowed;

        /**
         * Unboxing any Integer getter of this class into an int, as in g.getGroupId() == id,
         * throws NullPointerException when the key was absent from the JSON.
         */
        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }


        public Integer getGroupTypeId() {
            return groupTypeId;
        }

        public void setGroupTypeId(Integer groupTypeId) {
            this.groupTypeId = groupTypeId;
        }

        public Integer getMasterCategoryId() {
            return masterCategoryId;
        }

        public void setMasterCategoryId(Integer masterCategoryId) {
            this.masterCategoryId = masterCategoryId;
        }

        public Integer getIsPostEditAccess() {
            return isPostEditAccess;
        }

        public void setIsPostEditAccess(Integer isPostEditAccess) {
            this.isPostEditAccess = isPostEditAccess;
        }

        public Integer getIsPostDeleteAccess() {
            return isPostDeleteAccess;
        }

        public void setIsPostDeleteAccess(Integer isPostDeleteAccess) {
            this.isPostDeleteAccess = isPostDeleteAccess;
        }

        public Integer getIsMemberDirAccess() {
            return isMemberDirAccess;
        }

        public void setIsMemberDirAccess(Integer isMemberDirAccess) {
            this.isMemberDirAccess = isMemberDirAccess;
        }

        public Integer getIsMemberDirDetailAccess() {
            return isMemberDirDetailAccess;
        }

        public void setIsMemberDirDetailAccess(Integer isMemberDirDetailAccess) {
            this.isMemberDirDetailAccess = isMemberDirDetailAccess;
        }

        public Integer getIsAllowFollowAccess() {
            return isAllowFollowAccess;
        }

        public void setIsAllowFollowAccess(Integer isAllowFollowAccess) {
            this.isAllowFollowAccess = isAllowFollowAccess;
        }

        public Integer getIsAllowPriorityAccess() {
            return isAllowPriorityAccess;
        }

        public void setIsAllowPriorityAccess(Integer isAllowPriorityAccess) {
            this.isAllowPriorityAccess = isAllowPriorityAccess;
        }

        public Integer getIsAllowGetJoinNotification() {
            return isAllowGetJoinNotification;
        }

        public void setIsAllowGetJoinNotification(Integer isAllowGetJoinNotification) {
            this.isAllowGetJoinNotification = isAllowGetJoinNotification;
        }

        public Integer getIsViewMemberDir() {
            return isViewMemberDir;
        }

        public void setIsViewMemberDir(Integer isViewMemberDir) {
            this.isViewMemberDir = isViewMemberDir;
        }

        public Integer getIsViewBusinessDir() {
            return isViewBusinessDir;
        }

        public void setIsViewBusinessDir(Integer isViewBusinessDir) {
            this.isViewBusinessDir = isViewBusinessDir;
        }

        public Integer getIsFollowable() {
            return isFollowable;
        }

        public void setIsFollowable(Integer isFollowable) {
            this.isFollowable = isFollowable;
        }

        public Integer getIsFollowableAllowed() {
            return isFollowableAllowed;
        }

        public void setIsFollowableAllowed(Integer isFollowableAllowed) {
            this.isFollowableAllowed = isFollowableAllowed;
        }


    }

    /**
     * Access entry for one group module in which every value, the id included, is held as String;
     * Gson's string adapter also accepts a JSON number here, storing 1 as "1".
     */
    public class ModuleAccessArray {

        @SerializedName("is_view_access")
        @Expose
        private String isViewAccess;
        @SerializedName("is_post_add_access")
        @Expose
        private String isPostAddAccess;
        @SerializedName("is_post_edit_access")
        @Expose
        private String isPostEditAccess;
        @SerializedName("is_post_delete_access")
        @Expose
        private String isPostDeleteAccess;
        @SerializedName("group_module_id")
        @Expose
        private String groupModuleId;

        /**
         * The single constructor takes all five values in the order view, add, edit, delete,
         * module id; because there is no no-argument constructor, Gson does not run this one when
         * parsing, and fields missing from the JSON stay null.
         */
        public ModuleAccessArray(String isViewAccess, String isPostAddAccess, String isPostEditAccess, String isPostDeleteAccess, String groupModuleId) {
            this.isViewAccess = isViewAccess;
            this.isPostAddAccess = isPostAddAccess;
            this.isPostEditAccess = isPostEditAccess;
            this.isPostDeleteAccess = isPostDeleteAccess;
            this.groupModuleId = groupModuleId;
        }

        /**
         * Returns the raw text, for example "1"; callers that compare strings treat "1" and "01"
         * as different values.
         */
        public String getIsViewAccess() {
            return isViewAccess;
        }

        public void setIsViewAccess(String isViewAccess) {
            this.isViewAccess = isViewAccess;
        }

        public String getIsPostAddAccess() {
            return isPostAddAccess;
        }

        public void setIsPostAddAccess(String isPostAddAccess) {
            this.isPostAddAccess = isPostAddAccess;
        }

        public String getIsPostEditAccess() {
            return isPostEditAccess;
        }

        public void setIsPostEditAccess(String isPostEditAccess) {
            this.isPostEditAccess = isPostEditAccess;
        }

        public String getIsPostDeleteAccess() {
            return isPostDeleteAccess;
        }

        public void setIsPostDeleteAccess(String isPostDeleteAccess) {
            this.isPostDeleteAccess = isPostDeleteAccess;
        }

        public String getGroupModuleId() {
            return groupModuleId;
        }

        public void setGroupModuleId(String groupModuleId) {
            this.groupModuleId = groupModuleId;
        }

    }

    /**
     * One feed post with its user, group, share-origin, counter, expiry and display fields. Fields
     * and accessors are interleaved in no fixed order and accessor names mix getText_one style
     * with getFeedId style; Gson maps by the annotated key alone, so reordering or renaming either
     * leaves parsing unchanged.
     */
    public class MainFeedList {


        @SerializedName("group_role")
        @Expose
        private String groupRole;

        /**
         * Kept exactly as received; nothing in this class computes, checks or compares it.
         */
        @SerializedName("keyhash")
        @Expose
        private String keyhash;

        @SerializedName("cat_module_id")
        @Expose
        private Integer catModuleId;

        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;

        @SerializedName("text_one")
        @Expose
        private String textOne;

        @SerializedName("text_two")
        @Expose
        private String textTwo;


        @SerializedName("text_three")
        @Expose
        private String textThree;

        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("file_url")
        @Expose
        private String fileUrl;

        @SerializedName("user_id")
        @Expose
        private String userId;

        @SerializedName("user_name")
        @Expose
        private String userName;

        /**
         * Declared above its field, which Java allows because a method may use a field declared
         * later in the class body; the field's position has no effect on Gson.
         */
        public String getShare_parent_user_img() {
            return share_parent_user_img;
        }

        public void setShare_parent_user_img(String share_parent_user_img) {
            this.share_parent_user_img = share_parent_user_img;
        }

        /**
         * Snake-case field name among camelCase neighbours; the JSON key still comes from the
         * annotation, so the naming difference affects only Java code.
         */
        @SerializedName("share_parent_user_img")
        @Expose
        private String share_parent_user_img;


        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("post_type_title")
        @Expose
        private String postTypeTitle;

        @SerializedName("text_colorcode")
        @Expose
        private String textColorcode;

        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;

        /**
         * createdUnixDate is Integer but updatedUnixDate is primitive long, so an absent update
         * time reads as 0 and a value beyond the int range still parses, while the same value in
         * created_unix_date fails the parse.
         */
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;


        /**
         * Like, comment and visit counters and the is_you_* flags are independent snapshots;
         * nothing here raises likeCount when isYouLiked changes, so a caller toggling a like must
         * update both.
         */
        @SerializedName("is_you_liked")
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

        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;


        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;

        /**
         * Share-origin fields stay null for a post whose JSON carries none of those keys;
         * shareParentGroupId and shareParentType are Integer and the rest are String.
         */
        @SerializedName("share_parent_user_id")
        @Expose
        private String shareParentUserId;

        @SerializedName("group_logo")
        @Expose
        private String groupLogo;

        /**
         * Snake-case accessor over the camelCase field shareParentUserId; the same mismatch
         * applies to the group logo, role, name and share-name accessors below.
         */
        public String getShare_parent_user_id() {
            return shareParentUserId;
        }

        public void setShare_parent_user_id(String share_parent_user_id) {
            this.shareParentUserId = share_parent_user_id;
        }

        public String getGroup_logo() {
            return groupLogo;
        }

        public void setGroup_logo(String group_logo) {
            this.groupLogo = group_logo;
        }

        public String getShare_parent_role() {
            return shareParentRole;
        }

        public void setShare_parent_role(String share_parent_role) {
            this.shareParentRole = share_parent_role;
        }

        @SerializedName("share_parent_role")
        @Expose
        private String shareParentRole;


        public String getShare_parent_user_name() {
            return shareParentUserName;
        }

        public void setShare_parent_user_name(String share_parent_user_name) {
            this.shareParentUserName = share_parent_user_name;
        }

        public String getGroup_name() {
            return groupName;
        }

        public void setGroup_name(String group_name) {
            this.groupName = group_name;
        }

        public String getGroup_role() {
            return groupRole;
        }

        public void setGroup_role(String groupRole) {
            this.groupRole = groupRole;
        }


        @SerializedName("share_parent_user_name")
        @Expose
        private String shareParentUserName;

        @SerializedName("group_name")
        @Expose
        private String groupName;

        /**
         * expiryTime is text while isExpire is a separate Integer flag; no code here keeps them
         * consistent, so each is read as the server sent it.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;

        @SerializedName("is_expire")
        @Expose
        private Integer isExpire;

        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;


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


        @SerializedName("is_group_follow_feed")
        @Expose
        private Integer isGroupFollowFeed;


        /**
         * feedId and dataId come from separate keys and neither is derived from the other.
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


        @SerializedName("font_size")
        @Expose
        private Integer fontSize;

        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;

        @SerializedName("is_dashboard_feed")
        @Expose
        private Integer isDashboardFeed;

        @SerializedName("specific_users")
        @Expose
        private Integer specificUsers;

        @SerializedName("group_id")
        @Expose
        private Integer groupId;

        @SerializedName("share_parent_group_id")
        @Expose
        private Integer shareParentGroupId;

        @SerializedName("share_parent_group_name")
        @Expose
        private String shareParentGroupName;

        @SerializedName("share_parent_type")
        @Expose
        private Integer shareParentType;

        @SerializedName("group_subgroup_id")
        @Expose
        private Integer groupSubgroupId;

        public String getShare_parent_logo() {
            return share_parent_logo;
        }

        public void setShare_parent_logo(String share_parent_logo) {
            this.share_parent_logo = share_parent_logo;
        }

        /**
         * Primitive overload: a call with an int or long literal such as setUpdatedUnixDate(5)
         * binds here, because Java prefers widening int to long over boxing to Integer.
         */
        public void setUpdatedUnixDate(long updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
        }

        @SerializedName("share_parent_logo")
        @Expose
        private String share_parent_logo;

        public Integer getPortfolioId() {
            return portfolioId;
        }

        public void setPortfolioId(Integer portfolioId) {
            this.portfolioId = portfolioId;
        }

        /**
         * Integer like the other ids, so getPortfolioId returns null when portfolio_id is missing.
         */
        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;

        @SerializedName("module_id")
        @Expose
        private Integer moduleId;

        @SerializedName("screen_design_view_id")
        @Expose
        private Integer screenDesignViewId;

        @SerializedName("design_id")
        @Expose
        private String designId;

        @SerializedName("title")
        @Expose
        private String title;





        public Integer getIs_group_follow_feed() {
            return isGroupFollowFeed;
        }

        public void setIs_group_follow_feed(Integer is_group_follow_feed) {
            this.isGroupFollowFeed = is_group_follow_feed;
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

        public Integer getFontSize() {
            return fontSize;
        }

        public void setFontSize(Integer fontSize) {
            this.fontSize = fontSize;
        }

        public Integer getIsOnlyMe() {
            return isOnlyMe;
        }

        public void setIsOnlyMe(Integer isOnlyMe) {
            this.isOnlyMe = isOnlyMe;
        }

        public Integer getIsDashboardFeed() {
            return isDashboardFeed;
        }

        public void setIsDashboardFeed(Integer isDashboardFeed) {
            this.isDashboardFeed = isDashboardFeed;
        }

        public Integer getSpecificUsers() {
            return specificUsers;
        }

        public void setSpecificUsers(Integer specificUsers) {
            this.specificUsers = specificUsers;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getShareParentGroupId() {
            return shareParentGroupId;
        }

        public void setShareParentGroupId(Integer shareParentGroupId) {
            this.shareParentGroupId = shareParentGroupId;
        }

        public String getShareParentGroupName() {
            return shareParentGroupName;
        }

        public void setShareParentGroupName(String shareParentGroupName) {
            this.shareParentGroupName = shareParentGroupName;
        }

        public Integer getShareParentType() {
            return shareParentType;
        }

        public void setShareParentType(Integer shareParentType) {
            this.shareParentType = shareParentType;
        }

        public Integer getGroupSubgroupId() {
            return groupSubgroupId;
        }

        public void setGroupSubgroupId(Integer groupSubgroupId) {
            this.groupSubgroupId = groupSubgroupId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public Integer getCatModuleId() {
            return catModuleId;
        }

        public void setCatModuleId(Integer catModuleId) {
            this.catModuleId = catModuleId;
        }

        public String getCatModuleName() {
            return catModuleName;
        }

        public void setCatModuleName(String catModuleName) {
            this.catModuleName = catModuleName;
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

        public String getPostTypeTitle() {
            return postTypeTitle;
        }

        public void setPostTypeTitle(String postTypeTitle) {
            this.postTypeTitle = postTypeTitle;
        }

        public String getTextColorcode() {
            return textColorcode;
        }

        public void setTextColorcode(String textColorcode) {
            this.textColorcode = textColorcode;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public String getText_one() {
            return textOne;
        }

        public void setText_one(String textOne) {
            this.textOne = textOne;
        }

        public String getText_two() {
            return textTwo;
        }

        public void setText_two(String textTwo) {
            this.textTwo = textTwo;
        }

        public String getText_three() {
            return textThree;
        }

        public void setText_three(String textThree) {
            this.textThree = textThree;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg_url() {
            return imgUrl;
        }

        public void setImg_url(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getFile_url() {
            return fileUrl;
        }

        public void setFile_url(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        /**
         * Returns 0 rather than null when the key was missing or JSON null, because Gson leaves a
         * primitive field at its default in both cases.
         */
        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        /**
         * Integer overload, chosen when the argument is already an Integer expression; the value
         * is unboxed and widened into the long field, so passing null throws NullPointerException
         * instead of recording a missing time.
         */
        public void setUpdatedUnixDate(Integer updatedUnixDate) {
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

        /**
         * Counts are Integer, so a missing count reads as null, not 0, and must be null-checked
         * before arithmetic or formatting.
         */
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

        /**
         * Holds whatever number the server sent, with no range check; values other than 0 and 1
         * pass through unchanged.
         */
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

        public Integer getIsLikeAllow() {
            return isLikeAllow;
        }

        public void setIsLikeAllow(Integer isLikeAllow) {
            this.isLikeAllow = isLikeAllow;
        }

        public Integer getIsCommentAllow() {
            return isCommentAllow;
        }

        public void setIsCommentAllow(Integer isCommentAllow) {
            this.isCommentAllow = isCommentAllow;
        }

        public Integer getIsViewAllow() {
            return isViewAllow;
        }

        public void setIsViewAllow(Integer isViewAllow) {
            this.isViewAllow = isViewAllow;
        }

        /**
         * Like the other is_*_allow flags, this is read as sent, with no default applied when the
         * key is absent.
         */
        public Integer getIsShareAllow() {
            return isShareAllow;
        }

        public void setIsShareAllow(Integer isShareAllow) {
            this.isShareAllow = isShareAllow;
        }

    }

}
