package model.createPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the portfolio enquiry check. portfolioEnquiryStatus and msgcode are boxed, so a
 * missing key yields null and unboxing to int throws NullPointerException.
 */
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

}
