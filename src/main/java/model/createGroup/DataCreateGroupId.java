/*
 * Holds the server's reply to a group-creation request: a status code, a message, the new group's
 * numeric id and its unique name. Gson fills each field from the JSON key in its @SerializedName,
 * so renaming a Java field is harmless but changing a key string breaks the mapping. The id and
 * unique name use underscore accessors, unlike msgcode and message.
 */
package model.createGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCreateGroupId {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("created_group_id")
    @Expose
    private Integer createdGroupId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_unique_name")
    @Expose
    private String groupUniqueName;

    public String getGroup_unique_name() {
        return groupUniqueName;
    }

    public void setGroup_unique_name(String groupUniqueName) {
        this.groupUniqueName = groupUniqueName;
    }

    public Integer getCreated_group_id() {
        return createdGroupId;
    }

    public void setCreated_group_id(Integer createdGroupId) {
        this.createdGroupId = createdGroupId;
    }

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
