package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of networks/validatedeeplinkofportfolio/: the portfolio a shared link leads to and the
 * user's role in it ("new_user" when not following).
 */
public class DataPortfolioDeeplinkValidation {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * int, not Integer: it goes into an Intent extra that is read with getIntExtra.
     */
    @SerializedName("portfolio_id")
    @Expose
    private int portfolioId;
    @SerializedName("portfolio_name")
    @Expose
    private String portfolioName;
    @SerializedName("portfolio_role")
    @Expose
    private String portfolioRole;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public int getportfolioId() {
        return portfolioId;
    }

    public String getportfolioName() {
        return portfolioName;
    }

    public String getportfolioRole() {
        return portfolioRole;
    }
}
