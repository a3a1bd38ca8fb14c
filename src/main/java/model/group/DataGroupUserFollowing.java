/*
 * Holds a parsed list of suggested groups. Gson fills msgcode, message and following_group_list.
 * Each FollowingGroupList entry carries the group's id, name, category name, image, text,
 * verification and membership flags, follow flag and creation time. Only the follow flag has a
 * setter, so a caller can change it in place; the change stays in this object.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing groups suggested for the user to follow, with whether the user already does.
 */
public class DataGroupUserFollowing {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent. The getter returns this same list, so an entry changed through
     * setAlreadyFollow is seen by any later reader of it.
     */
    @SerializedName("following_group_list")
    @Expose
    private List<FollowingGroupList> followingGroupList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<FollowingGroupList> getFollowingGroupList() {
        return followingGroupList;
    }

    /**
     * A group suggested to follow; alreadyFollow is 1 when the user follows it.
     */
    public static class FollowingGroupList {

        @SerializedName("suggest_group_id")
        @Expose
        private Integer suggestGroupId;
        @SerializedName("suggest_group_name")
        @Expose
        private String suggestGroupName;
        @SerializedName("suggest_master_category_name")
        @Expose
        private String suggestMasterCategoryName;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        /**
         * The flags are Integer and may be null. Unboxing a null one throws NullPointerException.
         */
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;
        @SerializedName("is_group_member")
        @Expose
        private Integer isGroupMember;
        @SerializedName("already_follow")
        @Expose
        private Integer alreadyFollow;
        /**
         * Primitive long, so a missing key leaves 0.
         */
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;

        public Integer getSuggestGroupId() {
            return suggestGroupId;
        }

        public String getSuggestGroupName() {
            return suggestGroupName;
        }

        /**
         * Getter names with underscores differ from the field names; both refer to the same value.
         */
        public String getSuggest_master_category_name() {
            return suggestMasterCategoryName;
        }

        public String getImage() {
            return image;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public Integer getIs_verify() {
            return isVerify;
        }

        public Integer getIs_group_member() {
            return isGroupMember;
        }

        public Integer getAlreadyFollow() {
            return alreadyFollow;
        }

        /**
         * Stores any Integer, null included, without checking it.
         */
        public void setAlreadyFollow(Integer alreadyFollow) {
            this.alreadyFollow = alreadyFollow;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }
    }
}
