/*
 * Gson fills the reply and builds one UnlistPortfolioModule per element of
 * unlist_portfolio_modules, matching fields by @SerializedName. No setters exist, so every value
 * is exactly what the server sent, and the list itself is null when the key is absent.
 */
package model.portfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of portfolio/getunlistportfoliomodules/: the modules that can still be added to the
 * portfolio.
 */
public class DataPortfolioUnListModule {

    @SerializedName("msgcode")
    @Expose
    private Integer msgCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("unlist_portfolio_modules")
    @Expose
    private List<UnlistPortfolioModule> unlistPortfolioModules = null;

    public Integer getMsgcode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public List<UnlistPortfolioModule> getUnlistPortfolioModules() {
        return unlistPortfolioModules;
    }

    /**
     * One module that can be added, with its guide text and video.
     */
    public static class UnlistPortfolioModule {

        /**
         * sub_cat_id identifies the module to add; an absent key reads as 0.
         */
        @SerializedName("sub_cat_id")
        @Expose
        private int subCatId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * guide and video_url are plain strings, and either may be null when the server leaves it
         * out.
         */
        @SerializedName("guide")
        @Expose
        private String guide;
        @SerializedName("video_url")
        @Expose
        private String videoUrl;
        /**
         * Primitive int read straight from is_public, so a missing key gives 0.
         */
        @SerializedName("is_public")
        @Expose
        private int isPublic;

        public int getSubCatId() {
            return subCatId;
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

        public String getGuide() {
            return guide;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getIsPublic() {
            return isPublic;
        }
    }
}
