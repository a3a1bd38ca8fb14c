/*
 * Maps either email-verification reply onto one object through Gson, holding the status code, the
 * message and the code when one is sent.
 */
package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/resendemailotp/ and auth/checkeuseremail/; the resend carries the new code.
 */
public class DataUserEmailverifyInApp {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null whenever the reply has no otp key.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }
}
