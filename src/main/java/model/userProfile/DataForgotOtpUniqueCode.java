package model.userProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/checkresetotp/: the one-time code that lets the password be reset
 * (auth/resetuserpassword/ temptoken).
 */
public class DataForgotOtpUniqueCode {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("unique_code")
    @Expose
    private String uniqueCode;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
