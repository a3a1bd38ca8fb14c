/*
 * Gson parses the keyhash list into entries holding two ids, a name and a verify flag. Unlike the
 * other reply types, the entry also has a public constructor, so entries can be built in code and
 * mixed with parsed ones.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getportfoliokeyhashlist: the keyhashes of the portfolio's master category;
 * those the portfolio has carry the id of that assignment (0 when not assigned).
 */
public class DataPortfolioKeyhash {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is missing, so check it before adding entries to it or iterating.
     */
    @SerializedName("all_portfolio_keyhash_list")
    @Expose
    private List<AllPortfolioKeyhashList> allPortfolioKeyhashList = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<AllPortfolioKeyhashList> getAllPortfolioKeyhashList() {
        return allPortfolioKeyhashList;
    }

    /**
     * One keyhash. A custom one typed by the admin has every id 0.
     */
    public static class AllPortfolioKeyhashList {

        @SerializedName("master_cat_keyhash_id")
        @Expose
        private Integer masterCatKeyhashId;
        @SerializedName("portfolio_assign_keyhash_id")
        @Expose
        private Integer portfolioAssignKeyhashId;
        @SerializedName("keyhash_name")
        @Expose
        private String keyhashName;
        /**
         * Integer, so it may be null on parsed entries and on any entry built with a null
         * argument.
         */
        @SerializedName("is_verify")
        @Expose
        private Integer isVerify;

        /**
         * With only this constructor and no no-arg one, Gson builds parsed entries without calling
         * it, so it runs only for entries made in code; it stores the four values as given, null
         * included.
         */
        public AllPortfolioKeyhashList(Integer masterCatKeyhashId, Integer portfolioAssignKeyhashId, String keyhashName,
                                       Integer isVerify) {
            this.masterCatKeyhashId = masterCatKeyhashId;
            this.portfolioAssignKeyhashId = portfolioAssignKeyhashId;
            this.keyhashName = keyhashName;
            this.isVerify = isVerify;
        }

        public Integer getMasterCatKeyhashId() {
            return masterCatKeyhashId;
        }

        public Integer getPortfolioAssignKeyhashId() {
            return portfolioAssignKeyhashId;
        }

        public String getKeyhashName() {
            return keyhashName;
        }

        public Integer getIsVerify() {
            return isVerify;
        }
    }
}
