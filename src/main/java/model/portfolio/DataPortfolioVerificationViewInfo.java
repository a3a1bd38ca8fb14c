/*
 * Gson fills this flat reply directly from its keys, with no nested list. The three verification
 * fields are read-only strings that stay null when the server omits them.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of portfolio/getportfolioverificationinfo/: the registration the portfolio was verified
 * with.
 */
public class DataPortfolioVerificationViewInfo {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the raw string sent under verification_proof; nothing here checks its form.
     */
    @SerializedName("verification_proof")
    @Expose
    private String verificationProof;
    @SerializedName("verification_no")
    @Expose
    private String verificationNo;
    @SerializedName("verification_name")
    @Expose
    private String verificationName;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getVerificationProof() {
        return verificationProof;
    }

    public String getVerificationNo() {
        return verificationNo;
    }

    public String getVerificationName() {
        return verificationName;
    }
}
