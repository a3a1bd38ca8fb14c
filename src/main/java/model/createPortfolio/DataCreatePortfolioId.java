/*
 * Holds the server's reply to a portfolio-creation request: a status code, a message, the new
 * portfolio's numeric id and its unique name, each filled by Gson from the JSON key in its
 * @SerializedName. The id and unique name use underscore accessors (getCreated_portfolio_id,
 * getPortfolio_unique_name), while msgcode and message use camel case.
 */
package model.createPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCreatePortfolioId {

    @SerializedName("msgcode")
    @Expose
    private Integer msgcode;
    @SerializedName("created_portfolio_id")
    @Expose
    private Integer createdPortfolioId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_unique_name")
    @Expose
    private String portfolioUniqueName;

    public String getPortfolio_unique_name() {
        return portfolioUniqueName;
    }

    public void setPortfolio_unique_name(String portfolioUniqueName) {
        this.portfolioUniqueName = portfolioUniqueName;
    }

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;}

    public Integer getCreated_portfolio_id() {
        return createdPortfolioId;
    }

    public void setCreated_portfolio_id(Integer createdPortfolioId) {
        this.createdPortfolioId = createdPortfolioId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
