/*
 * Holds a JSON reply made of a status code, a portfolio_following count, a message and a list of
 * groups, each with its own list of subgroups. GroupsSubgroupsList implements Comparable, so a
 * list of groups can be sorted by post count with Collections.sort or List.sort using compareTo.
 * The NonNull annotation marks the compareTo parameter for lint checks only and does not stop a
 * null at run time.
 */
package model.appDashboard;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGroupSubgroupModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    /**
     * A separate top-level count, boxed so it reads null when absent. It is reached through
     * getPortfolio_following rather than a camel-case name.
     */
    @SerializedName("portfolio_following")
    @Expose
    private Integer portfolioFollowing;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when groups_subgroups_list is absent. Sorting it with Collections.sort requires a
     * non-null list whose entries all have non-null post counts.
     */
    @SerializedName("groups_subgroups_list")
    @Expose
    private List<GroupsSubgroupsList> groupsSubgroupsList = null;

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

    public List<GroupsSubgroupsList> getGroupsSubgroupsList() {
        return groupsSubgroupsList;
    }

    public void setGroupsSubgroupsList(List<GroupsSubgroupsList> groupsSubgroupsList) {
        this.groupsSubgroupsList = groupsSubgroupsList;
    }

    public Integer getPortfolio_following() {
        return portfolioFollowing;
    }

    public void setPortfolio_following(Integer portfolioFollowing) {
        this.portfolioFollowing = portfolioFollowing;
    }


    /**
     * Inner class of the reply, not of GroupsSubgroupsList, even though its instances sit in a
     * group's subgroupList. Each subgroup's hidden outer reference therefore points to a
     * MyGroupSubgroupModel.
     */
    public class SubgroupList {

        @SerializedName("sub_group_id")
        @Expose
        private Integer subGroupId;
        @SerializedName("sub_group_name")
        @Expose
        private String subGroupName;
        @SerializedName("subgroup_members")
        @Expose
        private Integer subgroupMembers;
        @SerializedName("subgroup_image")
        @Expose
        private String subgroupImage;
        @SerializedName("subgroup_user_role")
        @Expose
        private String subgroupUserRole;
        @SerializedName("subgroup_posts")
        @Expose
        private Integer subgroupPosts;

        public Integer getSubGroupId() {
            return subGroupId;
        }

        public void setSubGroupId(Integer subGroupId) {
            this.subGroupId = subGroupId;
        }

        public String getSubGroupName() {
            return subGroupName;
        }

        public void setSubGroupName(String subGroupName) {
            this.subGroupName = subGroupName;
        }

        public Integer getSubgroupMembers() {
            return subgroupMembers;
        }

        public void setSubgroupMembers(Integer subgroupMembers) {
            this.subgroupMembers = subgroupMembers;
        }

        public String getSubgroupImage() {
            return subgroupImage;
        }

        public void setSubgroupImage(String subgroupImage) {
            this.subgroupImage = subgroupImage;
        }

        public String getSubgroupUserRole() {
            return subgroupUserRole;
        }

        public void setSubgroupUserRole(String subgroupUserRole) {
            this.subgroupUserRole = subgroupUserRole;
        }

        public Integer getSubgroupPosts() {
            return subgroupPosts;
        }

        public void setSubgroupPosts(Integer subgroupPosts) {
            this.subgroupPosts = subgroupPosts;
        }

    }


    /**
     * Sorting compares only groupPosts. Groups with equal post counts keep their relative order
     * under a stable sort such as Collections.sort.
     */
    public class GroupsSubgroupsList implements Comparable <GroupsSubgroupsList> {

        @SerializedName("group_city")
        @Expose
        private String groupCity;
        @SerializedName("group_state")
        @Expose
        private String groupState;
        @SerializedName("group_id")
        @Expose
        private Integer groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
        @SerializedName("group_image")
        @Expose
        private String groupImage;
        @SerializedName("group_role")
        @Expose
        private String groupRole;
        @SerializedName("group_posts")
        @Expose
        private Integer groupPosts;
        /**
         * Boxed flag read as sent. It plays no part in compareTo, so disabled groups sort among
         * the others purely by post count.
         */
        @SerializedName("is_disable_by_user")
        @Expose
        private Integer isDisableByUser;
        @SerializedName("master_category_id")
        @Expose
        private Integer masterCategoryId;
        @SerializedName("group_members")
        @Expose
        private Integer groupMembers;
        /**
         * Nested list that is null when subgroup_list is absent for that group. A group without
         * subgroups may therefore give either null or an empty list, depending on the reply.
         */
        @SerializedName("subgroup_list")
        @Expose
        private List<SubgroupList> subgroupList = null;

        public String getGroup_city() {
            return groupCity;
        }

        public void setGroup_city(String groupCity) {
            this.groupCity = groupCity;
        }

        public String getGroup_state() {
            return groupState;
        }

        public void setGroup_state(String groupState) {
            this.groupState = groupState;
        }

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

        public String getGroupImage() {
            return groupImage;
        }

        public void setGroupImage(String groupImage) {
            this.groupImage = groupImage;
        }

        public String getGroupRole() {
            return groupRole;
        }

        public void setGroupRole(String groupRole) {
            this.groupRole = groupRole;
        }

        public Integer getGroupPosts() {
            return groupPosts;
        }

        public void setGroupPosts(Integer groupPosts) {
            this.groupPosts = groupPosts;
        }

        public Integer getIsDisableByUser() {
            return isDisableByUser;
        }

        public void setIsDisableByUser(Integer isDisableByUser) {
            this.isDisableByUser = isDisableByUser;
        }

        public Integer getMasterCategoryId() {
            return masterCategoryId;
        }

        public void setMasterCategoryId(Integer masterCategoryId) {
            this.masterCategoryId = masterCategoryId;
        }

        public Integer getGroupMembers() {
            return groupMembers;
        }

        public void setGroupMembers(Integer groupMembers) {
            this.groupMembers = groupMembers;
        }

        /**
         * Returns the stored list, not a copy, so changes made through it alter this group.
         */
        public List<SubgroupList> getSubgroupList() {
            return subgroupList;
        }

        public void setSubgroupList(List<SubgroupList> subgroupList) {
            this.subgroupList = subgroupList;
        }

        // Orders groups by post count, highest first
        @Override
        public int compareTo(@NonNull GroupsSubgroupsList o) {

            // The greater-than test unboxes both groupPosts values, so each must be non-null or a
            // NullPointerException is thrown. For example, 12 against 5 gives -1, which places the
            // 12-post group first.
            if (getGroupPosts() > o.getGroupPosts())
                return -1;
            else if (getGroupPosts().equals(o.getGroupPosts()))
                return 0;
            // Reached when this group has fewer posts, so 3 against 8 returns 1. The equals check
            // above compares values, whereas == on two Integer objects compares references and can
            // call two equal counts above 127 different.
            return 1;
        }
    }

}
