/*
 * Holds a Gson-read reply: a msgcode, a message and all_group_module_list, whose entries become
 * AllGroupModuleList items. Each field carries @Expose and is mapped by its @SerializedName key.
 * The accessors only read or replace values, so an entry holds exactly what the server sent, with
 * null for missing object fields and 0 for missing dates.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroupModule {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null, not empty, when the reply lacks all_group_module_list; check before looping.
     */
    @Expose
    @SerializedName("all_group_module_list")
    private List<AllGroupModuleList> allGroupModuleList = null;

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

    public List<AllGroupModuleList> getAllGroupModuleList() {
        return allGroupModuleList;
    }

    public void setAllGroupModuleList(List<AllGroupModuleList> allGroupModuleList) {
        this.allGroupModuleList = allGroupModuleList;
    }


    /**
     * One module entry. Its accessors are camel case except getTotal_post_count and
     * setTotal_post_count, which keep the JSON spelling.
     */
    public static class AllGroupModuleList {

        @Expose
        @SerializedName("module_id")
        private Integer moduleId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("short_desc")
        private String shortDesc;
        @Expose
        @SerializedName("image")
        private String image;
        /**
         * Primitive longs: a missing or null created or updated date reads as 0.
         */
        @Expose
        @SerializedName("created_unix_date")
        private long createdUnixDate;
        @Expose
        @SerializedName("updated_unix_date")
        private long updatedUnixDate;
        /**
         * Kept as the raw Integer; null when absent, and nothing here turns it into a boolean.
         */
        @Expose
        @SerializedName("is_disable")
        private Integer isDisable;

        /**
         * Taken from the server as sent, not counted from any list here; null if the key is
         * missing.
         */
        @Expose
        @SerializedName("total_post_count")
        private Integer totalPostCount;

        public Integer getTotal_post_count() {
            return totalPostCount;
        }

        public void setTotal_post_count(Integer totalPostCount) {
            this.totalPostCount = totalPostCount;
        }

        public Integer getModuleId() {
            return moduleId;
        }

        public void setModuleId(Integer moduleId) {
            this.moduleId = moduleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(long createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public long getUpdatedUnixDate() {
            return updatedUnixDate;
        }

        public void setUpdatedUnixDate(long updatedUnixDate) {
            this.updatedUnixDate = updatedUnixDate;
        }

        public Integer getIsDisable() {
            return isDisable;
        }

        public void setIsDisable(Integer isDisable) {
            this.isDisable = isDisable;
        }

    }

}
