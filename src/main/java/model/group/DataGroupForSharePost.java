/*
 * Holds a Gson-read reply whose group_list_share array becomes GroupListShare items, next to a
 * msgcode and a message. Every field carries @Expose and is mapped by its @SerializedName key. The
 * accessors pass values through without checks, so a missing key leaves null in any field, since
 * all of them are objects.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupForSharePost {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is missing; check before looping.
     */
    @Expose
    @SerializedName("group_list_share")
    private List<GroupListShare> groupListShare = null;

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

    public List<GroupListShare> getGroupListShare() {
        return groupListShare;
    }

    public void setGroupListShare(List<GroupListShare> groupListShare) {
        this.groupListShare = groupListShare;
    }


    /**
     * Declared without static, so it is an inner class: every instance made in Java code belongs
     * to an enclosing DataGroupForSharePost and is built with outer.new GroupListShare().
     */
    public class GroupListShare {
        @Expose
        @SerializedName("group_id")
        private Integer groupId;
        @Expose
        @SerializedName("group_name")
        private String groupName;
        /**
         * The access and sent values stay raw Integers; nothing here maps them to booleans, and a
         * missing key gives null.
         */
        @Expose
        @SerializedName("is_post_access")
        private Integer isPostAccess;
        @Expose
        @SerializedName("is_group_access")
        private Integer isGroupAccess;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("is_sended")
        private Integer isSended;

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

        public Integer getIsPostAccess() {
            return isPostAccess;
        }

        public void setIsPostAccess(Integer isPostAccess) {
            this.isPostAccess = isPostAccess;
        }

        public Integer getIsGroupAccess() {
            return isGroupAccess;
        }

        public void setIsGroupAccess(Integer isGroupAccess) {
            this.isGroupAccess = isGroupAccess;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getIsSended() {
            return isSended;
        }

        public void setIsSended(Integer isSended) {
            this.isSended = isSended;
        }
    }
}
