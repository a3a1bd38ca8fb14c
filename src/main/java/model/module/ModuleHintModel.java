/*
 * Holds a decoded response made of a status code, a message, a list of hint texts and a list of
 * key hash entries, each mapped by Gson from its @SerializedName key. ModuleKeyhashList is the
 * only part with behaviour beyond plain access: its selection flag reads as 0 whenever no value
 * was stored.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleHintModel {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("module_hint_list")
    @Expose
    private List<ModuleHintList> moduleHintList = null;


    /**
     * Null, not empty, when module_keyhash_list is absent from the response.
     */
    @SerializedName("module_keyhash_list")
    @Expose
    private List<ModuleKeyhashList> moduleKeyhashList = null;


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

    public List<ModuleHintList> getModuleHintList() {
        return moduleHintList;
    }

    public void setModuleHintList(List<ModuleHintList> moduleHintList) {
        this.moduleHintList = moduleHintList;
    }

    public List<ModuleKeyhashList> getModuleKeyhashList() {
        return moduleKeyhashList;
    }

    public void setModuleKeyhashList(List<ModuleKeyhashList> moduleKeyhashList) {
        this.moduleKeyhashList = moduleKeyhashList;
    }

    /**
     * Static nested and given a four-argument constructor, so entries can be built directly
     * without an enclosing ModuleHintModel.
     */
    public static class ModuleKeyhashList{

        @SerializedName("keyHashId")
        @Expose
        private String keyHashId;

        @SerializedName("keyHash")
        @Expose
        private String keyHash;

        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;



        @SerializedName("is_selected")
        @Expose
        private Integer isSelected;

        public ModuleKeyhashList(String keyHashId, String keyHash, Integer isVerify, Integer isSelected) {
            this.keyHashId = keyHashId;
            this.keyHash = keyHash;
            this.isVerify = isVerify;
            this.isSelected = isSelected;
        }

        public String getKeyHashId() {
            return keyHashId;
        }

        public void setKeyHashId(String keyHashId) {
            this.keyHashId = keyHashId;
        }

        public String getKeyHash() {
            return keyHash;
        }

        public void setKeyHash(String keyHash) {
            this.keyHash = keyHash;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(Integer isVerify) {
            this.isVerify = isVerify;
        }

        /**
         * Turns a missing flag into 0 so callers can unbox the result unchecked. An entry decoded
         * without is_selected, or given setIsSelected(null), returns 0, while one with is_selected
         * 1 returns 1. getIsVerify has no such default and can return null.
         */
        public Integer getIsSelected() {

            if (isSelected==null){
                return 0;
            }else {
                return isSelected;
            }

        }

        public void setIsSelected(Integer isSelected) {
            this.isSelected = isSelected;
        }
    }




    /**
     * A non-static inner class, unlike ModuleKeyhashList, so creating one in code needs an
     * enclosing ModuleHintModel.
     */
    public class ModuleHintList {

        @SerializedName("hint_text")
        @Expose
        private String hintText;

        public String getHintText() {
            return hintText;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }

    }
}
