package model.subgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of subgroup/subgrouplist/: the sub-groups of a group.
 */
public class SubGroupListModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subgroup_list")
    @Expose
    private List<SubgroupList> subgroupList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SubgroupList> getSubgroupList() {
        return subgroupList;
    }

    /**
     * One sub-group with the user's role in it and its post count, which the list lowers by the
     * posts already seen. Its ids are int: they go into Intent extras read with getInt.
     * Serializable: the edit screen receives it in its extras.
     */
    public static class SubgroupList implements Serializable {

        @SerializedName("sub_group_id")
        @Expose
        private int subGroupId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("members")
        @Expose
        private int members;
        @SerializedName("user_role")
        @Expose
        private String userRole;
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        @SerializedName("post_count")
        @Expose
        private int postCount;

        public int getSubGroupId() {
            return subGroupId;
        }

        public String getName() {
            return name;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getImage() {
            return image;
        }

        public int getMembers() {
            return members;
        }

        public String getUserRole() {
            return userRole;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public int getPost_count() {
            return postCount;
        }

        public void setPost_count(int postCount) {
            this.postCount = postCount;
        }
    }
}
