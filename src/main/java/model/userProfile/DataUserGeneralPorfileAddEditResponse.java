/*
 * Carries only the status code and message of the save, so nothing of the saved profile can be
 * read back from this reply.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of profile/addeditgeneralprofile/.
 */
public class DataUserGeneralPorfileAddEditResponse {

    /**
     * Boxed Integer, so this is null when msgcode is missing.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }
}
