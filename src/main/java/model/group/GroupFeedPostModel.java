/*
 * Maps one JSON response onto plain Java objects through Gson field annotations: a status code and
 * message, the caller's role and identity strings, and seven lists. Gson reads each key named in
 * @SerializedName straight into the matching field, so the getters and setters play no part in
 * parsing; they only let other code read or change the result afterwards. Six of the lists hold
 * element types declared here as nested classes, and ModuleAccessList in turn holds
 * ModuleAccessArray entries; postTypeArray stays untyped. Every type implements Serializable, so a
 * parsed response can be passed on whole with Java serialization. Nothing here validates or
 * derives values: a field whose key is absent keeps its initial value, null for object fields and
 * 0 for primitives.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root object that Gson fills from the response body; it declares no constructor, so the implicit
 * no-argument one runs and every list starts as null. Java serialization computes a default
 * version id from this class's shape, so adding, removing or retyping a field makes previously
 * serialized instances unreadable.
 */
public class GroupFeedPostModel implements Serializable {

    /**
     * Held as Integer, not int, so a response without this key leaves it null rather than 0;
     * callers comparing it to a number must check for null first.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    /**
     * Free text copied as is from the response; it may be null when the key is absent or empty
     * when the server sends an empty string.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_role")
    @Expose
    private String groupRole;
    /**
     * Stored as a raw String; nothing here restricts or checks which values it may hold.
     */
    @SerializedName("my_identity")
    @Expose
    private String myIdentity;
    /**
     * Typed as List<Object>, so Gson's default Object handling turns each JSON object element into
     * a map and each JSON number into a Double; callers must cast and must not expect Integer
     * values.
     */
    @SerializedName("post_type_array")
    @Expose
    private List<Object> postTypeArray = null;
    /**
     * Each element is a PostFeedArray; the explicit null initializer means "key absent" and "empty
     * list" stay distinguishable: absent gives null, [] gives an empty list.
     */
    @SerializedName("post_feed_array")
    @Expose
    private List<PostFeedArray> postFeedArray = null;
    /**
     * Null until the response supplies sub_group_list; callers iterating it must guard against
     * null.
     */
    @SerializedName("sub_group_list")
    @Expose
    private List<SubGroupList> subGroupList = null;
    /**
     * Kept as a list even though each element carries a whole set of access flags; callers pick
     * the element they need.
     */
    @SerializedName("group_access_list")
    @Expose
    private List<GroupAccessList> groupAccessList = null;
    /**
     * Elements are the static ModuleAccessList type, the only element type here that can also be
     * built directly with a constructor.
     */
    @SerializedName("module_access_list")
    @Expose
    private List<ModuleAccessList> moduleAccessList = null;
    /**
     * Null when the response omits suggested_group_list; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("suggested_group_list")
    @Expose
    private List<SuggestedGroupList> suggestedGroupList = null;
    /**
     * Holds PendingRequestArray elements; null unless the response or a setter supplies a list.
     */
    @SerializedName("pending_request_array")
    @Expose
    private List<PendingRequestArray> pendingRequestArray = null;

    /**
     * Returns the boxed value; assigning it to an int when the key was absent throws
     * NullPointerException on unboxing.
     */
    public Integer getMsgcode() {
        return msgcode;
    }

    /**
     * Accessor names do not affect JSON mapping, because Gson reads and writes the fields
     * directly.
     */
    public String getGroup_role() {
        return groupRole;
    }

    /**
     * Overwrites the parsed value in this object only; nothing is sent back or re-serialized by
     * this call.
     */
    public void setGroup_role(String group_role) {
        this.groupRole = group_role;
    }

    public String getMy_identity() {
        return myIdentity;
    }

    public void setMy_identity(String my_identity) {
        this.myIdentity = my_identity;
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
     * Returns the live list, not a copy, so adding or removing elements through it changes this
     * model.
     */
    public List<Object> getPostTypeArray() {
        return postTypeArray;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * model.
     */
    public void setPostTypeArray(List<Object> postTypeArray) {
        this.postTypeArray = postTypeArray;
    }

    /**
     * Returns the stored reference, which is null when the response had no pending_request_array
     * key.
     */
    public List<PendingRequestArray> getPendingRequestArray() {
        return pendingRequestArray;
    }

    /**
     * Replaces the whole list reference; passing null puts the field back in its "absent" state.
     */
    public void setPendingRequestArray(List<PendingRequestArray> pendingRequestArray) {
        this.pendingRequestArray = pendingRequestArray;
    }

    /**
     * Same list object Gson built, or null; callers updating one post can edit the returned
     * element in place.
     */
    public List<PostFeedArray> getPostFeedArray() {
        return postFeedArray;
    }

    public void setPostFeedArray(List<PostFeedArray> postFeedArray) {
        this.postFeedArray = postFeedArray;
    }

    /**
     * Returns null, an empty list, or the parsed GroupAccessList elements in response order.
     */
    public List<GroupAccessList> getGroupAccessList() {
        return groupAccessList;
    }

    public void setGroupAccessList(List<GroupAccessList> groupAccessList) {
        this.groupAccessList = groupAccessList;
    }

    /**
     * Returns the list exactly as parsed, in the order the JSON array gave.
     */
    public List<SubGroupList> getSubGroupList() {
        return subGroupList;
    }

    public void setSubGroupList(List<SubGroupList> subGroupList) {
        this.subGroupList = subGroupList;
    }

    /**
     * Returns the stored list, which may hold entries built by the ModuleAccessList constructor as
     * well as parsed ones.
     */
    public List<ModuleAccessList> getModuleAccessList() {
        return moduleAccessList;
    }

    public void setModuleAccessList(List<ModuleAccessList> moduleAccessList) {
        this.moduleAccessList = moduleAccessList;
    }

    /**
     * Null when the response omitted suggested_group_list, otherwise the parsed list itself.
     */
    public List<SuggestedGroupList> getSuggestedGroupList() {
        return suggestedGroupList;
    }

    public void setSuggestedGroupList(List<SuggestedGroupList> suggestedGroupList) {
        this.suggestedGroupList = suggestedGroupList;
    }

    /**
     * Element of suggestedGroupList. As a non-static inner class, code can only create it through
     * an existing model, written as model.new SuggestedGroupList(); when it has an enclosing
     * instance, Java serialization writes that enclosing model too.
     */
    public class SuggestedGroupList implements Serializable {

        @SerializedName("suggested_group_id")
        @Expose
        private Integer suggestedGroupId;
        /**
         * Declared Integer, while SubGroupList and PostFeedArray read the same key into long; a
         * JSON value above 2147483647 does not fit here and fails to parse.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;

        /**
         * Boxed, so null when the key is missing; comparing two ids with == compares references,
         * so equals must be used.
         */
        public Integer getSuggestedGroupId() {
            return suggestedGroupId;
        }

        public void setSuggestedGroupId(Integer suggestedGroupId) {
            this.suggestedGroupId = suggestedGroupId;
        }

        /**
         * Returns the boxed value as parsed; unboxing it when the key was absent throws
         * NullPointerException.
         */
        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * Element of pendingRequestArray; a non-static inner class, so creating one in code needs an
     * enclosing model instance, as model.new PendingRequestArray().
     */
    public class PendingRequestArray implements Serializable {

        /**
         * Held as String here, whereas suggested and sub-group ids are Integer; comparisons
         * against numeric ids need a conversion.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_state")
        @Expose
        private String userState;
        /**
         * Copied as a single string from the response; it is kept separate from the city and state
         * fields.
         */
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Primitive int, so a missing key or a JSON null leaves it at 0 because Gson does not
         * assign null to primitive fields; 0 therefore cannot be told apart from "absent".
         */
        @SerializedName("join_request_id")
        @Expose
        private int join_request_id;

        /**
         * Never null, unlike the boxed ids elsewhere; callers treating 0 as "no request" rely on
         * the primitive default.
         */
        public int getJoin_request_id() {
            return join_request_id;
        }

        public void setJoin_request_id(int join_request_id) {
            this.join_request_id = join_request_id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }

    /**
     * Element of subGroupList; mixes boxed Integer fields, which may be null, with primitive
     * members and createdUnixDate, which default to 0 when their keys are absent.
     */
    public class SubGroupList implements Serializable {

        @SerializedName("sub_group_id")
        @Expose
        private Integer subGroupId;

        /**
         * Boxed, so an omitted post_count yields null rather than 0; display code must guard
         * before unboxing.
         */
        @SerializedName("post_count")
        @Expose
        private Integer postCount;

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Primitive int: an absent or null members value reads as 0 instead of null.
         */
        @SerializedName("members")
        @Expose
        private int members;
        @SerializedName("user_role")
        @Expose
        private String userRole;
        /**
         * Long, so values beyond the int range parse; an absent key gives 0.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        /**
         * Integer flag as the server sends it; nothing here limits it to particular values, and it
         * may be null.
         */
        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;
        /**
         * Separate from isDisable, and both are kept exactly as parsed; nothing here combines
         * them.
         */
        @SerializedName("is_disable_by_admin")
        @Expose
        private Integer isDisableByAdmin;

        /**
         * Returns null when post_count was absent; assigning the result to an int in that case
         * throws NullPointerException.
         */
        public Integer getPost_count() {
            return postCount;
        }

        public void setPost_count(Integer post_count) {
            this.postCount = post_count;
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

        /**
         * Returns 0 both for a group with no members and for a response that omitted the key.
         */
        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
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

        /**
         * Returns 0 when the key was absent, because the field is a primitive long.
         */
        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        /**
         * Boxed result; a check such as getIsDisable() == 1 unboxes and throws
         * NullPointerException when the key was absent.
         */
        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

        public Integer getIsDisableByAdmin() {
            return isDisableByAdmin;
        }

        public void setIsDisableByAdmin(Integer isDisableByAdmin) {
            this.isDisableByAdmin = isDisableByAdmin;
        }
    }

    /**
     * One entry of postFeedArray holding a post's content, counters, permission flags and
     * share-origin details; a non-static inner class, so code creates one only through a model, as
     * model.new PostFeedArray().
     */
    public class PostFeedArray implements Serializable {


        /**
         * Primitive long, so an absent or null created_unix_date reads as 0.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        /**
         * Independent of createdUnixDate; nothing here keeps the two in any order.
         */
        @SerializedName("updated_unix_date")
        @Expose
        private long updatedUnixDate;
        /**
         * Integer flags like this one are kept as parsed; null means the key was absent, and the
         * accepted values are not checked here.
         */
        @SerializedName("is_you_liked")
        @Expose
        private Integer isYouLiked;
        @SerializedName("is_you_commented")
        @Expose
        private Integer isYouCommented;
        /**
         * Counters are boxed Integer, so each may be null when absent; a JSON count above
         * 2147483647 fails to parse.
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
         * Same key name as GroupAccessList.isFollowable; the two are separate fields and are never
         * compared or merged here.
         */
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;

        @SerializedName("is_high_priority")
        @Expose
        private Integer isHighPriority;
        @SerializedName("share_parent_user_id")
        @Expose
        private String shareParentUserId;
        @SerializedName("share_parent_user_name")
        @Expose
        private String shareParentUserName;
        @SerializedName("share_parent_user_img")
        @Expose
        private String shareParentUserImg;
        @SerializedName("share_parent_role")
        @Expose
        private String shareParentRole;
        /**
         * Kept as a String while isExpire is an Integer; nothing here derives one from the other,
         * so both must be updated together if one changes.
         */
        @SerializedName("expiry_time")
        @Expose
        private String expiryTime;
        @SerializedName("is_expire")
        @Expose
        private Integer isExpire;
        /**
         * Stored exactly as received; no URL parsing or checking happens here.
         */
        @SerializedName("file_url")
        @Expose
        private String fileUrl;
        /**
         * Third of the text fields; textOne and textTwo sit further down in the same class.
         */
        @SerializedName("text_three")
        @Expose
        private String textThree;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("share_parent_group_name")
        @Expose
        private String shareParentGroupName;

        /**
         * Boxed flag, null when the key is missing; read it with a null check.
         */
        @SerializedName("specific_users")
        @Expose
        private Integer specificUsers;
        /**
         * Integer, while shareParentGroupName and the other share-parent fields are Strings; each
         * is filled independently from its own key.
         */
        @SerializedName("share_parent_type")
        @Expose
        private Integer shareParentType;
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

        @SerializedName("is_disable")
        @Expose
        private Integer isDisable;

        @SerializedName("is_only_me")
        @Expose
        private Integer isOnlyMe;

        /**
         * Boxed id; two posts with equal ids compare equal only through equals, since == on
         * Integer compares references outside the small cached range.
         */
        @SerializedName("feed_id")
        @Expose
        private Integer feedId;
        /**
         * Paired with postTypeId by the response; nothing here checks that they match.
         */
        @SerializedName("data_id")
        @Expose
        private Integer dataId;
        @SerializedName("post_type_id")
        @Expose
        private Integer postTypeId;

        /**
         * Boxed, so null when absent; callers passing it to a size setter must supply their own
         * fallback.
         */
        @SerializedName("font_size")
        @Expose
        private Integer fontSize;
        @SerializedName("group_id")
        @Expose
        private Integer groupId;

        /**
         * Integer, while shareParentGroupName is a String; both come from separate keys.
         */
        @SerializedName("share_parent_group_id")
        @Expose
        private Integer shareParentGroupId;

        @SerializedName("group_subgroup_id")
        @Expose
        private Integer groupSubgroupId;
        /**
         * Like the other ids in this block, null when its key is absent.
         */
        @SerializedName("portfolio_id")
        @Expose
        private Integer portfolioId;
        @SerializedName("module_id")
        @Expose
        private Integer moduleId;

        @SerializedName("cat_module_id")
        @Expose
        private Integer catModuleId;

        /**
         * An Integer id, while designId below is a String; they are read from different keys and
         * not linked here.
         */
        @SerializedName("screen_design_view_id")
        @Expose
        private Integer screenDesignViewId;
        @SerializedName("design_id")
        @Expose
        private String designId;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Stored as the raw string from the keyhash key; no hashing or checking happens in this
         * class.
         */
        @SerializedName("keyhash")
        @Expose
        private String keyhash;
        @SerializedName("cat_module_name")
        @Expose
        private String catModuleName;
        @SerializedName("text_one")
        @Expose
        private String textOne;
        @SerializedName("text_two")
        @Expose
        private String textTwo;
        @SerializedName("img_url")
        @Expose
        private String imgUrl;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("share_parent_logo")
        @Expose
        private String shareParentLogo;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_profile_img")
        @Expose
        private String userProfileImg;
        @SerializedName("post_type_title")
        @Expose
        private String postTypeTitle;
        /**
         * Kept as the raw string; no format is parsed or checked here.
         */
        @SerializedName("text_colorcode")
        @Expose
        private String textColorcode;

        /**
         * Returns the share-parent user id as a String, null when the post carries no
         * share_parent_user_id key.
         */
        public String getShare_parent_user_id() {
            return shareParentUserId;
        }

        public String getShare_parent_role() {
            return shareParentRole;
        }

        public void setShare_parent_role(String shareParentRole) {
            this.shareParentRole = shareParentRole;
        }

        public void setShare_parent_user_id(String shareParentUserId) {
            this.shareParentUserId = shareParentUserId;
        }

        public String getShare_parent_user_name() {
            return shareParentUserName;
        }

        public void setShare_parent_user_name(String shareParentUserName) {
            this.shareParentUserName = shareParentUserName;
        }

        public String getShare_parent_user_img() {
            return shareParentUserImg;
        }

        public void setShare_parent_user_img(String shareParentUserImg) {
            this.shareParentUserImg = shareParentUserImg;
        }

        /**
         * Boxed; callers must check for null before comparing it with a number.
         */
        public Integer getShare_parent_type() {
            return shareParentType;
        }

        public String getShare_parent_logo() {
            return shareParentLogo;
        }

        public void setShare_parent_logo(String shareParentLogo) {
            this.shareParentLogo = shareParentLogo;
        }

        public void setShare_parent_type(Integer shareParentType) {
            this.shareParentType = shareParentType;
        }

        /**
         * Returns null when the response omitted specific_users.
         */
        public Integer getSpecific_users() {
            return specificUsers;
        }

        public String getShare_parent_group_name() {
            return shareParentGroupName;
        }

        public void setShare_parent_group_name(String shareParentGroupName) {
            this.shareParentGroupName = shareParentGroupName;
        }

        public void setSpecific_users(Integer specificUsers) {
            this.specificUsers = specificUsers;
        }

        /**
         * Boxed flag, null when the key was absent.
         */
        public Integer getIs_only_me() {
            return isOnlyMe;
        }

        public void setIs_only_me(Integer isOnlyMe) {
            this.isOnlyMe = isOnlyMe;
        }

        public Integer getIs_disable() {
            return isDisable;
        }

        public void setIs_disable(Integer isDisable) {
            this.isDisable = isDisable;
        }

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

        public Integer getCat_module_id() {
            return catModuleId;
        }

        public void setCat_module_id(Integer catModuleId) {
            this.catModuleId = catModuleId;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the boxed id, or null when the key was absent.
         */
        public Integer getFeedId() {
            return feedId;
        }

        public void setFeedId(Integer feedId) {
            this.feedId = feedId;
        }

        public Integer getDataId() {
            return dataId;
        }

        /**
         * Returned as the raw string; any date handling happens in the caller.
         */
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

        public void setDataId(Integer dataId) {
            this.dataId = dataId;
        }

        public Integer getPostTypeId() {
            return postTypeId;
        }

        public void setPostTypeId(Integer postTypeId) {
            this.postTypeId = postTypeId;
        }

        /**
         * May be null; callers needing a number must supply a default.
         */
        public Integer getFontSize() {
            return fontSize;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setFontSize(Integer fontSize) {
            this.fontSize = fontSize;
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


        /**
         * Returns null when text_one was absent.
         */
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

        public String getText_three() {
            return textThree;
        }

        public void setText_three(String textThree) {
            this.textThree = textThree;
        }

        public Integer getGroupSubgroupId() {
            return groupSubgroupId;
        }

        public void setGroupSubgroupId(Integer groupSubgroupId) {
            this.groupSubgroupId = groupSubgroupId;
        }

        public Integer getIsHighPriority() {
            return isHighPriority;
        }

        public void setIsHighPriority(Integer isHighPriority) {
            this.isHighPriority = isHighPriority;
        }

        public Integer getPortfolioId() {
            return portfolioId;
        }

        public void setPortfolioId(Integer portfolioId) {
            this.portfolioId = portfolioId;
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

        /**
         * Returns 0, never null, when created_unix_date was missing.
         */
        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        /**
         * Same rule as getCreatedUnixDate: a missing key gives 0.
         */
        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(long updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
        }

        /**
         * Boxed; null means the key was absent, not an answer.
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

        /**
         * Changes only this object's count; nothing recomputes or re-sends it.
         */
        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns the post's own isFollowable, not the one in GroupAccessList.
         */
        public Integer getIsFollowable() {
            return isFollowable;
        }

        public void setIsFollowable(Integer isFollowable) {
            this.isFollowable = isFollowable;
        }
    }

    /**
     * Element of moduleAccessList; static, so code can create it without an enclosing model, and
     * its constructor takes the module id and the access entries together.
     */
    public static class ModuleAccessList implements Serializable {

        /**
         * This null initializer runs before the constructor body whatever its position in the
         * source, so the constructor's assignment below always wins.
         */
        @SerializedName("module_access_array")
        @Expose
        private List<ModuleAccessArray> moduleAccessArray = null;

        /**
         * Stores the given list reference as is, without copying; later edits to that list show
         * through getModuleAccessArray.
         */
        public ModuleAccessList(int moduleId, List<ModuleAccessArray> moduleAccessArray) {
            this.moduleId = moduleId;
            this.moduleAccessArray = moduleAccessArray;
        }

        /**
         * Primitive int, declared after the constructor; field order in the source does not affect
         * the constructor's assignment. When Gson reads JSON without the key, or with null, it
         * stays 0.
         */
        @SerializedName("module_id")
        @Expose
        private int moduleId;

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        /**
         * Returns the stored reference, which is null when neither the constructor nor Gson
         * supplied a list.
         */
        public List<ModuleAccessArray> getModuleAccessArray() {
            return moduleAccessArray;
        }

        public void setModuleAccessArray(List<ModuleAccessArray> moduleAccessArray) {
            this.moduleAccessArray = moduleAccessArray;
        }

    }

    /**
     * One access entry inside ModuleAccessList; static and built with a constructor. All five
     * values are Strings, so a JSON number is kept as its text and comparisons must use String
     * equality, not integer comparison.
     */
    public static class ModuleAccessArray implements Serializable {
        /**
         * All five parameters are Strings, so passing them in the wrong order still compiles; the
         * order is view, add, edit, delete, then the module id.
         */
        public ModuleAccessArray(String isViewAccess, String isPostAddAccess, String isPostEditAccess, String isPostDeleteAccess, String groupModuleId) {
            this.isViewAccess = isViewAccess;
            this.isPostAddAccess = isPostAddAccess;
            this.isPostEditAccess = isPostEditAccess;
            this.isPostDeleteAccess = isPostDeleteAccess;
            this.groupModuleId = groupModuleId;
        }

        /**
         * A String here, while GroupAccessList reads similar flags as Integer; both field types
         * must stay matched to the JSON they read.
         */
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
        /**
         * Held as a String, while ModuleAccessList.moduleId is an int; matching the two needs a
         * conversion.
         */
        @SerializedName("group_module_id")
        @Expose
        private String groupModuleId;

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

        /**
         * Returns the id as text; it may be null when the key was absent and the entry came from
         * JSON.
         */
        public String getGroupModuleId() {
            return groupModuleId;
        }

        public void setGroupModuleId(String groupModuleId) {
            this.groupModuleId = groupModuleId;
        }

    }

    /**
     * Element of groupAccessList holding per-group counts and access flags; a non-static inner
     * class, so code creates one only through a model, as model.new GroupAccessList().
     */
    public class GroupAccessList implements Serializable {
        /**
         * Boxed count, null when total_group_post is absent.
         */
        @SerializedName("total_group_post")
        @Expose
        private Integer totalGroupPost;
        @SerializedName("is_group_disabled")
        @Expose
        private Integer isGroupDisabled;
        @SerializedName("admin_user_id")
        @Expose
        private String adminUserId;
        /**
         * Integer flags in this class are stored exactly as parsed; each may be null and none is
         * checked against a range here.
         */
        @SerializedName("is_group_access")
        @Expose
        private Integer isGroupAccess;
        @SerializedName("is_disable_by_admin")
        @Expose
        private Integer isDisableByAdmin;
        @SerializedName("is_post_access")
        @Expose
        private Integer isPostAccess;
        /**
         * Integer here, while ModuleAccessArray reads the same key name into a String; the two
         * classes map it independently.
         */
        @SerializedName("is_post_edit_access")
        @Expose
        private Integer isPostEditAccess;
        @SerializedName("is_post_delete_access")
        @Expose
        private Integer isPostDeleteAccess;
        @SerializedName("is_invite_access")
        @Expose
        private Integer isInviteAccess;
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

        @SerializedName("is_view_member_dir")
        @Expose
        private Integer isViewMemberDir;
        @SerializedName("is_view_business_dir")
        @Expose
        private Integer isViewBusinessDir;


        /**
         * Two separate keys, is_followable and is_followable_allowed, read into two fields;
         * nothing here relates them.
         */
        @SerializedName("is_followable")
        @Expose
        private Integer isFollowable;
        @SerializedName("is_followable_allowed")
        @Expose
        private Integer isFollowableAllowed;

        /**
         * Boxed flag; null when the response lacks the key.
         */
        @SerializedName("is_allow_get_join_notification")
        @Expose
        private Integer isAllowGetJoinNotification;

        /**
         * Returns null when is_allow_get_join_notification was absent.
         */
        public Integer getIs_allow_get_join_notification() {
            return isAllowGetJoinNotification;
        }

        public void setIs_allow_get_join_notification(Integer is_allow_get_join_notification) {
            this.isAllowGetJoinNotification = is_allow_get_join_notification;
        }


        public Integer getTotal_group_post() {
            return totalGroupPost;
        }

        public void setTotal_group_post(Integer total_group_post) {
            this.totalGroupPost = total_group_post;
        }

        public Integer getIs_group_disabled() {
            return isGroupDisabled;
        }

        public void setIs_group_disabled(Integer is_group_disabled) {
            this.isGroupDisabled = is_group_disabled;
        }

        public String getAdmin_user_id() {
            return adminUserId;
        }

        public void setAdmin_user_id(String admin_user_id) {
            this.adminUserId = admin_user_id;
        }

        public Integer getIs_disable_by_admin() {
            return isDisableByAdmin;
        }

        public void setIs_disable_by_admin(Integer is_disable_by_admin) {
            this.isDisableByAdmin = is_disable_by_admin;
        }

        /**
         * Unboxing this result when it is null throws NullPointerException, so guard it before
         * comparing with a number.
         */
        public Integer getIsGroupAccess() {
            return isGroupAccess;
        }

        public void setIsGroupAccess(Integer isGroupAccess) {
            this.isGroupAccess = isGroupAccess;
        }

        public Integer getIsPostAccess() {
            return isPostAccess;
        }

        public Integer getIsPostDeleteAccess() {
            return isPostDeleteAccess;
        }

        public void setIsPostDeleteAccess(Integer isPostDeleteAccess) {
            this.isPostDeleteAccess = isPostDeleteAccess;
        }

        public Integer getIsPostEditAccess() {
            return isPostEditAccess;
        }

        public void setIsPostEditAccess(Integer isPostEditAccess) {
            this.isPostEditAccess = isPostEditAccess;
        }

        /**
         * Sets isPostAccess, which is read by getIsPostAccess further up; nothing else changes.
         */
        public void setIsPostAccess(Integer isPostAccess) {
            this.isPostAccess = isPostAccess;
        }

        public Integer getIsInviteAccess() {
            return isInviteAccess;
        }

        public void setIsInviteAccess(Integer isInviteAccess) {
            this.isInviteAccess = isInviteAccess;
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

        /**
         * Returns the group-level flag, kept apart from PostFeedArray.isFollowable.
         */
        public Integer getIsFollowable() {
            return isFollowable;
        }

        public void setIsFollowable(Integer isFollowable) {
            this.isFollowable = isFollowable;
        }

        public Integer getIsFollowableAllowed() {
            return isFollowableAllowed;
        }

        /**
         * Last setter; like the others, it changes only this object.
         */
        public void setIsFollowableAllowed(Integer isFollowableAllowed) {
            this.isFollowableAllowed = isFollowableAllowed;
        }
    }
}
