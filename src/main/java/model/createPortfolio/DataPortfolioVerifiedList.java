/*
 * Models the reply that lists a user's portfolio enquiries: a status code, a message, and an array
 * that Gson turns into PortfolioEnquiryList items. Each item joins the enquiry's own data (ids,
 * name, short info, creation time) with display data of its master category, all taken as-is from
 * the JSON keys in @SerializedName.
 */
package model.createPortfolio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataPortfolioVerifiedList implements Serializable {

    @SerializedName("msgcode")
    @Expose
    private Integer  msgcode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when portfolio_enquiry_list is missing and empty for an empty array, so list code must
     * guard both.
     */
    @SerializedName("portfolio_enquiry_list")
    @Expose
    private List<PortfolioEnquiryList> portfolioEnquiryList = null;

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

    public List<PortfolioEnquiryList> getPortfolioEnquiryList() {
        return portfolioEnquiryList;
    }

    public void setPortfolioEnquiryList(List<PortfolioEnquiryList> portfolioEnquiryList) {
        this.portfolioEnquiryList = portfolioEnquiryList;
    }

    /**
     * One enquiry. Unlike the group enquiry items, it has no requester, contact or address fields;
     * it carries the portfolio name, short_info and the category_* display texts.
     */
    public class PortfolioEnquiryList implements Serializable
    {

        /**
         * Boxed Integer, null when is_verified is absent, and accessed through
         * getIs_verified/setIs_verified with the JSON-style underscore.
         */
        @SerializedName("is_verified")
        @Expose
        private Integer isVerified;
        @SerializedName("inquiry_id")
        @Expose
        private Integer inquiryId;
        /**
         * Id of the master category whose image, title, short description and guide are copied
         * into the category_* fields of the same item.
         */
        @SerializedName("master_cat_id")
        @Expose
        private Integer masterCatId;
        @SerializedName("portfolio_name")
        @Expose
        private String portfolioName;
        @SerializedName("short_info")
        @Expose
        private String shortInfo;
        /**
         * Integer creation time. A JSON number beyond 2147483647 makes Gson throw during parsing
         * rather than store a wrapped value.
         */
        @SerializedName("created_unix_date")
        @Expose
        private Integer createdUnixDate;
        @SerializedName("category_image")
        @Expose
        private String categoryImage;
        @SerializedName("category_title")
        @Expose
        private String categoryTitle;
        @SerializedName("category_short_desc")
        @Expose
        private String categoryShortDesc;
        @SerializedName("category_guide")
        @Expose
        private String categoryGuide;

        public Integer getIs_verified() {
            return isVerified;
        }

        public void setIs_verified(Integer isVerified) {
            this.isVerified = isVerified;
        }

        /**
         * Camel-case getInquiryId here, whereas the group enquiry item exposes the same key
         * through getInquiry_id.
         */
        public Integer getInquiryId() {
            return inquiryId;
        }

        public void setInquiryId(Integer inquiryId) {
            this.inquiryId = inquiryId;
        }

        public Integer getMasterCatId() {
            return masterCatId;
        }

        public void setMasterCatId(Integer masterCatId) {
            this.masterCatId = masterCatId;
        }

        public String getPortfolioName() {
            return portfolioName;
        }

        public void setPortfolioName(String portfolioName) {
            this.portfolioName = portfolioName;
        }

        public String getShortInfo() {
            return shortInfo;
        }

        public void setShortInfo(String shortInfo) {
            this.shortInfo = shortInfo;
        }

        public Integer getCreatedUnixDate() {
            return createdUnixDate;
        }

        public void setCreatedUnixDate(Integer createdUnixDate) {
            this.createdUnixDate = createdUnixDate;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public void setCategoryImage(String categoryImage) {
            this.categoryImage = categoryImage;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getCategoryShortDesc() {
            return categoryShortDesc;
        }

        public void setCategoryShortDesc(String categoryShortDesc) {
            this.categoryShortDesc = categoryShortDesc;
        }

        public String getCategoryGuide() {
            return categoryGuide;
        }

        public void setCategoryGuide(String categoryGuide) {
            this.categoryGuide = categoryGuide;
        }

    }
}
