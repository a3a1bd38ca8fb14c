package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.group.GroupQrData;

import java.util.List;

/**
 * Reply of portfolio/saveportfolioqrdata/: the portfolio's QR link as saved, one entry, in the
 * shape of a group's QR data.
 */
public class PortfolioQrData {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_qr_related_data")
    @Expose
    private List<GroupQrData.GroupQrRelatedDatum> portfolioQrRelatedData = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<GroupQrData.GroupQrRelatedDatum> getportfolioiQrRelatedData() {
        return portfolioQrRelatedData;
    }
}
