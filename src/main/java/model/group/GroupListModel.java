/*
 * Holds a group-list reply parsed by Gson. It carries a status code, a message and a list of
 * GroupArray entries. Each entry describes one group by id, name, short description, image, the
 * user's role and two type and category ids. Gson fills the private fields directly from their
 * @SerializedName keys, so the getter and setter names play no part in reading the JSON.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupListModel
{
    /**
     * Kept as Integer, so a reply without msgcode leaves it null rather than 0; compare with
     * equals, or check for null before unboxing.
     */
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null, not empty, when the reply has no group_array key, so callers must check it
     * before iterating.
     */
    @Expose
    @SerializedName("group_array")
    private List<GroupArray> groupArray = null;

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

    public List<GroupArray> getGroupArray() {
        return groupArray;
    }

    public void setGroupArray(List<GroupArray> groupArray) {
        this.groupArray = groupArray;
    }

    /**
     * Non-static inner class: each instance keeps a reference to a GroupListModel, so code that
     * builds one by hand needs outerInstance.new GroupArray().
     */
    public class GroupArray

    {
        @Expose
        @SerializedName("group_id")
        private Integer groupId;
        @Expose
        @SerializedName("group_name")
        private String groupName;
        @Expose
        @SerializedName("short_desc")
        private String shortDesc;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("user_role")
        private String userRole;
        @Expose
        @SerializedName("group_type_id")
        private Integer groupTypeId;
        @Expose
        @SerializedName("master_category_id")
        private Integer masterCategoryId;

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

    }
}
