package model.createGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the group enquiry check. Both Integer fields stay null when their keys are absent,
 * so unboxing either one to int without a check throws NullPointerException.
 */
public class DataGropuEntryCheck {


    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("group_enquiry_status")
    @Expose
    private Integer groupEnquiryStatus;
    /**
     * The drawer's "my group" shortcut reads these two by their JSON keys: error, and group_info
     * when the user already runs a group.
     */
    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("group_info")
    @Expose
    private GroupInfo groupInfo;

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

    public Integer getGroupEnquiryStatus() {
        return groupEnquiryStatus;
    }

    public void setGroupEnquiryStatus(Integer groupEnquiryStatus) {
        this.groupEnquiryStatus = groupEnquiryStatus;
    }

    /**
     * The group the user runs.
     */
    public static class GroupInfo {
        @SerializedName("group_id")
        @Expose
        private int groupId;
        @SerializedName("group_name")
        @Expose
        private String groupName;
    }
}
