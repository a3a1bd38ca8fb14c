/*
 * Holds a Gson-parsed reply that lists master key hashes. It carries msgcode, message and a list
 * of MasterKeyhashList entries, each with an id, the hash string and an is_verify value. Unlike
 * most entry types in this package, the entry class is static and has an all-arguments
 * constructor, so app code can build entries without an outer instance.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrpKeyhashModel {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when master_keyhash_list is not present in the reply.
     */
    @Expose
    @SerializedName("master_keyhash_list")
    private List<MasterKeyhashList> masterKeyhashList = null;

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

    public List<MasterKeyhashList> getMasterKeyhashList() {
        return masterKeyhashList;
    }

    public void setMasterKeyhashList(List<MasterKeyhashList> masterKeyhashList) {
        this.masterKeyhashList = masterKeyhashList;
    }

    public static class MasterKeyhashList {

        @Expose
        @SerializedName("keyhashId")
        private String keyhashId;
        @Expose
        @SerializedName("keyhash")
        private String keyhash;
        @Expose
        @SerializedName("is_verify")
        private Integer isVerify;

        /**
         * There is no no-argument constructor, so code creating an entry must pass all three
         * values in the order id, hash, is_verify; isVerify may be passed as null.
         */
        public MasterKeyhashList(String keyhashId, String keyhash, Integer isVerify) {
            this.keyhashId = keyhashId;
            this.keyhash = keyhash;
            this.isVerify = isVerify;
        }

        public String getKeyhashId() {
            return keyhashId;
        }

        public void setKeyhashId(String keyhashId) {
            this.keyhashId = keyhashId;
        }

        public String getKeyhash() {
            return keyhash;
        }

        public void setKeyhash(String keyhash) {
            this.keyhash = keyhash;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public void setIsVerify(Integer isVerify) {
            this.isVerify = isVerify;
        }

    }

}
