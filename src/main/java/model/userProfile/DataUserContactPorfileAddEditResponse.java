package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of profile/addeditcontactinfo/: the contact details as saved, one entry.
 */
public class DataUserContactPorfileAddEditResponse {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("contact_info")
    @Expose
    private List<ContactInfo> contactInfo = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ContactInfo> getContactInfo() {
        return contactInfo;
    }

    /**
     * The saved contact details, in the shape the profile reply gives them.
     */
    public static class ContactInfo extends DataGroupUserGeneralProfile.ContactInfo {
    }
}
