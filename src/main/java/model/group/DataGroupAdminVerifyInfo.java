/*
 * Holds a flat Gson-read reply: a msgcode and a message plus four registration fields. Each
 * private field is filled from the key in its @SerializedName, and every field carries @Expose.
 * The accessors only read or replace the values; none parses, validates or converts them.
 */
package model.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGroupAdminVerifyInfo {
    @Expose
    @SerializedName("msgcode")
    private Integer msgCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("registration_no")
    private String registrationNo;
    /**
     * Kept as the string the server sent; no date parsing happens here, so callers must parse it
     * themselves and cope with null when the key is absent.
     */
    @Expose
    @SerializedName("registration_date")
    private String registrationDate;
    @Expose
    @SerializedName("registered_by")
    private String registeredBy;
    @Expose
    @SerializedName("registration_certificate")
    private String registrationCertificate;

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

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getRegisteredBy() {
        return registeredBy;
    }

    public void setRegisteredBy(String registeredBy) {
        this.registeredBy = registeredBy;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }
}
