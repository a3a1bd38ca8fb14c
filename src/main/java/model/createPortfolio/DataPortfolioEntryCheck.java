/*
 * Models the JSON reply of a portfolio entry check. It holds msgcode and portfolio_enquiry_status
 * as boxed Integers, message as a String, a primitive error flag, and an optional nested
 * PortfolioInfo, all mapped by Gson through @SerializedName.
 */
package model.createPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPortfolioEntryCheck {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_enquiry_status")
    @Expose
    private Integer portfolioEnquiryStatus;
    /**
     * The drawer's "my portfolio" shortcut reads these two by their JSON keys: error, and
     * portfolioinfo when the user already runs a portfolio.
     */
    @SerializedName("error")
    @Expose
    private boolean error;
    /**
     * Stays null when portfolioinfo is absent, whereas the primitive error flag defaults to false
     * in that case, so a reply with neither key reads as no error and no portfolio.
     */
    @SerializedName("portfolioinfo")
    @Expose
    private PortfolioInfo portfolioInfo;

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

    public Integer getPortfolioEnquiryStatus() {
        return portfolioEnquiryStatus;
    }

    public void setPortfolioEnquiryStatus(Integer portfolioEnquiryStatus) {
        this.portfolioEnquiryStatus = portfolioEnquiryStatus;
    }


    /**
     * The portfolio the user runs.
     */
    public static class PortfolioInfo {
        /**
         * A primitive int, so a missing id reads as 0 rather than null, while the string fields
         * stay null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("portfolio_name")
        @Expose
        private String portfolioName;
        @SerializedName("unique_key")
        @Expose
        private String uniqueKey;
        @SerializedName("slogan")
        @Expose
        private String slogan;
        @SerializedName("portfolio_image")
        @Expose
        private String portfolioImage;
    }
}
