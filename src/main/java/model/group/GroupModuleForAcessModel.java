/*
 * Holds a reply that lists the modules of a master category for access settings. It has msgcode,
 * message, master_cat_id and a list of ModuleListAccess entries. Each entry carries a module id,
 * name, short description, image and cat_module_id. Gson reads and writes the private fields by
 * their @SerializedName keys, and the accessors only expose them to app code.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupModuleForAcessModel {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Paired with getMaster_cat_id and setMaster_cat_id, which follow the key's underscores rather
     * than the field name; both refer to this Integer, which is null when master_cat_id is absent.
     */
    @Expose
    @SerializedName("master_cat_id")
    private Integer masterCatId;
    /**
     * Remains null when module_list_access is not in the reply.
     */
    @Expose
    @SerializedName("module_list_access")
    private List<ModuleListAccess> moduleListAccess = null;

    public Integer getMaster_cat_id() {
        return masterCatId;
    }

    public void setMaster_cat_id(Integer masterCatId) {
        this.masterCatId = masterCatId;
    }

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

    public List<ModuleListAccess> getModuleListAccess() {
        return moduleListAccess;
    }

    public void setModuleListAccess(List<ModuleListAccess> moduleListAccess) {
        this.moduleListAccess = moduleListAccess;
    }

    /**
     * Inner class tied to a GroupModuleForAcessModel instance; construct one by hand with
     * outer.new ModuleListAccess().
     */
    public class ModuleListAccess {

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
         * Integer here, whereas ModuleList in GroupModuleModel stores cat_module_id as a primitive
         * int. So this one can be null, while that one falls back to 0.
         */
        @Expose
        @SerializedName("cat_module_id")
        private Integer catModuleId;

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

        public Integer getCatModuleId() {
            return catModuleId;
        }

        public void setCatModuleId(Integer catModuleId) {
            this.catModuleId = catModuleId;
        }

    }
}
