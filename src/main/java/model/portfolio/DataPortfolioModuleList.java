/*
 * Gson parses the module list reply into the portfolio's master category id and a list of modules,
 * each with its id, name, short description and image link.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getmodulesofportfolio/: the portfolio's modules for managing them, and the
 * portfolio's master category.
 */
public class DataPortfolioModuleList {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * An int, so a reply without master_cat_id yields 0 rather than null.
     */
    @SerializedName("master_cat_id")
    @Expose
    private int masterCatId;
    /**
     * Null when the key is missing, so check it before iterating.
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

    public int getMasterCatId() {
        return masterCatId;
    }

    public List<AllPortfolioModuleList> getAllPortfolioModuleList() {
        return allPortfolioModuleList;
    }

    /**
     * One module of the portfolio.
     */
    public static class AllPortfolioModuleList {

        /**
         * An int like masterCatId: a missing module_id reads as 0, which callers cannot tell apart
         * from a real id of 0.
         */
        @SerializedName("module_id")
        @Expose
        private int moduleId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;

        public int getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getImage() {
            return image;
        }
    }
}
