package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of profile/addeditsocialprofile/: the personal details as saved, one entry.
 */
public class DataUserSocialPorfileAddEditResponse {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("social_info")
    @Expose
    private List<SocialInfo> socialInfo = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<SocialInfo> getSocialInfo() {
        return socialInfo;
    }

    /**
     * The saved personal details, in the shape the profile reply gives them.
     */
    public static class SocialInfo extends DataGroupUserGeneralProfile.SocialInfo {
    }
}
