package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/setuniqueusername/: whether the chosen user name was taken, and whether the contact
 * given must be confirmed (1) by the one-time code sent to it.
 */
public class DataUniqueUserNameResponse {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_otp_verify_needed")
    @Expose
    private Integer isOtpVerifyNeeded;
    @SerializedName("otp")
    @Expose
    private String otp;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getIs_otp_verify_needed() {
        return isOtpVerifyNeeded;
    }

    public String getOtp() {
        return otp;
    }
}
