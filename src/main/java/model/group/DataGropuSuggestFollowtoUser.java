/*
 * Holds a Gson-read reply that pairs a msgcode and a message with all_group_list_suggest, an array
 * of suggested groups that become AllGroupListSuggest items. The @SerializedName keys map each
 * JSON member to a private field, and every field carries @Expose. The accessors only read or
 * replace fields, with no checks or conversion, so whatever the server sent, including nulls,
 * reaches the caller unchanged.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGropuSuggestFollowtoUser {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not empty, when the reply lacks all_group_list_suggest; iterate only after a null
     * check.
     */
    @Expose
    @SerializedName("all_group_list_suggest")
    private List<AllGroupListSuggest> allGroupListSuggest = null;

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

    public List<AllGroupListSuggest> getAllGroupListSuggest() {
        return allGroupListSuggest;
    }

    public void setAllGroupListSuggest(List<AllGroupListSuggest> allGroupListSuggest) {
        this.allGroupListSuggest = allGroupListSuggest;
    }

    /**
     * One suggested group. groupId and isVerify are Integer objects, so a missing key gives null,
     * and unboxing that null into an int throws a NullPointerException.
     */
    public static class AllGroupListSuggest {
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
        /**
         * Kept as the raw number sent; nothing here turns it into a boolean, so callers compare
         * the value themselves.
         */
        @Expose
        @SerializedName("is_verify")
        private Integer isVerify;
        @Expose
        @SerializedName("master_category_name")
        private String masterCategoryName;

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

        public Integer getIs_verify() {
            return isVerify;
        }

        public void setIs_verify(Integer isVerify) {
            this.isVerify = isVerify;
        }

        public String getMaster_category_name() {
            return masterCategoryName;
        }

        public void setMaster_category_name(String masterCategoryName) {
            this.masterCategoryName = masterCategoryName;
        }
    }
}
