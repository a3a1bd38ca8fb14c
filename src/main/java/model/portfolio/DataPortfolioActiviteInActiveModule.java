/*
 * Gson fills this from a reply listing a portfolio's modules. Each AllPortfolioModuleList entry
 * extends DataPortfolioModuleList.AllPortfolioModuleList, and Gson also fills fields declared in
 * superclasses. So one entry carries the inherited fields plus a post count, a creation time and
 * an isDisable flag.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfoliomodulesforstatus/: the portfolio's modules with their post counts
 * and whether each is switched off (isDisable 1).
 */
public class DataPortfolioActiviteInActiveModule {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The explicit null is the default anyway, and the field stays null when the key is missing.
     */
    @SerializedName("all_portfolio_module_list")
    @Expose
    private List<AllPortfolioModuleList> allPortfolioModuleList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllPortfolioModuleList> getAllPortfolioModuleList() {
        return allPortfolioModuleList;
    }

    /**
     * One module of the portfolio: a managed module with its status.
     */
    public static class AllPortfolioModuleList extends DataPortfolioModuleList.AllPortfolioModuleList {

        /**
         * Primitive int, so a missing key reads as 0, indistinguishable from a count of 0.
         */
        @SerializedName("total_post_count")
        @Expose
        private int totalPostCount;
        @SerializedName("created_unix_date")
        @Expose
        private long createdUnixDate;
        /**
         * An int rather than an Integer, so a missing key reads as 0, the same as a reply that
         * sends 0.
         */
        @SerializedName("is_disable")
        @Expose
        private int isDisable;

        public int getTotalPostCount() {
            return totalPostCount;
        }

        public long getCreatedUnixDate() {
            return createdUnixDate;
        }

        public int getIsDisable() {
            return isDisable;
        }
    }
}
