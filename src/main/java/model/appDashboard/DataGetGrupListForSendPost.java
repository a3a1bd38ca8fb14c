/*
 * Holds the parsed JSON reply of groups and sub-groups the user can post to, as a two-level tree.
 * Each GroupSubgroupForPostList comes from one group_subgroup_for_post_list element and carries
 * its own SubgroupForPostList list from the nested subgroup_for_post_list array. Both nested
 * classes are static, so Gson builds them without an outer instance, and none of the classes does
 * more than return what Gson filled in.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the groups, each with its sub-groups, that the user may post to.
 */
public class DataGetGrupListForSendPost {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_subgroup_for_post_list")
    @Expose
    private List<GroupSubgroupForPostList> groupSubgroupForPostList;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupSubgroupForPostList> getGroupSubgroupForPostList() {
        return groupSubgroupForPostList;
    }

    /**
     * A group the user may post to, with the sub-groups of it the user may post to.
     */
    public static class GroupSubgroupForPostList {

        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("group_image")
        @Expose
        private String groupImage;
        /**
         * Per group. Null when a group element has no subgroup_for_post_list key and empty when
         * the array is empty, so a group without sub-groups can arrive either way.
         */
        @SerializedName("subgroup_for_post_list")
        @Expose
        private List<SubgroupForPostList> subgroupForPostList;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public List<SubgroupForPostList> getSubgroupForPostList() {
            return subgroupForPostList;
        }
    }

    /**
     * A sub-group the user may post to.
     */
    public static class SubgroupForPostList {

        @SerializedName("sub_group_id")
        @Expose
        private Integer subGroupId;
        @SerializedName("sub_group_name")
        @Expose
        private String subGroupName;
        /**
         * The key is subgroup_image, without the underscore that sub_group_id and sub_group_name
         * have.
         */
        @SerializedName("subgroup_image")
        @Expose
        private String subgroupImage;

        public Integer getSubGroupId() {
            return subGroupId;
        }

        public String getSubGroupName() {
            return subGroupName;
        }

        public String getSubgroupImage() {
            return subgroupImage;
        }
    }
}
