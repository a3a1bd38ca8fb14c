/*
 * Gson fills the outer reply from its @SerializedName keys and builds one nested object per
 * element of portfolio_module_array and portfolio_banner_array. The outer scalar flags are
 * Integer, so a missing key reads as null and callers unboxing them must allow for that. The
 * module class is Serializable while the banner class is not, so banners cannot travel the same
 * way as modules without a change. After parsing, only the two post count setters on a module
 * change any value.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of portfolio/getportfoliomodules/: the module tiles and banners of a portfolio's home tab,
 * the user's role ("newuser" when not following), whether the user may see the portfolio (0 not)
 * and whether the server's admin switched it off (1).
 */
public class DataPortfolioModules {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("portfolio_role")
    @Expose
    private String portfolioRole;
    /**
     * Null when the key is absent; compare with equals or check for null before unboxing, or a
     * NullPointerException follows.
     */
    @SerializedName("is_portfolio_access")
    @Expose
    private Integer isPortfolioAccess;
    @SerializedName("is_disable_by_admin")
    @Expose
    private Integer isDisableByAdmin;
    /**
     * Both lists stay null, not empty, when the server leaves them out.
     */
    @SerializedName("portfolio_module_array")
    @Expose
    private List<PortfolioModuleArray> portfolioModuleArray = null;
    @SerializedName("portfolio_banner_array")
    @Expose
    private List<PortfolioBannerArray> portfolioBannerArray = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPortfolio_role() {
        return portfolioRole;
    }

    public Integer getIs_portfolio_access() {
        return isPortfolioAccess;
    }

    public Integer getIs_disable_by_admin() {
        return isDisableByAdmin;
    }

    public List<PortfolioModuleArray> getPortfolioModuleArray() {
        return portfolioModuleArray;
    }

    public List<PortfolioBannerArray> getPortfolioBannerArray() {
        return portfolioBannerArray;
    }

    /**
     * One module tile: what opens it (design, category module, screen view), what followers may do
     * in it, and its post counts, which the tab compares with the counts it saw last. Serializable:
     * the modules tab receives the list in its arguments.
     */
    public static class PortfolioModuleArray implements Serializable {

        /**
         * The int fields, such as this id, fall back to 0 when the key is missing, which cannot be
         * told apart from a real 0.
         */
        @SerializedName("portfolio_module_id")
        @Expose
        private int portfolioModuleId;
        @SerializedName("module_name")
        @Expose
        private String moduleName;
        @SerializedName("module_key")
        @Expose
        private String moduleKey;
        @SerializedName("portfolio_cat_image")
        @Expose
        private String portfolioCatImage;
        /**
         * The design id arrives as a string while the category module and screen view ids are
         * ints, so compare it as text.
         */
        @SerializedName("portfolio_design_id")
        @Expose
        private String portfolioDesignId;
        @SerializedName("portfolio_cat_module_id")
        @Expose
        private int portfolioCatModuleId;
        @SerializedName("portfolio_screen_view_id")
        @Expose
        private int portfolioScreenViewId;
        /**
         * The four permission flags are Integer and read as null, not 0, when the server omits
         * them.
         */
        @SerializedName("is_like_allow")
        @Expose
        private Integer isLikeAllow;
        @SerializedName("is_comment_allow")
        @Expose
        private Integer isCommentAllow;
        @SerializedName("is_view_allow")
        @Expose
        private Integer isViewAllow;
        @SerializedName("is_share_allow")
        @Expose
        private Integer isShareAllow;
        /**
         * Post count and total post count are the only fields with setters; writing them changes
         * the object that every holder of this list sees.
         */
        @SerializedName("module_post_count")
        @Expose
        private int modulePostCount;
        @SerializedName("module_total_post_count")
        @Expose
        private int moduleTotalPostCount;

        public int getPortfolioModuleId() {
            return portfolioModuleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModule_key() {
            return moduleKey;
        }

        public String getPortfolioCatImage() {
            return portfolioCatImage;
        }

        public String getPortfolioDesignId() {
            return portfolioDesignId;
        }

        public int getPortfolioCatModuleId() {
            return portfolioCatModuleId;
        }

        public int getPortfolioScreenViewId() {
            return portfolioScreenViewId;
        }

        public Integer getIs_like_allow() {
            return isLikeAllow;
        }

        public Integer getIs_comment_allow() {
            return isCommentAllow;
        }

        public Integer getIs_view_allow() {
            return isViewAllow;
        }

        public Integer getIs_share_allow() {
            return isShareAllow;
        }

        public int getModulePostCount() {
            return modulePostCount;
        }

        public void setModulePostCount(int modulePostCount) {
            this.modulePostCount = modulePostCount;
        }

        public int getModule_total_post_count() {
            return moduleTotalPostCount;
        }

        public void setModule_total_post_count(int moduleTotalPostCount) {
            this.moduleTotalPostCount = moduleTotalPostCount;
        }
    }

    /**
     * One banner of the portfolio, under the keys of the other banner lists.
     */
    public static class PortfolioBannerArray {

        /**
         * These keys are camelCase, unlike the snake_case keys elsewhere in this reply, so a
         * server rename has to be matched in these annotations.
         */
        @SerializedName("bannerId")
        @Expose
        private Integer bannerId;
        @SerializedName("bannerUrl")
        @Expose
        private String bannerUrl;

        public Integer getBannerId() {
            return bannerId;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }
    }
}
