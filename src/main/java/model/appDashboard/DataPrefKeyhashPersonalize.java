/*
 * Holds a JSON reply made of a status code, a message and a list of keyhash preference entries,
 * each with two ids, a name and two Integer flags. Unlike the entry classes of the other replies
 * shown, PrefKeyhashList is a static nested class with a constructor that takes every field. Code
 * can therefore build entries without an enclosing reply object.
 */
package model.appDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPrefKeyhashPersonalize {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when pref_keyhash_list is missing from the reply, and a separate case from an empty
     * list.
     */
    @SerializedName("pref_keyhash_list")
    @Expose
    private List<PrefKeyhashList> prefKeyhashList = null;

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

    public List<PrefKeyhashList> getPrefKeyhashList() {
        return prefKeyhashList;
    }

    public void setPrefKeyhashList(List<PrefKeyhashList> prefKeyhashList) {
        this.prefKeyhashList = prefKeyhashList;
    }


    /**
     * Static, so instances need no outer object and can be created with new
     * DataPrefKeyhashPersonalize.PrefKeyhashList(...).
     */
    public static class PrefKeyhashList {

        @SerializedName("user_keyhash_id")
        @Expose
        private Integer userKeyhashId;
        @SerializedName("main_keyhash_id")
        @Expose
        private Integer mainKeyhashId;
        @SerializedName("keyhash_name")
        @Expose
        private String keyhashName;
        @SerializedName("is_display_dashboard")
        @Expose
        private Integer isDisplayDashboard;
        @SerializedName("is_clicked")
        @Expose
        private Integer isClicked;

        /**
         * Arguments are stored in declaration order. Swapping the two ids still compiles, since
         * both are Integer, but puts each value in the other's field.
         */
        public PrefKeyhashList(Integer userKeyhashId, Integer mainKeyhashId, String keyhashName, Integer isDisplayDashboard, Integer isClicked) {
            super();
            this.userKeyhashId = userKeyhashId;
            this.mainKeyhashId = mainKeyhashId;
            this.keyhashName = keyhashName;
            this.isDisplayDashboard = isDisplayDashboard;
            this.isClicked = isClicked;
        }

        public Integer getUserKeyhashId() {
            return userKeyhashId;
        }

        public void setUserKeyhashId(Integer userKeyhashId) {
            this.userKeyhashId = userKeyhashId;
        }

        public Integer getMainKeyhashId() {
            return mainKeyhashId;
        }

        public void setMainKeyhashId(Integer mainKeyhashId) {
            this.mainKeyhashId = mainKeyhashId;
        }

        public String getKeyhashName() {
            return keyhashName;
        }

        public void setKeyhashName(String keyhashName) {
            this.keyhashName = keyhashName;
        }

        public Integer getIsDisplayDashboard() {
            return isDisplayDashboard;
        }

        public void setIsDisplayDashboard(Integer isDisplayDashboard) {
            this.isDisplayDashboard = isDisplayDashboard;
        }

        public Integer getIsClicked() {
            return isClicked;
        }

        /**
         * Setters change the entry in place. Since getPrefKeyhashList returns the stored list, the
         * change is visible to anyone holding the same reply.
         */
        public void setIsClicked(Integer isClicked) {
            this.isClicked = isClicked;
        }


    }

}
