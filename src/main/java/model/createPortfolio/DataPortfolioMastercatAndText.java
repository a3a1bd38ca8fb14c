/*
 * Models the JSON reply carrying the content for starting a portfolio: a status code and message,
 * a video link, an info text, and two arrays of master categories and features. Gson fills every
 * field from the key in its @SerializedName and builds a MasterCatPortfolioList or FeatureList
 * object for each array item. The layout matches the group inquiry reply, except that the category
 * array is read from master_cat_portfolio_list and the texts come from portfolio_* keys.
 */
package model.createPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataPortfolioMastercatAndText implements Serializable{

    /**
     * Boxed, so an absent msgcode reads as null; callers comparing it with an int must check for
     * null first to avoid an unboxing NullPointerException.
     */
    @SerializedName("msgcode")
    @Expose
    private Integer  msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Filled from portfolio_video_url and held as a plain String with no URL check, so an empty or
     * malformed link passes through as sent.
     */
    @SerializedName("portfolio_video_url")
    @Expose
    private String portfolioVideoUrl;
    @SerializedName("portfolio_info_text")
    @Expose
    private String portfolioInfoText;
    /**
     * Read from master_cat_portfolio_list, not master_cat_list. It is null when that key is absent
     * and empty when the array is empty.
     */
    @SerializedName("master_cat_portfolio_list")
    @Expose
    private List<MasterCatPortfolioList> masterCatPortfolioList = null;
    /**
     * Null unless feature_list is present; each item becomes a FeatureList instance.
     */
    @SerializedName("feature_list")
    @Expose
    private List<FeatureList> featureList = null;

    public Integer getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(Integer msgcode) {
        this.msgcode = msgcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPortfolioVideoUrl() {
        return portfolioVideoUrl;
    }

    public void setPortfolioVideoUrl(String portfolioVideoUrl) {
        this.portfolioVideoUrl = portfolioVideoUrl;
    }

    public String getPortfolioInfoText() {
        return portfolioInfoText;
    }

    public void setPortfolioInfoText(String portfolioInfoText) {
        this.portfolioInfoText = portfolioInfoText;
    }

    public List<MasterCatPortfolioList> getMasterCatPortfolioList() {
        return masterCatPortfolioList;
    }

    public void setMasterCatPortfolioList(List<MasterCatPortfolioList> masterCatPortfolioList) {
        this.masterCatPortfolioList = masterCatPortfolioList;
    }

    public List<FeatureList> getFeatureList() {
        return featureList;
    }

    public void setFeatureList(List<FeatureList> featureList) {
        this.featureList = featureList;
    }

    /**
     * One category item. masterCatId is boxed, so an item lacking masterCatId gives null, and
     * unboxing it to an int throws.
     */
    public class MasterCatPortfolioList implements Serializable
    {

        @SerializedName("masterCatId")
        @Expose
        private Integer masterCatId;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("category_type")
        @Expose
        private String categoryType;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;
        @SerializedName("guide")
        @Expose
        private String guide;

        /**
         * Has a getter, getKey_title, but no setter, so Java code can read it, while only Gson's
         * reflective field writes fill it.
         */
        @SerializedName("key_title")
        @Expose
        private String keyTitle;

        public String getKey_title() {
            return keyTitle;
        }

        public Integer getMasterCatId() {
            return masterCatId;
        }

        public void setMasterCatId(Integer masterCatId) {
            this.masterCatId = masterCatId;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getGuide() {
            return guide;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

    }

    /**
     * One feature item with its own feature_id and icon, plus the title and short_desc keys shared
     * with the category items. Each of its four fields is null when its key is missing.
     */
    public class FeatureList implements Serializable {

        @SerializedName("feature_id")
        @Expose
        private Integer featureId;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("short_desc")
        @Expose
        private String shortDesc;

        public Integer getFeatureId() {
            return featureId;
        }

        public void setFeatureId(Integer featureId) {
            this.featureId = featureId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }
    }
}
