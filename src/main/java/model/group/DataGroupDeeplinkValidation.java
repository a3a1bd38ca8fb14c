/*
 * Holds a flat Gson-read reply: a msgcode and a message alongside a group role, a group name and a
 * group id. Fields are filled by @SerializedName key and returned unchanged by the accessors.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGroupDeeplinkValidation {

    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("group_role")
    private String groupRole;
    @Expose
    @SerializedName("group_name")
    private String groupName;
    /**
     * Integer, so an absent group_id yields null, and auto-unboxing it throws.
     */
    @Expose
    @SerializedName("group_id")
    private Integer groupId;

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

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

}
