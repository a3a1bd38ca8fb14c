package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfoliodetailsforfollow/: a portfolio as shown to a user who may follow
 * it, its star counts, and whether the user follows it (1).
 */
public class DataPortfolioFollowDetails {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_user_follow")
    @Expose
    private int isUserFollow;
    @SerializedName("portfolio_details")
    @Expose
    private List<PortfolioDetail> portfolioDetails = null;
    @SerializedName("rating_details")
    @Expose
    private List<RatingDetail> ratingDetails = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public int getIsUserFollow() {
        return isUserFollow;
    }

    public List<PortfolioDetail> getPortfolioDetails() {
        return portfolioDetails;
    }

    public List<RatingDetail> getRatingDetails() {
        return ratingDetails;
    }

    /**
     * The portfolio's details, in the shape of the full details reply.
     */
    public static class PortfolioDetail extends DataPortfolioFullDeatils.PortfolioDetail {
    }

    /**
     * The portfolio's star counts, in the shape of the full details reply.
     */
    public static class RatingDetail extends DataPortfolioFullDeatils.RatingDetail {
    }
}
