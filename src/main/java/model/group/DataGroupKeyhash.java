/*
 * Holds a Gson-read reply: a msgcode, a message and all_group_keyhash_list, whose entries become
 * AllGroupKeyhashList items. Every field carries @Expose and is mapped by its @SerializedName key.
 * Unlike the other items, each entry has a constructor that fills all four fields, so entries can
 * also be built in code. The accessors pass values through unchanged.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupKeyhash {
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
    @SerializedName("all_group_keyhash_list")
    private List<AllGroupKeyhashList> allGroupKeyhashList = null;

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

    public List<AllGroupKeyhashList> getAllGroupKeyhashList() {
        return allGroupKeyhashList;
    }

    public void setAllGroupKeyhashList(List<AllGroupKeyhashList> allGroupKeyhashList) {
        this.allGroupKeyhashList = allGroupKeyhashList;
    }

    /**
     * With no no-argument constructor, Gson creates instances without calling one; fields that the
     * JSON lacks are then left at null, since all four are objects.
     */
    public static class AllGroupKeyhashList {
        @Expose
        @SerializedName("group_assign_keyhash_id")
        private Integer groupAssignKeyhashId;
        @Expose
        @SerializedName("master_cat_keyhash_id")
        private Integer masterCatKeyhashId;
        @Expose
        @SerializedName("keyhash_name")
        private String keyhashName;
        @Expose
        @SerializedName("is_verify")
        private Integer isVerify;

        /**
         * Sets all four fields in the order of the parameters, taking null for any of them; for
         * example new AllGroupKeyhashList(3, 7, "name", 1) gives groupAssignKeyhashId 3,
         * masterCatKeyhashId 7 and isVerify 1.
         */
        public AllGroupKeyhashList(Integer groupAssignKeyhashId, Integer masterCatKeyhashId, String keyhashName, Integer isVerify) {
            this.groupAssignKeyhashId = groupAssignKeyhashId;
            this.masterCatKeyhashId = masterCatKeyhashId;
            this.keyhashName = keyhashName;
            this.isVerify = isVerify;
        }

        public Integer getGroupAssignKeyhashId() {
            return groupAssignKeyhashId;
        }

        public void setGroupAssignKeyhashId(Integer groupAssignKeyhashId) {
            this.groupAssignKeyhashId = groupAssignKeyhashId;
        }

        public Integer getMasterCatKeyhashId() {
            return masterCatKeyhashId;
        }

        public void setMasterCatKeyhashId(Integer masterCatKeyhashId) {
            this.masterCatKeyhashId = masterCatKeyhashId;
        }

        public String getKeyhashName() {
            return keyhashName;
        }

        public void setKeyhashName(String keyhashName) {
            this.keyhashName = keyhashName;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(Integer isVerify) {
            this.isVerify = isVerify;
        }
    }
}
