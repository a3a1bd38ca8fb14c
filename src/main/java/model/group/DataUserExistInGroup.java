package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of group/checkgroupuserstatus/: the user's role in the group, "new_user" when not a member.
 */
public class DataUserExistInGroup {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_role")
    @Expose
    private String groupRole;

    public Integer getMsgcode() {
        return msgcode;
    }

    public String getMessage() {
        return message;
    }

    public String getGroupRole() {
        return groupRole;
    }
}
