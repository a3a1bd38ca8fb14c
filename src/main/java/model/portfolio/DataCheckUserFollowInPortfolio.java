package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of portfolio/checkportfoliouserstatus/: the user's role in the portfolio, "new_user" when
 * not following it.
 */
public class DataCheckUserFollowInPortfolio {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_role")
    @Expose
    private String portfolioRole;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPortfolioRole() {
        return portfolioRole;
    }
}
